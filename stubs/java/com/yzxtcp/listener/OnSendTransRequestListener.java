// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzxtcp.listener;

public interface OnSendTransRequestListener {
    void onSuccess(String callId, String data);

    void onError(int code, String msg);
}
