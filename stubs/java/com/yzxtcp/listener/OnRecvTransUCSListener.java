// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzxtcp.listener;

public abstract class OnRecvTransUCSListener {
    public void onReceive(int type, byte[] data, int length) {
    }

    public abstract void onRecvTranslate(String callId, String from, String to, String data);
}
