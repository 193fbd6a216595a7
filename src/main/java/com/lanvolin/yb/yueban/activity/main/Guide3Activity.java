/*
 * Same page behavior as Guide1Activity, but showing the activity_guide3 layout.
 */
package com.lanvolin.yb.yueban.activity.main;

import com.lanvolin.yb.yueban.R;

public class Guide3Activity extends Guide1Activity {
    @Override
    protected int pageLayout() {
        return R.layout.activity_guide3;
    }
}
