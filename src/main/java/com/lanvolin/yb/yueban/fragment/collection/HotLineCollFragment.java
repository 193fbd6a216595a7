/*
 * Lists the user's collected hotline entries in a paged list with pull-to-refresh and load-more,
 * using collection type 1. Each row shows the entry's name, sign and avatar, plus a connect button
 * whose background level and text come from the entry's status. Tapping a row opens
 * HotLineDetailActivity with the entry id. Tapping the connect button, for a signed-in user and
 * status level 1, first fetches the entry's detail in goConnect and then opens
 * HotLineStep1Activity.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.lanvolin.yb.yueban.activity.hotline.HotLineDetailActivity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep1Activity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineListBean;
import com.lanvolin.yb.yueban.http.bean.HotlineCollBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class HotLineCollFragment extends BaseFragment {


    @BindView(R.id.order_lr)
    ListRecycleView mList;
    @BindView(R.id.order_lrl)
    ListRefreshLayout mRrfresh;
    Unbinder unbinder;


    public HotLineCollFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_coll_hotline, container, false);
        // Binding must come before initView, which uses mList and mRrfresh.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // With no user the result is null and no request is sent; the cast requires the host
        // activity to be an ActivityCommBase.
        UserBean userBean = UserBeanUtils.getUserBean((ActivityCommBase) getActivity(), true);
        if (userBean != null) {
            String user_id = userBean.getData().getInfo().getUser_id();
            String token = userBean.getData().getInfo().getToken();
            int listDataPage = getListDataPage();
            // Requests collection type 1, page listDataPage and 8 rows per page. The empty braces
            // create an anonymous subclass, so HotlineCollBean stays recorded as the type argument
            // at runtime.
            HttpX.post()
                    .params("service", "Ucenter.GetCollectionList")
                    .params("token", token)
                    .params("user_id", user_id)
                    .params("type", 1)
                    .params("page", listDataPage)
                    .params("count", 8)
                    .execute(new HttpListCallBack<HotlineCollBean>(this, mList, mRrfresh) {
                    }.setDefaultEmptyView(R.layout.default_coll_view));
        }
    }

    private void initView() {
        FragmentActivity context = getActivity();
        HotLineAdapter drawAdvAdapter = new HotLineAdapter();
        mList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        drawAdvAdapter.bindToRecyclerView(mList);
        // One listener instance serves both pull-to-refresh events from mRrfresh and load-more
        // events from the adapter.
        RefreshLoadMoreListener eventHandler = new RefreshLoadMoreListener(this);
        mRrfresh.addEasyEvent(eventHandler);
        drawAdvAdapter.setOnLoadMoreListener(eventHandler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the binding sets mList and mRrfresh to null; a second unbind
        // would throw IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Passes only the collected item's id under ExtraHotLineInfo, whereas goConnect puts a whole
     * HotLineListBean.InfoBean under the same key for HotLineStep1Activity.
     */
    private void goDetail(HotlineCollBean.DataBean.InfoBean item) {
        Intent intent = new Intent(getActivity(), HotLineDetailActivity.class);
        intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, item.getItem().getId());
        startActivity(intent);
    }

    /**
     * A non-static inner class that takes both whole-row taps and taps on the child view
     * registered in convert.
     */
    public class HotLineAdapter extends BaseQuickAdapter<HotlineCollBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

        public HotLineAdapter() {
            super(R.layout.fragment_hotline_item);
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotlineCollBean.DataBean.InfoBean item) {
            // Registering the connect view on each bind routes its taps to onItemChildClick
            // instead of onItemClick.
            helper.addOnClickListener(R.id.hotline_item_connect);
            HotlineCollBean.DataBean.InfoBean.ItemBean itemx = item.getItem();

            // The cast requires the connect view's background to be a LevelListDrawable. Setting
            // the level selects the drawable for the entry's status level, and onItemChildClick
            // checks that same level before connecting.
            LevelListDrawable background = (LevelListDrawable) helper.getView(R.id.hotline_item_connect).getBackground();
            background.setLevel(itemx.getStatusLevel());

            helper.setText(R.id.hotline_item_name, itemx.getName());
            helper.setText(R.id.hotline_item_desc, itemx.getSign());
            helper.setText(R.id.hotline_item_connect, itemx.getStatusStr());
            ImageView iv = (ImageView) helper.getView(R.id.hotline_item_iv);
            FragmentActivity context = getActivity();
            Glide.with(context)
                    .load(itemx.getAvatar_url())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user)
                    .into(iv);
        }



        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goDetail(getItem(position));
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // A tap on the connect button does nothing when there is no user or when the entry's
            // status level is anything other than 1; the cast requires an ActivityCommBase host.
            UserBean user = UserBeanUtils.getUserBean((ActivityCommBase) getActivity(), true);
            if (user == null) return;
            if (getItem(position).getItem().getStatusLevel() != 1) return;

            goConnect(getItem(position));
        }
    }

    /**
     * Loads the hotline detail, then opens the first connect step with it.
     */
    private void goConnect(HotlineCollBean.DataBean.InfoBean item) {
        // The request carries the entry id and is tagged with this fragment; setShowProgress(true)
        // is set on the callback before execute.
        HttpX.post()
                .params("service", "Attend.GetInfo")
                .params("id", item.getItem().getId())
                .tag(this)
                .execute(new HttpCallBack<HotLineDetailBean>(this) {
                                    @Override
                                    protected void onSuccess(HotLineDetailBean bean) {
                                        Intent intent = new Intent(getActivity(), HotLineStep1Activity.class);
                                        HotLineDetailBean.InfoBean info22 = bean.getData().getInfo();
                                        // HotLineStep1Activity receives a HotLineListBean.InfoBean
                                        // built from the collected entry's avatar, name and sign,
                                        // because the collection bean is a different type; the
                                        // fetched price and full detail are added next to it.
                                        HotLineListBean.InfoBean infoBean1 = new HotLineListBean.InfoBean();
                                        infoBean1.setPic(item.getItem().getAvatar_url());
                                        infoBean1.setName(item.getItem().getName());
                                        infoBean1.setSign(item.getItem().getSign());
                                        intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, infoBean1); // list item 的参数

                                        intent.putExtra("priceFloat", info22.getPrice());
                                        intent.putExtra(HotLineDetailActivity.ExtraHotLineDetail, info22);
                                        // The call is qualified with HotLineCollFragment.this
                                        // because it sits inside the anonymous HttpCallBack.
                                        HotLineCollFragment.this.startActivity(intent);
                                    }
                                }.setShowProgress(true)
                );
    }


}
