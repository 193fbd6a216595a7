/*
 * Builds the first order step of a consultation booking on top of the shared payment step screen.
 * initView fills the step header and the counselor info from intent extras. loadData shows the
 * tips text from a passed or freshly fetched configuration. onSubmit checks the risk checkbox
 * before posting Consult.AddOrder. On success the callback forwards every incoming extra, plus the
 * payment parameters and the order info, to ConsultationStep2.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.content.Intent;
import android.os.Bundle;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep1Activity;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ConsulationOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;
import com.lzy.okgo.request.PostRequest;

public class ConsultationStep1 extends PayStep1Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("提交订单", 0);
        stepLayout.setLists(getResources().getStringArray(R.array.consultation_step_data));
        stepLayout.setCurrentStep(1);

        // setOrderDesc is called again below with the formatted price and in loadData with the
        // config tips; whichever call runs last decides the text shown.
        setOrderDesc("500元/50分钟/次"); // 填充一个初始值

        String data = this.getIntent().getStringExtra(ConsultationDetail.ExtraConsultationData);
        String time = this.getIntent().getStringExtra(ConsultationDetail.ExtraConsultationTime);
        String type = this.getIntent().getStringExtra(ConsultationDetail.ExtraConsultationType);
        // The record is required, because the next line reads its avatar URL without a null check.
        ConsultationListBean.InfoBean infoBean = this.getIntent().getParcelableExtra(ConsultationDetail.ExtraConsultationInfo);
        Glide.with(this).load(infoBean.getAvatar_url()).placeholder(R.mipmap.icon_user).into(userInfoIv);
        userInfoName.setText(infoBean.getName());
        userInfoDesc.setText(ConsulationAppointment.TimeAdapterBean.getCounselorType(type));
        String decimalFormat2 = StringUtils.getDecimalFormat().format(infoBean.getPrice());
        setOrderDesc(decimalFormat2);
        // The data extra must be non-null, since getOrderData calls lastIndexOf on it.
        data = getOrderData(data);
        userInfoData.setText(data);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // A config passed from the previous screen is used directly; otherwise
        // Config.GetAttendConfig is requested.
        SimpleConfigBean.Info configBean = getIntent().getParcelableExtra(ConsultationDetail.ExtraConsultationConfig);
        if (configBean != null) {
            setOrderDesc(configBean.getTips());
        } else {
            PostRequest request = HttpX.post().params("service", "Config.GetAttendConfig");
            request.execute(new HttpCallBack<SimpleConfigBean>(this) {
                @Override
                protected void onSuccess(SimpleConfigBean bean) {
                    // Stored back into the intent so that the extras copied to ConsultationStep2
                    // include it.
                    getIntent().putExtra(ConsultationDetail.ExtraConsultationConfig, bean.getData().getInfo());
                    setOrderDesc(bean.getData().getInfo().getTips());
                }
            });
        }
    }

    /**
     * Splits at the last space onto two lines: "X Y Z" becomes "X Y", a newline, then "Z"; text
     * without a space is returned unchanged.
     */
    public static String getOrderData(String date) {
        int lastIndexOf = date.lastIndexOf(" ");
        if (lastIndexOf > -1) {
            return date.substring(0, lastIndexOf) + "\n" + date.substring(lastIndexOf + 1);
        }
        return date;
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        // super.onSubmit runs first, then an unchecked risk checkbox stops the order with a
        // prompt.
        if (!hotlineStep1Danger.isChecked()) {
            toast(getString(R.string.danger_mind_please));
            return;
        }
        addOrder();
    }

    @Override
    protected void goNext() {
        super.goNext();
        // After the base goNext, also opens AgreeActivity with type 4.
        Intent agree = new Intent(this, AgreeActivity.class);
        agree.putExtra("type", 4);
        startActivity(agree);
    }


    private void addOrder() {
        // A null bean ends the submit without sending anything.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null) {
            return;
        }
        String data = getIntent().getStringExtra(ConsultationDetail.ExtraConsultationData);
        String timeId = getIntent().getStringExtra(ConsultationDetail.ExtraConsultationTime);
        String type = getIntent().getStringExtra(ConsultationDetail.ExtraConsultationType);
        ConsultationListBean.InfoBean infoBean = this.getIntent().getParcelableExtra(ConsultationDetail.ExtraConsultationInfo);
        // The time extra is sent as schedule_id, and coupon_id is null when no coupon is selected.
        PostRequest request = HttpX.post().params("service", "Consult.AddOrder")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("schedule_id", timeId)
                .params("Counselor_id", infoBean.getId())
                .params("coupon_id", getSelectCoupons() == null ? null : getSelectCoupons().getId())
                .params("type", type)
                .tag(this);

        request.execute(new ConsulationPayCreateCallBack().setShowProgress(true));
    }

    //创建订单成功跳转到下个页面
    private class ConsulationPayCreateCallBack extends HttpCallBack<ConsulationOrderCreateBean> {


        public ConsulationPayCreateCallBack() {
            super(ConsultationStep1.this);
        }

        @Override
        protected void onSuccess(ConsulationOrderCreateBean createBean) {
            // Code 0 means the order was created; any other code shows the server's message and
            // the screen stays open.
            if (createBean.getData().getCode() == 0) {
                Intent intent = new Intent(getActivity(), ConsultationStep2.class);
                // Copies every extra of this screen, including a config stored in loadData, before
                // adding the payment and order beans.
                intent.putExtras(getActivity().getIntent());
                intent.putExtra("payBean", buildParm(createBean));
                intent.putExtra("orderBean", createBean.getData().getInfo());
                startActivity(intent);

            } else {
                toast(createBean.getData().getMsg());
            }
        }

        private PayStep2Activity.PayParm buildParm(ConsulationOrderCreateBean orderInfoBean) {
            // Expects a non-null user bean, as addOrder found one before sending the request.
            UserBean userBean = UserBeanUtils.getUserBean(getActivity(), false);

            ConsulationOrderCreateBean.InfoBean info = orderInfoBean.getData().getInfo();
            // The total price, discount price and order number come from the create response; the
            // two trailing strings are passed as given.
            PayStep2Activity.PayParm payBean = new PayStep2Activity.PayParm(userBean.getData().getInfo().getToken(),
                    userBean.getData().getInfo().getUser_id(),
                    info.getTotal_price(),
                    info.getDiscount_price(),
                    info.getOrder_no(),
                    "5",
                    "咨询");

            return payBean;
        }
    }
}
