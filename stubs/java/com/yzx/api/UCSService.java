// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzx.api;

import android.content.Context;

public class UCSService {
    public static void init(Context context, boolean flag) {
    }

    public static void openSdkLog(Context context, boolean open) {
    }
}
