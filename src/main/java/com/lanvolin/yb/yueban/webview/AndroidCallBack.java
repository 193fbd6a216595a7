/*
 * Bridge object exposed to page JavaScript. An image click in the page opens the image browser
 * with the clicked source and the full source list. setContent must be called first, or clicks are
 * ignored.
 */
package com.lanvolin.yb.yueban.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lanvolin.yb.yueban.activity.classroom.ImageBrowseActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;

public class AndroidCallBack {
    Activity content;

    public void setContent(BaseActivity content) {
        this.content = content;
    }

    @JavascriptInterface
    public void onImgClick(String currentSrc, String[] scrList) {
        log("onImgClick() called with: currentSrc = [" + currentSrc + "], scrList = [" + scrList + "]");
        // Without an activity there is nothing to start from, so the click is dropped.
        if (content != null) {
            Intent intent = new Intent(content, ImageBrowseActivity.class);
            intent.putExtra("current", currentSrc);
            intent.putExtra("list", scrList);
            content.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void test() {
        log("test() called");
    }

    private void log(String s) {
        System.out.println(s);
    }
}
