/*
 * Second step of password recovery: it shows the phone number from the "phone" extra in masked
 * form, lets the user request an SMS code, and then lets them submit it. Tapping the code text
 * view posts Sms.SendCode, and a zero result code starts a countdown on that view. Tapping the
 * button posts User.CheckCode with the typed code. A zero result from the check opens
 * NewPasswordActivity with the same phone extra, and any other result is shown as a toast. Both
 * requests read the phone from the launching intent on every call instead of storing it.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.SMSBean;
import com.lanvolin.yb.yueban.http.bean.VerfyPhoneBean;
import com.lanvolin.yb.yueban.util.CountDownTimerUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class VerifySMSActivity extends BaseHeadActivity {


    @BindView(R.id.verify_sms_authcode_et)
    EditText authcodeEt;
    @BindView(R.id.verify_sms_authcode_tv)
    TextView authcodeTv;
    @BindView(R.id.btn_verify_sms)
    SuperTextView verifySmsBtn;
    @BindView(R.id.verify_sms_text)
    TextView verifySmsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifysms);
        ButterKnife.bind(this);
        setTitle(getString(R.string.findpassword), 0);
        String mobile = getIntent().getStringExtra("phone");
        // The masking below assumes 11 characters, so only numbers that pass isMobileNum are
        // masked; otherwise verifySmsText is left unchanged.
        if (isMobileNum(mobile)){
            // Keeps characters 0-2 and 7-10, so 13800001234 becomes 138****1234.
            String maskNumber = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            // The hint reads "please enter the code received by phone <masked number>".
            verifySmsText.setText("请输入手机号" + maskNumber + "收到的验证码");
        }
    }

    //验证手机号
    public static boolean isMobileNum(String mobiles)
    {
        // Accepts exactly 11 digits starting with 13x or 18x, or 15x except 154. The class [^4,\D]
        // excludes 4, the comma and any non-digit. The pattern is compiled again on each call.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    private void submitSMS(){
        HttpX.post()
                .params("service", "Sms.SendCode")
                .params("mobile", getIntent().getStringExtra("phone"))
                .params("type", "2")
                .execute(new SMSHttpCallBack());
    }
    private void submitNet(){
        // An empty code is rejected locally with a toast, and no request is sent.
        if(authcodeEt.getText().length() == 0){
            toast(getString(R.string.checkcodeNull));
        }else{
            HttpX.post()
                    .params("service", "User.CheckCode")
                    .params("mobile", getIntent().getStringExtra("phone"))
                    .params("code",authcodeEt.getText().toString())
                    .execute(new NetHttpCallBack());
        }
    }
    @OnClick({R.id.verify_sms_authcode_tv, R.id.btn_verify_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_sms_authcode_tv:
                submitSMS();
                break;
            case R.id.btn_verify_sms:
                submitNet();
                break;
        }
    }

    //请求验证码
    private class SMSHttpCallBack extends SimpleCommonCallback<SMSBean> {
        public SMSHttpCallBack() {
            super(VerifySMSActivity.this);
        }

        @Override
        public void onSuccess(SMSBean smsBean, Call call, Response response) {
            // A code of 0 in the response data means the SMS was sent; any other code shows the
            // server's result message instead.
            if (smsBean.getData().getCode() == 0) {
                toast("验证码已发送至手机");
                // The countdown is created only after a successful send and is given both the code
                // text view and the edit field to work on.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(VerifySMSActivity.this, authcodeTv, authcodeEt, 30000, 1000);
                mCountDownTimerUtils.start();
            } else {
                toast(smsBean.getResultMsg());
            }
        }
    }

    private class NetHttpCallBack extends SimpleCommonCallback<VerfyPhoneBean>{

        public NetHttpCallBack() {
            super(VerifySMSActivity.this);
        }

        @Override
        public void onSuccess(VerfyPhoneBean verfyPhoneBean, Call call, Response response) {
            // Only a zero code moves on; otherwise the message from the response data is toasted
            // and the user stays on this screen.
            if(verfyPhoneBean.getData().getCode() == 0){
                Intent intent = new Intent(VerifySMSActivity.this, NewPasswordActivity.class);
                // Forwards the same phone extra so NewPasswordActivity receives the number that
                // was verified.
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                startActivity(intent);
            }else{
                toast(verfyPhoneBean.getData().getMsg());
            }
        }
    }
}
