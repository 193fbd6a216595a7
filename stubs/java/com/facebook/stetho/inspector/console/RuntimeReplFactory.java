// Stand-in for Stetho (debug inspector): does nothing.
package com.facebook.stetho.inspector.console;

public interface RuntimeReplFactory {
}
