// Stand-in for Umeng Share: no sharing service.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
