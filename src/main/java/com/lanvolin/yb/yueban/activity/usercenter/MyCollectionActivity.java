/*
 * Shows the user's saved items in five tabs, each page a separate collection fragment. onCreate
 * inflates the layout and binds the tab bar and pager. It then builds the fragments and an inner
 * pager adapter that serves them by index, with each tab title taken from ordertab at the same
 * index.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.fragment.collection.ConsultCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.GoodsCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.HotLineCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.RoomCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.TestCollFragment;
import com.lanvolin.yb.yueban.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseHeadActivity
{

    @BindView(R.id.tb)
    TabLayout tab;

    @BindView(R.id.noViewPager)
    NoScrollViewPager viewPager;

    /**
     * Titles are looked up by page index, so this array must keep the same length and order as the
     * fragment list built in iniFragemnt.
     */
    private String[] ordertab = {"陪伴师", "咨询师", "心理测试", "课程", "悦购商品"};

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setTitle(getString(R.string.collectionList), 0);
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is inflated.
        ButterKnife.bind(this);

        iniFragemnt();
    }


    private void iniFragemnt()
    {


        HotLineCollFragment hotLineCollFragment = new HotLineCollFragment();

        ConsultCollFragment consultCollFragment = new ConsultCollFragment();
        TestCollFragment testCollFragment = new TestCollFragment();

        RoomCollFragment lessonFragment = new RoomCollFragment();
        GoodsCollFragment goodsCollFragment = new GoodsCollFragment();


        // Insertion order sets the page order and must match ordertab.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(hotLineCollFragment);
        fragments.add(consultCollFragment);
        fragments.add(testCollFragment);

        fragments.add(lessonFragment);
        fragments.add(goodsCollFragment);

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, all five pages keep their views once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // The tab bar reads its labels from getPageTitle and follows the pager's current page.
        tab.setupWithViewPager(viewPager);


    }

    private class PagerAdapter extends FragmentPagerAdapter
    {
        List<Fragment> fragments;

        private PagerAdapter(FragmentManager fm, List<Fragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override public CharSequence getPageTitle(int position)
        {
            return ordertab[position];
        }

        @Override public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override public int getCount()
        {
            return fragments.size();
        }
    }

}
