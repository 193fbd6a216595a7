package com.lanvolin.yb.yueban;

import cn.brisarex.http2.HttpX;
import server.BackendServer;

/**
 * Starts the backend stand-in once per test JVM and points the app's HttpX at it. Each test class
 * runs in a JVM of its own (pom.xml), so each gets a stand-in seeded anew.
 */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        try {
            if (server == null) server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        HttpX.setServer(server.url());
        return server;
    }
}
