// Stand-in for the Pgyer crash reporter: registers nothing, reports nothing.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }
}
