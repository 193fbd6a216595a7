/*
 * Shows a paged list of hotline entries with a search button. initView binds the adapter to the
 * RecyclerView and shares one RefreshLoadMoreListener between the adapter's load-more and the
 * refresh layout. loadData requests the list only when nothing has been loaded yet. Tapping a row
 * opens the hotline detail. Tapping a row's connect button fetches the entry's full info and then
 * opens HotLineStep1Activity with both the list entry and that info; this happens only for a
 * logged-in user and an entry with status 1.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.lanvolin.yb.yueban.activity.hotline.SearchHotlineActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class HotLineFragment extends BaseFragment {
    /**
     * destroy空置引用
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotline, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.home_search)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchHotlineActivity.class));
    }

    @BindView(R.id.hotline_rv)
    ListRecycleView hotlineRv;
    @BindView(R.id.hotline_lrl)
    ListRefreshLayout hotlineLrl;

    private void initView() {
        hotlineRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration decor = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decor.setDrawable(getResources().getDrawable(R.drawable.list_divider_line_1));
        hotlineRv.addItemDecoration(decor);

        HotLineAdapter hotLineAdapter = new HotLineAdapter();
        hotLineAdapter.bindToRecyclerView(hotlineRv);
        hotLineAdapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_empty, null));
        // The same listener object handles both the adapter's load-more and the refresh layout's
        // events.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        hotLineAdapter.setOnLoadMoreListener(loadMoreListener);
        hotlineLrl.addEasyEvent(loadMoreListener);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);

        // Requests only when nothing has been loaded. It asks for eight entries per page, takes
        // the page number from getListDataPage, and has the progress display turned on.
        if (!_hasLoadData) {
            HttpX.<HotLineListBean>post()
                    .params("service", "Attend.GetList")
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .tag(HotLineFragment.this)
                    .execute(new HttpListCallBack<HotLineListBean>(this, hotlineRv, hotlineLrl) {
                    }.setShowProgress(true));
        }
    }

    /**
     * An inner, non-static class so it can reach the fragment's activity, goDetail and goConnect.
     * It handles its own row clicks and the connect-button clicks registered in convert.
     */
    private class HotLineAdapter extends BaseQuickAdapter<HotLineListBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
        public HotLineAdapter() {
            super(R.layout.fragment_hotline_item);
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotLineListBean.InfoBean item) {
            // Registers the connect button as a child view, so its taps go to onItemChildClick
            // instead of onItemClick.
            helper.addOnClickListener(R.id.hotline_item_connect);

            // The button background must be a LevelListDrawable, or the cast throws
            // ClassCastException. Its level is set to the entry's status, so status 1, for
            // example, selects the level-1 drawable.
            Drawable numBg = helper.getView(R.id.hotline_item_connect).getBackground();
            LevelListDrawable levelDrawable = (LevelListDrawable) numBg;
            levelDrawable.setLevel(item.getStatus());

            helper.setText(R.id.hotline_item_name, item.getName());
            helper.setText(R.id.hotline_item_desc, item.getSign());
            helper.setText(R.id.hotline_item_connect, item.getStatusStr());

            ImageView imageView = helper.getView(R.id.hotline_item_iv);
            Glide.with(HotLineFragment.this.getActivity())
                    .load(item.getPic())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user)
                    .into(imageView);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goDetail(getItem(position));
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Connecting needs a logged-in user; with no user returned, nothing happens. Entries
            // with any status other than 1 are also ignored, although their button still shows the
            // status text.
            UserBean userBean = UserBeanUtils.getUserBean((ActivityCommBase) HotLineFragment.this.getActivity(), true);
            if (userBean != null) {
                if (getItem(position).getStatus() == 1) {
                    goConnect(getItem(position));
                }
            }
        }
    }

    private void goDetail(HotLineListBean.InfoBean item) {
        Intent intent = new Intent(getActivity(), HotLineDetailActivity.class);
        intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, item.getId());
        startActivity(intent);
    }

    /**
     * Fetches the entry's full info before the call flow starts, so HotLineStep1Activity gets the
     * list entry, its detail info and its price together.
     */
    private void goConnect(final HotLineListBean.InfoBean item) {
        HttpX.<HotLineDetailBean>post()
                .tag(this)
                .params("service", "Attend.GetInfo")
                .params("id", item.getId())
                .execute(new HttpCallBack<HotLineDetailBean>(this) {
                    @Override
                    protected void onSuccess(HotLineDetailBean bean) {
                        Intent intent = new Intent(getActivity(), HotLineStep1Activity.class);
                        HotLineDetailBean.InfoBean infoBean = bean.getData().getInfo();
                        // Under the same key that goDetail fills with the bare id, this puts the
                        // whole list entry. That compiles only if the entry type is Serializable
                        // or Parcelable.
                        intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, item);
                        // The price is also sent as its own "priceFloat" extra, beside the full
                        // info.
                        intent.putExtra("priceFloat", infoBean.getPrice());
                        intent.putExtra(HotLineDetailActivity.ExtraHotLineDetail, infoBean);
                        HotLineFragment.this.startActivity(intent);
                    }
                }.setShowProgress(true));
    }
}
