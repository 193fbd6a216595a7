/*
 * Shows the detail screen for one hotline entry, whose id arrives as a String extra. loadData
 * requests the entry's detail and the shared attend config in parallel. Each reply stores its
 * result and calls setViewData, which fills whatever is available; the price is shown only once
 * both have arrived. The config reply also starts the collection check, which sets `flag` and the
 * title-bar icon that onRightClick later uses to add or remove the collection. The voice button
 * drives a lazily created MediaPlayer that is released in onPause. The connect button passes the
 * loaded detail and config to HotLineStep1Activity.
 */
package com.lanvolin.yb.yueban.activity.hotline;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineListBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class HotLineDetailActivity extends BaseHeadActivity{
    /**
     * The same key carries two types. This activity reads it as a String id in onCreate, but
     * writes a Parcelable HotLineListBean.InfoBean under it when starting HotLineStep1Activity,
     * which reads it back as that Parcelable.
     */
    public static String ExtraHotLineInfo="Info";
    public static String ExtraHotLineDetail="detail";
    public static String ExtraHotLineConfig ="config";

    @BindView(R.id.hotline_detail_iv)
    ImageView hotlineDetailIv;
    @BindView(R.id.hotline_detail_name)
    TextView hotlineDetailName;
    @BindView(R.id.hotline_detail_voice)
    TextView hotlineDetailVoice;
    @BindView(R.id.hotline_detail_connect)
    TextView hotlineDetailConnect;
    @BindView(R.id.hotline_detail_price)
    TextView hotlineDetailPrice;
    @BindView(R.id.hotline_desc)
    TextView hotlineDetailDesc;

    /**
     * Sent as "id" to Attend.GetInfo and as "collection_id" to the three collection services.
     */
    private String hotLineId;
    /**
     * Stays null until Config.GetAttendConfig succeeds; loadData skips that request once this is
     * set.
     */
    private SimpleConfigBean.Info configInfo;

    /**
     * Stays null until Attend.GetInfo succeeds; loadData skips that request once this is set, and
     * the connect and voice handlers check for null.
     */
    private HotLineDetailBean.InfoBean detailInfo;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_line_detail);
        hotLineId = getIntent().getStringExtra(ExtraHotLineInfo);
        findViewById(R.id.base_tool_bar).setBackgroundColor(getResources().getColor(R.color.white));
        // Binding must follow setContentView so the views exist, and initView must follow binding
        // because it reads hotlineDetailVoice.
        ButterKnife.bind(this);
        // Starts with the not-collected icon; isCollection replaces it once the server answers.
        setNewTitleRight(R.mipmap.btn_collect);
        initView();
    }

    private void initView() {
        // Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right,
        // bottom). The cast requires the layout to give the voice view an animation-list as its
        // top drawable.
        Drawable drawableTop = hotlineDetailVoice.getCompoundDrawables()[1];
        animationDrawable = (AnimationDrawable) drawableTop;
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Guards against a second detail request when loadData runs again after the detail is
        // already held.
        if(detailInfo==null) {
             HttpX.<HotLineDetailBean>post()
                    .params("service", "Attend.GetInfo")
                    .params("id", hotLineId)
                    .tag(this)
                    .execute(new HttpCallBack<HotLineDetailBean>(this) {
                        @Override
                        protected void onSuccess(HotLineDetailBean bean) {
                            // setViewData fills name, picture, description and status now; the
                            // price waits until configInfo is also set.
                            detailInfo = bean.getData().getInfo();
                            setViewData();
                        }
                    }.setShowProgress(true));
        }
        // This request has no tag(this), unlike the detail request.
        if (configInfo==null) {
             HttpX.<SimpleConfigBean>post()
                    .params("service", "Config.GetAttendConfig")
                    .execute(new HttpCallBack<SimpleConfigBean>(this) {
                        @Override
                        protected void onSuccess(SimpleConfigBean bean) {
                            configInfo = bean.getData().getInfo();
                            configInfo.getTips();
                            setViewData();
                            // This is the only place the collection check is started, so it runs
                            // only after the config reply succeeds.
                            isCollection();
                        }
                    });
        }
    }

    private void isCollection() {//是不是收藏
        // When no user bean is returned, no request is sent and `flag` keeps its false default.
        UserBean userBean = UserBeanUtils.getUserBean(this,false);
        if (userBean!=null){
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String user_id = info.getUser_id();
            String token = info.getToken();
            HttpX.post()
                    .params("service","Ucenter.IsCollection")//判断是不是收藏的接口
                    .params("token",token)
                    .params("collection_id",hotLineId)//收藏的人的id
                    .params("user_id",user_id)
                    .params("type",1)

                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                            // For this service a code of 0 means "not collected", whereas for
                            // AddCollection and DelCollection a code of 0 means success.
                            if (bean.getData().getCode()==0){//不是收藏的人
                                flag=false;
                                setNewTitleRight(R.mipmap.btn_collect);
                            }
                            else{//是收藏的人
                                setNewTitleRight(R.mipmap.btn_click_collect);
                                flag=true;
                            }
                        }
                    });
        }
    }

    /**
     * True while the server reports this hotline as collected. It is set by isCollection,
     * addCollection and delCollection. Because it defaults to false, a tap made before the check
     * returns tries to add.
     */
    private boolean flag;
    @Override
    protected void onRightClick() {
        // Chooses the service from the last known state; the state flips only when the server
        // answers with code 0.
        if (flag) {
            delCollection();
        }else {
          addCollection();
        }
    }

    private void addCollection() {//添加收藏
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String user_id = info.getUser_id();
            String token = info.getToken();
            HttpX.post()
                    .params("service", "Ucenter.AddCollection")//添加收藏的接口
                    .params("token", token)
                    .params("collection_id", hotLineId)
                    .params("user_id", user_id)
                    .params("type", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                            // Only on success do the icon and `flag` switch to collected; on
                            // failure both stay unchanged.
                            if (bean.getData().getCode()==0){
                                toast("添加收藏成功");
                                setNewTitleRight(R.mipmap.btn_click_collect);
                                flag = true;
                            }else {
                                toast("添加收藏失败");
                            }
                        }

                    });
        }
    }
    private void delCollection(){//取消收藏
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String user_id = info.getUser_id();
            String token = info.getToken();
            HttpX.post()
                    .params("service","Ucenter.DelCollection")//取消收藏的接口
                    .params("collection_id",hotLineId)
                    .params("token",token)
                    .params("user_id",user_id)
                    .params("type",1)

                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                            // On success the icon and `flag` go back to not collected; on failure
                            // nothing changes.
                            if (bean.getData().getCode()==0){
                                toast("取消收藏成功");
                                setNewTitleRight(R.mipmap.btn_collect);
                                flag=false;
                            }else {
                                toast("取消收藏失败");
                            }
                        }
                    });
        }
    }

    /**
     * Both network callbacks call this method, so each part checks its own inputs and the detail
     * part may run twice.
     */
    private void setViewData() {
        if (detailInfo != null) {
            hotlineDetailDesc.setText(Html.fromHtml(detailInfo.getResume()));
            // The background must be a level-list; the status number selects its level, and the
            // same number is stored as the view's tag.
            LevelListDrawable levelDrawable = (LevelListDrawable) hotlineDetailConnect.getBackground();
            levelDrawable.setLevel(detailInfo.getStatus());
            hotlineDetailConnect.setTag(detailInfo.getStatus());

            Glide.with(this)
                    .load(detailInfo.getPic())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user)
                    .into(hotlineDetailIv);

            hotlineDetailName.setText(detailInfo.getName());
        }
        // The price needs both parts: the amount comes from the detail and the unit from the
        // config.
        if (detailInfo != null && configInfo != null) {
            hotlineDetailPrice.setText(getPriceText());
        }
    }

    private String getPriceText() {
        // Formats the price with StringUtils.getDecimalFormat2 and appends the config unit string
        // directly, with no separator.
        String price = StringUtils.getDecimalFormat2().format(detailInfo.getPrice());
        return price + configInfo.getUnit();
    }

    @OnClick({R.id.hotline_detail_voice, R.id.hotline_detail_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotline_detail_voice:
                doPlayVoice(hotlineDetailVoice);
                break;
            case R.id.hotline_detail_connect:
                // With no user bean the tap does nothing.
                UserBean user = UserBeanUtils.getUserBean(this, true);
                if (user != null) {
                    // Only status 1 opens the order flow; any other status, or a detail not yet
                    // loaded, ignores the tap.
                    if(detailInfo != null && detailInfo.getStatus() == 1){
                        // Copies the id, name, picture and sign into a list-style bean; these are
                        // the fields HotLineStep1Activity.initView and its detail request read.
                        HotLineListBean.InfoBean infoBean = new HotLineListBean.InfoBean();
                        infoBean.setId(detailInfo.getId());
                        infoBean.setName(detailInfo.getName());
                        infoBean.setPic(detailInfo.getPic());
                        infoBean.setSign(detailInfo.getSign());
                        Intent intent = new Intent(this, HotLineStep1Activity.class);
                        intent.putExtra(ExtraHotLineInfo,infoBean);
                        // configInfo may still be null if the config reply has not arrived;
                        // HotLineStep1Activity then requests the config itself.
                        intent.putExtra(ExtraHotLineConfig,configInfo);
                        intent.putExtra(ExtraHotLineDetail,detailInfo);
                        // The price is also sent as a separate "priceFloat" extra.
                        intent.putExtra("priceFloat",detailInfo.getPrice());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Toggles play and pause on the intro voice. Before the detail arrives the view stays enabled;
     * every other early return leaves it disabled, and it is enabled again only after a play or
     * pause.
     */
    protected void doPlayVoice(View view) {
        // Disabling first blocks repeated taps while the request to play or pause is handled.
        view.setEnabled(false);
        if (detailInfo == null) {
            view.setEnabled(true);
            toast(getString(R.string.no_voice));
            return;
        }
        String voice = detailInfo.getVoice();
        if (TextUtils.isEmpty(voice)) {
            toast(getString(R.string.no_voice));
            return;
        }
        // Only URLs whose text ends in "mp3" are accepted.
        if (!voice.endsWith("mp3")) {
            toast("音频解析出错");
            return;
        }
        // The player is created once and reused across taps until onPause releases it and sets it
        // back to null.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(HotLineDetailActivity.this, Uri.parse(voice));
        }
        // MediaPlayer.create returns null when it cannot prepare the source.
        if (mediaPlayer == null) {
            toast("音频解析出错");
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Resets the icon to frame 0 before stopping, so it rests on the first frame rather
            // than a mid-animation frame.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        } else {
            mediaPlayer.start();
            animationDrawable.start();
        }
        view.setEnabled(true);
        // The listener is set again on every call; on completion it resets the animation the same
        // way a pause does.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback does not outlive the screen: the player is released, and setting the field to
        // null makes the next tap create a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            animationDrawable.stop();
            mediaPlayer=null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because onPause sets the field to null, this block only acts on a player that is still
        // set when the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            animationDrawable.stop();
            mediaPlayer.release();
        }
    }
}
