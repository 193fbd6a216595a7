/*
 * Main screen: onCreate builds nine fragment pages into a view pager, wires the bottom tab bar to
 * switch between five of them, and starts an AMap location request. Tab clicks go through
 * setCurrentItem, which also keeps the tab highlight in step when other code opens a page by
 * index. The location listener writes the shared bdLocation field, which pages read through
 * getBdLocation, and stops the client after the first good fix. onDestroy stops and releases the
 * client if the activity closes first.
 */
package com.lanvolin.yb.yueban.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.fragment.main.CityShopFragment;
import com.lanvolin.yb.yueban.fragment.main.ConsultationFragment;
import com.lanvolin.yb.yueban.fragment.main.HomepageFragment;
import com.lanvolin.yb.yueban.fragment.main.HotLineFragment;
import com.lanvolin.yb.yueban.fragment.main.MyFragment;
import com.lanvolin.yb.yueban.fragment.main.QuestionFragment;
import com.lanvolin.yb.yueban.fragment.main.RoomFragment;
import com.lanvolin.yb.yueban.fragment.main.ShopFragment;
import com.lanvolin.yb.yueban.fragment.main.TestFragment;
import com.lanvolin.yb.yueban.http.bean.AddressBean;
import com.lanvolin.yb.yueban.view.NoScrollViewPager;
import com.lanvolin.yb.yueban.view.TabLayoutView;

/**
 * Hosts the nine main pages: 0 home, 1 tests, 2 classes, 3 Q&A, 4 offline shops, 5 hotline,
 * 6 consultation, 7 shop, 8 my. The five tabs show pages 0, 5, 6, 7 and 8.
 */
public class MainActivity extends BaseActivity {
    /**
     * Maps tab index to page index, so tab 2 opens page 6. Its order must match the order of the
     * tabs in the bar, and every value must be below the nine pages built in onCreate.
     */
    private static final int[] TAB_PAGES = {0, 5, 6, 7, 8};
    private NoScrollViewPager viewPager;
    private TabLayoutView tabLayoutView;
    /**
     * Stays null until a fix with error code 0 arrives, and is replaced with a new object on each
     * good fix rather than changed in place.
     */
    private AddressBean bdLocation;
    /**
     * Held so onDestroy can stop and release the client, and set to null after release.
     */
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Fragment[] pages = {new HomepageFragment(), new TestFragment(), new RoomFragment(),
                new QuestionFragment(), new CityShopFragment(), new HotLineFragment(),
                new ConsultationFragment(), new ShopFragment(), new MyFragment()};
        viewPager = (NoScrollViewPager) findViewById(R.id.main_viewpager);
        // A limit equal to the page count keeps all nine fragments alive, so switching tabs never
        // tears down and rebuilds a page.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above; FragmentPagerAdapter calls this only when the
                // fragment manager holds no fragment for that position yet.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabLayoutView = (TabLayoutView) findViewById(R.id.main_tab);
        TabBarUtils.instance().init(tabLayoutView);
        tabLayoutView.setOnItemClickListener(new TabLayoutView.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index comes from the tab bar, so it must be 0 to 4 to stay inside TAB_PAGES.
                setCurrentItem(TAB_PAGES[index]);
            }
        });
        startLocation();
    }

    /** Shows page {@code item}; a tab page also selects its tab. */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
        // Searches for the tab that shows this page. Pages 1 to 4 match none, so the previous tab
        // stays highlighted, while page 7 matches i = 3.
        for (int i = 0; i < TAB_PAGES.length; i++) {
            if (TAB_PAGES[i] == item) tabLayoutView.setCurrentTab(i);
        }
    }

    /** The last location fix, or null before the first one. */
    public AddressBean getBdLocation() {
        return bdLocation;
    }

    @Override
    protected void onDestroy() {
        // The guard is needed because the client is nulled here, so a second call finds nothing to
        // release.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void startLocation() {
        final AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        locationClient = client;
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location or nonzero error code is ignored and the client keeps running,
                // so a failed attempt leaves bdLocation as it was.
                if (location != null && location.getErrorCode() == 0) {
                    bdLocation = new AddressBean();
                    bdLocation.setPrivince(location.getProvince());
                    bdLocation.setCity(location.getCity());
                    // Uses the captured local instead of the field, which onDestroy sets to null.
                    client.stopLocation();
                }
            }
        });
        client.startLocation();
    }
}
