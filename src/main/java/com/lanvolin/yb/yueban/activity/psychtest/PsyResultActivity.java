/*
 * Result screen for a finished test: onCreate reads the score and result strings from the
 * launching intent once and appends 分 to the score. Because the text is set only in onCreate, the
 * screen shows the values it was started with.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;

/**
 * Shows a finished test's "score" and "result" extras; 完成 closes it.
 */
public class PsyResultActivity extends BaseHeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psy_result);
        setTitle("测试结果", 0);
        ((TextView) findViewById(R.id.psy_result_score)).setText(getIntent().getStringExtra("score") + "分");
        ((TextView) findViewById(R.id.psy_result_text)).setText(getIntent().getStringExtra("result"));
        // No result is set before finish, so the screen that launched this one gets no data back.
        findViewById(R.id.psy_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
