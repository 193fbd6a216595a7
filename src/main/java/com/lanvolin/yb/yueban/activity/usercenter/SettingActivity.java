/*
 * Settings screen whose five rows share one click handler. Four rows open a sub-screen on top of
 * this one. The logout row clears state through the application object, opens the login screen and
 * closes this screen. ButterKnife.bind must run after setContentView so that the annotated fields
 * and the click binding can find their views.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.base.MyApplication;

/**
 * 设置
 */
public class SettingActivity extends BaseHeadActivity {

    @BindView(R.id.setting_changepassword)
    TextView changepassword;
    @BindView(R.id.setting_msg)
    TextView msg;
    @BindView(R.id.setting_opion)
    TextView opinion;
    @BindView(R.id.setting_aboutus)
    TextView aboutus;
    @BindView(R.id.setting_loginout)
    SuperTextView loginout;

    public SettingActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding needs the inflated layout; called before setContentView it would not find the
        // row views.
        ButterKnife.bind(this);
        setTitle(getString(R.string.setting), 0);
    }

    /**
     * Only the listed ids reach this handler, so a new row needs its id added to both the
     * annotation and the switch.
     */
    @OnClick({R.id.setting_changepassword, R.id.setting_msg, R.id.setting_opion, R.id.setting_aboutus, R.id.setting_loginout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_changepassword:
                intent = new Intent(SettingActivity.this, ChangePassWordActivity.class);
                startActivity(intent);
                // Only this branch hands the activity to MyApplication.addDestoryActivity; the
                // other sub-screens leave it untouched.
                MyApplication.addDestoryActivity(SettingActivity.this);
                break;
            case R.id.setting_msg:
                intent = new Intent(SettingActivity.this, SetMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_opion:
                intent = new Intent(SettingActivity.this, MyOpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_aboutus:
                intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_loginout:
                MyApplication myApplication = (MyApplication) getApplication();
                // del() runs before the login screen starts, so any state it clears is gone by the
                // time that screen appears.
                myApplication.del();
                intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes the settings screen, so pressing back on the login screen does
                // not return here.
                finish();
                break;
        }
    }
}
