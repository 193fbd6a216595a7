/*
 * Runs one video call screen for either side of a call, with the calling or called role decided by
 * whether the intent carries a current-user extra. onCreate logs in first when the call manager is
 * not connected, binds the views, registers a wrapped call-state listener with the call SDK, then
 * dials (caller) or rings (callee). SDK callbacks on the inner listener drive the screen:
 * answering starts the chronometer, and hang-up or dial failure stops the ringtone and closes the
 * screen. The chronometer base doubles as shared state: 0 means not yet answered, and any other
 * value is the answer time read by the tap and hang-up code. Audio focus is paired across onStart
 * and onStop, and listeners are removed in onDestroy.
 */
package com.lanvolin.yb.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lanvolin.yb.video.utils.CallStateListener2;
import com.lanvolin.yb.video.utils.ClientUser;
import com.lanvolin.yb.video.utils.ClientUserUtils;
import com.yzx.api.CallType;
import com.yzx.api.RotateType;
import com.yzx.api.UCSCall;
import com.yzx.api.UCSCameraType;
import com.yzx.api.UCSFrameType;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;
import com.yzxtcp.listener.OnSendTransRequestListener;
import com.yzxtcp.tools.tcp.packet.common.UCSTransStock;

public class VideoConverseActivity extends AppCompatActivity {

    public static final String IntentAction = "com.hje.yueban.video.call.action";
    /**
     * Extra holding the local user; its presence marks this side as the caller, its absence as the
     * callee.
     */
    public static final String ExtraCurrentUser = "ExtraCurrentUser";
    /**
     * Extra holding the remote party, whose user id is dialed or sent data and whose nickname
     * becomes the title.
     */
    public static final String ExtraCallerUser = "ExtraCallerUser";
    public static final String ExtraAppUser = "ExtraAppUser";

    private ImageButton answerBt;
    private ImageButton hangupBt;
    LinearLayout remotelayout;// 对方视频界面
    protected TextView clientName;
    protected Chronometer callTime;
    private CheckedTextView switchCamera;
    private ViewGroup callDoLayout;
    private ViewGroup actionDoLayout;
    LinearLayout locallayout;// 本方视频界面
    /**
     * Kept so onDestroy can unregister both this listener and the wrapper it was registered
     * through.
     */
    private VideoCallStateListener videoCallStateListener;


    /**
     * Created in initView2; used for the delayed control hiding, the delayed camera-view hiding
     * and the delayed finish.
     */
    private Handler handler;

    /**
     * Each view's checked state stands for the current speaker, camera or mute setting that the
     * click handlers flip.
     */
    CheckedTextView loudSpeakerCtv, closeCameraCtv, muteCtv;
    /**
     * Null until ringTonePlay runs, which is why ringToneStop checks for null.
     */
    private Ringtone rt;
    /**
     * Saved so releaseAudio abandons the same listener that focusAudio requested with.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_video_converse_new);
        // Views must be bound before initYun, which reads the speaker view and both video layouts,
        // and initYun runs before initView2 so the listener is registered before initView2 dials.
        initCheckConnect();
        initView();
        initYun();
        initView2();
        initView3();
    }

    private void initWindow() {
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * When not connected, logs in asynchronously and dials from the callback; when already
     * connected, initView2 does the dialing instead, so the caller dials once on either path.
     */
    private boolean initCheckConnect() {
        if (!UCSManager.isConnect()) {
            final ClientUser currentUser = getIntent().getParcelableExtra(ExtraCurrentUser);
            // Callee side: no login is attempted here.
            if (currentUser == null) return true;
            final ClientUser callerUser = getIntent().getParcelableExtra(ExtraCallerUser);
            // 执行连接登陆操作

            ClientUserUtils.connect(this, currentUser.getLoginToken(), new ILoginListener() {
                @Override
                public void onLogin(UcsReason ucsReason) {
                    // Dials only when the login reason code equals 300107; any other reason closes
                    // the screen.
                    if (ucsReason.getReason() == 300107) {// 登录成功，执行呼出动作
                        UCSCall.dial(CallType.VIDEO, callerUser.getUserId(), currentUser.getNickName());
                    } else {// 登录失败，不可执行呼出动作
                        finish();
                    }
                }
            });
        }
        return false;
    }

