/*
 * Shows the payment-success step of the hotline flow and lets the user ask for a refund or phone
 * support. onCreate inflates the layout, binds the annotated fields through ButterKnife and
 * relabels the cancel control with the refund text. A tap on the cancel control posts a Pay.Refund
 * request built from the logged-in user and the order passed in the launching intent. On success
 * the screen shows the server message, broadcasts a PaySuccessBus of type 3 on EventBus and
 * closes. A tap on the call control is forwarded to onSubmit, which subclasses can override.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.flyco.roundview.RoundFrameLayout;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.SimpleBaseBean;
import com.lanvolin.yb.yueban.view.StepLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 热线支付 支付成功
 */
public class PayStep3Activity extends BaseHeadActivity {

    @BindView(R.id.hotline_step2_order_cancel)
    protected TextView hotlineStep2OrderCancel;
    @BindView(R.id.hotline_step2_order_unknow)
    protected TextView hotlineStep2OrderUnknow;
    @BindView(R.id.hotline_item_iv)
    protected ImageView userInfoIv;
    @BindView(R.id.hotline_item_name)
    protected TextView userInfoName;
    @BindView(R.id.hotline_item_desc)
    protected TextView userInfoDesc;
    @BindView(R.id.hotline_step2_pay_endtime)
    protected TextView hotlineStep2PayEndtime;
    @BindView(R.id.hotline_item_date)
    protected TextView userInfoData;
    @BindView(R.id.pay_steplayout)
    protected StepLayout stepLayout;
    @BindView(R.id.hotline_step3_call)
    protected RoundFrameLayout callLayout;

    @BindView(R.id.connect_layout)
    protected LinearLayout connectLayout;
    @BindView(R.id.facetoface_code_tv)
    protected TextView facetofaceCodeTv;
    @BindView(R.id.facetoface_address_tv)
    protected TextView facetofaceAddressTv;
    @BindView(R.id.facetoface_tel_tv)
    protected TextView facetofaceTelTv;
    @BindView(R.id.facetoface_layout)
    protected LinearLayout facetofaceLayout;

    @BindView(R.id.tv_adult_count)
    protected TextView tv_adult_count;
    @BindView(R.id.tv_children_count)
    protected TextView tv_children_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_step3);
        // Binding must follow setContentView so the ids resolve, and initView must follow binding
        // because it writes to a bound field that is null until then.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Both controls share this handler and are told apart by view id: the cancel one starts the
     * refund and the other opens the dialer.
     */
    @OnClick({R.id.hotline_step2_order_cancel, R.id.hotline_step2_order_unknow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotline_step2_order_cancel:
                onCancel();
                break;
            case R.id.hotline_step2_order_unknow:
                // ACTION_DIAL opens the dial screen with the number filled in and needs no
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000"));
                startActivity(intent);
                break;
        }

    }


    protected void initView() {
        hotlineStep2OrderCancel.setText(getString(R.string.refund_price));
    }

    /**
     * Kept separate from onViewClicked so the call control reaches onSubmit, which lets a subclass
     * change its action without touching the bindings.
     */
    @OnClick(R.id.hotline_step3_call)
    public void onViewSubmit(View view) {
        onSubmit();
    }

    protected void onSubmit() {
    }


    protected void onCancel() {
        // With no stored user the method returns silently, so no request is sent and nothing is
        // shown.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            // The launching intent must carry a PayStep2Activity.PayParm under the key payBean;
            // its order number and type identify what is refunded.
            PayStep2Activity.PayParm payParm = getIntent().getParcelableExtra("payBean");
            UserBean.DataBean.InfoBean infoBean = userBean.getData().getInfo();
            HttpX.post().params("service", "Pay.Refund")
                    .params("token", infoBean.getToken())
                    .params("user_id", infoBean.getUser_id())
                    .params("order_no", payParm.getOrder_no())
                    .params("type", payParm.getType())
                    .tag(this).execute(new HttpCallBack<SimpleBaseBean>(this) {
                @Override
                protected void onSuccess(SimpleBaseBean bean) {
                    PayStep3Activity.this.toast(bean.getResultMsg());
                    // Type 3 tells PaySuccessBus subscribers that this event came from a refund,
                    // and it is posted before close so it goes out while the activity is still
                    // open.
                    EventBus.getDefault().post(new PayStep2Activity.PaySuccessBus().setType(3));
                    PayStep3Activity.this.close();
                }
            });
        }
    }
}
