/*
 * Initializes the call SDK at application start and connects a logging listener to it. A
 * LogCallStateListener is created with no wrapped listener, then wrapped in a CallStateListener2
 * that is registered for call-state events. Those events are therefore posted through a Handler
 * before being logged. The same logging instance is also registered directly for transmission
 * events, which reach it without being posted. Most callbacks only write a debug line. An incoming
 * call also opens the call screen through an intent limited to this package. Exceptions thrown
 * during setup are printed and swallowed rather than propagated.
 */
package com.lanvolin.yb.video.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yzx.api.UCSCall;
import com.yzx.api.UCSCameraType;
import com.yzx.api.UCSService;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;

public class AppUtils {

  /**
   * Takes the Application so that the stored context lives as long as the process. Because that
   * context is not an Activity, starting an activity from it needs FLAG_ACTIVITY_NEW_TASK, set in
   * onIncomingCall below.
   */
  public static void onCreate(final Application context) {
    try {
      /*
      * 初始化sdk.
      * */
      UCSService.init(context, true);
      /*
      * 设置sdk日志开关, 此处关闭.
      * */
      UCSService.openSdkLog(context, false);
      /*
      * 通话中各种回调通知方法，详情请参阅CallStateListener类中的方法.
      * */

      CallStateListener2 callStateListener = new LogCallStateListener(context, null);
      // Only the wrapper is registered for call-state events. Each event first reaches
      // CallStateListener2, which posts it to its Handler, and the logging listener then handles
      // it on the Handler's thread.
      UCSCall.addCallStateListener(
              new CallStateListener2(callStateListener)
      );

      // The unwrapped instance is registered here, so onReceive and onRecvTranslate run on
      // whatever thread calls them and are not posted.
      UCSManager.setOnRecvTransUCSListener(callStateListener);
    } catch (Exception e) {
      // Setup stops at the first failing step, so the remaining listeners are not registered.
      e.printStackTrace();
    }
  }

  /**
   * The context argument is ignored; output goes to logcat under the tag "AppUtils".
   */
  private static void log(Context c, String s) {
    Log.d(AppUtils.class.getSimpleName(), s);
  }

  /**
   * Overrides every CallStateListener2 callback shown here except onReceive, so the inherited
   * forwarding code never runs. The null wrap passed at construction has no effect.
   */
  private static class LogCallStateListener extends CallStateListener2 {
    private final Context context;

    public LogCallStateListener(Context context, CallStateListener2 wrap) {
      super(wrap);
      this.context = context;
    }

    @Override
    public void onReceive(int i, byte[] bytes, int i1) {
      super.onReceive(i, bytes, i1);
      log(context, "onReceive() called with: i = [" + i + "], bytes = [" + bytes + "], i1 = [" + i1 + "]");
    }

    @Override
    public void onRecvTranslate(String s, String s1, String s2, String s3) {
      // CallStateListener2 leaves onRecvTranslate empty, so this super call does nothing before
      // the log line.
      super.onRecvTranslate(s, s1, s2, s3);
      log(context, "onRecvTranslate() called with: s = [" + s + "], s1 = [" + s1 + "], s2 = [" + s2 + "], s3 = [" + s3 + "]");
    }

    /*
      * 通话失败，请根据UcsReason的失败原因reaseon的错误码做具体分析调试
      * */
    @Override
    public void onDialFailed(String callid, UcsReason reason) {
      log(context, "onDialFailed() called with: s = [" + callid + "], ucsReason = [" + reason.getReason() + "---" + reason.getMsg() + "]");
    }

    /*
     * 来电回调，打开通话界面
     * */
    @Override
    public void onIncomingCall(String callid, String from, String to, String displayName, String userData) {
      // The log labels follow different parameter names: "callType" shows from, "callerNumber"
      // shows to, and "nickName" shows displayName.
      log(context, "onIncomingCall() called with: callId = [" + callid + "], callType = [" + from + "], callerNumber = [" + to + "], nickName = [" + displayName + "], userdata = [" + userData + "]");
      // setPackage limits intent resolution to this app's own components. FLAG_ACTIVITY_NEW_TASK
      // is needed because the context is the Application and not an Activity.
      Intent action = new Intent("com.hje.yueban.video.call.action");
      action.setPackage(context.getPackageName());

      // The to value becomes the user id and userData becomes the nickname. The extra key
      // "ExtraCallerUser" must match the key the receiving screen reads.
      ClientUser clientUser = new ClientUser();
      clientUser.setUserId(to);
      clientUser.setNickName(userData);

      action.putExtra("ExtraCallerUser", clientUser);
      action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(action);
    }

