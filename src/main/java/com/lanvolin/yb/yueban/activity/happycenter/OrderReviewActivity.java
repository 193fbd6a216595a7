/*
 * Lets the user rate and comment on each goods item of the order passed under the "order" extra,
 * or shows the saved reviews when the order is already commented. initView chooses the mode from
 * getIsComment. When it is 0, the goods list is shown as editable with a publish button. Any other
 * value fetches the saved comments, merges them into the goods items by goods id and shows them.
 * GoodAdapter writes rating and text edits straight into the goods beans of items, and publish
 * reads them back from there, checks each item in order, and sends them all as one JSON list.
 */
package com.lanvolin.yb.yueban.activity.happycenter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happybean.OrderDetailBean;
import com.lanvolin.yb.yueban.activity.happybean.OrderListBean;
import com.lanvolin.yb.yueban.activity.happybean.OrderReviewBean;
import com.lanvolin.yb.yueban.activity.happybean.OrderReviewDetailBean;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.view.ListRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价
 */

public class OrderReviewActivity extends BaseHeadActivity {

    @BindView(R.id.order_lr)
    ListRecycleView mList;

    private GoodAdapter adapter;
    /**
     * The goods list inside this order is the shared state: the adapter edits it, initVaule merges
     * into it and publish reads from it.
     */
    private OrderListBean.TableData items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        ButterKnife.bind(this);
        // This has to be read before initView, which depends on it to pick the mode.
        items = (OrderListBean.TableData) getIntent().getSerializableExtra("order");
        initView();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        publish();
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        //设置item分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        adapter = new GoodAdapter();

        adapter.bindToRecyclerView(mList);

        if (items.getIsComment() == 0) {
            setTitle("发表评价", 0);
            setTitleRight("发布", null);
            // The adapter is given the same goods list that publish later reads, so edits made in
            // rows reach publish without copying.
            adapter.setNewData(items.getGoodsList());
        } else {
            setTitle("评价详情", 0);
            getCommentData();
        }

    }

    private void getCommentData() {
        HttpX.<OrderReviewDetailBean>postData("yb_shop_wap/goodsCommentList")
                .params("order_id", items.getOrder_id())
                .params("user_id", items.getUser_id())
                .execute(new HttpCallBack<OrderReviewDetailBean>(this) {
                    @Override
                    protected void onSuccess(OrderReviewDetailBean bean) {
                        // The reply's data list is merged into the goods list before anything is
                        // shown.
                        initVaule(bean.getData());
                    }
                }.setShowProgress(true));
    }

    private void initVaule(List<OrderReviewDetailBean.DataBean> reviewList) {

        // For each goods item, the first saved review with the same goods id supplies the comment
        // and level. Goods with no match keep their current values.
        for (OrderListBean.GoodsListBean goodBean : items.getGoodsList()) {
            for (OrderReviewDetailBean.DataBean bean : reviewList) {
                if (goodBean.getGoods_id() == bean.getGoods_id()) {
                    goodBean.setComment(bean.getComment());
                    goodBean.setLevel(bean.getLevel());
                    break;
                }
            }
        }
        // The data is set again after the merge so the rows show the copied levels and comments.
        adapter.setNewData(items.getGoodsList());
    }

    private void publish() {
        // Set to false when a check stops the loop, in which case no request is sent.
        boolean isOK = true;
        List<OrderReviewBean.DataBean> reviewBeans = new ArrayList<>();
        for (int i = 0; i < items.getGoodsList().size(); i++) {
            OrderReviewBean.DataBean bean = new OrderReviewBean.DataBean();
            OrderListBean.GoodsListBean goodBean = items.getGoodsList().get(i);
            float d = goodBean.getLevel();
            // A level of 0 means the item is unrated. The loop stops at the first failing item, so
            // only one toast appears; for example, an unrated second item shows the message for
            // item 2 and nothing is posted.
            if (d == 0) {
                toast("请给第" + (i + 1) + "件商品选择评价等级");
                isOK = false;
                break;
            }
            String s = goodBean.getComment();
            if (TextUtils.isEmpty(s)) {
                toast("请给第" + (i + 1) + "件商品输入评价内容");
                isOK = false;
                break;
            }
            bean.setGoods_id(goodBean.getGoods_id());
            // The stored level is narrowed to an int for the request bean.
            bean.setLevel((int) d);
            bean.setComment(s);
            reviewBeans.add(bean);
        }
        if (isOK) {
            Gson gson = new Gson();
            // All reviews go to the server together as one JSON string in the "list" parameter.
            String json = gson.toJson(reviewBeans);
            HttpX.<OrderDetailBean>postData("yb_shop_wap/addGoodsComment")
                    .params("order_id", items.getOrder_id())
                    .params("user_id", items.getUser_id())
                    .params("list", json)
                    .execute(new HttpCallBack<OrderDetailBean>(this) {
                        @Override
                        protected void onSuccess(OrderDetailBean bean) {
                            toast("发布成功");
                            // The screen closes only after the server accepts the reviews. On
                            // failure it stays open with the user's input kept.
                            finish();
                        }
                    }.setShowProgress(true));
        }
    }

    public class GoodAdapter extends BaseQuickAdapter<OrderListBean.GoodsListBean, BaseViewHolder> {
        public GoodAdapter() {
            super(R.layout.layout_good_review);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderListBean.GoodsListBean item) {
            helper.setText(R.id.tv_name, item.getGoods_name());

            RatingBar ratingBar = helper.getView(R.id.ratingBar);
            // The star bitmap is decoded on every bind only to read its height, which then becomes
            // the rating bar's fixed height.
            int bmpH = BitmapFactory.decodeResource(getResources(), R.mipmap.bigstar1).getHeight();
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bmpH);
            ratingBar.setLayoutParams(params);
            // The listener is cleared before setRating so that setting the rating for a recycled
            // row does not fire the previous item's listener and overwrite that item's level.
            ratingBar.setOnRatingBarChangeListener(null);
            ratingBar.setRating(item.getLevel());
            // Only the unreviewed mode leaves the bar editable, so saved reviews cannot be re-rated.
            ratingBar.setIsIndicator(items.getIsComment() != 0);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Fractional ratings are truncated; for example, 3.5 stars is stored as 3.
                    item.setLevel((int) rating);
                }
            });
            ImageView imageView = helper.getView(R.id.img);
            Glide.with(helper.itemView.getContext())
                    .load(item.getGoods_img_url())
                    .placeholder(R.mipmap.img_default)
                    .into(imageView);
            EditText editText = helper.getView(R.id.et_review);
            // The watcher from this view's previous binding is kept in its tag. It is removed
            // before setText so that the new item's text is not written into the old item's bean.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            editText.setText(item.getComment());
            // Only the unreviewed mode leaves the field focusable, so saved reviews are read-only.
            editText.setFocusable(items.getIsComment() == 0);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setComment(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // The watcher is stored in the tag so the next bind of this recycled view can remove
            // it.
            editText.setTag(watcher);
        }
    }
}
