/*
 * Shows the message settings screen, setting only its layout and title.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.os.Bundle;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;

/**
 * 消息设置
 */
public class SetMsgActivity extends BaseHeadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_msg);
        setTitle(getString(R.string.msg_opiom), 0);
    }


}
