/*
 * Turns pull-to-refresh and scroll-to-end events into page changes on the owning fragment or
 * activity, then calls its loadDataForce(). Refresh resets the page to 1 and load-more increments
 * it. HttpListCallBack later reads that page to decide between replacing and appending rows.
 */
package com.lanvolin.yb.yueban.http;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;

/**
 * 刷新加载更多的listener
 *
 */
public class RefreshLoadMoreListener implements EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener {
    BaseFragment fragment;
    BaseActivity activity;

    public RefreshLoadMoreListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    public RefreshLoadMoreListener(BaseActivity baseFragment) {
        this.activity = baseFragment;
    }

    /**
     * The refresh layout's own load-more event is ignored; paging runs through the adapter's
     * onLoadMoreRequested.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefreshing() {
        if (null != fragment) {
            fragment.setListDataPage(1);
            fragment.loadDataForce();
        }

        if (null != activity) {
            activity.setListDataPage(1);
            activity.loadDataForce();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (null != fragment) {
            int page = fragment.getListDataPage();
            // Example: page 3 becomes 4 before the request, so the reply is appended as a later
            // page.
            page++;
            fragment.setListDataPage(page);
            fragment.loadDataForce();
        }
        if (null != activity) {
            int page = activity.getListDataPage();
            page++;
            activity.setListDataPage(page);
            activity.loadDataForce();
        }
    }

}
