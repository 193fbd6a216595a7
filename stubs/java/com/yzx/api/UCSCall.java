// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzx.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yzx.listenerInterface.CallStateListener;
import com.yzxtcp.data.UcsReason;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCSCall {
    /** Reason given for every dial: the stand-in has no media service. */
    public static final int REASON_UNAVAILABLE = 300221;
    /** Reason given when this side hangs up. */
    public static final int REASON_HANGUP = 300211;
    private static final List<CallStateListener> listeners = new CopyOnWriteArrayList<>();

    public static void addCallStateListener(CallStateListener listener) {
        listeners.add(listener);
    }

    public static void removeCallStateListener(CallStateListener listener) {
        listeners.remove(listener);
    }

    /** Every dial fails: listeners get onDialFailed on the main thread. */
    public static void dial(CallType type, final String userId, String userData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UcsReason reason = new UcsReason(REASON_UNAVAILABLE, "video call service unavailable");
                for (CallStateListener l : listeners) l.onDialFailed(userId, reason);
            }
        });
    }

    public static void answer(String callId) {
    }

    /** Listeners get onHangUp for the call on the main thread. */
    public static void hangUp(final String callId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UcsReason reason = new UcsReason(REASON_HANGUP, "hung up");
                for (CallStateListener l : listeners) l.onHangUp(callId, reason);
            }
        });
    }

    public static int getCameraNum() {
        return 0;
    }

    public static void setSpeakerphone(Context context, boolean on) {
    }

    public static void setMicMute(boolean mute) {
    }

    /** Puts a plain view into each layout: the remote picture and the local preview. */
    public static void initCameraConfig(Context context, ViewGroup remote, ViewGroup local) {
        remote.addView(new View(context));
        local.addView(new View(context));
    }

    public static void openCamera(UCSCameraType type) {
    }

    public static void closeCamera(UCSCameraType type) {
    }

    public static void switchCameraDevice(int index, RotateType rotate) {
    }

    public static void refreshCamera(UCSCameraType type, UCSFrameType frame) {
    }
}
