/*
 * Shop search screen built on BaseSearchActivity01. It lays out the shared result list as a
 * two-column grid, wires up load-more and keyboard search, and posts each search to the shop
 * search endpoint. Results reach the list through HttpListCallBack, which receives the list view
 * and the refresh layout. GoodSearchAdapter renders each goods item and opens ShopDetailActivity
 * on tap. The isfirst flag turns the first loadData call into a no-op, so no request goes out
 * until a later call.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseSearchActivity01;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.ShopSearchBean;
import com.lanvolin.yb.yueban.recycleview.GridItemDecoration;

import java.util.List;

/**
 * Description:商城搜索
 */
public class ActivityHappyShopSearch extends BaseSearchActivity01 {


    @Override
    protected void loadData(String searchKey) {
        // The first call only clears isfirst; every later call sends a request.
        if (isfirst){
            isfirst=false;
        }else {
            log("loadData() called with: searchKey = [" + searchKey + "]");
            // Requests pages of 8, with the page number from getListDataPage(). The keywords come
            // from getSearchKey(), not from the searchKey argument, which is only logged.
            HttpX.postData("yb_shop_wap/search")//搜索接口
                    .params("PageID", getListDataPage())
                    .params("Perpage", 8)
                    .params("keywords", getSearchKey())
                    .tag(this)
                    .execute(new HttpListCallBack<ShopSearchBean>(this, searchLrv, lrl) {
                    });

        }

    }




    @Override
    protected BaseQuickAdapter getAdapter() {
        // Falls back to GoodSearchAdapter when the base class supplies none; each such call
        // builds a new adapter, so initView fetches it once and binds that instance.
        BaseQuickAdapter adapter = super.getAdapter();
        if (adapter == null) {
            return new GoodSearchAdapter();
        }
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        searchLrv.setBackgroundResource(R.color.bg_hotred);
        searchLrv.setLayoutManager(new GridLayoutManager(this, 2));

        // The decoration adds spacing of 5 horizontally and 20 vertically between cells, with no
        // space on the outer edges of the two-column grid.
        GridItemDecoration imageItemDecoration = new GridItemDecoration(this);
        imageItemDecoration.setContentBgColor(Color.TRANSPARENT)
                .setHorizontalSpan(5).setVerticalSpan(20).setEdgeViewShowSpace(false);
        searchLrv.addItemDecoration(imageItemDecoration);

        BaseQuickAdapter homeSearchAdapter = getAdapter();
        homeSearchAdapter.bindToRecyclerView(searchLrv);
        // Up-fetch is off and load-more is on, so paging only moves forward as the user scrolls
        // down.
        homeSearchAdapter.setUpFetchEnable(false);
        homeSearchAdapter.setEnableLoadMore(true);

        // One listener serves both the adapter's load-more callback and the refresh layout's
        // events, so both paths share the same paging handler.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        homeSearchAdapter.setOnLoadMoreListener(loadMoreListener);
        lrl.addEasyEvent(loadMoreListener);

        // Any editor action, not only search, runs goSearch with the current text. Returning true
        // consumes the event.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                goSearch(v.getText().toString());
                return true;
            }
        });
    }

    /**
     * Renders ShopSearchBean table rows with item_shop_list and handles its own item clicks, which
     * the constructor registers on itself.
     */
    private class GoodSearchAdapter extends BaseQuickAdapter<ShopSearchBean.DataBean.TableDataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public GoodSearchAdapter() {
            super(R.layout.item_shop_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopSearchBean.DataBean.TableDataBean item) {
            ImageView imageView = helper.getView(R.id.img_shop);
            // Glide shows img_defult2 when the goods image fails to load.
            Glide.with(ActivityHappyShopSearch.this)
                    .load(item.getGoods_img_url())
                    .error(R.drawable.img_defult2)
                    .into(imageView);
            helper.setText(R.id.txt_shop_detail, item.getGoods_name());
            // Both prices are the raw bean values prefixed with the yuan sign, e.g. 12.5 becomes
            // "¥12.5".
            helper.setText(R.id.txt_shop_price, "¥"+item.getGoods_price());  //设置新价格
            helper.setText(R.id.txt_shop_oldprice, "¥"+item.getPrice_market());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(ActivityHappyShopSearch.this, ShopDetailActivity.class);
            // The position indexes adapter.getData(), the list the adapter currently shows.
            List<ShopSearchBean.DataBean.TableDataBean> itemsBean = adapter.getData();
            System.out.println("数组" + itemsBean.get(position).getGoods_id());
            // The detail page receives pro_id under "id"; goods_id is only printed.
            intent.putExtra("id", itemsBean.get(position).getPro_id());
            startActivity(intent);

        }

    }

    /**
     * Starts true so that the first loadData call is skipped.
     */
    boolean  isfirst =true;



}
