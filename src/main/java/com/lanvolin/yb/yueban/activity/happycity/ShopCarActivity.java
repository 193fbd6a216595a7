/*
 * Shows the signed-in user's shopping cart, lets the user tick items, change quantities, and then
 * either check out or delete the ticked items. The int field Status picks the mode: 0 is normal
 * checkout mode and 1 is edit mode, and both the activity and its adapter read it on every bind
 * and click. The ischeck and goods_num flags on each DataBean are shared state: adapter row
 * listeners write them, and total(), setStatus() and onViewClicked() read them. Leaving edit mode
 * posts each row's quantity back through changeNum. A successful delete reloads the list and
 * returns the screen to normal mode.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.usercenter.ShopCarBean;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ShopCarDeleteBean;
import com.lanvolin.yb.yueban.http.bean.ShopCarNumBean;
import com.lanvolin.yb.yueban.input.InputMaxFilter;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopCarActivity extends BaseHeadActivity {
    @BindView(R.id.btn_shopping)
    Button shopping;
    @BindView(R.id.rl_empty)
    RelativeLayout empty;
    @BindView(R.id.ac_tv_jiesuan)
    TextView buy;
    @BindView(R.id.cb_shopcar_checkall)
    CheckBox checkall;
    @BindView(R.id.txt_shop_car_total_price)
    TextView totalPrice;
    @BindView(R.id.txt_shop_car_freight)
    TextView freight;
    @BindView(R.id.shop_car_rv)
    ListRecycleView mList;
    @BindView(R.id.shop_car_lrl)
    ListRefreshLayout mRefresh;
    private ShopCarAdapter shopCarAdapter;
    @BindView(R.id.txt_shop_car_total_re)
    RelativeLayout shopCarTotalRe;
    @BindView(R.id.ll_shop_car_bottom)
    LinearLayout bottom;

    /**
     * ButterKnife.bind must run before initView, because initView uses mList straight away. The
     * right title action starts as the edit label, which matches the default Status of 0.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        setTitle("购物车", 0);
        setTitleRight("编辑", null);
        initView();
    }
    @Override
    protected void onRightClick() {
        super.onRightClick();
        setStatus();
    }
    /**
     * Toggles the mode. Entering edit mode hides the total bar and turns the buy button into
     * delete. Leaving edit mode sends one changeNum request for every row, reapplies check-all,
     * then unchecks offline items, and recomputes the total. Example: three rows, one of them
     * offline, with check-all ticked, leave two rows checked after leaving edit mode.
     */
    private void setStatus() {
        bottom.setVisibility(View.VISIBLE);
        if (Status == 0) {
            setTitleRight("完成", null);
            Status = 1;
            //隐藏结算栏
            shopCarTotalRe.setVisibility(View.INVISIBLE);
            buy.setText("删除");
            for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                ShopCarBean.DataBean data = shopCarAdapter.getData().get(i);
                // Check-all ticks every row here, offline rows included, because offline rows can
                // be deleted in edit mode.
                if (checkall.isChecked()) {
                    data.setIscheck(true);
                }
            }
        } else {
            setTitleRight("编辑", null);
            Status = 0;
            shopCarTotalRe.setVisibility(View.VISIBLE);
            for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                ShopCarBean.DataBean data = shopCarAdapter.getData().get(i);
                //修改购物车的数量
                changeNum(data.getCart_id(),data.getGoods_num());
                if (checkall.isChecked()) {
                    data.setIscheck(true);
                }
                // This runs after the check-all step, so an offline row never stays checked in
                // normal mode, even when check-all is ticked.
                if (data.getGoods_isonline() != 1) {
                    data.setIscheck(false);
                }
            }
            total();
        }
        // Every row is rebound because convert reads Status to choose between the quantity editor
        // and the plain count label.
        shopCarAdapter.notifyDataSetChanged();
        shopCarAdapter.disableSwipeItem();
    }
    @Override
    protected void loadData(boolean ishasLoadData) {
        super.loadData(ishasLoadData);
        getShopCarList();
    }

    @Override
    public void loadDataForce() {
        // Page 1 is set before the base reload, so a forced refresh always starts from the first
        // page.
        setListDataPage(1);
        super.loadDataForce();
    }
    @Override
    protected void onResume() {
        // Only the check-all box is cleared when the activity returns; the ischeck flags on the
        // items are left as they were.
        super.onResume();
        checkall.setChecked(false);
    }

    public void getShopCarList() {
        UserBean userBean = UserBeanUtils.getUser(this, true);
        // Returns without a request when there is no user or the views are not bound, for example
        // after unbind has set them to null.
        if (userBean == null || mList == null || mRefresh == null) {
            return;
        }

        PostRequest request = HttpX.postData("yb_shop_wap/cart/listview ")
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .tag(this);
        request.execute(new HttpListActivityCallBack<ShopCarBean>(this, mList, mRefresh) {
            @Override
            public void onSuccess(ShopCarBean shopCarBean, Call call, Response response) {
                super.onSuccess(shopCarBean, call, response);
                // An empty or missing cart removes the edit action and hides the bottom bar. Any
                // non-empty result shows the bar and the current mode's action again.
                if (shopCarBean.getData() == null || shopCarBean.getData().size() == 0) {
                    setTitleRight("", null);
                    bottom.setVisibility(View.GONE);
                } else {
                    setTitleRight(Status == 0 ? "编辑" : "完成", null);
                    bottom.setVisibility(View.VISIBLE);
                }
                // Check-all is cleared after every successful load, because the fresh rows arrive
                // unchecked or in whatever state the server sends.
                checkall.setChecked(false);
            }
        }.setShowProgress(true));

    }

    private class shopSizeHttp extends SimpleCommonCallback<ShopCarBean> {
        public shopSizeHttp() {
            super(ShopCarActivity.this);
        }

        @Override
        public void onSuccess(ShopCarBean shopCarBean, Call call, Response response) {

        }

    }

    /**
     * Posts one row's quantity. On success the callback only redraws the list; local data was
     * already changed by the row controls.
     */
    private void changeNum(int cart_id, int good_num) {
        PostRequest request = HttpX.postData("yb_shop_wap/cart/changeCartNums")
                .params("cart_id", cart_id)
                .params("goods_num", good_num)
                .tag(this);
        ShopNumHttp callBack = new ShopNumHttp();
        request.execute(callBack);
    }

    private class ShopNumHttp extends SimpleCommonCallback<ShopCarNumBean> {
        public ShopNumHttp() {
            super(ShopCarActivity.this);
        }

        @Override
        public void onSuccess(ShopCarNumBean shopCarNumBean, Call call, Response response) {
            shopCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a delete the list is reloaded. Status is forced to 1 first so that setStatus toggles
     * into normal mode, which also resends quantities and recomputes the total.
     */
    private class ShopDeleteHttp extends SimpleCommonCallback<ShopCarDeleteBean> {
        public ShopDeleteHttp() {
            super(ShopCarActivity.this);
        }

        @Override
        public void onSuccess(ShopCarDeleteBean shopCarDeleteBean, Call call, Response response) {
            loadDataForce();
            Status=1;
            setStatus();
        }
    }

    /**
     * cart_id holds either a single id or a comma-joined list, such as "12,15".
     */
    private void DeleteNum(String cart_id) {
        PostRequest request = HttpX.postData("yb_shop_wap/cart/delsubmit")
                .params("cart_ids", cart_id)
                .tag(this);

        request.execute(new ShopDeleteHttp().setShowProgress(true));
    }

    /**
     * Holds 0 for normal mode and 1 for edit mode. As an int field it starts at 0.
     */
    private int Status;

    /**
     * Load-more is turned off, so the list is one page that is filled only by refresh.
     */
    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));

        shopCarAdapter = new ShopCarAdapter(this);
        shopCarAdapter.setUpFetchEnable(false);
        shopCarAdapter.bindToRecyclerView(mList);
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRefresh.addEasyEvent(loadMoreListener);
        shopCarAdapter.setEnableLoadMore(false);

        //设置分割线
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider_line_1);
        ((DividerItemDecoration) itemDecoration).setDrawable(drawable);
        mList.addItemDecoration(itemDecoration);

    }

    /**
     * Binds cart rows. It also handles row taps itself and reads the outer activity's Status and
     * views directly.
     */
    public class ShopCarAdapter extends BaseItemDraggableAdapter<ShopCarBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        BaseActivity context;

        public ShopCarAdapter(BaseActivity context) {
            super(R.layout.item_shop_car, new ArrayList<>());
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ShopCarBean.DataBean item) {
            //是否选中
            CheckBox checkBox = helper.getView(R.id.rb_shopcar_item_check);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After flipping this row, check-all stays ticked only if every online row is
                    // checked. The loop stops at the first unchecked online row and ignores
                    // offline rows. If no row is online, check-all ends up ticked.
                    item.setIscheck(!item.ischeck());
                    notifyItemChanged(helper.getAdapterPosition());
                    boolean check = true;
                    for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                        ShopCarBean.DataBean dataBean = shopCarAdapter.getData().get(i);
                        if (dataBean.getGoods_isonline() == 1) {
                            check = dataBean.ischeck();
                            if (!check) {
                                break;
                            }
                        }
                    }
                    checkall.setChecked(check);
                    // The total is only refreshed in normal mode, because edit mode hides the
                    // total bar.
                    if (Status == 0) {
                        total();
                    }
                }
            });
            //商品数目
            final EditText editText = helper.getView(R.id.txt_shop_car_item_num);
            ImageView reduce = helper.getView(R.id.shop_car_reduce);
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity never goes below 1 through this button.
                    if (item.getGoods_num() > 1) {
                        item.setGoods_num(item.getGoods_num() - 1);
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                    editText.setSelection(editText.getText().length());
                }
            });

            ImageView add = helper.getView(R.id.shop_car_add);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refuses when the count has reached stock, or when it is 0 or below. Example:
                    // with goods_num 5 and goods_store_nums 5, the toast shows and the count stays
                    // at 5.
                    if (item.getGoods_num() <= 0 || item.getGoods_num() >= item.getGoods_store_nums()) {
                        toast("数量再多就超出库存了~");
                    } else {
                        item.setGoods_num(item.getGoods_num() + 1);
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                    editText.setSelection(editText.getText().length());

                }
            });
            //图片
            ImageView imageView = helper.getView(R.id.img_shop_car_item);

            Glide.with(context).load(item.getGoods_img_url())//
                    .placeholder(R.drawable.img_defult2)//
                    .dontAnimate()
                    .into(imageView);
            //商品名称
            helper.setText(R.id.txt_shop_car_item_name, item.getGoods_name());
            //商品属性
            helper.setText(R.id.txt_shop_car_item_color, item.getNature_name());
            //商品价格
            helper.setText(R.id.item_tv_shop_price, StringUtils.getPriceOrder(item.getSeal_price()));
            //商品数量
            helper.setText(R.id.item_shop_num, "X" + item.getGoods_num());
            // The row's watcher from its last bind belongs to the item shown before; it goes first.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            // Setting the text while no watcher is attached keeps this write from changing any
            // item's goods_num.
            editText.setText(item.getGoods_num() + "");

            //下架控制灰色遮罩
            final boolean isOnLine = item.getGoods_isonline() == 1;
            helper.setVisible(R.id.drop_shop_car_item, !isOnLine);
            // Offline rows can be ticked only in edit mode, so they can be chosen for deletion but
            // never for checkout.
            checkBox.setEnabled(isOnLine || Status == 1);
            helper.setChecked(R.id.rb_shopcar_item_check, item.ischeck());
            helper.setVisible(R.id.ll_exit, item.iswrite());

            // Only online rows in edit mode show the quantity editor; every other row shows the "X
            // n" count label instead.
            if (Status != 0 && item.getGoods_isonline() == 1) {
                helper.setVisible(R.id.item_shop_num, false);
                helper.setVisible(R.id.ll_exit, true);
            } else {
                helper.setVisible(R.id.item_shop_num, true);
                helper.setVisible(R.id.ll_exit, false);
            }

            // A new filter is built on each bind, because the stock limit belongs to the item now
            // bound.
            editText.setFilters(new InputFilter[]{ new InputMaxFilter(1, item.getGoods_store_nums())});
            // The watcher is kept in the EditText tag so that the next bind of this recycled row
            // can remove it before rebinding.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }



                @Override
                public void afterTextChanged(Editable s) {
                    // When the field is empty, the model quantity becomes 1 but the text is left
                    // empty. A value above stock is clamped in both the model and the text.
                    // Example: with stock 8, typing 12 sets goods_num to 8 and the text to "8".
                    // The setText call fires this watcher again, and that second pass takes the
                    // else branch.
                    if (editText.getText().length()!=0){
                        if (Integer.parseInt(editText.getText().toString())>item.getGoods_store_nums()){
                            item.setGoods_num(item.getGoods_store_nums());
                            editText.setText(item.getGoods_store_nums()+"");
                        }else {
                            item.setGoods_num(Integer.parseInt(editText.getText().toString()));
                        }
                    }else {
                        item.setGoods_num(1);
                    }
                    editText.setSelection(editText.getText().length());
                }
            };
            editText.setTag(watcher);
            editText.addTextChangedListener(watcher);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A row tap opens the product detail only in normal mode and only for online items,
            // passing pro_id as "id".
            if (Status == 0) {
                List<ShopCarBean.DataBean> bean = adapter.getData();
                ShopCarBean.DataBean dataBean = bean.get(position);
                if (dataBean.getGoods_isonline() == 1) {
                    Intent intent = new Intent(ShopCarActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", dataBean.getPro_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

        }
    }

    @OnClick({R.id.btn_shopping, R.id.cb_shopcar_checkall, R.id.ac_tv_jiesuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shopping:
                //去逛逛，回到进入购物车前的商品页
                finish();
                break;
            // In normal mode only online rows follow the check-all box; in edit mode every row
            // does.
            case R.id.cb_shopcar_checkall:
                for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                    ShopCarBean.DataBean dataBean = shopCarAdapter.getData().get(i);
                    if (dataBean.getGoods_isonline() == 1 || Status == 1) {
                        dataBean.setIscheck(checkall.isChecked());
                    }
                }
                shopCarAdapter.notifyDataSetChanged();
                if (Status == 0) {
                    total();
                }
                break;
            case R.id.ac_tv_jiesuan:
                //去结算，删除
                List<ShopCarBean.DataBean> dataBeen = new ArrayList<>();
                int i;
                for (i = 0; i < shopCarAdapter.getData().size(); i++) {
                    ShopCarBean.DataBean dataBean = shopCarAdapter.getData().get(i);
                    if (dataBean.ischeck()) {
                        dataBeen.add(dataBean);
                    }
                }
                switch (Status) {
                    case 0://结算
                        if (dataBeen.size() != 0) {
                            Intent intent = new Intent(this, ShopOrderActivity.class);
                            intent.putExtra("style", 3);
                            // The ticked beans are passed as a Serializable list with style 3.
                            intent.putExtra("shopcardata", (Serializable) dataBeen);
                            startActivity(intent);
                        } else {
                            toast("请先选择要购买的商品");
                        }
                        break;
                    case 1://删除
                        if (dataBeen.size() != 0) {
                            String cart_id = "";
                            // Joins the cart ids with commas. Example: ids 12, 15 and 20 give
                            // "12,15,20".
                            for (i = 0; i < dataBeen.size(); i++) {
                                if (i == 0) {
                                    cart_id = cart_id + dataBeen.get(0).getCart_id();
                                } else {
                                    cart_id = cart_id + "," + dataBeen.get(i).getCart_id();
                                }
                            }
                            DeleteNum(cart_id);
                        } else {
                            toast("你还没有选择商品");
                        }
                        break;
                }
                // The total text is cleared after either action; it is filled again by the next
                // total() call.
                totalPrice.setText("");
                break;
        }
    }

    /**
     * Each ticked line's seal_price × goods_num is rounded half-up to 2 decimals and then added
     * into a float total, while num counts units. Example: 9.99×3 gives 29.97 and 5×2 gives 10.00,
     * so the total is 39.97 and num is 5.
     */
    public void total() {
        float total = 0;
        int num = 0;
        for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
            ShopCarBean.DataBean dataBean = shopCarAdapter.getData().get(i);
            if (dataBean.ischeck()) {
                BigDecimal bigDecimal = new BigDecimal(dataBean.getSeal_price() * dataBean.getGoods_num());
                float v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                total += v;
                num += dataBean.getGoods_num();
            }
        }
        totalPrice.setText(StringUtils.getPriceOrder(total));
        buy.setText("去结算（" + num + "）");
    }


    /**
     * 设置滑动删除
     */
    private class ShopItemSwipeListener implements OnItemSwipeListener {

        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            log("onItemSwipeStart() called with: viewHolder = [" + viewHolder + "], pos = [" + pos + "]");
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            log("clearView() called with: viewHolder = [" + viewHolder + "], pos = [" + pos + "]");
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            log("onItemSwiped() called with: viewHolder = [" + viewHolder + "], pos = [" + pos + "]");
            // getItem returns null for a position outside the data, so no request is sent in that
            // case.
            ShopCarBean.DataBean itemData = shopCarAdapter.getItem(pos);
            if (itemData != null) {
                DeleteNum(itemData.getCart_id() + "");

            }
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            log("onItemSwipeMoving() called with: canvas = [" + canvas + "], viewHolder = [" + viewHolder + "], dX = [" + dX + "], dY = [" + dY + "], isCurrentlyActive = [" + isCurrentlyActive + "]");
        }
    }
    /**
     * Caps the combined text length at mMax characters and shows the stock toast when input is
     * cut.
     */
    class LengthFilter implements InputFilter {

        private int mMax;


        /**
         * Constructor.
         *
         * @param max Maximal length, inclusive.
         */
        public LengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // keep is the room left once the span being replaced is removed. Example: with max 3,
            // dest "12" and "345" inserted at the end, keep = 3 - 2 = 1, so only "3" is kept.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                Toast.makeText(ShopCarActivity.this, "数量再多就超出库存了~", Toast.LENGTH_SHORT).show();
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                keep += start;
                Toast.makeText(ShopCarActivity.this, "数量再多就超出库存了~", Toast.LENGTH_SHORT).show();
                // If the cut would split a surrogate pair, the high half is dropped as well; if
                // nothing is left, the insert becomes empty.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    if (--keep == start)
                        return "";
                }
                return source.subSequence(start, keep);

            }


        }
    }
}
