/*
 * Shows one classroom chapter: a local HTML shell is loaded into a WebView, and its page-finished
 * event triggers the chapter request. The response body is injected into the page through
 * JavaScript, and up to three audio rows are filled. A progress dialog opened during setup is
 * dismissed either on a failed result or once the body has been injected. Each audio row lazily
 * creates its own Player on first tap; tapping a row stops the other two. Back navigation stops
 * the players, and onDestroy releases them and the WebView.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.AudioBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomChapterInfoBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomNodeListBean;
import com.lanvolin.yb.yueban.util.Player;
import com.lanvolin.yb.yueban.view.MySeekbar;
import com.lanvolin.yb.yueban.webview.AndroidCallBack;
import com.lanvolin.yb.yueban.webview.WebViewUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import org.json.JSONObject;

/**
 * 课堂-章节详情
 */
public class ClassRoomNodeActivity extends BaseHeadActivity {

    /**
     * Three audio rows, each made of a layout, play image, name, duration and seek bar. The
     * suffixes none, 1 and 2 map to audioList indices 0, 1 and 2 and to player, player1 and
     * player2.
     */
    @BindView(R.id.node_title)
    TextView nodeTitle;
    @BindView(R.id.node_content)
    WebView webView;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.img_play1)
    ImageView imgPlay1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_duration1)
    TextView tvDuration1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.img_play2)
    ImageView imgPlay2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_duration2)
    TextView tvDuration2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.playSeekBar)
    MySeekbar playSeekBar;
    @BindView(R.id.playSeekBar1)
    MySeekbar playSeekBar1;
    @BindView(R.id.playSeekBar2)
    MySeekbar playSeekBar2;

    /**
     * Opened at the end of initView and closed either in the callback's error branch or in
     * onLoadBodySuccess.
     */
    private KProgressHUD progressDialog;
    private WebViewUtils webViewUtils;
    /**
     * Set by showData from the chapter response; the click handler indexes it by row position.
     */
    private List<AudioBean> audioList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom_node_detail);
        ButterKnife.bind(this);
        setTitle("章节详情", Color.TRANSPARENT);
        initView();
    }

    /**
     * Only delegates; the chapter request is started from onPageFinished instead, so the shell
     * page exists before content is injected.
     */
    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
    }

    /**
     * Sends HeartClass.GetChapterInfo with the user token and the id of the "bean" extra; when no
     * user bean is returned, no request is sent.
     */
    private void loadNodeDetail() {
        //章节详情
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            ClassRoomNodeListBean.Item nodeBean = getIntent().getParcelableExtra("bean");
            // The raw cast lets the untyped request builder be used as a typed request, so
            // ClassRoomNodeCallBack receives a parsed ClassRoomChapterInfoBean.
            PostRequest<ClassRoomChapterInfoBean> classRoomInfoBeanPostRequest = (PostRequest) HttpX.post()
                    .params("service", "HeartClass.GetChapterInfo")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("chapter_id", nodeBean.getId())
                    .tag(this);
            classRoomInfoBeanPostRequest.execute(new ClassRoomNodeCallBack());
        }
    }

    /**
     * The custom web client is installed before the asset URL is loaded, so the shell's
     * page-finished event reaches NodeWebViewUtils and starts the request.
     */
    private void initView() {
        webViewUtils = new NodeWebViewUtils(this);
        webViewUtils.initWebView(webView);//webview设置
        webViewUtils.initWebClient(nodeTitle);//webview回调
        ClassRoomNodeListBean.Item nodeBean = getIntent().getParcelableExtra("bean");
        if (nodeBean != null) {
            nodeTitle.setText(nodeBean.getTitle());
        }
        webView.loadUrl("file:///android_asset/html_view/ht5.html");//加载本地html
        AndroidCallBack androidCallBack = new AndroidCallBack();//js回调android
        androidCallBack.setContent(this);
        // The page can call into the activity through the object registered under the name
        // "Android".
        webView.addJavascriptInterface(androidCallBack, "Android");//设置android执行的对象
        progressDialog = HttpX.showProgressDialog(this);
    }

    /**
     * 加载正文内容
     */
    protected void initH5Body(String content) {
        // Newlines are removed and JSONObject.quote turns the body into an escaped JavaScript
        // string literal, which jQuery uses to replace the #content element. Example: a"b followed
        // by a newline and c becomes $("#content").replaceWith("a\"bc").
        String str = "$(\"#content\").replaceWith(" + JSONObject.quote(content.replaceAll("\n", "")) + ")";
        String url = "javascript:" + str; //调用js方法
        // On API 19 and up the script runs through evaluateJavascript, and success is reported
        // from its callback; older versions use a javascript: URL and report success right away.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    log("onReceiveValue() called with: value = [" + value + "]");
                    onLoadBodySuccess();
                }
            });
        } else {
            webView.loadUrl(url);
            onLoadBodySuccess();
        }
    }

    /**
     * Runs on the main thread in both branches, so the Handler posts to the main looper; after
     * 1000 ms it calls the page's onLoadBodySuccess() function.
     */
    private void onLoadBodySuccess() {
        progressDialog.dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延迟1秒通知页面正文已加载
                webViewUtils.loadJs("onLoadBodySuccess()");
            }
        }, 1000);
    }

    /**
     * Null until their row is first tapped, and not reset to null after stop.
     */
    private Player player;
    private Player player1;
    private Player player2;

    /**
     * Stops every created player before finishing, so audio does not continue after the screen is
     * left through the title bar.
     */
    @Override
    protected void onBackClick() {
        super.onBackClick();
        if (player != null) {
            player.stop();
        }
        if (player1 != null) {
            player1.stop();
        }
        if (player2 != null) {
            player2.stop();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only the stop-and-finish path runs; all other
        // keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //拦截返回
            if (player != null) {
                player.stop();
            }
            if (player1 != null) {
                player1.stop();
            }
            if (player2 != null) {
                player2.stop();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are released after super.onDestroy, and the WebView is destroyed last.
        if (player != null) {
            player.release();
        }
        if (player1 != null) {
            player1.release();
        }
        if (player2 != null) {
            player2.release();
        }
        //释放WebView所有内部的资源，而不是webview呈现的内容
        webView.destroy();
    }

    @OnClick({R.id.img_play, R.id.img_play1, R.id.img_play2})
    public void onViewClicked(View view) {
        // For each row, the other two players are stopped first. If this row has no player yet,
        // one is built, preferring the local path when it is non-empty and the file exists,
        // otherwise the URL when isMp3 accepts it; with neither, no player is made. An existing
        // player is paused instead. Example: the first tap on img_play1 with an empty path and a
        // URL ending in mp3 creates player1 from the URL and plays it; the next tap calls
        // player1.pause().
        switch (view.getId()) {
            case R.id.img_play:
                if (player1 != null) {
                    player1.stop();
                }
                if (player2 != null) {
                    player2.stop();
                }
                if (player == null) {
                    AudioBean audioBean = audioList.get(0);
                    if (!TextUtils.isEmpty(audioBean.getPath())) {
                        File file = new File(audioBean.getPath());
                        if (file.exists()) {
                            player = new Player(this, audioBean.getPath(), playSeekBar, imgPlay, tvDuration);
                        } else {
                            if (isMp3(audioBean.getUrl())) {
                                player = new Player(this, audioBean.getUrl(), playSeekBar, imgPlay, tvDuration);
                            }
                        }
                    } else {
                        if (isMp3(audioBean.getUrl())) {
                            player = new Player(this, audioBean.getUrl(), playSeekBar, imgPlay, tvDuration);
                        }
                    }
                    if (player != null) {
                        player.play();
                    }
                } else {
                    player.pause();
                }
                break;
            case R.id.img_play1:
                if (player != null) {
                    player.stop();
                }
                if (player2 != null) {
                    player2.stop();
                }
                if (player1 == null) {
                    AudioBean audioBean = audioList.get(1);
                    if (!TextUtils.isEmpty(audioBean.getPath())) {
                        File file = new File(audioBean.getPath());
                        if (file.exists()) {
                            player1 = new Player(this, audioBean.getPath(), playSeekBar1, imgPlay1, tvDuration1);
                        } else {
                            if (isMp3(audioBean.getUrl())) {
                                player1 = new Player(this, audioBean.getUrl(), playSeekBar1, imgPlay1, tvDuration1);
                            }
                        }
                    } else {
                        if (isMp3(audioBean.getUrl())) {
                            player1 = new Player(this, audioBean.getUrl(), playSeekBar1, imgPlay1, tvDuration1);
                        }
                    }
                    if (player1 != null) {
                        player1.play();
                    }
                } else {
                    player1.pause();
                }
                break;
            case R.id.img_play2:
                if (player != null) {
                    player.stop();
                }
                if (player1 != null) {
                    player1.stop();
                }
                if (player2 == null) {
                    AudioBean audioBean = audioList.get(2);
                    if (!TextUtils.isEmpty(audioBean.getPath())) {
                        File file = new File(audioBean.getPath());
                        if (file.exists()) {
                            player2 = new Player(this, audioBean.getPath(), playSeekBar2, imgPlay2, tvDuration2);
                        } else {
                            if (isMp3(audioBean.getUrl())) {
                                player2 = new Player(this, audioBean.getUrl(), playSeekBar2, imgPlay2, tvDuration2);
                            }
                        }
                    } else {
                        if (isMp3(audioBean.getUrl())) {
                            player2 = new Player(this, audioBean.getUrl(), playSeekBar2, imgPlay2, tvDuration2);
                        }
                    }
                    if (player2 != null) {
                        player2.play();
                    }
                } else {
                    player2.pause();
                }
                break;
        }
    }

    /**
     * Each size check overrides the visibility set by the one before. Null or empty hides all
     * rows, size 1 shows the first row, size 2 shows the first two, and size 3 or more shows all
     * three. Entries past index 2 are ignored.
     */
    private void showData(List<AudioBean> audio) {
        audioList = audio;
        if (audio == null || audio.size() == 0) {
            layout.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        } else {
            if (audio.size() > 0) {
                layout.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                AudioBean audioBean = audio.get(0);
                tvName.setText(audioBean.getTitle());
            }
            if (audio.size() > 1) {
                layout.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                AudioBean audioBean = audio.get(1);
                tvName1.setText(audioBean.getTitle());
            }
            if (audio.size() > 2) {
                layout.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                AudioBean audioBean = audio.get(2);
                tvName2.setText(audioBean.getTitle());
            }
        }
    }

    /**
     * Only the case-sensitive suffix "mp3" is checked; a rejected URL shows a toast and returns
     * false, leaving that row's player null.
     */
    private boolean isMp3(String url) {
        if (url.endsWith("mp3")) {
            return true;
        } else {
            toast("音频解析出错");
            return false;
        }


    }

    /**
     * 章节详情-回调
     */
    private class ClassRoomNodeCallBack extends HttpCallBack<ClassRoomChapterInfoBean> {

        public ClassRoomNodeCallBack() {
            super(ClassRoomNodeActivity.this);
        }

        // Error codes come to onSuccess as well, whose branch closes the dialog.
        @Override
        protected boolean onErrorCode(int resultCode) {
            return true;
        }

        @Override
        public void onSuccess(ClassRoomChapterInfoBean classRoomInfoBean) {
            // A non-zero result code closes the dialog and shows the server message; on zero the
            // content is injected, which closes the dialog later, and the audio rows are filled.
            if (classRoomInfoBean.getResultCode() != 0) {
                progressDialog.dismiss();
                toast(classRoomInfoBean.getResultMsg());
            } else {
                ClassRoomChapterInfoBean.Info nodeInfo = classRoomInfoBean.getData().getInfo();
                String content = nodeInfo.getContent();
                initH5Body(content);
                showData(nodeInfo.getAudio());
            }
        }
    }

    /**
     * Filters page-finished events by the shell file's name, so only the local ht5.html load
     * starts the chapter request.
     */
    private class NodeWebViewUtils extends WebViewUtils {

        public NodeWebViewUtils(Activity context) {
            super(context);
        }

        @Override
        protected void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.endsWith("ht5.html")) {
                loadNodeDetail();
            }
        }
    }
}
