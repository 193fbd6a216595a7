package com.lanvolin.yb.yueban.util;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetUtils {
    /** The asset file as UTF-8 text, or null when it cannot be read. */
    public static String readFromAssets(Activity activity, String fileName) {
        try (InputStream in = activity.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
