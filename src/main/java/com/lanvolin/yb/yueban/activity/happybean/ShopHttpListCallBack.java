/*
 * Narrows the generic list callback to responses whose type extends BaseShopBean and adds no
 * behaviour of its own. Both constructors pass their fragment or activity, list view and refresh
 * layout straight to HttpListCallBack.
 */
package com.lanvolin.yb.yueban.activity.happybean;

import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.bean.BaseShopBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class ShopHttpListCallBack<T extends BaseShopBean> extends HttpListCallBack<T> {
    public ShopHttpListCallBack(BaseFragment baseFragment, ListRecycleView listRecycleView, ListRefreshLayout listRefreshLayout) {
        super(baseFragment, listRecycleView, listRefreshLayout);
    }

    /**
     * Activity-hosted counterpart of the fragment constructor above.
     */
    public ShopHttpListCallBack(BaseActivity baseActivity, ListRecycleView listRecycleView, ListRefreshLayout listRefreshLayout) {
        super(baseActivity, listRecycleView, listRefreshLayout);
    }

}
