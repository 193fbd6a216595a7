package com.lanvolin.yb.yueban.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvolin.yb.yueban.base.BaseActivity;

/**
 * Sets up the app's WebViews: JavaScript on, the "Android" bridge (AndroidCallBack), full-screen
 * video, page loads kept inside the view, and JavaScript calls into the page.
 */
public class WebViewUtils {
    private final Activity activity;
    private WebView webView;

    public WebViewUtils(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        AndroidCallBack callBack = new AndroidCallBack();
        if (activity instanceof BaseActivity) callBack.setContent((BaseActivity) activity);
        webView.addJavascriptInterface(callBack, "Android");
        webView.setWebChromeClient(new VideoFullScreenWebChromeClient(webView, activity));
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Pages open inside the WebView; when one has finished, onPageFinished runs and an empty title
     * view gets the page title.
     */
    public void initWebClient(final TextView titleView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (titleView != null && TextUtils.isEmpty(titleView.getText()) && !TextUtils.isEmpty(title) && !url.contains(title)) {
                    titleView.setText(title);
                }
                WebViewUtils.this.onPageFinished(view, url);
            }
        });
    }

    /** Runs the JavaScript statement in the page. */
    public void loadJs(String js) {
        webView.loadUrl("javascript:" + js);
    }

    protected void onPageFinished(WebView view, String url) {
    }
}
