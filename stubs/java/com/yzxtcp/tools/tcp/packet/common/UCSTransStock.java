// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzxtcp.tools.tcp.packet.common;

public abstract class UCSTransStock {
    public abstract String onTranslate();
}
