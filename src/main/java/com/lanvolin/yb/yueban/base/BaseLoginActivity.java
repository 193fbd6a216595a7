package com.lanvolin.yb.yueban.base;

import android.content.Intent;
import android.os.Bundle;

import cn.brisarex.app.UserBeanUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the login-flow screens (login, register, new password, due date): posting a LoginBus on
 * the default EventBus closes all of them once the flow is done.
 */
public class BaseLoginActivity extends BaseHeadActivity {

    public static class LoginBus {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The status picker a first login opens (for RequestCodeForLogin) has closed: the login flow is done. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UserBeanUtils.RequestCodeForLogin) EventBus.getDefault().post(new LoginBus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBus(LoginBus bus) {
        finish();
    }
}
