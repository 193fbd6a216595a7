// Stand-in for youth Banner 1.4.9: a looping ViewPager with dot indicator, only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** @param position the image index, 0..count-1 */
    void OnBannerClick(int position);
}
