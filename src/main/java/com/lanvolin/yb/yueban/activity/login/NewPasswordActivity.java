/*
 * Final step of password recovery: the user types a new password twice, and after local checks it
 * is posted to "User.ForgottenPassword" with the phone number from the "phone" extra. On a zero
 * result code the server's message is shown and LoginActivity is started with
 * FLAG_ACTIVITY_CLEAR_TOP.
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
import com.lanvolin.yb.yueban.base.BaseLoginActivity;
import com.lanvolin.yb.yueban.http.bean.FindPsBean;
import com.lanvolin.yb.yueban.view.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class NewPasswordActivity extends BaseLoginActivity {
    @BindView(R.id.newpassword_frist_et)
    ClearEditText passwordFristEt;
    @BindView(R.id.newpassword_second_et)
    ClearEditText passwordSecondEt;

    @BindView(R.id.btn_newpassword)
    SuperTextView newpasswordBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpassword);
        ButterKnife.bind(this);
        setTitle(getString(R.string.findpassword), 0);

    }

    //检测密码
    private boolean isCheck() {
        // Stops at the first failure and shows its toast: empty, then the 6 to 16 letters, digits
        // or underscores rule, then equality with the second field, which is only compared and
        // never checked on its own.
        boolean ret = false;
        String newps = passwordFristEt.getText().toString();
        String newpt = passwordSecondEt.getText().toString();
        if (newps.length() == 0) {
            toast(getString(R.string.passwordNull));
        } else if (!newps.matches("^[a-zA-Z0-9_]{6,16}$")) {
            toast(getString(R.string.passwordError));
        } else if (!newps.equals(newpt)) {
            toast(getString(R.string.passwordno));
        } else {
            ret = true;
        }
        return ret;
    }

    //修改密码
    private void submitSChangPs() {
        // The "" + prefix turns a missing "phone" extra into the text "null" rather than a null
        // value; no progress display is asked for on this call.
        HttpX.post()
                .params("service", "User.ForgottenPassword")
                .params("mobile", "" + getIntent().getStringExtra("phone"))
                .params("password", "" + passwordFristEt.getText().toString())
                .execute(new ChangePsHttpCallBack());
    }


    @OnClick({R.id.btn_newpassword})
    public void onViewClicked() {
        if (isCheck()) {
            submitSChangPs();
        }
    }

    //修改密码
    private class ChangePsHttpCallBack extends SimpleCommonCallback<FindPsBean> {
        public ChangePsHttpCallBack() {
            super(NewPasswordActivity.this);
        }

        @Override
        public void onSuccess(FindPsBean findPsBean, Call call, Response response) {
            // Any non-zero code leaves the screen open without a message.
            if (findPsBean.getData().getCode() == 0) {
                toast(findPsBean.getData().getMsg());
                Intent intent = new Intent(NewPasswordActivity.this, LoginActivity.class);
                intent.putExtra("type", 1);
                // If a LoginActivity is already in the task, the activities above it, this one
                // included, are cleared; the "type" extra of 1 goes along with the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }
}
