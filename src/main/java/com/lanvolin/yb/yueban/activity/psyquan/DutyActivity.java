/*
 * Shows a static responsibility-statement page: sets the header title, then inflates
 * activity_duty_detail with no further logic.
 */
package com.lanvolin.yb.yueban.activity.psyquan;

import android.os.Bundle;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;

public class DutyActivity extends BaseHeadActivity {
    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setTitle("责任说明",0);
        setContentView(R.layout.activity_duty_detail);
    }
}
