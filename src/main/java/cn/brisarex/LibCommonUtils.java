package cn.brisarex;

import android.app.Application;

/**
 * Holds the application and the debug flag for the library code.
 */
public class LibCommonUtils {
    public static Application application;
    public static boolean debug;

    public static void onCreate(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }
}
