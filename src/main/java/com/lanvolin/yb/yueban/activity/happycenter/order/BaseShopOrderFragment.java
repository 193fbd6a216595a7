/*
 * Shows one tab of the shop order list. Each subclass supplies an order_type code, and load()
 * posts it with the user id and the current page to the order list endpoint, whose callback fills
 * the RecyclerView and the refresh layout. initView() wires an OrderAdapter for the order cards,
 * and each card nests a GoodAdapter list of its goods. setDoBarVisible turns an order's total
 * status into the labels and visibility of three action buttons. OrderAdapter hands taps on those
 * buttons to OrderDoClick, whose success callback calls load() again. Views exist only between
 * onCreateView, which binds them, and onDestroyView, which releases them.
 */
package com.lanvolin.yb.yueban.activity.happycenter.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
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
import com.lanvolin.yb.yueban.activity.happybean.OrderListBean;
import com.lanvolin.yb.yueban.activity.happybean.ShopHttpListCallBack;
import com.lanvolin.yb.yueban.activity.happycenter.OrderDetailActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.recycleview.LinearLayoutManagerPlus;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.io.Serializable;

public abstract class BaseShopOrderFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; it is null before the
     * first view is created.
     */
    Unbinder unbinder;

    @BindView(R.id.order_lr)
    ListRecycleView mList;
    @BindView(R.id.order_lrl)
    ListRefreshLayout mRrfresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it. Binding has to come before initView,
        // because initView dereferences mList and mRrfresh, which are filled only by the binding.
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        // The base fragment's own handling runs first; load() then runs whatever the value of
        // _hasLoadData, so each call sends a fresh request.
        super.loadData(_hasLoadData);
        load();
    }

    /**
     * Fetches one page of orders for this tab. If UserBeanUtils returns no user, no request is
     * sent and the list keeps what it already shows. The page number comes from the base
     * fragment's getListDataPage, so which page is fetched depends on that shared paging state.
     */
    private void load() {
        UserBean userBean = UserBeanUtils.getUser((ActivityCommBase) getActivity(), true);
        if (userBean != null) {
            int order_type = getOrderType();
            int page = getListDataPage();
            // Page size is fixed at ten and sent as a string. The callback is given the fragment,
            // the list and the refresh layout so it can place the response, and it is given the
            // shop empty layout as its empty view.
            HttpX.postData("yb_shop_wap/order/userOrderInfo")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("order_type", order_type)
                    .params("PageID", page)
                    .params("Perpage", "10")
                    .execute(new ShopHttpListCallBack<OrderListBean>(this, mList, mRrfresh) {
                    }.setDefaultEmptyView(R.layout.default_shop_empty_view));
        }
    }

    /**
     * Code sent as order_type. AllOrderFragment returns 0 and CompleteOrderFragment returns 4.
     */
    protected abstract int getOrderType();

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        divider.setDrawable(drawable);
        mList.addItemDecoration(divider);

        // bindToRecyclerView attaches the adapter to mList, so no separate setAdapter call is
        // needed.
        OrderAdapter mDataAdapter = new OrderAdapter((BaseActivity) getActivity());
        mDataAdapter.bindToRecyclerView(mList);

        // One listener object serves both pull-to-refresh on mRrfresh and load-more on the
        // adapter.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);

        mRrfresh.addEasyEvent(loadMoreListener);
        mDataAdapter.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the binding throws if it is unbound a second
        // time.
        unbinder.unbind();
    }

    /**
     * Maps the order total status (1 待付款, 2 待发货, 3 待收货, 4 已完成) to the texts and visibility of the
     * cancel, submit and review buttons. OrderDoClick uses the same status values to decide what a
     * tap does, so the two must change together.
     */
    public void setDoBarVisible(int status_order,
                                int status_deliver,
                                int isComment,
                                TextView item_submit,
                                TextView item_cancel, TextView tv_review) {
        // Rows are recycled, so the cancel button is first reset to clickable orange; otherwise a
        // row that once showed a greyed refund button would keep that look.
        item_cancel.setClickable(true);
        item_cancel.setTextColor(getActivity().getResources().getColor(R.color.bg_orange));
        item_cancel.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_orange));
        if (status_deliver == 1) {
            //待付款
            item_cancel.setVisibility(View.VISIBLE);
            item_submit.setVisibility(View.VISIBLE);
            tv_review.setVisibility(View.GONE);
            item_cancel.setText("取消订单");
            item_submit.setText("去付款");
        } else if (status_deliver == 2) {//待发货
            item_cancel.setVisibility(View.VISIBLE);
            item_submit.setVisibility(View.GONE);
            tv_review.setVisibility(View.GONE);
            item_cancel.setText("申请退款");
            // A status_order of -1 means a refund was already requested. The button is greyed and
            // made unclickable, and OrderDoClick ignores that same combination.
            if (status_order == -1) {
                item_cancel.setClickable(false);
                item_cancel.setTextColor(getActivity().getResources().getColor(R.color.bg_grey_font));
                item_cancel.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_grey2));
            } else {
                item_cancel.setTextColor(getActivity().getResources().getColor(R.color.bg_orange));
                item_cancel.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_orange));
            }

        } else if (status_deliver == 3) {//待收货
            item_cancel.setVisibility(View.VISIBLE);
            item_submit.setVisibility(View.VISIBLE);
            tv_review.setVisibility(View.GONE);
            item_cancel.setText("查看物流");
            item_submit.setText("确认收货");
        } else if (status_deliver == 4) {//已完成
            // A status_order of 9 leaves only 再次购买 visible; logistics and review are hidden.
            if (status_order == 9) {
                item_cancel.setVisibility(View.GONE);
                item_submit.setVisibility(View.VISIBLE);
                tv_review.setVisibility(View.GONE);
                item_submit.setText("再次购买");
            } else {
                item_cancel.setVisibility(View.VISIBLE);
                item_submit.setVisibility(View.VISIBLE);
                tv_review.setVisibility(View.VISIBLE);
                item_cancel.setText("查看物流");
                item_submit.setText("再次购买");
                // An isComment of 0 shows 评价, and any other value shows 查看评价. Both open the same
                // review screen.
                tv_review.setText(isComment == 0 ?  "评价": "查看评价");
            }
        } else {
            // Any other total status hides all three buttons. One example is CODE (100), which
            // OrderDoClick writes after a cancel.
            item_cancel.setVisibility(View.GONE);
            item_submit.setVisibility(View.GONE);
            tv_review.setVisibility(View.GONE);
        }
    }


    /**
     * Binds one order card per TableData. A tap on the card opens the order detail, and taps on
     * its buttons go to OrderDoClick.
     */
    public class OrderAdapter extends BaseQuickAdapter<OrderListBean.TableData, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
        BaseActivity context;

        public OrderAdapter(BaseActivity context) {
            super(R.layout.fragment_order_list_item_layout);
            this.context = context;
            setEnableLoadMore(true);
            setStartUpFetchPosition(0);
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final OrderListBean.TableData item) {
            helper.setText(R.id.order_list_item_no, "订单编号:" + item.getOrder_no());
            helper.setText(R.id.order_list_item_state,
                    OrderListBean.getOrderState(item.getStatus_order(),item.getStatus_deliver()));
            helper.setText(R.id.order_list_item_desc, getOrderDesc(item));
            TextView tv_review = helper.getView(R.id.tv_review);//评价
            TextView item_cancel = helper.getView(R.id.order_list_item_cancel);
            TextView item_submit = helper.getView(R.id.order_list_item_submit);
            // The total status drives the buttons, while status_order and status_deliver drive the
            // state label above them.
            int status_deliver = item.getOrder_total_status();//订单总状态
            setDoBarVisible(item.getStatus_order(), status_deliver, item.getIsComment(), item_submit, item_cancel, tv_review);
            RecyclerView rv = helper.getView(R.id.order_list_item_rv);
            RecyclerView.Adapter adapter = rv.getAdapter();
            // The nested list is set up only on the first bind of a row view. Later binds of a
            // recycled row reuse its GoodAdapter, so divider decorations are not added again and
            // again.
            if (rv.getAdapter() == null) {
                adapter = new GoodAdapter();
                rv.setLayoutManager(new LinearLayoutManagerPlus(context));
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                Drawable drawable = context.getResources().getDrawable(R.drawable.list_divider_line);
                divider.setDrawable(drawable);
                rv.addItemDecoration(divider);
                rv.setAdapter(adapter);
            }
            GoodAdapter goodAdapter = (GoodAdapter) adapter;
            goodAdapter.setNewData(item.getGoodsList());
            // The listener is replaced on every bind and reads helper.getAdapterPosition() at
            // click time. A tap on any good therefore opens the detail of the whole order in the
            // row currently bound.
            goodAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    goDetail(helper.getAdapterPosition());
                }
            });
            // 'order_total_status'=>'1待付款 2待发货 3待收货 4已完成'
            helper.addOnClickListener(R.id.order_list_item_submit)
                    .addOnClickListener(R.id.order_list_item_cancel)
                    .addOnClickListener(R.id.tv_review);
        }

        /**
         * Builds a text such as "共2件商品 合计 ¥30.00 (含运费¥5.00)", taking that format as an example.
         * The order amount is enlarged 1.2 times and coloured black.
         */
        private CharSequence getOrderDesc(OrderListBean.TableData item) {
            String s = "共" + item.getGoodsNum() + "件商品 合计 " + StringUtils.getPriceOrder(item.getOrder_amount());
            s += " (含运费" + StringUtils.getPriceOrder(item.getReal_freight()) + ")";
            SpannableString spanString = new SpannableString(s);
            // The first ¥ belongs to the order amount, and the first "(" comes before the freight.
            // So the span covers the amount plus its trailing space, and the freight's own ¥ is
            // left unstyled. This requires getPriceOrder to put a ¥ in the amount.
            int i = s.indexOf("\u00a5");
            int ii = s.indexOf("(");
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
            spanString.setSpan(sizeSpan, i, ii, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(colorSpan, i, ii, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanString;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goDetail(position);
        }

        /**
         * The detail screen gets the whole TableData as a Serializable extra.
         */
        private void goDetail(int position) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra(OrderDetailActivity.ExtraOrder, (Serializable) getItem(position));
            context.startActivity(intent);
        }

        private void log(String message) {
            Log.d(getClass().getSimpleName(), message);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // OrderDoClick reads the order from the view's tag, so the tag must be set before
            // onClick runs. A new OrderDoClick is created for each tap.
            view.setTag(getItem(position));
            OrderDoClick onClick = new OrderDoClick(context);
            onClick.listActivityData(adapter, position).onClick(view);
            // After a successful cancel or receipt confirmation, the list is fetched again through
            // load().
            onClick.setOnCallBack(new OrderDoClick.OnCallBack() {
                @Override
                public void onCallBack(OrderListBean.TableData item) {
                    load();
                }
            });
        }
    }

    /**
     * Binds one good inside an order card: name, spec, sale price, market price, quantity and
     * image.
     */
    public class GoodAdapter
            extends BaseQuickAdapter<OrderListBean.GoodsListBean, BaseViewHolder> {

        public GoodAdapter() {
            super(R.layout.fragment_order_list_good_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.GoodsListBean item) {
            helper.setText(R.id.order_good_item_name, item.getGoods_name());
            helper.setText(R.id.order_good_item_desc, item.getNature_name());
            helper.setText(R.id.order_good_item_price1, StringUtils.getPriceOrder(item.getSeal_price()));
            helper.setText(R.id.order_good_item_price2, StringUtils.getPriceOrder(item.getPrice_market()));
            helper.setText(R.id.order_good_item_num, "×" + item.getGoods_num());
            ImageView imageView = helper.getView(R.id.order_good_item_iv);
            Glide.with(helper.itemView.getContext())
                    .load(item.getGoods_img_url())
                    .placeholder(R.mipmap.img_default)
                    .into(imageView);
            TextView price2 = helper.getView(R.id.order_good_item_price2);
            // OR-ing the flag keeps the existing paint flags and strikes through the market price.
            price2.setPaintFlags(price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
