/*
 * Shows the signed-in user's collected tests in a vertical list with dividers, and opens a test's
 * summary screen when a row is tapped. onCreateView binds the views with ButterKnife, then
 * initView attaches the adapter and turns off pull-to-refresh so only load-more remains. loadData
 * later posts a paged collection request and hands the list and refresh layout to its callback.
 * The binding made in onCreateView is released in onDestroyView, so the bound views are only
 * usable between those two calls.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.psychtest.PsyhSummaryActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.bean.TestCollBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class TestCollFragment extends BaseFragment {


    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets mList and
     * mRefresh back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.test_fragement_list)
    ListRecycleView mList;
    @BindView(R.id.test_fragement_refresh)
    ListRefreshLayout mRefresh;


    public TestCollFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_test_coll,container,false);
        // Binding must come before initView, because initView dereferences mList and mRefresh
        // straight away.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;

    }
    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is not kept in a field; once bindToRecyclerView runs, the list holds it.
        // Up-fetch, loading more rows when scrolled to the top, is switched off before binding.
        TestCollAdapter mTestAdapter = new TestCollAdapter(getActivity());
        mTestAdapter.setUpFetchEnable(false);
        mTestAdapter.bindToRecyclerView(mList);
        //设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the default divider of DividerItemDecoration.
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        //只保留加载更多功能
        mRefresh.setEnablePullToRefresh(false);
    }
    /**
     * Row adapter. convert fills each row from the nested item bean's title and picture, and the
     * adapter registers itself as its own click listener in the constructor.
     */
    public class TestCollAdapter extends BaseQuickAdapter<TestCollBean.DataBean.InfoBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private  Activity context;

        public TestCollAdapter( Activity context) {
            super(R.layout.item_test);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestCollBean.DataBean.InfoBean item) {
            TestCollBean.DataBean.InfoBean.ItemBean itemBean = item.getItem();
            helper.setText(R.id.item_text_txt,itemBean.getTitle());
            ImageView imageView = helper.getView(R.id.item_test_img);
            // Glide is tied to the activity passed into the adapter, not to the fragment.
            Glide.with(context).load(itemBean.getPic()).into(imageView);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            Intent intent = new Intent(context, PsyhSummaryActivity.class);
            // The nested item's id is sent under the "id" extra, so PsyhSummaryActivity must read
            // that same key.
            intent.putExtra("id",getItem(position).getItem().getId());
            context.startActivity(intent);
        }
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // If getUser returns null, no request is sent and the list keeps whatever it already
        // shows.
        UserBean user = UserBeanUtils.getUser((ActivityCommBase) getActivity(), true);
        if (user != null) {
            String user_id = user.getData().getInfo().getUser_id();
            String token = user.getData().getInfo().getToken();
            // The page number comes from the base fragment's paging state. Each request asks for 8
            // rows of collection type 3 for this user id and token, and a custom empty layout is
            // set on the callback.
            int listDataPage = getListDataPage();
            HttpX.post()
                    .params("service","Ucenter.GetCollectionList")
                    .params("token",token)
                    .params("user_id",user_id)
                    .params("type",3)
                    .params("page",listDataPage)
                    .params("count",8)
                    .execute(new HttpListCallBack<TestCollBean>(this,mList,mRefresh){
                    }.setDefaultEmptyView(R.layout.default_coll_view));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; calling unbind a second time on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }
}
