/*
 * Lets the user pick the baby's sex on a two-tile screen and hands the choice on to
 * BirthDayActivity. A tap on either tile maps it to a code, "1" for boy and "2" for girl, and
 * starts the birthday screen with that code plus the "status" extra this screen was itself started
 * with, so the status chosen earlier passes through unchanged.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.view.SquareLayout;

public class BabySexActivity extends BaseHeadActivity {

    @BindView(R.id.babysex_boy)
    SquareLayout sexBoy;
    @BindView(R.id.babysex_girl)
    SquareLayout sexGirl;
    String status = "";
    String sex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_babysex);
        ButterKnife.bind(this);
        setTitle(getString(R.string.baby_sex_title), 0);
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Closes only this screen, stepping back one place in the flow.
        finish();
    }


    @OnClick({R.id.babysex_girl, R.id.babysex_boy})
    public void onViewClicked(View view) {
        // Runs before the branch, so this screen is registered with MyApplication on every tap,
        // before the next screen starts.
        MyApplication.addDestoryActivity(this);
        Intent intent;
        switch (view.getId()) {
            case R.id.babysex_girl:
                sex = "2";
                intent = new Intent(this, BirthDayActivity.class);
                intent.putExtra("sex", sex);
                // Forwards the incoming "status" extra as is; if it is missing, null is passed on.
                intent.putExtra("status", getIntent().getStringExtra("status"));
                startActivity(intent);
                break;
            case R.id.babysex_boy:
                sex = "1";
                intent = new Intent(this, BirthDayActivity.class);
                intent.putExtra("sex", sex);
                intent.putExtra("status", getIntent().getStringExtra("status"));
                startActivity(intent);
                break;
        }

    }


}