    /*
     * 通话挂断的回调,  UcsReason挂断的原因.
     * */
    @Override
    public void onHangUp(String callid, UcsReason reason) {
      // The reason's own string form is appended directly after its message, with no separator.
      log(context, "onHangUp() called with: s = [" + callid + "], ucsReason = [" + reason.getReason() + "-" + reason.getMsg() + reason + "]");
    }

    /*
     * 对方振铃的回调.
     * */
    @Override
    public void onAlerting(String callid) {
      log(context, "onAlerting() called with: s = [" + callid + "]");
    }

    /*
      * 通话接通回调.
      * */
    @Override
    public void onAnswer(String callid) {
      log(context, "onAnswer() called with: s = [" + callid + "]");
    }

    /*
     *当前网络的状态.
     * */
    @Override
    public void onNetWorkState(int netState, String ip) {
      log(context, "onNetWorkState() called with: i = [" + netState + "], s = [" + ip + "]");
    }

    @Override
    public void onDTMF(int dtmfCode) {
      log(context, "onDTMF() called with: i = [" + dtmfCode + "]");
    }

    @Override
    public void onCameraCapture(String errorDescription) {
      log(context, "onCameraCapture() called with: s = [" + errorDescription + "]");
    }

    @Override
    public void singlePass(int passType) {
      log(context, "singlePass() called with: i = [" + passType + "]");
    }

    /*
      * 通话过程中，对端的摄像头状态改变的回调
      * 具体参数含义请参考UCSCameraType
      * */
    @Override
    public void onRemoteCameraMode(UCSCameraType type) {
      log(context, "onRemoteCameraMode() called with: ucsCameraType = [" + type + "]");
    }

    @Override
    public void onEncryptStream(byte[] data, byte[] dst, int size, int[] dataSize) {
      // Only logs. dst and dataSize are left unchanged, and the arrays print as type-and-hash
      // strings, not their contents.
      log(context, "onEncryptStream() called with: bytes = [" + data + "], bytes1 = [" + dst + "], i = [" + size + "], ints = [" + dataSize + "]");
    }

    @Override
    public void onDecryptStream(byte[] data, byte[] dst, int size, int[] dataSize) {
      log(context, "onDecryptStream() called with: bytes = [" + data + "], bytes1 = [" + dst + "], i = [" + size + "], ints = [" + dataSize + "]");
    }

    @Override
    public void initPlayout(int sampleRate, int channel, int bufferSize) {
      log(context, "initPlayout() called with: i = [" + sampleRate + "], i1 = [" + channel + "], i2 = [" + bufferSize + "]");
    }

    @Override
    public void initRecording(int sampleRate, int channel, int bufferSize) {
      log(context, "initRecording() called with: i = [" + sampleRate + "], i1 = [" + channel + "], i2 = [" + bufferSize + "]");
    }

    /**
     * CallStateListener2 returns 0 from this method without forwarding, so the registered wrapper
     * never reaches this override.
     */
    @Override
    public int writePlayoutData(byte[] dataBytes, int mLen) {
      log(context, "writePlayoutData() called with: bytes = [" + dataBytes + "], i = [" + mLen + "]");
      return 0;
    }

    /**
     * Same as writePlayoutData: the wrapper does not forward this call, so this log line is not
     * reached through it.
     */
    @Override
    public int readRecordingData(byte[] dataBytes, int mLen) {
      log(context, "readRecordingData() called with: bytes = [" + dataBytes + "], i = [" + mLen + "]");
      return 0;
    }

    @Override
    public void onTransPreviewImg(String previewImgPath, byte[] ImgMsg, int imgType) {
      log(context, "onTransPreviewImg() called with: s = [" + previewImgPath + "], bytes = [" + ImgMsg + "], i = [" + imgType + "]");
    }
  }
}
