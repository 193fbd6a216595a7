/*
 * Starts password recovery by checking a phone number. The number is checked locally for format,
 * and then the server is asked about it with User.CheckMobile. When the server answers with code
 * 0, VerifySMSActivity opens with that number. Otherwise the server's message is shown.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.VerfyPhoneBean;
import com.lanvolin.yb.yueban.view.ClearEditText;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class VerifyPhoneActivity extends BaseHeadActivity {
    @BindView(R.id.verifyphone_phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.btn_verifyphone_phone)
    SuperTextView verifyphoneBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyphone);
        ButterKnife.bind(this);
        setTitle(getString(R.string.findpassword), 0);
    }

    private void submitNet() {

        // The empty check comes first, so an empty field shows the "phone empty" message instead
        // of the format error.
        if (phoneEt.getText().length() == 0) {
            toast(getString(R.string.phoneNull));
        } else if (!phoneEt.getText().toString().matches("^[1][34578][0-9]{9}$")) {
            toast(getString(R.string.phoneError));
        } else {
            PostRequest request = HttpX.post().params("service", "User.CheckMobile")
                    .params("mobile", phoneEt.getText().toString());
            request.execute(new NetHttpCallBack());
        }

    }


    @OnClick(R.id.btn_verifyphone_phone)
    public void onViewClicked() {
        submitNet();
    }

    private class NetHttpCallBack
            extends SimpleCommonCallback<VerfyPhoneBean> {
        /**
         * Read when the callback is created in submitNet, which happens only after both checks
         * have passed.
         */
        private final String phone = phoneEt.getText().toString();

        public NetHttpCallBack() {
            super(VerifyPhoneActivity.this);
        }

        @Override
        public void onSuccess(VerfyPhoneBean verfyPhoneBean, Call call, Response response) {
            // Unlike registration, code 0 here lets the flow continue. The number captured when the
            // request was sent is what gets passed on, not any later edit of the field.
            if (verfyPhoneBean.getData().getCode() == 0) {
                Intent intent = new Intent(VerifyPhoneActivity.this, VerifySMSActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }else {
                // Shows the message taken from the response's data object.
                toast(verfyPhoneBean.getData().getMsg());
            }

        }
    }
}
