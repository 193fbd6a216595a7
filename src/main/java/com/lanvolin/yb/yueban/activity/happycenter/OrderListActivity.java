/*
 * Shows the user's orders in five tabs: all, awaiting payment, awaiting shipment, awaiting
 * receipt, and completed. Each tab is its own fragment held in a NoScrollViewPager, and the
 * TabLayout takes its tab titles from the pager adapter.
 */
package com.lanvolin.yb.yueban.activity.happycenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happycenter.order.AllOrderFragment;
import com.lanvolin.yb.yueban.activity.happycenter.order.CompleteOrderFragment;
import com.lanvolin.yb.yueban.activity.happycenter.order.PendPaymentOrderFragment;
import com.lanvolin.yb.yueban.activity.happycenter.order.ReceivedGoodOrderFragment;
import com.lanvolin.yb.yueban.activity.happycenter.order.ShipPendOrderFragment;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseHeadActivity{

    @BindView(R.id.orderlist_viewPager) NoScrollViewPager viewPager;
    @BindView(R.id.orderlist_tab_tl) TabLayout tab;
    /**
     * Tab titles are indexed by page position, so this array must keep the same length and order
     * as the fragments list.
     */
    private String[] ordertab = {
            "全部",
            "待付款",
            "待发货",
            "待收货",
            "已完成"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        // Binds the annotated views; it must follow setContentView so those views exist.
        ButterKnife.bind(this);
        setTitle(getString(R.string.orderlist), 0);
        initFragemnt();
    }

    private void initFragemnt() {

        BaseFragment allOrderFragment = new AllOrderFragment();
        BaseFragment pendPaymentOrderFragment = new PendPaymentOrderFragment();
        BaseFragment shipPendOrderFragment = new ShipPendOrderFragment();
        BaseFragment receivedGoodOrderFragment = new ReceivedGoodOrderFragment();
        BaseFragment completeOrderFragment = new CompleteOrderFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(allOrderFragment);
        fragments.add(pendPaymentOrderFragment);
        fragments.add(shipPendOrderFragment);
        fragments.add(receivedGoodOrderFragment);
        fragments.add(completeOrderFragment);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Builds one tab per adapter page, using getPageTitle for the labels.
        tab.setupWithViewPager(viewPager);
    }

    /**
     * Serves the prebuilt fragment list by position, with titles taken from ordertab.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        private PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ordertab[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
