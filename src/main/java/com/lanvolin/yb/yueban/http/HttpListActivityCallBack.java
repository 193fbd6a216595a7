/*
 * Activity-only variant of HttpListCallBack that just forwards to the activity constructor, so
 * page numbers come from the activity and the adapter check runs unchanged.
 */
package com.lanvolin.yb.yueban.http;

import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.bean.BaseBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class HttpListActivityCallBack<T extends BaseBean> extends HttpListCallBack<T> {
    public HttpListActivityCallBack(BaseActivity activity, ListRecycleView listRecycleView, ListRefreshLayout listRefreshLayout) {
        super(activity, listRecycleView, listRefreshLayout);
    }

}
