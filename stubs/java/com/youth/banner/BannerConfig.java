// Stand-in for youth Banner 1.4.9: a looping ViewPager with dot indicator, only the members this app calls.
package com.youth.banner;

public class BannerConfig {
    /** Banner styles: 0 shows no indicator, this one shows dots. */
    public static final int CIRCLE_INDICATOR = 1;
}
