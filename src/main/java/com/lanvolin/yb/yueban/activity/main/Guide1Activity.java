/*
 * Shows the layout returned by pageLayout() and finishes when guide_next is tapped. Guide2Activity
 * and Guide3Activity reuse this behavior by overriding pageLayout only.
 */
package com.lanvolin.yb.yueban.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;

/** Onboarding page; "下一步" closes it and uncovers the next one. */
public class Guide1Activity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(pageLayout());
        findViewById(R.id.guide_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each layout returned here must contain guide_next; otherwise findViewById returns null and
     * setting the listener throws.
     */
    protected int pageLayout() {
        return R.layout.activity_guide1;
    }
}
