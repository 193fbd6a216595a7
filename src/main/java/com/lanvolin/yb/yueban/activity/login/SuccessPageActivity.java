/*
 * Shows a fixed success layout under the find-password title, with no bound views or actions.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.os.Bundle;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;

public class SuccessPageActivity extends BaseHeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_page);
        setTitle(getString(R.string.findpassword), 0);
    }
}
