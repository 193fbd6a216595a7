package com.lanvolin.yb.yueban;

import cn.brisarex.http2.HttpX;
import server.BackendServer;

/**
 * Starts the backend stand-in and points the app's HttpX at it. Each test class gets a fresh one,
 * seeded anew, so no class sees the orders, coupons or wallets another class used.
 */
public final class Backend {
    private static BackendServer server;
    private static String owner;

    public static synchronized BackendServer start() {
        String caller = testClass();
        try {
            if (server == null || !caller.equals(owner)) {
                if (server != null) server.stop();
                server = BackendServer.start(0);
                owner = caller;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        HttpX.setServer(server.url());
        return server;
    }

    /** The running test class: the outermost caller whose name ends in Test. */
    private static String testClass() {
        String name = "";
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getClassName().endsWith("Test")) name = e.getClassName();
        }
        return name;
    }
}
