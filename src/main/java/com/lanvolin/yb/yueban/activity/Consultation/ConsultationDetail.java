/*
 * Shows one counselor's consultation details and lets the user collect the item, play an audio
 * introduction and go on to booking. loadData fetches the record by the id passed in the intent.
 * Once both the record and the fee configuration are present, from the intent or from a second
 * request, setData fills the views, records consultationId and asks the server for the collection
 * state. The flag field mirrors that state, and onRightClick uses it to choose between the add and
 * delete requests. A single lazily created MediaPlayer is toggled by the voice button and released
 * in onPause and onDestroy.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.GsonTools;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.AddCollectionBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;
import com.lanvolin.yb.yueban.view.CircleImageView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

// 咨询详情
public class ConsultationDetail extends BaseHeadActivity {
    /**
     * Intent keys shared with the booking and order screens; ExtraConsultationInfo carries a
     * String id into this screen but the parcelable record out of it in onAppointment.
     */
    public final static String ExtraConsultationData = "data";
    public final static String ExtraConsultationTime = "time";
    public final static String ExtraConsultationType = "type";
    public final static String ExtraConsultationInfo = "indo";
    public final static String ExtraConsultationConfig = "config";


    @BindView(R.id.consulation_item_iv)
    CircleImageView consulationItemIv;
    @BindView(R.id.consulation_item_name)
    TextView consulationItemName;
    @BindView(R.id.consulation_item_price)
    TextView consulationItemPrice;
    @BindView(R.id.consulation_item_address)
    TextView consulationItemAddress;
    @BindView(R.id.consulation_item_tag)
    TextView consulationItemTag;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.consulation_detail_voice)
    TextView consulationDetailVoice;
    @BindView(R.id.node_content)
    WebView nodeContent;


    /**
     * Null until Consult.GetInfo succeeds, so setPrice and doPlayVoice check it before use.
     */
    private ConsultationListBean.InfoBean detailInfo;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;
    private SimpleConfigBean.Info configInfo;
    /**
     * True after the server reports the item as collected or an add succeeds; false after a delete
     * succeeds or the server reports it uncollected.
     */
    private boolean flag;
    /**
     * Set from the loaded record in setData; while it is null, onRightClick does nothing.
     */
    private String consultationId;
    private String infoId; // 数据的ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_detail);
        findViewById(R.id.base_tool_bar).setBackgroundColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        // Read as a String here and sent as the id parameter of Consult.GetInfo.
        infoId = getIntent().getStringExtra(ExtraConsultationInfo); //获取数据ID
        // May be null; loadData then fetches the fee configuration itself before showing any data.
        configInfo = getIntent().getParcelableExtra(ExtraConsultationConfig);
        String type = getIntent().getStringExtra(ExtraConsultationType);
        // A missing type becomes an empty tag.
        consulationItemTag.setText(TextUtils.isEmpty(type) ? "":type);
        // Starts with the uncollected icon; isCollection swaps it once the server answers.
        setNewTitleRight(R.mipmap.btn_collect);
        initView();
    }

    private void initView() {
        // Index 1 of getCompoundDrawables is the top drawable; the cast requires the layout to
        // give the voice view an AnimationDrawable there, otherwise it throws ClassCastException.
        Drawable drawable = consulationDetailVoice.getCompoundDrawables()[1];
        animationDrawable = (AnimationDrawable) drawable;
    }



    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);

        PostRequest request = HttpX.post().params("service", "Consult.GetInfo")
                .params("id", infoId)
                .tag(this);

        request.execute(new HttpCallBack<ConsultationListBean>(this) {

            @Override
            protected void onSuccess(ConsultationListBean bean) {
                detailInfo = bean.getData().getInfo();
                // setData needs configInfo for the price, so when the intent supplied none it is
                // fetched first, and getConfig calls setData on success.
                if (configInfo == null) {
                    // 获取配置信息
                    getConfig();
                } else {
                    setData();
                }
            }

            @Override
            protected boolean onErrorCode(int resultCode) {
                // Result code 1 closes the screen, and the base handling still runs through super.
                if (resultCode == 1) {
                    // 直接退出页面
                    finish();
                }
                return super.onErrorCode(resultCode);
            }
        }.setShowProgress(true));
    }

    /**
     * 咨询 是否收藏
     */
    private void isCollection() {
        // Passes false here while the add and delete paths pass true; a null bean ends the check
        // and the icon stays uncollected.
        UserBean userBean = UserBeanUtils.getUserBean(this, false);
        if (userBean == null){
            return ;
        }
        UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
        String userId = info.getUser_id();
        String token = info.getToken();
        PostRequest request = HttpX.post().params("service", "Ucenter.IsCollection")
                .params("token", token)
                .params("collection_id", consultationId)
                .params("user_id", userId)
                .params("type", 2);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                // Here code 0 means not collected, unlike the add and delete responses, where code
                // 0 means the request succeeded.
                if (bean.getData().getCode() == 0) {
                      /*未收藏*/
                    flag = false;
                    setNewTitleRight(R.mipmap.btn_collect);

                } else {
                      /*已收藏*/
                    setNewTitleRight(R.mipmap.btn_click_collect);
                    flag = true;
                }
            }
        });
    }

    /**
     * 收藏
     */
    @Override
    protected void onRightClick() {

        // Taps before setData has run are ignored because there is no id to send yet.
        if (consultationId == null) {
            return;
        }
        // flag selects the opposite of the current state, so each successful tap toggles it.
        if (flag) {
            delCollection();
        } else {
            addCollection();

        }
    }


    /**
     * 收藏
     */
    private void addCollection() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null){
            return ;
        }
        UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
        String userId = info.getUser_id();
        String token = info.getToken();
        // All three collection calls send type 2 together with the token, the user id and
        // consultationId.
        PostRequest request = HttpX.post().params("service", "Ucenter.AddCollection")
                .params("token", token)
                .params("collection_id", consultationId)
                .params("user_id", userId)
                .params("type", 2);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                // flag and the icon change only on success, so after a failed add the next tap
                // tries to add again.
                if (bean.getData().getCode() == 0) {
                      /*收藏成功*/
                    toast("添加收藏成功");
                    setNewTitleRight(R.mipmap.btn_click_collect);
                    flag = true;
                } else {
                      /*收藏失败*/
                    toast("添加收藏失败");
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void delCollection() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null){
            return ;
        }
        UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
        String userId = info.getUser_id();
        String token = info.getToken();

        PostRequest request = HttpX.post().params("service", "Ucenter.DelCollection")
                .params("collection_id", consultationId)
                .params("token", token)
                .params("user_id", userId)
                .params("type", 2);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                // On failure flag stays true, so the next tap retries the delete.
                if (bean.getData().getCode() == 0) {
                      /*取消收藏成功*/
                    toast("取消收藏成功");
                    setNewTitleRight(R.mipmap.btn_collect);
                    flag = false;
                } else {
                      /*取消收藏失败*/
                    toast("取消收藏失败");
                }
            }
        });
    }

    /**
     * @desc 设置咨询详情信息
     */
    private void setData() {
        consulationItemName.setText(detailInfo.getName());
        consulationItemAddress.setText(detailInfo.getCity_name());
        // Must be set before isCollection, which sends it as collection_id.
        consultationId = detailInfo.getId();
        isCollection();
        Glide.with(this)
                .load(detailInfo.getAvatar_url())
                .dontAnimate()
                .placeholder(R.mipmap.icon_user)
                .into(consulationItemIv);
        // A null or empty resume loads as empty HTML.
        String s = TextUtils.isEmpty(detailInfo.getResume()) ? "" : detailInfo.getResume();
        // JavaScript and file access are turned off before the resume HTML is loaded.
        nodeContent.getSettings().setJavaScriptEnabled(false);
        nodeContent.getSettings().setAllowFileAccess(false);
        nodeContent.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        nodeContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The voice button is made visible only when the record has an audio URL; otherwise it
        // keeps the visibility set by the layout.
        if (!TextUtils.isEmpty( detailInfo.getVoice())) {
            findViewById(R.id.consulation_detail_voice).setVisibility(View.VISIBLE);
        }
        setPrice();
    }

    /**
     * 获取配置信息，为费用信息
     */
    private void getConfig() {
        // Fee configuration, used here for the unit shown after the price.
        PostRequest request = HttpX.post().params("service", "Config.GetConsultConfig")
                .tag(this);
        request.execute(new HttpCallBack<SimpleConfigBean>(this) {

            @Override
            protected void onSuccess(SimpleConfigBean bean) {
                configInfo = bean.getData().getInfo();
                setData();
            }
        });
    }

    /**
     * Does nothing until both detailInfo and configInfo are set; then the price formatted by
     * getDecimalFormat2 is followed directly by the unit string, with no separator.
     */
    private void setPrice() {
        if (detailInfo != null && configInfo != null) {
            String decimalFormat2 = StringUtils.getDecimalFormat2().format(detailInfo.getPrice());
            String money = decimalFormat2 + configInfo.getUnit();
            consulationItemPrice.setText(money);
        }
    }

    @OnClick(R.id.consulation_detail_voice)
    public void onPlayVoice(View view) {
        log("onPlayVoice() called");
        doPlayVoice(view);
    }

    protected void doPlayVoice(View view) {
        // The view is disabled while the checks run and re-enabled on every exit path, including
        // each early return.
        view.setEnabled(false);
        if (detailInfo == null) {
            toast("无音频介绍");
            view.setEnabled(true);
            return;
        }
        String audioPath = detailInfo.getVoice();
        if (TextUtils.isEmpty(audioPath)) {
            toast("无音频介绍");
            view.setEnabled(true);
            return;
        }
        // Only URLs ending in mp3 are played; the comparison is case-sensitive, so a URL ending in
        // MP3 is rejected.
        if (!audioPath.endsWith("mp3")) {
            toast("音频解析出错");
            view.setEnabled(true);
            return;
        }
        // Created once and reused; onPause releases it and sets it to null, so the next tap
        // creates a fresh player.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, Uri.parse(audioPath));
        }
        // MediaPlayer.create returns null when the source cannot be prepared.
        if (mediaPlayer == null) {
            toast("音频解析出错");
            view.setEnabled(true);
            return;
        }
        boolean isPlaying = mediaPlayer.isPlaying();
        // Pausing rewinds the animation to its first frame before stopping it, so the icon shows
        // its resting image; starting again resumes the audio from where it paused.
        if (isPlaying) {
            mediaPlayer.pause();
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();

        } else {
            mediaPlayer.start();
            animationDrawable.start();
        }

        view.setEnabled(true);
        // Set on every tap, replacing the previous listener; when the audio ends it resets the
        // animation the same way a pause does.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        });
    }

    @OnClick(R.id.consulation_bar_op)
    public void onAppointment() {
        // Sends the loaded record and the configuration under the shared keys; both are null if
        // the button is tapped before loading finishes.
        Intent intent = new Intent(this, ConsulationAppointment.class);
        intent.putExtra(ConsultationDetail.ExtraConsultationInfo, detailInfo);
        intent.putExtra(ConsultationDetail.ExtraConsultationConfig, configInfo);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and frees the player and nulls it, so a later tap starts
        // playback from the beginning.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            animationDrawable.stop();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player if one was created after the last onPause.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

}
