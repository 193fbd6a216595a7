/*
 * Registers a user from a phone number, a password and an SMS code, then logs in with the same
 * credentials. Tapping the code label first checks whether the number is already registered, and
 * only asks the server for an SMS when it is not. Tapping register validates every field, sends
 * User.Register, and on success chains into User.Login. A successful login stores the user in the
 * application. If the account has no status yet it opens SelectStatusActivity, and then closes
 * both this screen and the login screen. Each request's callback starts the next request.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.jpush.android.api.JPushInterface;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.base.BaseLoginActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.http.bean.SMSBean;
import com.lanvolin.yb.yueban.util.CountDownTimerUtils;
import com.lanvolin.yb.yueban.view.ClearEditText;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseLoginActivity {
    @BindView(R.id.register_phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.register_password_et)
    ClearEditText passwordEt;
    @BindView(R.id.register_authcode_et)
    EditText authcodeEt;
    @BindView(R.id.register_authcode_tv)
    TextView authcodeTv;
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.btn_register)
    SuperTextView submit;
    @BindView(R.id.checkbox)
    CheckBox checkbox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        setTitle(getString(R.string.registertitle), 0);

        // The first seven characters are shown in black and the rest, from index 7 to the end, in
        // orange, so the terms part of the text stands out.
        String agrees = "我已知晓并同意服务条款";
        SpannableStringBuilder style = new SpannableStringBuilder(agrees);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_orange)), 7, agrees.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agree.setText(style);
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. With phone
     * "13812345678", password "abc_123", a six-digit code and the box ticked, the method returns
     * true.
     */
    private boolean isCheck() {

        boolean result = false;
        String phone = phoneEt.getText().toString();
        String password = passwordEt.getText().toString();
        String checkCode = authcodeEt.getText().toString();
        if (phone.length() == 0) {
            toast(getString(R.string.phoneNull));
        } else if (!phone.matches("^[1][34578][0-9]{9}$")) {
            toast(getString(R.string.phoneError));
        } else if (password.length() == 0) {
            toast(getString(R.string.passwordNull));
        } else if (!password.matches("^[a-zA-Z0-9_]{6,16}$")) {
            toast(getString(R.string.passwordError));
        } else if (checkCode.length() == 0) {
            toast(getString(R.string.checkcodeNull));
        } else if (checkCode.length() < 6) {
            toast(getString(R.string.checkcodeError));
        } else if (!checkbox.isChecked()) {
            toast(getString(R.string.danger_mind_please));
        } else {
            result = true;
        }
        return result;


    }

    /**
     * Runs only after isCheck passes. A success response leads to submitLogin through
     * RegisterHttpCallBack.
     */
    private void submitRegister() {
        PostRequest request = HttpX.post().params("service", "User.Register")
                .params("mobile", phoneEt.getText().toString())
                .params("password", passwordEt.getText().toString())
                .params("system", 1)
                .params("code", authcodeEt.getText().toString());
        request.execute(new RegisterHttpCallBack());
    }


    /**
     * Reuses the field values just registered and sends the push registration id as eqid. The
     * callback shows a progress indicator while it waits.
     */
    private void submitLogin() {
        PostRequest login = HttpX.post().params("service", "User.Login")
                .params("mobile", phoneEt.getText().toString())
                .params("password", passwordEt.getText().toString())
                .params("system", 1)
                .params("eqid", JPushInterface.getRegistrationID(this))
                ;//注册成功了  直接调用登录接口
        login.execute(new LoginHttpCallBack().setShowProgress(true));
    }

    /**
     * Reached only from CheckHttpCallBack when the server reports that the number is not
     * registered yet.
     */
    private void submitSMS() {
        PostRequest postRequest = HttpX.post().params("service", "Sms.SendCode")
                .params("mobile", phoneEt.getText().toString())
                .params("system", 1)
                .params("type", "1");
        postRequest.execute(new SMSHttpCallBack());

    }


    @OnClick({R.id.agree, R.id.register_authcode_tv, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree:
                Intent intent = new Intent(this, AgreeActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.register_authcode_tv:
                // Validates the phone number the same way isCheck does, but checks nothing else,
                // since only the number is needed to request a code.
                String phone = phoneEt.getText().toString();
                if (phone.length() == 0) {
                    toast(getString(R.string.phoneNull));
                    break;
                }
                if (!phone.matches("^[1][34578][0-9]{9}$")) {
                    toast(getString(R.string.phoneError));
                    break;
                }
                checkMobile(phone);
                break;
            case R.id.btn_register:
                if (isCheck()) {
                    submitRegister();
                }

                break;
        }
    }

    private void checkMobile(String phone) {
        PostRequest request = HttpX.post().params("service", "User.CheckMobile")
                .params("mobile", phone);

        request.execute(new CheckHttpCallBack());

    }

    private class CheckHttpCallBack
            extends SimpleCommonCallback<SMSBean> {

        public CheckHttpCallBack() {
            super(RegisterActivity.this);
        }

        @Override
        public void onSuccess(SMSBean smsBean, Call call, Response response) {
            // Code 0 from User.CheckMobile means the number already exists, so no SMS is sent. Any
            // other code goes on to request one.
            if (smsBean.getData().getCode() == 0) {
                toast("您已经注册过了，快去登录吧");
            } else {
                submitSMS();
            }
        }
    }

    private class SMSHttpCallBack
            extends SimpleCommonCallback<SMSBean> {
        public SMSHttpCallBack() {
            super(RegisterActivity.this);
        }

        @Override
        public void onSuccess(SMSBean smsBean, Call call, Response response) {
            if (smsBean.getData().getCode() == 0) {
                toast("验证码已发送至手机");
                // Starts a 60000 ms countdown that ticks every 1000 ms, which is 60 one-second
                // ticks driving the code label and field.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(RegisterActivity.this, (TextView) authcodeTv, (EditText) authcodeEt, 60000L, 1000L);
                mCountDownTimerUtils.start();

            } else {
                toast(smsBean.getResultMsg());
            }
        }
    }


    private class RegisterHttpCallBack
            extends SimpleCommonCallback<UserBean> {
        public RegisterHttpCallBack() {
            super(RegisterActivity.this);
        }

        @Override
        public void onSuccess(UserBean userBean, Call call, Response response) {
            // A non-zero code shows the server's message, and the login request is not sent.
            if (userBean.getData().getCode() == 0) {
                submitLogin();
            }else {
                toast(userBean.getMsg());
            }
        }
    }

    private class LoginHttpCallBack
            extends SimpleCommonCallback<UserBean> {
        public LoginHttpCallBack() {
            super(RegisterActivity.this);
        }

        @Override
        public void onSuccess(UserBean userBean, Call call, Response response) {
            if (userBean.getData().getCode() == 0) {
                // Stores the logged-in user in the application before any screen change, so the
                // next activity can read it.
                MyApplication application = (MyApplication) getApplication();
                application.userBean(userBean);

                // An empty status means the user has not picked one yet. The status screen is
                // opened before this activity finishes.
                if (userBean.getData().getInfo().getStatus().length() == 0) {//跳转到状态选择界面
                    startActivity(new Intent(RegisterActivity.this, SelectStatusActivity.class));
                }
                // Finishes the login screen held in LoginActivity.loginActivity, unless it has
                // already been destroyed and cleared that field.
                if (LoginActivity.loginActivity != null) {
                    LoginActivity.loginActivity.finish();
                }
                finish();
            }else {
                toast(userBean.getMsg());
            }

        }
    }

}
