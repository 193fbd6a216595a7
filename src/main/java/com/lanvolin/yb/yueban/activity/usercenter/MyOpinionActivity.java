/*
 * Shows the activity_set_opinion layout under a header titled from the msg_opiom string resource,
 * with no further behaviour of its own.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.os.Bundle;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;

public class MyOpinionActivity extends BaseHeadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_opinion);
        setTitle(getString(R.string.msg_opiom), 0);
    }
}
