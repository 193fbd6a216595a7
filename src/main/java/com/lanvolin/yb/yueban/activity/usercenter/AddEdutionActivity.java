/*
 * An activity screen whose onCreate only calls the base implementation, setting no layout of its
 * own.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.os.Bundle;

import com.lanvolin.yb.yueban.base.BaseHeadActivity;

public class AddEdutionActivity extends BaseHeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
