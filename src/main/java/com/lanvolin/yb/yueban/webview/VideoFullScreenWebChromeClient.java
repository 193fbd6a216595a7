/*
 * Lets a WebView's HTML video go fullscreen. On show, the window's system UI flags and requested
 * orientation are saved, and the supplied view is added over the decor view with a black
 * background. The window then switches to immersive fullscreen in landscape. On hide, the view is
 * removed, the saved values are restored and the WebView's callback is notified. A non-null
 * mCustomView marks fullscreen mode. The client also supplies a bundled image as the default video
 * poster.
 */
package com.lanvolin.yb.yueban.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.lanvolin.yb.yueban.R;

/**
 * 内置视频全屏播放功能
 */
public class VideoFullScreenWebChromeClient extends WebChromeClient {

    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private int mOriginalOrientation;
    private int mOriginalSystemUiVisibility;
    Activity context;


    public VideoFullScreenWebChromeClient(View view, Activity context) {
        this.context = context;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        //如果自定义视图不为空，说明已经全屏了
        if (mCustomView != null) {
            // A second show request while already fullscreen exits instead of replacing the view.
            onHideCustomView();
        } else {
            //将全屏View赋值给我们的customView
            mCustomView = view;
            //保存一些系统原始的状态，为了我们退出全屏时恢复
            mOriginalSystemUiVisibility = context.getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation = context.getRequestedOrientation();
            //获取自定义View的回调
            mCustomViewCallback = callback;


            // The decor view is a FrameLayout, so the video can be laid over the whole window.
            FrameLayout decor = (FrameLayout) context.getWindow().getDecorView();
            decor.addView(mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mCustomView.setBackgroundColor(Color.BLACK);

            context.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
            // Landscape is forced here; the saved orientation is put back on hide.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    @Override
    public void onHideCustomView() {
        // 返回全屏前的设置
        FrameLayout decor = (FrameLayout) context.getWindow().getDecorView();
        decor.removeView(mCustomView);
        // Clearing the field lets the next show call enter fullscreen again.
        mCustomView = null;
        context.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
        context.setRequestedOrientation(mOriginalOrientation);
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            // Nulled so the WebView is told only once per fullscreen session.
            mCustomViewCallback = null;
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (this == null)
            return null;
        return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.android_template);
    }
}
