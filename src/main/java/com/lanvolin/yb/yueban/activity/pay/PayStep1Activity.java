/*
 * Order summary screen that shows the total price passed in, loads the coupons usable for that
 * amount, and applies the one the user picks. loadData asks the "Ucenter.GetUsableCouponList"
 * service for coupons and keeps them in couponList. Tapping the coupon label opens
 * PayCouponsSelect with that list and the current choice. onActivityResult then updates the label
 * and the discount. The chosen coupon is kept as the label view's tag, not in a field. onSubmit
 * and goNext are empty hooks, and onSelectCoupons can be overridden. A PaySuccessBus event on
 * EventBus closes the screen.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CouponsListBean;
import com.lanvolin.yb.yueban.view.CircleImageView;
import com.lanvolin.yb.yueban.view.StepLayout;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayStep1Activity extends BaseHeadActivity {

    @BindView(R.id.hotline_step1_total_price)
    protected TextView hotlineStep1TotalPrice;//商品总额
    @BindView(R.id.hotline_item_iv)
    protected CircleImageView userInfoIv;
    @BindView(R.id.hotline_item_name)
    protected TextView userInfoName;
    @BindView(R.id.hotline_item_desc)
    protected TextView userInfoDesc;
    @BindView(R.id.hotline_item_date)
    protected TextView userInfoData;
    @BindView(R.id.hotline_step1_price)
    protected TextView hotlineStep1Price;//价格
    @BindView(R.id.hotline_step1_ponous)
    protected TextView hotlineStep1Ponous;
    @BindView(R.id.hotline_step1_danger)
    protected CheckBox hotlineStep1Danger;
    @BindView(R.id.pay_steplayout)
    protected StepLayout stepLayout;
    @BindView(R.id.order_desc)
    protected TextView orderDesc;
    @BindView(R.id.hotline_step1_total_price1)
    protected TextView discountsPrice;
    @BindView(R.id.hotline_step1_ponous_ll)
    protected LinearLayout hotlineStep1PonousLl;
    @BindView(R.id.tv_agree)
    protected TextView tvAgree;

    /**
     * Intent key for the order total as a float; readers fall back to 0 when it is missing.
     */
    public static final String ExtraTotalPriceFloat = "priceFloat";


    /**
     * Raw list of usable coupons. It stays null until a request returns at least one coupon, and
     * while it is null loadData may request again.
     */
    private ArrayList couponList;
    /**
     * Request code that marks results coming back from PayCouponsSelect in onActivityResult.
     */
    private int RequestCodeForCoupons = 1034;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_step1);
        ButterKnife.bind(this);
        setTitle("提交订单", 0);
        initView();
        // Registration is paired with unregister in onDestroy so that onPaySuccess can receive
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        if (!_hasLoadData) {
            UserBean user = UserBeanUtils.getUser(this, true);
            // Skips the request when no user is returned or when coupons were already loaded.
            if (user != null && couponList == null) {
                UserBean.DataBean.InfoBean userInfo = user.getData().getInfo();
                PostRequest postRequest = HttpX.post().params("service", "Ucenter.GetUsableCouponList")
                        .params("user_id", userInfo.getUser_id())
                        .params("token", userInfo.getToken())
                        .params("amount", getIntent().getFloatExtra(ExtraTotalPriceFloat, 0));
                postRequest.execute(new HttpCallBack<CouponsListBean>(this) {
                    @Override
                    protected void onSuccess(CouponsListBean bean) {
                        // A null or empty item list leaves couponList null and the label
                        // unchanged.
                        if (bean.getItems() != null && bean.getItems().size() > 0) {
                            int size = bean.getItems().size();
                            couponList = (ArrayList) bean.getItems();
                            // E.g. 3 coupons gives "3张优惠券可用". The label is also enabled here, so
                            // it can open the selection screen.
                            hotlineStep1Ponous.setText(size + "张优惠券可用");
                            hotlineStep1Ponous.setEnabled(true);
                        }
                    }
                }.setShowProgress(true));
            }

        }
    }


    /**
     * Reads the choice back from the label view's tag; a null tag means no coupon is chosen.
     */
    public CouponsListBean.InfoBean getSelectCoupons() {
        Object tag = hotlineStep1Ponous.getTag();
        if (tag == null) {
            return null;
        }
        return (CouponsListBean.InfoBean) tag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When PayCouponsSelect is left by back with a coupon still checked, no result is set, so
        // the code falls to super and keeps the earlier choice.
        if (resultCode == RESULT_OK && requestCode == RequestCodeForCoupons) {
            CouponsListBean.InfoBean coupons = data.getParcelableExtra(PayCouponsSelect.ExtraCounpons);
            if (coupons != null) {
                // The tag is the only place the choice is stored; getSelectCoupons reads it back.
                hotlineStep1Ponous.setTag(coupons);
                hotlineStep1Ponous.setText(StringUtils.getPriceOrder(coupons.getValue()));
                onSelectCoupons(coupons.getValue());
            } else {
                // An empty result intent means the user cleared the choice. The count label comes
                // back from couponList, e.g. 2 coupons gives "2张优惠券可用", and the discount resets to
                // 0.
                hotlineStep1Ponous.setTag(null);
                hotlineStep1Ponous.setText(couponList.size() + "张优惠券可用");
                onSelectCoupons(0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hook that subclasses can override; the base version shows the discount with a leading minus,
     * e.g. 5 gives "-" followed by getPriceOrder(5).
     */
    protected void onSelectCoupons(float price) {
        discountsPrice.setText("-" + StringUtils.getPriceOrder(price));
    }

    public void setOrderDesc(String str) {
        // The regex matches a literal backslash followed by n, so a text that holds the two
        // characters \ and n gets a real line break there.
        String reStr = str.replaceAll("\\\\n", "\n");
        orderDesc.setText(reStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when a payment success event is posted and closes this step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayStep2Activity.PaySuccessBus paySuccess) {
        finish();
    }

    @OnClick({R.id.hotline_step1_ponous, R.id.hotline_step1_submit, R.id.tv_agree,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotline_step1_ponous:
                Intent intent = new Intent(this, PayCouponsSelect.class);
                intent.putParcelableArrayListExtra(PayCouponsSelect.ExtraCounpons, this.couponList);
                // Passes the current choice, or null, so the selection screen can show it as
                // checked.
                intent.putExtra(PayCouponsSelect.ExtraCounponsSelect, this.getSelectCoupons());
                this.startActivityForResult(intent, RequestCodeForCoupons);
                break;
            case R.id.hotline_step1_submit:
                onSubmit();
                break;
            case R.id.tv_agree:
                goNext();
                break;
        }
    }

    /**
     * Empty hook for the submit button; subclasses supply the behaviour.
     */
    protected void onSubmit() {
    }

    /**
     * Empty hook for a tap on the agreement text.
     */
    protected void goNext() {

    }

    protected void initView() {
        // The discount starts at 0 until a coupon is chosen.
        discountsPrice.setText(StringUtils.getPriceOrder(0.0F));
        float priceFloat = getIntent().getFloatExtra(ExtraTotalPriceFloat, 0);
        hotlineStep1Price.setText(StringUtils.getPriceOrder(priceFloat));
        hotlineStep1TotalPrice.setText(StringUtils.getPriceOrder( priceFloat));
        String s = "我已知晓并同意服务条款";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        // Characters 0 to 7, "我已知晓并同意", are black and the rest, "服务条款", is orange. The inclusive
        // end lets the orange span grow over any text added at the end.
        spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.black)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.bg_orange)), 7, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAgree.setText(spannableString);
    }


}
