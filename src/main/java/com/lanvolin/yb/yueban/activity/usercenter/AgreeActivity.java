/*
 * Shows a service-terms page in a WebView. The int extra "type" picks which page path under
 * HttpX.PostUrl is loaded.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.http2.HttpX;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.webview.WebViewUtils;

public class AgreeActivity extends BaseHeadActivity {


    @BindView(R.id.node_content)
    WebView webView;
    private WebViewUtils webViewUtils ;

    private int intentType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("服务条款", 0);
        webViewUtils=new WebViewUtils(this);
        webViewUtils.initWebView(webView);
        String url=null;
        // A missing extra counts as 0, which selects service/Register.htm. The values 0 to 7 each
        // map to their own page under service/.
        intentType = getIntent().getIntExtra("type", 0);
        switch (intentType){
            case 0:
                url="service/Register.htm";
                break;
            case 1:
                url="service/GoShop.htm";
                break;
            case 2:
                url="service/Mailemeng.htm";
                break;
            case 3:
                url="service/PsychAccompany.htm";
                break;
            case 4:
                url="service/PsychCounseling.htm";
                break;
            case 5:
                url="service/PsychCourse.htm";
                break;
            case 6:
                url="service/PsychQA.htm";
                break;
            case 7:
                url="service/PsychTest.htm";
                break;
        }
        // The chosen relative path is appended straight to HttpX.PostUrl. For example, type 1
        // loads PostUrl followed by service/GoShop.htm. The full URL is logged before loading.
        log(HttpX.PostUrl+url);
        webView.loadUrl(HttpX.PostUrl+url);

    }
}