    private void initView() {
        switchCamera = ((CheckedTextView) findViewById(R.id.converse_call_switch));
        answerBt = (ImageButton) findViewById(R.id.video_call_answer);
        hangupBt = (ImageButton) findViewById(R.id.video_call_hangup);
        locallayout = ((LinearLayout) findViewById(R.id.locallayout));
        remotelayout = ((LinearLayout) findViewById(R.id.remotelayout));
        closeCameraCtv = ((CheckedTextView) findViewById(R.id.layout_call_video));
        loudSpeakerCtv = ((CheckedTextView) findViewById(R.id.layout_call_speaker));
        muteCtv = ((CheckedTextView) findViewById(R.id.converse_call_mute));
        callTime = ((Chronometer) findViewById(R.id.converse_time));
        clientName = ((TextView) findViewById(R.id.converse_client));
        callDoLayout = ((ViewGroup) findViewById(R.id.ll_video_call));
        actionDoLayout = ((ViewGroup) findViewById(R.id.ll_video_function));
    }

    /**
     * The role is read from the intent: the caller hides the answer button and dials when
     * connected, and the callee plays the ringtone and waits for the answer click.
     */
    private void initView2() {
        handler = new Handler();
        ClientUser currentUser = getIntent().getParcelableExtra(ExtraCurrentUser);// 主叫
        if (currentUser != null) {
            answerBt.setVisibility(View.GONE);
            if (UCSManager.isConnect()) {
                final ClientUser callerUser = getIntent().getParcelableExtra(ExtraCallerUser);
                UCSCall.dial(CallType.VIDEO, callerUser.getUserId(), currentUser.getNickName());
            }
        } else {// 被叫
            ringTonePlay();
        }
        // The switch button is hidden only when the SDK reports no camera at all.
        if (UCSCall.getCameraNum() < 1) {
            switchCamera.setVisibility(View.GONE);
        }
        ClientUser callerUser = getIntent().getParcelableExtra(ExtraCallerUser);
        if (callerUser != null && !TextUtils.isEmpty(callerUser.getNickName())) {
            clientName.setText(callerUser.getNickName());
        }
        // Base 0 is the "not answered" marker checked by onViewTouchUp and onHangUp; onCallSuccess
        // replaces it with the answer time.
        callTime.setBase(0);
        callTime.setText("等待接听...");
        actionDoLayout.setVisibility(View.GONE);
    }

