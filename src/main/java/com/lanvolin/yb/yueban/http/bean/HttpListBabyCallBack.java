/*
 * Callback that feeds paged HTTP list results into a BaseQuickAdapter attached to a
 * SwipeMenuRecyclerView. It stops the ListRefreshLayout refresh on every success. The page number
 * is read from the host fragment or activity through getListDataPage each time a response arrives.
 * Page 1 replaces the adapter data and later pages append to it. A page with fewer than 8 items
 * ends load-more, while a code of 400 with a re-login message logs the user out.
 */
package com.lanvolin.yb.yueban.http.bean;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HttpListBabyCallBack<T extends BaseBean> extends SimpleCommonCallback<T> {

    /**
     * Layout resource shown as the empty view. init sets it to default_empty_view, and
     * setDefaultEmptyView can replace it.
     */
    int defaultEmptyView;
    boolean noDataShowEmptyView;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Chooses whether the page number and activity come from baseActivity or from baseFragment.
     */
    private boolean isActivity = false;
    BaseFragment baseFragment;
    BaseActivity baseActivity;
    SwipeMenuRecyclerView listRecycleView;
    ListRefreshLayout listRefreshLayout;

    /**
     * Takes baseActivity from the fragment's current activity at construction. The list must
     * already have its adapter set, because init checks it.
     */
    public HttpListBabyCallBack(BaseFragment baseFragment, SwipeMenuRecyclerView listRecycleView, ListRefreshLayout listRefreshLayout) {
        super(baseFragment);
        this.baseFragment = baseFragment;
        this.isActivity = false;
        baseActivity = (BaseActivity) baseFragment.getActivity();
        this.listRecycleView = listRecycleView;
        this.listRefreshLayout = listRefreshLayout;
        init(this.baseFragment.getListDataPage());
    }

    /**
     * The inner braces only group the assignments. init runs last, after the list and refresh
     * views are stored.
     */
    public HttpListBabyCallBack(BaseActivity baseActivity, SwipeMenuRecyclerView listRecycleView, ListRefreshLayout listRefreshLayout) {
        super(baseActivity);
        {
            this.baseActivity = baseActivity;
            this.isActivity = true;
            this.listRecycleView = listRecycleView;
            this.listRefreshLayout = listRefreshLayout;
            init(this.baseActivity.getListDataPage());
        }
    }

    /**
     * Throws if the list has no BaseQuickAdapter, so callers must set the adapter before building
     * this callback. The progress display is turned on only when loading the first page.
     */
    protected void init(final int currentPage) {
        RecyclerView.Adapter adapter = listRecycleView.getAdapter();
        if (adapter == null || !(adapter instanceof BaseQuickAdapter)) {
            throw new RuntimeException("选设置ListRecycleView的适配器为BaseQuickAdapter");
        }
        baseQuickAdapter = (BaseQuickAdapter) adapter;
        if (currentPage == 1) {
            setShowProgress(true);
        }
        defaultEmptyView = R.layout.default_empty_view;
        this.noDataShowEmptyView = true;
    }

    /**
     * For the fragment case, this asks the fragment each time instead of using the activity
     * captured at construction.
     */
    public Activity getActivity() {
        return isActivity ? this.baseActivity : this.baseFragment.getActivity();
    }

    /**
     * Both setters return this so they can be chained after the constructor.
     */
    public HttpListBabyCallBack<T> setDefaultEmptyView(int defaultEmptyView) {
        this.defaultEmptyView = defaultEmptyView;
        return this;
    }

    public HttpListBabyCallBack<T> setNoDataShowEmptyView(boolean noDataShowEmptyView) {
        this.noDataShowEmptyView = noDataShowEmptyView;
        return this;
    }

    /**
     * The refresh and load-more spinners are stopped first, so they end even when a later branch
     * returns early.
     */
    @Override
    public void onSuccess(T response, Call call, Response callResponse) {
        listRefreshLayout.refreshComplete();
        baseQuickAdapter.loadMoreComplete();
        // A null response with noDataShowEmptyView off leaves the current list untouched.
        if (response == null) {
            if (noDataShowEmptyView) {
                baseQuickAdapter.setNewData(Collections.emptyList());
                baseQuickAdapter.setEmptyView(defaultEmptyView);
            }
            return;
        }
        int code = response.getResultCode();
        // This check reads the top-level msg, not getResultMsg. A match calls del on the
        // application and shows the offline dialog through baseActivity.
        if (code == 400 && response.getMsg().contains("重新登录")) {
            YueBanApplication app = (YueBanApplication) activity.getApplication();
            app.del();
            baseActivity.showOffLineDialog();
            return;
        } else if (code != 0) {
            toast(response.getResultMsg());
            int errorPage = isActivity ? baseActivity.getListDataPage() : baseFragment.getListDataPage();
            if (errorPage == 1) {
                baseQuickAdapter.setNewData(Collections.emptyList());
                baseQuickAdapter.setEmptyView(defaultEmptyView);
            }
        } else {
            List items = response.getItems();
            int loadPage;
            if (isActivity) {
                loadPage = baseActivity.getListDataPage();
            } else {
                loadPage = baseFragment.getListDataPage();
            }
            // Load-more is re-enabled first because an earlier short page may have turned it off.
            if (loadPage == 1) {
                baseQuickAdapter.setEnableLoadMore(true);
                if (items == null || items.size() < 1) {
                    if (noDataShowEmptyView) {
                        baseQuickAdapter.setNewData(Collections.emptyList());
                        baseQuickAdapter.setEmptyView(defaultEmptyView);
                    } else
                        baseQuickAdapter.setNewData(items);
                } else {
                    baseQuickAdapter.setNewData(items);
                }
                // Fewer than 8 items marks the last page. For example, 5 items are shown and
                // load-more ends, while 8 items keep it enabled. loadMoreEnd is called once here.
                if (items == null || items.size() < 8) {
                    baseQuickAdapter.setEnableLoadMore(false);
                    baseQuickAdapter.loadMoreEnd();  //没有数据的时候调一次就行了,往后不调
                }
                return;
            }
            // Later pages append only non-empty lists. The same 8-item rule then decides whether
            // load-more ends.
            if (items != null && items.size() > 0) {
                baseQuickAdapter.addData(items);
            }
            if (items == null || items.size() < 8) {
                baseQuickAdapter.setEnableLoadMore(false);
                baseQuickAdapter.loadMoreEnd();

            }
        }
    }

    /**
     * Prefers baseActivity, which both constructors set. The fragment's activity is used only when
     * that is null.
     */
    private void toast(String msg){
        Context context = this.baseActivity != null ? this.baseActivity : this.baseFragment.getActivity();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
