// Stand-in for Stetho (debug inspector): does nothing.
package com.facebook.stetho.inspector.protocol;

public interface ChromeDevtoolsDomain {
}
