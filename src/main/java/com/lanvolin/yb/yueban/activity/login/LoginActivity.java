/*
 * Phone-and-password login screen that can remember credentials and routes users without a status
 * into status setup. initView reads the remember flag from shared preferences and prefills the
 * fields, and tapping the "next login" text toggles and stores that flag. The login button checks
 * input with isCheck, submitLogin posts to "User.Login", and LoginHttpCallBack caches the returned
 * user in MyApplication, saves credentials when remembering is on, then opens SelectStatusActivity
 * or finishes, returning the user when the caller passed "for" = 11. A static field holds the live
 * instance from onCreate to onDestroy.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.jpush.android.api.JPushInterface;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseLoginActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.util.SharedPrefsStrListUtil;
import com.lanvolin.yb.yueban.view.ClearEditText;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseLoginActivity {
    @BindView(R.id.login_phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.login_password_et)
    ClearEditText passwordEt;

    @BindView(R.id.login_wechat_tv)
    TextView wechatTv;
    @BindView(R.id.login_qq_tv)
    TextView qqTv;
    @BindView(R.id.login_weibo_tv)
    TextView weiboTv;

    @BindView(R.id.login_nextlogin_tv)
    TextView nextloginTv;
    @BindView(R.id.login_findpassword_tv)
    TextView findpasswordTv;

    @BindView(R.id.login_register_tv)
    TextView registerTv;
    @BindView(R.id.btn_login)
    SuperTextView loginbtn;

    // 0 为已选中 1 为未选中
    private int rembemer;
    /**
     * Set in onCreate; onDestroy clears it only if it still points at this instance, so destroying
     * an older instance cannot null out a newer one.
     */
    public static LoginActivity loginActivity;

    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginActivity = this;
        ButterKnife.bind(this);
        setTitle(getString(R.string.login), 0);

        initView();

    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    private void initView() {
        // Key "rember" defaults to 0, so remembering is on until the user turns it off.
        rembemer = SharedPrefsStrListUtil.getIntValue(this, "rember", 0);
        if (rembemer == 0) {
            drawleft(R.mipmap.checked_1, nextloginTv);
            // Fills in the values LoginHttpCallBack saved after an earlier successful remembered
            // login, or empty strings if none were saved.
            phoneEt.setText(SharedPrefsStrListUtil.getStringValue(this, "phone", ""));
            passwordEt.setText(SharedPrefsStrListUtil.getStringValue(this, "password", ""));

        } else {
            drawleft(R.mipmap.unchecked_1, nextloginTv);
            phoneEt.setText("");
            passwordEt.setText("");
        }
    }


    private void drawleft(int id, TextView tv) {
        Drawable nav_up = getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; a drawable with empty bounds draws nothing.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv.setCompoundDrawablePadding(10);
        tv.setCompoundDrawables(nav_up, null, null, null);
    }


    @Override
    public void onLoginBus(BaseLoginActivity.LoginBus bus) {
        // Before the base class handles the event, any stored user is attached as the "userBean"
        // result with RESULT_OK, so a caller waiting on this screen receives it.
        UserBean userBean = UserBeanUtils.getUserBean(this, false);
        if (userBean != null) {
            Intent data = new Intent();
            data.putExtra("userBean", (Serializable) userBean);
            setResult(RESULT_OK, data);
        }
        super.onLoginBus(bus);
    }


    /**
     * Checks run in order and stop at the first failure, which shows its own toast; the result is
     * true only when every check passes.
     */
    private boolean isCheck() {
        boolean ret = false;
        String phone = phoneEt.getText().toString();
        String password = passwordEt.getText().toString();
        if (phone.length() == 0) {
            toast(getString(R.string.phoneNull));
        } else if (!phone.matches("^[1][34578][0-9]{9}$")) {
            toast(getString(R.string.phoneError));
        } else if (password.length() == 0) {
            toast(getString(R.string.passwordNull));
        } else if (!password.matches("^[a-zA-Z0-9_]{6,16}$")) {
            toast(getString(R.string.passwordError));
        } else {
            ret = true;
        }
        return ret;
    }

    //登录
    private void submitLogin() {
        // Sends the field text as typed (already checked by isCheck), a fixed system value of 1,
        // and the JPush registration id as eqid; the callback is asked to show progress.
        HttpX.post()
                .params("service", "User.Login")
                .params("mobile", phoneEt.getText().toString())
                .params("system", 1)
                .params("password", passwordEt.getText().toString())
                .params("eqid", JPushInterface.getRegistrationID(this))
                .execute(new LoginHttpCallBack().setShowProgress(true));
    }


    @OnClick({R.id.login_nextlogin_tv, R.id.btn_login, R.id.login_findpassword_tv, R.id.login_register_tv,
            R.id.login_wechat_tv, R.id.login_qq_tv, R.id.login_weibo_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_nextlogin_tv:
                // Flips the flag, swaps the icon and writes the new value at once, so the choice
                // is kept even if no login is attempted.
                if (rembemer == 0) {
                    rembemer = 1;
                    drawleft(R.mipmap.unchecked_1, nextloginTv);
                    SharedPrefsStrListUtil.putIntValue(this, "rember", rembemer);
                } else {
                    rembemer = 0;
                    drawleft(R.mipmap.checked_1, nextloginTv);
                    SharedPrefsStrListUtil.putIntValue(this, "rember", rembemer);
                }
                break;
            case R.id.btn_login:
                // A request is sent only after the checks pass, so input that fails them never
                // reaches the server.
                if (isCheck()) {
                    submitLogin();
                }
                break;
            case R.id.login_findpassword_tv:
                startActivity(new Intent(LoginActivity.this, VerifyPhoneActivity.class));
                break;
            case R.id.login_register_tv:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;

        }
    }

    //登录
    private class LoginHttpCallBack extends SimpleCommonCallback<UserBean> {

        public LoginHttpCallBack() {
            super(LoginActivity.this);
        }

        @Override
        public void onSuccess(UserBean userBean, Call call, Response response) {
            // Code 0 means success; any other code shows the server's msg and keeps the screen
            // open.
            if (userBean.getData().getCode() == 0) {
                // Credentials are saved only on success and only while remembering is on;
                // switching it off later leaves saved values in place, and the form simply starts
                // empty.
                if (rembemer == 0) {
                    SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "phone", phoneEt.getText().toString());
                    SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "password", passwordEt.getText().toString());
                }
                MyApplication mApplication = (MyApplication) getApplication();
                // Caches the user app-wide before routing, so the next screen can read it.
                mApplication.userBean(userBean);

                // An empty or null status sends the user to SelectStatusActivity with all of this
                // screen's extras, started for a result with request code 3098.
                if (TextUtils.isEmpty(userBean.getData().getInfo().getStatus())) {
                    Intent intent = new Intent(LoginActivity.this, SelectStatusActivity.class);
                    intent.putExtras(getIntent());
                    startActivityForResult(intent, 3098);
                } else {
                    // A caller that passed "for" = 11 gets the user back as the "userBean" result;
                    // for any other caller this screen just closes.
                    if (getIntent().getIntExtra("for", 0) == 11) {
                        Intent data = new Intent();
                        data.putExtra("userBean", (Serializable) userBean);
                        setResult(RESULT_OK, data);
                        finish();
                    } else
                        finish();
                }

            } else {
                toast(userBean.getMsg());
            }
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginActivity == this) {
            loginActivity = null;
        }
        Log.d("LoginActivity", "LoginActivity.onDestroy");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("LoginActivity", "LoginActivity.onStop");
    }
}
