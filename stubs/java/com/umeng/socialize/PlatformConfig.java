// Stand-in for Umeng Share: no sharing service.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }
}
