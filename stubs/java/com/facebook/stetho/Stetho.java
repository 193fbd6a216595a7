// Stand-in for Stetho (debug inspector): does nothing.
package com.facebook.stetho;

import android.content.Context;

import com.facebook.stetho.inspector.console.RuntimeReplFactory;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

import java.util.Collections;

public class Stetho {
    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder();
    }

    public static void initialize(Initializer initializer) {
    }

    public static class Initializer {
    }

    public static class InitializerBuilder {
        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider provider) {
            return this;
        }

        public Initializer build() {
            return new Initializer();
        }
    }

    public static class DefaultInspectorModulesBuilder {
        public DefaultInspectorModulesBuilder(Context context) {
        }

        public DefaultInspectorModulesBuilder runtimeRepl(RuntimeReplFactory factory) {
            return this;
        }

        public Iterable<ChromeDevtoolsDomain> finish() {
            return Collections.emptyList();
        }
    }
}
