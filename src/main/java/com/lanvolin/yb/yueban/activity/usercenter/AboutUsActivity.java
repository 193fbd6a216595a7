/*
 * About screen that asks the package manager for this app's own versionName and shows it after 版本,
 * or leaves the label blank when no version is found.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;

public class AboutUsActivity extends BaseHeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle("关于我们", 0);
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When this is thrown, version stays null, and the check below turns that into an
            // empty label instead of the text null.
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(version == null ? "" : "版本 " + version);
    }
}
