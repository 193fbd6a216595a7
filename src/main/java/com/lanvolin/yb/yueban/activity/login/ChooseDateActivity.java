/*
 * A reusable date picker that returns a yyyy-MM-dd string to the screen that started it. The
 * picker's onSelected callback keeps selectDay current, and the title bar's Save button returns it
 * as the "date" extra with RESULT_OK. Leaving the screen any other way sets no result here.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.view.PickTimeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChooseDateActivity extends BaseHeadActivity implements PickTimeView.onSelectedChangeListener {
    @BindView(R.id.pickDate)
    PickTimeView pickDate;
    String selectDay;
    SimpleDateFormat sdfDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date);
        ButterKnife.bind(this);
        setTitle("选择日期", 0);
        setTitleRight(getString(R.string.save), null);
        initView();
    }

    private void initView() {
        pickDate.setViewType(1);
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        pickDate.setOnSelectedChangeListener(this);
        // Defaults to today, so pressing Save without a pick returns today's date.
        selectDay = sdfDate.format(Calendar.getInstance().getTimeInMillis());
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent data = new Intent();
        data.putExtra("date", selectDay);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSelected(PickTimeView pickTimeView, long timeMillis) {
        // Only the formatted day is kept; the time of day in timeMillis is dropped.
        selectDay = sdfDate.format(timeMillis);
    }
}
