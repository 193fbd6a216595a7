/*
 * Binds an alipay payout account for the stored user after SMS verification. The code button posts
 * Sms.SendCode with type 3 to the user's stored mobile and, on code 0, starts a countdown on that
 * button. The bind button validates account, real name, ID card and code, then posts
 * Ucenter.AddPayAccount with the user's id, token and mobile. userBean is loaded once in onCreate
 * and read by both requests.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.brisarex.utils.Validator;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.SMSBean;
import com.lanvolin.yb.yueban.util.CountDownTimerUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AddWithdrawAccountActivity extends BaseHeadActivity {

    @BindView(R.id.et_account)
    EditText etAcconut;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_card)
    TextView etCard;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_withdraw_account);
        ButterKnife.bind(this);
        setTitle("绑定收款账户", 0);
        initData();
    }

    /**
     * Both submitSMS and bindAccount read the id, token and mobile from this bean.
     */
    private void initData() {
        userBean = UserBeanUtils.getUserBean(this, false);
    }

    @OnClick({R.id.tv_code, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                submitSMS();
                break;
            case R.id.tv_bind:
                bindAccount();
                break;
        }
    }

    /**
     * The code goes to the mobile number held in userBean, not to anything typed on this screen; a
     * progress indicator shows while the request runs.
     */
    private void submitSMS() {
        HttpX.post()
                .params("service", "Sms.SendCode")
                .params("mobile", userBean.getData().getInfo().getMobile())
                .params("type", "3")
                .execute(new SMSHttpCallBack().setShowProgress(true));

    }

    /**
     * Each field is checked in order and the first empty or invalid one stops the method with a
     * toast. The ID card must also pass Validator.isIDCard. The code typed by the user is sent
     * along for the server to verify.
     */
    private void bindAccount() {
        String account = etAcconut.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast("请输入收款账户");
            return;
        }

        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
            return;
        }

        String card = etCard.getText().toString();
        if (TextUtils.isEmpty(card)) {
            toast("请输入身份证号");
            return;
        } else if (!Validator.isIDCard(card)) {
            toast("请输入有效的身份证号");
            return;
        }

        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }

        HttpX.post()
                .params("service", "Ucenter.AddPayAccount")
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("token", userBean.getData().getInfo().getToken())
                .params("mobile", userBean.getData().getInfo().getMobile())
                .params("pay_method", "alipay")
                .params("account", account)
                .params("account_name", name)
                .params("account_idcard", card)
                .params("code", code)
                .execute(new HttpCallBack<SMSBean>(this) {


                    // When HttpCallBack delivers a success, the screen toasts and closes.
                    @Override
                    protected void onSuccess(SMSBean bean) {
                        toast("成功");
                        finish();
                    }

                }.setShowProgress(true));


    }

    private class SMSHttpCallBack extends SimpleCommonCallback<SMSBean> {

        public SMSHttpCallBack() {
            super(AddWithdrawAccountActivity.this);
        }

        /**
         * Success is decided by the code inside the data, not by the HTTP result; any non-zero
         * code toasts the server's message instead.
         */
        @Override
        public void onSuccess(SMSBean smsBean, Call call, Response response) {
            if (smsBean.getData().getCode() == 0) {
                toast("验证码已发送至手机");
                // The countdown runs 60000 ms ticking every 1000 ms, i.e. 60 ticks, on tvCode and
                // etCode; a new timer is created for each successful send.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(AddWithdrawAccountActivity.this, tvCode, etCode, 60000, 1000);
                mCountDownTimerUtils.start();
            } else {
                toast(smsBean.getResultMsg());
            }
        }


    }
}
