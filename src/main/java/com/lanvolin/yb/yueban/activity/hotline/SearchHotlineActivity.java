/*
 * Search screen for hotlines, built on BaseSearchActivity. getAdapter supplies a HotLineAdapter,
 * and initView binds it to searchLrv and lets one listener drive both paging and pull events.
 * Editor actions on the search field call goSearch. loadData requests Attend.GetList pages of 8,
 * and HttpListCallBack fills the list and layout. Tapping a row opens HotLineDetailActivity with
 * the hotline id. Tapping the connect button on a status-1 row, for a logged-in user, first
 * fetches full details and then opens HotLineStep1Activity.
 */
package com.lanvolin.yb.yueban.activity.hotline;

import android.content.Intent;
import android.graphics.drawable.LevelListDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseSearchActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineListBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;

public class SearchHotlineActivity extends BaseSearchActivity {
    private SimpleConfigBean.Info configInfo;

    @Override
    protected BaseQuickAdapter getAdapter() {
        BaseQuickAdapter adapter = super.getAdapter();
        // When the base returns null, each call builds a new HotLineAdapter, so the instance bound
        // in initView is the one used for this list.
        return adapter == null ? new HotLineAdapter() : adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        searchLrv.setLayoutManager(new LinearLayoutManager(this));
        searchLrv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        BaseQuickAdapter hisAdapter = getAdapter();
        hisAdapter.bindToRecyclerView(searchLrv);
        // Up-fetch is turned off and load-more turned on, so the list only pages downward.
        hisAdapter.setUpFetchEnable(false);
        hisAdapter.setEnableLoadMore(true);

        // The same listener serves the adapter's load-more callback and lrl's events, so both
        // paths share one paging handler.
        RefreshLoadMoreListener listener = new RefreshLoadMoreListener(this);
        hisAdapter.setOnLoadMoreListener(listener);
        lrl.addEasyEvent(listener);

        // Every editor action, whatever its actionId, starts a search with the field's current
        // text and returns true to consume the event.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                goSearch(v.getText().toString());
                return true;
            }
        });
    }


    protected void loadData(String key) {
        // A null or empty key sends no request. The keyword actually posted is getSearchKey(), not
        // the key argument.
        if (!TextUtils.isEmpty(key)) {
            HttpX.post()
                    .params("service", "Attend.GetList")
                    .params("keyword", getSearchKey())
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .tag(this)
                    .execute(new HttpListCallBack<HotLineListBean>(this, searchLrv, lrl) {

                    }.setShowProgress(true));
        }
    }

    private void goDetail(HotLineListBean.InfoBean infoBean) {
        Intent intent = new Intent(this, HotLineDetailActivity.class);
        // Only the id is passed under ExtraHotLineInfo here, while goConnect puts the whole list
        // bean under the same key.
        intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, infoBean.getId());
        startActivity(intent);

    }

    /**
     * Details are fetched first because step 1 needs the full detail bean and the price, which the
     * list item lacks.
     */
    private void goConnect(final HotLineListBean.InfoBean infoBean) {
        HttpX.post()
                .params("service", "Attend.GetInfo")
                .params("id", infoBean.getId())
                .tag(this)
                .execute(new HttpCallBack<HotLineDetailBean>(this) {
                    protected void onSuccess(HotLineDetailBean data) {
                        Intent intent = new Intent(getActivity(), HotLineStep1Activity.class);
                        HotLineDetailBean.InfoBean info = data.getData().getInfo();
                        // The list item itself goes under ExtraHotLineInfo, next to the fetched
                        // detail under ExtraHotLineDetail.
                        intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, infoBean);
                        intent.putExtra("priceFloat", info.getPrice());
                        intent.putExtra(HotLineDetailActivity.ExtraHotLineDetail, info);
                        SearchHotlineActivity.this.startActivity(intent);

                    }
                }.setShowProgress(true));
    }

    /**
     * The adapter is its own listener for both row taps and child-view taps, registered in its
     * constructor.
     */
    private class HotLineAdapter extends BaseQuickAdapter<HotLineListBean.InfoBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
        public HotLineAdapter() {
            super(R.layout.fragment_hotline_item);
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);
        }

        protected void convert(BaseViewHolder helper, HotLineListBean.InfoBean item) {
            // Registering the connect button is what makes taps on it reach onItemChildClick
            // instead of onItemClick.
            helper.addOnClickListener(R.id.hotline_item_connect);
            // The button's background must be a LevelListDrawable, or this cast throws. The item
            // status becomes the level and so picks the drawable for that status.
            LevelListDrawable statusDrawable = (LevelListDrawable) helper.getView(R.id.hotline_item_connect).getBackground();
            statusDrawable.setLevel(item.getStatus());
            helper.setText(R.id.hotline_item_name, item.getName());
            helper.setText(R.id.hotline_item_desc, item.getSign());
            helper.setText(R.id.hotline_item_connect, item.getStatusStr());

            ImageView imageView = helper.getView(R.id.hotline_item_iv);
            Glide.with(SearchHotlineActivity.this)
                    .load(item.getPic())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user)
                    .into(imageView);


        }

        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goDetail(getItem(position));
        }

        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // A null user means no one is logged in, and the tap does nothing.
            UserBean userBean = UserBeanUtils.getUserBean(SearchHotlineActivity.this, true);
            if (userBean != null) {
                // Only items with status 1 start a connection, and taps on other statuses are
                // ignored.
                if (getItem(position).getStatus() == 1) {
                    goConnect(getItem(position));
                }

            }

        }
    }
}
