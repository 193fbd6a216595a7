// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzx.tools;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
