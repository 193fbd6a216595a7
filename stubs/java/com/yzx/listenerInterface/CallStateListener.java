// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzx.listenerInterface;

import com.yzx.api.UCSCameraType;
import com.yzxtcp.data.UcsReason;

public interface CallStateListener {
    void onDialFailed(String callId, UcsReason reason);

    void onIncomingCall(String callId, String callType, String callerNumber, String nickName, String userData);

    void onHangUp(String callId, UcsReason reason);

    void onAlerting(String callId);

    void onAnswer(String callId);

    void onNetWorkState(int state, String ip);

    void onDTMF(int code);

    void onCameraCapture(String error);

    void singlePass(int type);

    void onRemoteCameraMode(UCSCameraType type);

    void onEncryptStream(byte[] src, byte[] dst, int length, int[] outLength);

    void onDecryptStream(byte[] src, byte[] dst, int length, int[] outLength);

    void initPlayout(int sampleRate, int channel, int bufferSize);

    void initRecording(int sampleRate, int channel, int bufferSize);

    int writePlayoutData(byte[] data, int length);

    int readRecordingData(byte[] data, int length);

    void onTransPreviewImg(String path, byte[] image, int type);
}
