/*
 * Binds a paged list response to a ListRecycleView backed by a BaseQuickAdapter, and to its
 * ListRefreshLayout. The page number is not stored here: each check reads getListDataPage() from
 * the owning activity or fragment, which RefreshLoadMoreListener sets before each request. Page 1
 * replaces the adapter's rows, later pages append, and a page shorter than
 * Constant.DEFAULT_PAGE_COUNT ends load-more. Null, empty and error results fall back to a
 * configurable empty-view layout.
 */
package com.lanvolin.yb.yueban.http;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.bean.BaseBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HttpListCallBack<T extends BaseBean> extends SimpleCommonCallback<T> {
    BaseFragment baseFragment;
    BaseActivity baseActivity;
    ListRecycleView listRecycleView;
    ListRefreshLayout listRefreshLayout;
    BaseQuickAdapter baseQuickAdapter;
    int defaultEmptyView;
    boolean noDataShowEmptyView;
    /**
     * Selects whether page numbers are read from baseActivity or from baseFragment.
     */
    private boolean isActivity = false;

    public HttpListCallBack(BaseActivity activity, ListRecycleView listRecycleView, ListRefreshLayout listRefreshLayout) {
        super(activity);
        this.baseActivity = activity;
        isActivity = true;
        this.listRecycleView = listRecycleView;
        this.listRefreshLayout = listRefreshLayout;
        init(activity.getListDataPage());
    }

    public HttpListCallBack(BaseFragment fragment, ListRecycleView listRecycleView, ListRefreshLayout listRefreshLayout) {
        super(fragment);
        this.baseFragment = fragment;
        isActivity = false;
        this.baseActivity = (BaseActivity) baseFragment.getActivity();
        this.listRecycleView = listRecycleView;
        this.listRefreshLayout = listRefreshLayout;
        init(baseFragment.getListDataPage());
    }

    /**
     * Runs from both constructors, so the list view's adapter must already be a BaseQuickAdapter;
     * otherwise construction throws RuntimeException. Only page 1 shows the full-screen progress,
     * so pull-refresh and load-more rely on their own indicators.
     */
    protected void init(int page) {
        RecyclerView.Adapter adapter = listRecycleView.getAdapter();
        if (null != adapter && adapter instanceof BaseQuickAdapter) {
            baseQuickAdapter = (BaseQuickAdapter) adapter;
        } else {
            throw new RuntimeException("选设置ListRecycleView的适配器为BaseQuickAdapter");
        }
        if (page == 1) { //只有当第一页的时候显示占用全屏的Loading效果
            setShowProgress(true);
        }
        defaultEmptyView = R.layout.default_empty_view;
        noDataShowEmptyView = true;
    }

    public Activity getActivity() {
        // For a fragment this asks the fragment each time, instead of returning the baseActivity
        // captured at construction.
        return isActivity ? baseActivity : baseFragment.getActivity();
    }

    /**
     * Both setters return this for chaining. They only take effect if called before onSuccess
     * runs, because onSuccess reads these fields.
     */
    public HttpListCallBack<T> setDefaultEmptyView(int defaultEmptyView) {
        this.defaultEmptyView = defaultEmptyView;
        return this;
    }

    public HttpListCallBack<T> setNoDataShowEmptyView(boolean noDataShowEmptyView) {
        this.noDataShowEmptyView = noDataShowEmptyView;
        return this;
    }

    @Override
    public void onSuccess(T baseBean, Call call, Response response) {
        // Both indicators stop first, so refresh and load-more spinners end on every outcome,
        // including null and error results.
        listRefreshLayout.refreshComplete();
        baseQuickAdapter.loadMoreComplete();
        List list;
        if (null == baseBean) {
            // A null bean clears the list whatever the page, unlike the error branch below, which
            // keeps rows on later pages.
            if (noDataShowEmptyView) {
                baseQuickAdapter.setNewData(Collections.emptyList());
                baseQuickAdapter.setEmptyView(defaultEmptyView);
            }
        } else {
            int resultCode = baseBean.getResultCode();
            // Re-login responses are checked before the code-0 test and leave the rows untouched.
            if (resultCode == 400 && baseBean.getMsg().contains("重新登录")) {
                YueBanApplication application = (YueBanApplication) activity.getApplication();
                application.del();
                baseActivity.showOffLineDialog();
            } else if (resultCode != 0) {
                toast(baseBean.getResultMsg());
                // A failed later page keeps the rows already loaded.
                if ((isActivity ? baseActivity.getListDataPage() : baseFragment.getListDataPage()) == 1) {
                    baseQuickAdapter.setNewData(Collections.emptyList());
                    baseQuickAdapter.setEmptyView(defaultEmptyView);
                }
            } else {
                list = baseBean.getItems();
                int page;
                if (isActivity) {
                    page = baseActivity.getListDataPage();
                } else {
                    page = baseFragment.getListDataPage();
                }
                if (page == 1) {
                    // Load-more is re-enabled on every first page, because an earlier short page
                    // may have switched it off; the check below can switch it off again.
                    baseQuickAdapter.setEnableLoadMore(true);
                    if ((null == list || list.size() < 1) && noDataShowEmptyView) {
                        baseQuickAdapter.setNewData(Collections.emptyList());
                        baseQuickAdapter.setEmptyView(defaultEmptyView);
                    } else {
                        baseQuickAdapter.setNewData(list);
                    }
                    // Example with DEFAULT_PAGE_COUNT 8: a first page of 5 items shows those 5 and
                    // ends load-more. Exactly 8 items keeps load-more on, so scrolling requests
                    // page 2 even if that page turns out empty.
                    if (list == null || list.size() < Constant.DEFAULT_PAGE_COUNT) {//禁用加载更多
                        baseQuickAdapter.setEnableLoadMore(false);
                        baseQuickAdapter.loadMoreEnd();
                    }
                } else {

                    // An empty or null later page adds nothing, and because it is shorter than a
                    // full page it ends load-more below.
                    if (null != list && list.size() > 0) {
                        baseQuickAdapter.addData(list);
                    }

                    if (list == null || list.size() < Constant.DEFAULT_PAGE_COUNT) {
                        baseQuickAdapter.setEnableLoadMore(false);
                        baseQuickAdapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    private void toast(String msg) {
        // baseActivity is null only if the fragment had no activity at construction; in that case
        // the fragment is asked again here.
        Toast.makeText(baseActivity != null ? baseActivity : baseFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
