/*
 * Shows the signed-in user's collected goods as a paged list with pull-to-refresh and load-more.
 * onCreateView inflates the layout, binds the two views and calls initView. initView attaches a
 * GoodCollAdapter and one RefreshLoadMoreListener, which serves both the refresh layout and the
 * adapter. loadData posts a Ucenter.GetCollectionList request for the current page and hands the
 * list view and refresh layout to an HttpListCallBack. Tapping a row opens ShopDetailActivity, but
 * only for items whose goods_isonline is 1.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lanvolin.yb.yueban.activity.happycity.ShopDetailActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.GoodCollBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class GoodsCollFragment extends BaseFragment {
    @BindView(R.id.test_fragement_list)
    ListRecycleView recycleView;
    @BindView(R.id.test_fragement_refresh)
    ListRefreshLayout mRefresh;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; calling unbind a
     * second time on the same binding throws IllegalStateException.
     */
    Unbinder unbinder;

    public GoodsCollFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_test_coll, container, false);
        // Binding has to happen before initView, which reads recycleView and mRefresh and would
        // find them null otherwise.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // With no user the result is null and no request is sent; the cast requires the host
        // activity to be an ActivityCommBase, otherwise it throws ClassCastException.
        UserBean user = UserBeanUtils.getUser((ActivityCommBase) getActivity(), true);
        if (user != null) {
            String user_id = user.getData().getInfo().getUser_id();
            String token = user.getData().getInfo().getToken();
            int listDataPage = getListDataPage();
            // Requests collection type 5, page listDataPage and 8 rows per page. The empty braces
            // create an anonymous subclass, so the type argument GoodCollBean stays in its class
            // signature at runtime.
            HttpX.post()
                    .params("service", "Ucenter.GetCollectionList")
                    .params("token", token)
                    .params("user_id", user_id)
                    .params("type", 5)
                    .params("page", listDataPage)
                    .params("count", 8)
                    .execute(new HttpListCallBack<GoodCollBean>(this, recycleView, mRefresh) {
                    }.setDefaultEmptyView(R.layout.default_coll_view));

        }
    }

    private void initView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        GoodCollAdapter roomAdapter = new GoodCollAdapter();
        roomAdapter.setUpFetchEnable(false);
        // After the adapter is bound to the list, the same listener instance handles both
        // pull-to-refresh events from mRefresh and load-more events from the adapter.
        roomAdapter.bindToRecyclerView(recycleView);
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRefresh.addEasyEvent(loadMoreListener);
        roomAdapter.setOnLoadMoreListener(loadMoreListener);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        recycleView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the binding sets recycleView and mRefresh to null, so no code may
        // use them after this point.
        unbinder.unbind();
    }

    /**
     * Declared as a non-static inner class so that convert and onItemClick can call the fragment's
     * getActivity, startActivity and toast.
     */
    public class GoodCollAdapter extends BaseQuickAdapter<GoodCollBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public GoodCollAdapter() {
            super(R.layout.fragment_goodcoll_item);
            // The adapter registers itself, so every row tap reaches onItemClick below.
            setOnItemClickListener(this);

        }

        @Override
        protected void convert(BaseViewHolder helper, GoodCollBean.DataBean.InfoBean item) {


            GoodCollBean.DataBean.InfoBean.ItemBean itemX = item.getItem();

            TextView tvType = (TextView) helper.getView(R.id.tv_type);
            // The tv_type label appears for every goods_isonline value other than 1, the same test
            // that onItemClick uses to refuse opening the item.
            tvType.setVisibility(itemX.getGoods_isonline() == 1 ? View.GONE : View.VISIBLE);
            helper.setText(R.id.order_good_item_name, itemX.getGoods_name());

            String goods_subtitle = itemX.getGoods_subtitle();
            // A null or empty subtitle clears the description view, so a recycled row does not
            // keep the text it already had.
            if (!TextUtils.isEmpty(goods_subtitle)) {
                Spanned result;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = Html.fromHtml(goods_subtitle, Html.FROM_HTML_MODE_LEGACY);

                } else {
                    result = Html.fromHtml(goods_subtitle);
                }
                helper.setText(R.id.order_good_item_desc,result);
            } else {
                helper.setText(R.id.order_good_item_desc, "");
            }
            String goods_price = itemX.getGoods_price();
            String goods_market = itemX.getPrice_market();
            // Both prices start at 0 and keep that value if parsing fails. For "12.5" and "abc",
            // money becomes 12.5 and marketMoney stays 0. A null price also lands in the catch,
            // because parseFloat throws NullPointerException for it.
            float money = 0, marketMoney = 0;

            try {
                money = Float.parseFloat(goods_price);
                marketMoney = Float.parseFloat(goods_market);
            } catch (Exception e) {
                new Throwable("价格类型转换错误");
            }
            helper.setText(R.id.order_good_item_price1, StringUtils.getPriceOrder(money));
            helper.setText(R.id.order_good_item_price2, StringUtils.getPriceOrder(marketMoney));
            helper.setText(R.id.order_good_item_num, "×1");

            ImageView iv = (ImageView) helper.getView(R.id.order_good_item_iv);
            Glide.with(helper.itemView.getContext()).load(itemX.getGoods_img_url())
                    .placeholder(R.mipmap.img_default)
                    .into(iv);
            TextView money2 = (TextView) helper.getView(R.id.order_good_item_price2);
            // OR-ing in the flag is idempotent, so each rebind of a recycled row keeps the market
            // price struck through and leaves the other paint flags unchanged.
            money2.setPaintFlags(money2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            GoodCollBean.DataBean.InfoBean.ItemBean item1 = getData().get(position).getItem();
            // position indexes getData(); rows whose goods_isonline is not 1 only get a toast and
            // never open the detail screen.
            if (item1.getGoods_isonline() != 1) {
                toast("该商品已下架");
                return;
            }
            String goods_id = item1.getGoods_id();
            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            // ShopDetailActivity receives the id as an int under "id"; a goods_id that is not a
            // decimal integer makes parseInt throw NumberFormatException.
            intent.putExtra("id",Integer.parseInt(goods_id));
            startActivity(intent);
        }
    }
}
