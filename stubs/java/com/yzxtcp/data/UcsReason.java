// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzxtcp.data;

public class UcsReason {
    private final int reason;
    private final String msg;

    public UcsReason(int reason, String msg) {
        this.reason = reason;
        this.msg = msg;
    }

    public int getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return reason + ":" + msg;
    }
}
