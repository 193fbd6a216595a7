// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzxtcp;

import android.os.Handler;
import android.os.Looper;

import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;
import com.yzxtcp.listener.OnRecvTransUCSListener;
import com.yzxtcp.listener.OnSendTransRequestListener;
import com.yzxtcp.tools.tcp.packet.common.UCSTransStock;

public class UCSManager {
    /** The SDK's "login succeeded" reason, as the app checks it. */
    public static final int LOGIN_OK = 300107;
    private static volatile boolean connected;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Sign-in always succeeds (reported on the main thread). */
    public static void connect(String token, final ILoginListener listener) {
        connected = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLogin(new UcsReason(LOGIN_OK, "login success"));
            }
        });
    }

    public static void disconnect() {
        connected = false;
    }

    public static boolean isConnect() {
        return connected;
    }

    public static void setTransAckData(String data) {
    }

    public static void setOnRecvTransUCSListener(OnRecvTransUCSListener listener) {
    }

    public static void removeOnRecvTransUCSListener(OnRecvTransUCSListener listener) {
    }

    /** No peer is ever reachable, so sending always fails. */
    public static void sendTransData(String userId, UCSTransStock stock, final OnSendTransRequestListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(-1, "peer not reachable");
            }
        });
    }
}
