// Stand-in for Stetho (debug inspector): does nothing.
package com.facebook.stetho.rhino;

import android.content.Context;

import com.facebook.stetho.inspector.console.RuntimeReplFactory;

public class JsRuntimeReplFactoryBuilder {
    public JsRuntimeReplFactoryBuilder(Context context) {
    }

    /**
     * Unlike Stetho, offers no JavaScript console.
     */
    public RuntimeReplFactory build() {
        return new RuntimeReplFactory() {
        };
    }
}
