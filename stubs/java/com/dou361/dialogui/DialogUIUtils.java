// Stand-in for DialogUI: nothing to set up.
package com.dou361.dialogui;

import android.content.Context;

public class DialogUIUtils {
    public static void init(Context context) {
    }
}
