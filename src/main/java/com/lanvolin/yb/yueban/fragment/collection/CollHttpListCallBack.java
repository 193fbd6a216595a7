/*
 * An HttpListCallBack whose response type is limited to BaseShopBean subclasses. It adds no
 * behaviour of its own and only forwards both constructors.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.bean.BaseShopBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class CollHttpListCallBack<T extends BaseShopBean> extends HttpListCallBack<T> {

    /**
     * Use from a fragment host; the list and refresh layout are passed straight to the parent.
     */
    public CollHttpListCallBack(BaseFragment baseFragment, ListRecycleView mList, ListRefreshLayout mRefresh) {
        super(baseFragment, mList, mRefresh);
    }

    /**
     * Same as above, but for an activity host.
     */
    public CollHttpListCallBack(BaseActivity baseActivity, ListRecycleView mList, ListRefreshLayout mRefresh) {
        super(baseActivity, mList, mRefresh);
    }




}