    private void initView3() {
        hangupBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHangUpClick();
            }
        });
        answerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswerClick();
                answerBt.setVisibility(View.GONE);
            }
        });
        switchCamera.setOnClickListener(new View.OnClickListener() {// 切换前后置摄像头
            @Override
            public void onClick(View v) {
                onSwitchCameraClick((CheckedTextView) v);
            }
        });
        closeCameraCtv.setOnClickListener(new View.OnClickListener() {// 暂停|开启本地视频
            @Override
            public void onClick(View v) {
                onCloseCameraClick((CheckedTextView) v);
            }
        });
        muteCtv.setOnClickListener(new View.OnClickListener() {// 静音
            @Override
            public void onClick(View v) {
                onMuteClick((CheckedTextView) v);
            }
        });
        loudSpeakerCtv.setOnClickListener(new View.OnClickListener() {// 免提
            @Override
            public void onClick(View v) {
                onLoudSpeakClick((CheckedTextView) v);
            }
        });
        // Ticks only after onCallSuccess starts the chronometer, so the duration counts from the
        // answer.
        callTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Integer division truncates, e.g. base 10000 ms and now 75500 ms gives 65
                // seconds.
                long durationTimeSecond = (elapsedRealtime - chronometer.getBase()) / 1000;
                onCallDurationTime(durationTimeSecond);
            }
        });
        // Taps anywhere on the container of the local video show the controls; returning false
        // leaves the touch unconsumed for child views.
        ViewGroup rootView = ((ViewGroup) locallayout.getParent());
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                log("onTouch() called with: v = [" + v + "], event = [" + event + "]");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        onViewTouchUp();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Before the answer the base is 0 and taps do nothing; afterwards each tap shows both control
     * bars and schedules them to hide 1 second later.
     */
    private void onViewTouchUp() {
        log("onViewTouchUp() called");
        if (callTime.getBase() != 0) {
            // The runnable is created once and reused so removeCallbacks can match the pending
            // one.
            if (actionAminaotrRun == null) {
                actionAminaotrRun = new Runnable() {
                    @Override
                    public void run() {
                        actionDoLayout.setVisibility(View.GONE);
                        callDoLayout.setVisibility(View.GONE);
                    }
                };
            }
            actionDoLayout.setVisibility(View.VISIBLE);
            callDoLayout.setVisibility(View.VISIBLE);
            // Cancelling first restarts the timer, so repeated taps keep the bars visible until 1
            // second after the last tap.
            handler.removeCallbacks(actionAminaotrRun);
            handler.postDelayed(actionAminaotrRun, 1000);
        }
    }

    /**
     * Hook for subclasses, called once per chronometer tick with whole seconds; here it only logs.
     */
    protected void onCallDurationTime(long durationTimeSecond) {
        log("onCallDurationTime() called with: DurationTimeSecond = [" + durationTimeSecond + "]");

    }


    private void initYun() {
        // The initial speaker mode comes from the speaker view's layout-defined checked state.
        UCSCall.setSpeakerphone(this, loudSpeakerCtv.isChecked());// 免提
        // Binds the remote and local video to the two layouts; the local layout's first child is
        // later shown or hidden by the camera toggle.
        UCSCall.initCameraConfig(this, remotelayout, locallayout);// 初始化摄像头参数
        UCSManager.setTransAckData("接收透传成功");
        videoCallStateListener = new VideoCallStateListener();
        // The SDK receives the wrapper, while the inner listener keeps a back-reference to it so
        // onDestroy can remove the exact object that was added.
        CallStateListener2 stateListener = new CallStateListener2(videoCallStateListener);
        videoCallStateListener.setParent(stateListener);
        UCSCall.addCallStateListener(stateListener);
        UCSManager.setOnRecvTransUCSListener(videoCallStateListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The new speaker state is the inverse of the view's state, and the view then shows it, so
     * checked means speaker on.
     */
    private void onLoudSpeakClick(CheckedTextView ctv) {
        boolean checked = ctv.isChecked();
        boolean ursSpeaker = !checked;
        UCSCall.setSpeakerphone(this, ursSpeaker);
        ctv.setChecked(ursSpeaker);
    }

    /**
     * The state passed to setMicMute is the one before the click, e.g. a checked view gives
     * setMicMute(true) and the view ends unchecked.
     */
    private void onMuteClick(CheckedTextView ctv) {
        boolean checked = ctv.isChecked();
        boolean mute = checked;
        UCSCall.setMicMute(mute);
        ctv.setChecked(!checked);
    }

    /**
     * A view that was checked before the click closes the local camera and hides the local layout
     * 1 second later; an unchecked one shows the layout and reopens the camera.
     */
    private void onCloseCameraClick(CheckedTextView ctv) {
        boolean checked = ctv.isChecked();
        ctv.setChecked(!checked);
        if (checked) {
            UCSCall.closeCamera(UCSCameraType.LOCALCAMERA);
            locallayout.clearAnimation();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Requires the local layout to have at least one child, otherwise
                    // getChildAt(0) returns null.
                    locallayout.getChildAt(0).setVisibility(View.GONE);
                    locallayout.setVisibility(View.GONE);
                    locallayout.requestLayout();
                }
            }, 1000);


        } else {
            locallayout.setVisibility(View.VISIBLE);
            locallayout.getChildAt(0).setVisibility(View.VISIBLE);
            UCSCall.openCamera(UCSCameraType.LOCALCAMERA);
        }
    }

    /**
     * Spins the button once around its X axis over 2 seconds while switching cameras.
     */
    private void onSwitchCameraClick(CheckedTextView ctv) {
        ObjectAnimator o = ObjectAnimator.ofFloat(ctv, "RotationX", new float[]{0, 360});
        o.setDuration(2000).start();
        boolean checked = ctv.isChecked();
        boolean index = !checked;
        // The view's checked state stores the camera index: an unchecked view switches to 1, a
        // checked one to 0.
        UCSCall.switchCameraDevice(index ? 1 : 0, RotateType.DEFAULT);
        ctv.setChecked(index);
    }

    /**
     * A reason of the dial failure code plus a duration of -1 marks a failed dial; hang-ups pass
     * the milliseconds since the answer, or 0.
     */
    protected void onCallFinish(int reason, long callDurationTime) {// 结束通话
        log("onCallFinish() called with: reason = [" + reason + "], callDurationTime = [" + callDurationTime + "]");
        ringToneStop();
        callTime.stop();
        // The screen closes 500 ms later rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Requests transient focus on the music stream; the listener only logs focus changes, and the
     * request result is only logged.
     */
    private void focusAudio() {
        AudioManager mAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener l = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                log("onAudioFocusChange() called with: focusChange = [" + focusChange + "]");
            }
        };
        audioFocusListener = l;
        int result = mAm.requestAudioFocus(l, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        log("focusAudio() called result ->>>" + result);
    }

    private void releaseAudio() {
        AudioManager mAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAm.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Uses the device default ringtone and replaces any Ringtone stored earlier in rt.
     */
    private void ringTonePlay() {
        log("ringTonePlay() called");
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        rt = RingtoneManager.getRingtone(getApplicationContext(), notification);
        rt.play();
    }

    private void ringToneStop() {
        log("ringToneStop() called");
        if (rt != null && rt.isPlaying()) {
            rt.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any ringing before teardown, since the callee may leave while the ringtone still
        // plays.
        ringToneStop();
        super.onDestroy();
        // Removes the wrapper because that is the object passed to addCallStateListener in
        // initYun.
        UCSCall.removeCallStateListener(videoCallStateListener.getParent());
        UCSManager.removeOnRecvTransUCSListener(videoCallStateListener);
    }

    /**
     * Starts the timer and shows the controls right after answering, without waiting for the
     * onAnswer callback.
     */
    private void onAnswerClick() {
        UCSCall.answer("");
        onCallSuccess();
    }

    /**
     * Built with a null delegate, so it acts as the inner target that the registered wrapper
     * forwards to.
     */
    private class VideoCallStateListener extends CallStateListener2 {

        private CallStateListener2 parent;

        public VideoCallStateListener() {
            super(null);
        }

        @Override
        public void onRecvTranslate(String fromUserId, String data, String callid, String previewImgUrl) {
            log("onRecvTranslate() called with: fromUserId = [" + fromUserId + "], data = [" + data + "], callid = [" + callid + "], previewImgUrl = [" + previewImgUrl + "]");
            super.onRecvTranslate(fromUserId, data, callid, previewImgUrl);
            // Expects data to be a JSON object such as the nickName object that sendUserData
            // builds.
            JSONObject object = JSONObject.parseObject(data);
            log("nickName "+object.getString("nickName"));
        }

        /**
         * Refreshes both camera views, plays the ringtone and sends this side's nickname to the
         * peer.
         */
        @Override
        public void onAlerting(String s) {
            log("onAlerting() called with: s = [" + s + "]");
            UCSCall.refreshCamera(UCSCameraType.ALL, UCSFrameType.FRAME);
            ringTonePlay();
            sendUserData();
        }

        @Override
        public void onDialFailed(String s, UcsReason ucsReason) {
            super.onDialFailed(s, ucsReason);
            log("onDialFailed() called with: s = [" + s + "], ucsReason = [" + ucsReason.getReason() + "-" + ucsReason.getMsg() + " " + ucsReason + "]");
            // Passes -1 as the duration so onCallFinish can tell a failed dial apart from a
            // hang-up.
            onCallFinish(ucsReason.getReason(), -1);
        }

        @Override
        public void onHangUp(String s, UcsReason ucsReason) {
            super.onHangUp(s, ucsReason);
            log("onHangUp() called with: s = [" + s + "], ucsReason = [" + ucsReason.getReason() + "-" + ucsReason.getMsg() + ucsReason + "]");
            long base = callTime.getBase();
            long callDurationTime = 0;
            // A base of 0 means the call was never answered, so the duration stays 0; e.g. base
            // 50000 ms and now 110000 ms gives 60000 ms.
            if (base > 0) {
                long nowMs = SystemClock.elapsedRealtime();
                callDurationTime = nowMs - base;
            }
            onCallFinish(ucsReason.getReason(), callDurationTime);
        }

        @Override
        public void onAnswer(String s) {
            log("onAnswer() called with: s = [" + s + "]");
            UCSCall.refreshCamera(UCSCameraType.ALL, UCSFrameType.FRAME);
            // Picks camera index 1 when more than one camera exists, otherwise index 0.
            UCSCall.switchCameraDevice((UCSCall.getCameraNum() <= 1 ? 0 : 1), RotateType.DEFAULT);
            ringToneStop();
            onCallSuccess();
        }

        /**
         * Set once in initYun and read back only in onDestroy.
         */
        public void setParent(CallStateListener2 parent) {
            this.parent = parent;
        }

        public CallStateListener2 getParent() {
            return parent;
        }
    }

    protected void onCallSuccess() {// 呼叫成功
        // A nonzero base marks the call as answered for onViewTouchUp and onHangUp.
        callTime.setBase(SystemClock.elapsedRealtime());
        callTime.start();
        actionDoLayout.setVisibility(View.VISIBLE);
    }

    private void toast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    public void log(String s) {
        Log.d(getClass().getSimpleName(), s);
    }

    /**
     * Does not close the screen itself; closing goes through onCallFinish.
     */
    protected void onHangUpClick() {
        UCSCall.hangUp("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with releaseAudio in onStop, so focus is held only while the screen is visible.
        focusAudio();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseAudio();
    }

    /**
     * Only the caller side sends; the payload is built by onTranslate as {"nickName": ...} from
     * the current user, and its success or error is only logged.
     */
    private void sendUserData() {
        log("sendUserData() called");
        // 发送用户信息
        final ClientUser currentUser = getIntent().getParcelableExtra(ExtraCurrentUser);// 主叫
        if (currentUser != null) {
            final ClientUser callerUser = getIntent().getParcelableExtra(ExtraCallerUser);
            UCSManager.sendTransData(callerUser.getUserId(), new UCSTransStock() {
                @Override
                public String onTranslate() {
                    JSONObject object = new JSONObject();
                    object.put("nickName",currentUser.getNickName());
                    return object.toJSONString();
                }
            }, new OnSendTransRequestListener() {
                @Override
                public void onSuccess(String s, String s1) {
                    log("onSuccess() called with: s = [" + s + "], s1 = [" + s1 + "]");
                }

                @Override
                public void onError(int i, String s) {
                    log("onError() called with: i = [" + i + "], s = [" + s + "]");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Asks the SDK to hang up before normal back handling finishes the activity.
        onHangUpClick();
        super.onBackPressed();
    }

    /**
     * Hides both control bars; created lazily by onViewTouchUp.
     */
    private Runnable actionAminaotrRun;// 动画消失动作
}
