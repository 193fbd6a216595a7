/*
 * Abstract base for collection-list fragments. It inflates fragment_hotline and binds the list and
 * refresh views, then attaches the subclass's adapter with a divider line and a shared
 * refresh/load-more listener. loadData fetches one page of the logged-in user's collection of the
 * subclass's type and hands it to HttpListCallBack, which fills mList and mRrfresh. Subclasses
 * supply only getAdapter and getType.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.BaseBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public abstract class BaseCollFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again when unbinder.unbind runs.
     */
    @BindView(R.id.order_lr)
    ListRecycleView mList;
    @BindView(R.id.order_lrl)
    ListRefreshLayout mRrfresh;


    /**
     * Held so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotline,container,false);
        // Binding must happen before initView, which uses mList and mRrfresh.
        unbinder = ButterKnife.bind(this,view);

        initView();


        return view;

    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);

        // If getUser returns null, no request is sent and the list keeps its current contents.
        UserBean userBean = UserBeanUtils.getUser((ActivityCommBase) getActivity(), true);
        if (userBean==null){
            return;
        }
        String user_id = userBean.getData().getInfo().getUser_id();
        String token = userBean.getData().getInfo().getToken();



        // The subclass's type value is sent as the "type" parameter and selects which collection
        // the server returns.
        int type = getType();




        // The page number comes from getListDataPage, and each page asks for 10 items.
        int page = getListDataPage();

        // HttpListCallBack receives the list and refresh layout so it can deliver results into
        // them. default_shop_empty_view is shown when there is nothing to display.
        HttpX.post().params("service","Ucenter.GetCollectionList")
                .params("token",token)
                .params("user_id",user_id)
                .params("type",type)
                .params("page",page)
                .params("count","10")
                .execute(new HttpListCallBack<BaseBean>(this,mList,mRrfresh){

                }.setDefaultEmptyView(R.layout.default_shop_empty_view));
    }



    /**
     * getAdapter is called once here, and that instance is bound to mList. A single
     * RefreshLoadMoreListener serves both pull-to-refresh on mRrfresh and load-more on the
     * adapter.
     */
    private void initView() {
        BaseQuickAdapter adapter = getAdapter();
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);

        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        adapter.bindToRecyclerView(mList);


        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRrfresh.addEasyEvent(loadMoreListener);
        adapter.setOnLoadMoreListener(loadMoreListener);


    }

    /**
     * Called once per onCreateView, and the returned adapter is bound to the list, so it must not
     * be null.
     */
    protected abstract BaseQuickAdapter getAdapter();


    /**
     * Sent unchanged as the "type" parameter of Ucenter.GetCollectionList.
     */
    protected abstract int getType();


    /**
     * Unbinding after the parent's teardown nulls mList and mRrfresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }
}
