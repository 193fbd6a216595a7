/*
 * Lets a signed-in user change their password. Tapping the submit button runs isCheck on the three
 * input fields, and only if every check passes does submitChange post a User.ResetPassword request
 * with the stored user id, token, old password and new password. The reply goes to the inner
 * ChangePsHttpCallBack: result code 0 calls the application's del(), starts LoginActivity, calls
 * MyApplication.destoryActivity() and finishes this screen, while any other code shows the
 * server's message. The input fields are bound by ButterKnife in onCreate, so the click path
 * depends on onCreate having run.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.http.bean.ChangePsBean;
import com.lanvolin.yb.yueban.view.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePassWordActivity extends BaseHeadActivity {

    /**
     * Refetched on each submit, so a request always uses the user data stored at the time of the
     * tap.
     */
    UserBean userBean;
    @BindView(R.id.changepassword_order_et)
    ClearEditText orderps;
    @BindView(R.id.changepassword_frist_et)
    ClearEditText newpsfrist;
    @BindView(R.id.changepassword_second_et)
    ClearEditText newpssecond;
    @BindView(R.id.btn_changepassword)
    SuperTextView submitps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        setTitle(getString(R.string.changeps), 0);
    }


    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        UserBeanUtils.getUser(this, true);
    }



    private void submitChange() {
        userBean = UserBeanUtils.getUserBean(this, true);
        // With no stored user, nothing is sent and no message is shown.
        if (null != userBean) {
             // Only the first new-password field is sent; the confirmation field is used solely
             // for the match check in isCheck.
             HttpX.post()
                    .params("service", "User.ResetPassword")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                     .params("token", userBean.getData().getInfo().getToken())
                     .params("old_password", orderps.getText().toString())
                     .params("password",newpsfrist.getText().toString())
                    .execute(new ChangePsHttpCallBack());
        }
    }



    /**
     * Checks run in a fixed order and only the first failure is toasted. For example, old "abc"
     * with new "12345" passes both empty checks but fails the pattern (5 characters, minimum 6),
     * so it shows passwordError and returns false.
     */
    private boolean isCheck() {
        boolean b = false;
        String op = orderps.getText().toString();
        String nf = newpsfrist.getText().toString();
        String ns = newpssecond.getText().toString();
        if (op.length() == 0) {
            toast(getString(R.string.oldpasswordNull));
        } else if (nf.length() == 0) {
            toast(getString(R.string.passwordNull));
        } else if(!nf.matches("^[a-zA-Z0-9_]{6,16}$")){
            toast(getString(R.string.passwordError));
        } else if(!nf.equals(ns)){
            toast(getString(R.string.passwordno));
        }else {
            b = true;
        }
        return b;
    }
 @OnClick(R.id.btn_changepassword)
 public void onViewClicked() {
         if (isCheck()) {
             submitChange();

         }
 }
    private class ChangePsHttpCallBack extends SimpleCommonCallback<ChangePsBean> {

        public ChangePsHttpCallBack() {
            // Hands the enclosing activity to the base callback as its context.
            super(ChangePassWordActivity.this);
        }

        @Override
        public void onSuccess(ChangePsBean changePsBean, Call call, Response response) {

            // A result code of 0 counts as success; any other code shows getResultMsg() and leaves
            // the user on this screen.
            if(changePsBean.getResultCode()==0){
                toast("修改成功");
                MyApplication app = (MyApplication) getApplication();
                // Runs before LoginActivity is started, and finish() is the last step of the
                // success path.
                app.del();
                Intent intent = new Intent(ChangePassWordActivity.this, LoginActivity.class);
                startActivity(intent);
                MyApplication.destoryActivity();
                finish();
            }else {
                toast(changePsBean.getResultMsg());
            }

        }
    }

}
