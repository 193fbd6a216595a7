/*
 * Relays call-state callbacks to a wrapped CallStateListener by posting each one as a Runnable to
 * a Handler. The wrapped listener then runs later, on the Handler's thread, not on the caller's.
 * Each forwarding method checks wrap when the event arrives and drops the event silently when wrap
 * is null. writePlayoutData and readRecordingData return 0 without forwarding, and onRecvTranslate
 * is empty. Arguments, arrays included, are captured by reference in the posted Runnable.
 */
package com.lanvolin.yb.video.utils;

import android.os.Handler;

import com.yzx.api.UCSCameraType;
import com.yzx.listenerInterface.CallStateListener;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.OnRecvTransUCSListener;

/**
 * 通过Handler把回调转发给被包装的CallStateListener
 */
public class CallStateListener2 extends OnRecvTransUCSListener implements com.yzx.listenerInterface.CallStateListener {
  /**
   * new Handler() binds to the Looper of the thread that constructs this object, and construction
   * on a thread without a Looper throws. Runnables posted here run in the order they were posted.
   */
  Handler handler = new Handler();
  /**
   * May be null, and it is read again when the Runnable runs. It is package-visible and not final,
   * so code in the same package can replace it after construction.
   */
  CallStateListener wrap;

  public CallStateListener2(CallStateListener wrap) {
    this.wrap = wrap;
  }

  @Override
  public void onDialFailed(final String callid, final UcsReason ucsReason) {
    if (wrap != null) {
      // The parameters are final so that the anonymous Runnable can capture them for the later
      // call.
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onDialFailed(callid, ucsReason);
        }
      });
    }
  }

  @Override
  public void onIncomingCall(final String callId, final String callType, final String callerNumber, final String nickName, final String userdata) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onIncomingCall(callId, callType, callerNumber, nickName, userdata);
        }
      });
    }
  }

  @Override
  public void onHangUp(final String s, final UcsReason ucsReason) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onHangUp(s, ucsReason);
        }
      });
    }
  }

  @Override
  public void onAlerting(final String callid) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onAlerting(callid);
        }
      });
    }
  }

  @Override
  public void onAnswer(final String callid) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onAnswer(callid);
        }
      });
    }
  }

  @Override
  public void onNetWorkState(final int netState, final String ip) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onNetWorkState(netState, ip);
        }
      });
    }
  }

  @Override
  public void onDTMF(final int dtmfCode) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onDTMF(dtmfCode);
        }
      });
    }
  }

  @Override
  public void onCameraCapture(final String errorDescription) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onCameraCapture(errorDescription);
        }
      });
    }
  }

  @Override
  public void singlePass(final int passType) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.singlePass(passType);
        }
      });
    }
  }

  @Override
  public void onRemoteCameraMode(final UCSCameraType ucsCameraType) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onRemoteCameraMode(ucsCameraType);
        }
      });
    }
  }

  @Override
  public void onEncryptStream(final byte[] bytes, final byte[] bytes1, final int i, final int[] ints) {
    // The Runnable runs only after this method has returned. The caller therefore sees none of the
    // writes the wrapped listener makes to bytes1 or ints.
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onEncryptStream(bytes, bytes1, i, ints);
        }
      });
    }
  }

  @Override
  public void onDecryptStream(final byte[] bytes, final byte[] bytes1, final int i, final int[] ints) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onDecryptStream(bytes, bytes1, i, ints);
        }
      });
    }
  }

  @Override
  public void initPlayout(final int sampleRate, final int channel, final int bufferSize) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.initPlayout(sampleRate, channel, bufferSize);
        }
      });
    }
  }

  @Override
  public void initRecording(final int sampleRate, final int channel, final int bufferSize) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.initRecording(sampleRate, channel, bufferSize);
        }
      });
    }
  }

  /**
   * Returns 0 at once without consulting wrap, because a posted call could not supply a return
   * value.
   */
  @Override
  public int writePlayoutData(final byte[] bytes, final int i) {
    return 0;
  }

  @Override
  public int readRecordingData(final byte[] bytes, final int i) {
    return 0;
  }

  @Override
  public void onTransPreviewImg(final String previewImgPath, final byte[] ImgMsg, final int imgType) {
    if (wrap != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          wrap.onTransPreviewImg(previewImgPath, ImgMsg, imgType);
        }
      });
    }
  }

  /**
   * Left empty, so translation events are not relayed. Subclasses that call super here get a
   * no-op.
   */
  @Override
  public void onRecvTranslate(String s, String s1, String s2, String s3) {
  }
}
