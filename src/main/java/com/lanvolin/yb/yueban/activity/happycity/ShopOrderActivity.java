/*
 * Drives an order confirmation screen for the goods passed in the intent extra "shopcardata". The
 * goods appear in a list whose header holds the delivery address and whose footer holds item
 * count, goods total, freight, coupons, a remark field and a terms checkbox. On creation, if a
 * user is present, it loads the address list and the usable coupons. Settling on an address,
 * either the default from the list or one returned by SelectAddrActivity, triggers a freight
 * request. State passes through view tags: detailaddr holds the address id as a String, ship holds
 * the freight and coupon holds the chosen coupon, and getSummationPrice reads the last two to
 * recompute the payable total. The pay button submits the order and, on success, opens PayActivity
 * and closes this screen.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayCouponsSelect;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.activity.usercenter.ShopCarBean;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.AddOrderBean;
import com.lanvolin.yb.yueban.http.bean.AddrListBean;
import com.lanvolin.yb.yueban.http.bean.CouponsListBean;
import com.lanvolin.yb.yueban.http.bean.ShipBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends BaseHeadActivity {
    @BindView(R.id.shoporder_rv)
    ListRecycleView mList;
    @BindView(R.id.shoporder_lrl)
    ListRefreshLayout mRefresh;
    /**
     * Read from the intent extra "style" (default 0); initFoot uses it, and when it is 1 the
     * footer totals only the first item; addOrder reads the extra again itself and treats 3 as a
     * cart-id submission.
     */
    private int style;
    private List<AddrListBean.DataBean> addrListBean;
    /**
     * Request code for PayCouponsSelect; onActivityResult acts on it only together with RESULT_OK.
     */
    private final int RequestCodeForCoupons = 1034;
    /**
     * Shared with the adapter as its data list; getFreight and addOrder index element 0, so the
     * list must hold at least one item.
     */
    List<ShopCarBean.DataBean> listData;
    ShopOrderAdapter shoporderAdapter;
    TextView name, phone, detailaddr;
    TextView ordership, orderNum, ship, order_total,addAddr;

    TextView coupon, coupon_price;
    CheckBox checkBox;
    TextView tvAgree;
    @BindView(R.id.btn_orderpay)
    Button btnOrderpay;
    @BindView(R.id.total_price)
    TextView totalprice;
    RelativeLayout addr;

    private View couponLayout;
    EditText desc;
    /**
     * Stays null until the server returns a non-empty coupon list; getCouponNet only sends its
     * request while it is null, and the list is handed to PayCouponsSelect.
     */
    private ArrayList couponList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        ButterKnife.bind(this);
        // Must be read before initView, because initFoot branches on it when computing the footer
        // totals.
        style = getIntent().getIntExtra("style", 0);
        setTitle("确认订单信息", 0);
        initView();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    private void initView() {
        // Has to be assigned before ShopOrderAdapter is built, since its constructor hands
        // listData to the base adapter, and before initFoot sums it.
        listData = (List<ShopCarBean.DataBean>) getIntent().getSerializableExtra("shopcardata");
        mList.setLayoutManager(new LinearLayoutManager(this));

        View header = LayoutInflater.from(this).inflate(R.layout.shoporder_head, null);
        initHeader(header);
        View foot = LayoutInflater.from(this).inflate(R.layout.shoporder_bottom, null);
        initFoot(foot);
        shoporderAdapter = new ShopOrderAdapter(this);

        // Header and footer are attached before bindToRecyclerView so they appear around the item
        // rows.
        shoporderAdapter.addHeaderView(header);
        shoporderAdapter.addFooterView(foot);
        shoporderAdapter.setUpFetchEnable(false);
        shoporderAdapter.bindToRecyclerView(mList);
        // The screen is a static form, so pull-to-refresh is switched off.
        mRefresh.setEnablePullToRefresh(false);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line_1);
        ((DividerItemDecoration) itemDecoration).setDrawable(drawable);
        mList.addItemDecoration(itemDecoration);

        // Both network loads need the user id; with no user the address and coupon areas keep
        // their layout defaults.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            addreList(userBean);
            // Sent while neither a coupon nor a freight tag exists yet, so the amount it posts is
            // the plain goods sum from getSummationPrice.
            getCouponNet(userBean);
        }

    }

    private void initHeader(View header) {
        name = header.findViewById(R.id.order_name);
        phone = header.findViewById(R.id.order_phone);
        detailaddr = header.findViewById(R.id.order_address);
        addAddr = header.findViewById(R.id.txt_add);
        addr = header.findViewById(R.id.txt_addr);
        RelativeLayout addAddrRe = header.findViewById(R.id.rl_address);
        // The address block and the add-address text open the same picker with request code 998,
        // which onActivityResult turns into onNewAddress.
        addAddrRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent01 = new Intent(ShopOrderActivity.this, SelectAddrActivity.class);
                intent01.putExtra("style", 1);
                startActivityForResult(intent01, 998);
            }
        });
        addAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent01 = new Intent(ShopOrderActivity.this, SelectAddrActivity.class);
                intent01.putExtra("style", 1);
                startActivityForResult(intent01, 998);
            }
        });
    }

    private void initFoot(View foot) {
        ordership = foot.findViewById(R.id.order_ship);
        orderNum = foot.findViewById(R.id.order_num);
        order_total = foot.findViewById(R.id.order_total);
        ship = foot.findViewById(R.id.order_yunfei_price);
        coupon = foot.findViewById(R.id.order_coupon);
        coupon_price = foot.findViewById(R.id.order_youhui_price);
        desc = (EditText)foot.findViewById(R.id.edit_question);
        couponLayout =  foot.findViewById(R.id.order_quan_re);
        tvAgree = foot.findViewById(R.id.agree);


        // The leading agreement phrase is coloured black and the remaining terms text orange; the
        // second span is EXCLUSIVE_INCLUSIVE, so text inserted at its end would take the orange
        // colour too.
        String msg = "我已知晓并同意服务条款";
        SpannableStringBuilder sb = new SpannableStringBuilder(msg);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, "我已知晓并同意".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_orange)), "我已知晓并同意".length(), msg.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAgree.setText(sb);
        checkBox = foot.findViewById(R.id.checkbox);
        couponLayout.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopOrderActivity.this, PayCouponsSelect.class);
                // The current choice is sent along as "ExtraCounponsSelect" only when a coupon is
                // already stored in the coupon tag.
                intent.putParcelableArrayListExtra("coupons", couponList);
                if (coupon.getTag() != null) {
                    CouponsListBean.InfoBean counponBean = (CouponsListBean.InfoBean) coupon.getTag();
                    intent.putExtra("ExtraCounponsSelect", counponBean);
                }
                startActivityForResult(intent, RequestCodeForCoupons);

            }
        });
        // With style 1 only element 0 counts; otherwise only items with ischeck() set are added,
        // e.g. checked items 9.5 x 2 and 3.0 x 1 give total 22.0 and goods_num 3, while unchecked
        // ones are skipped.
        int goods_num = 0;
        float total = 0;
        if(style==1){
            goods_num = listData.get(0).getGoods_num();
            total = listData.get(0).getSeal_price() * goods_num;
        }else{
            for (int i = 0; i < listData.size(); i++) {
                ShopCarBean.DataBean dataBean = listData.get(i);
                if (dataBean.ischeck()) {
                    total += dataBean.getSeal_price() * dataBean.getGoods_num();
                    goods_num += dataBean.getGoods_num();
                }
            }
        }

        orderNum.setText(goods_num + "");
        order_total.setText(StringUtils.getPriceOrder(total));
        tvAgree.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopOrderActivity.this,AgreeActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

    }

    private void addreList(UserBean userBean) {
        // Skips the request if the bound views are gone.
        if (mList == null || mRefresh == null)
            return;
        PostRequest postRequest = HttpX.postData("yb_shop_wap/order/addressList")
                .params("user_id", userBean.getData().getInfo().getUser_id());
        postRequest.execute(new AddrListCallBack().setShowProgress(true));
    }

    private class AddrListCallBack extends HttpCallBack<AddrListBean> {

        public AddrListCallBack() {
            super(ShopOrderActivity.this);
        }

        @Override
        protected void onSuccess(AddrListBean bean) {
            // Index of the address to show; it stays 0 when no entry has is_default == 1, so the
            // first address is used.
            int email = 0;
            if (bean.getData() != null && bean.getData().size() != 0) {
                addAddr.setVisibility(View.GONE);
                addr.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Stops at the first default entry, so with duplicate defaults the earliest
                    // wins.
                    if (bean.getData().get(i).isIs_default() == 1) {
                        email = i;
                        break;
                    }
                }
                AddrListBean.DataBean itemBean = bean.getData().get(email);
                onNewAddress(itemBean);

            } else {
                // An empty or null list shows only the add-address prompt and leaves detailaddr
                // untagged, so addOrder refuses to submit.
                addAddr.setVisibility(View.VISIBLE);
                addr.setVisibility(View.GONE);
            }
        }
    }
    private void getCouponNet(UserBean userBean) {
        if(couponList==null){
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            PostRequest postRequest = HttpX.post().
                    params("service", "Ucenter.GetUsableCouponList").
                    params("user_id", info.getUser_id()).
                    params("token", info.getToken()).
                    params("amount",getSummationPrice()); // the goods amount the coupons must reach
            postRequest.execute(new HttpCallBack<CouponsListBean>(this) {
                @Override
                protected void onSuccess(CouponsListBean bean) {
                    // A non-empty list is kept and the picker enabled; an empty or missing one
                    // disables couponLayout so it cannot be opened. Either way the discount shown
                    // resets to zero.
                    if(bean.getItems()!=null&&bean.getItems().size()>0){
                        couponList= (ArrayList) bean.getItems();

                        coupon.setText(bean.getItems().size()+"张优惠券可用");
                        couponLayout.setEnabled(true);
                        coupon_price.setText("- " + StringUtils.getPriceOrder(0));

                    }else{
                        coupon.setText("无可用优惠券");
                        couponLayout.setEnabled(false);
                        coupon_price.setText("- " + StringUtils.getPriceOrder(0));
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeForCoupons) {
            // Assumes data is non-null whenever the coupon picker returns RESULT_OK.
            CouponsListBean.InfoBean activityBean = data.getParcelableExtra("coupons");
            if (activityBean != null) {
                coupon.setTag(activityBean);
                coupon.setText(StringUtils.getPriceOrder(activityBean.getValue()));
                coupon_price.setText("- " + StringUtils.getPriceOrder(activityBean.getValue()));
                // The total is recomputed after the tag changes, since getSummationPrice subtracts
                // the coupon read from that tag.
                totalprice.setText(StringUtils.getPriceOrder(getSummationPrice()));
            } else {
                coupon.setTag(null);
                coupon.setText(StringUtils.getPriceOrder(0));
                coupon_price.setText("- " + StringUtils.getPriceOrder(0));
                totalprice.setText(StringUtils.getPriceOrder(getSummationPrice()));
            }
        } else if(data!=null&&requestCode==998){
            AddrListBean.DataBean itemBean = data.getParcelableExtra("data");
            onNewAddress(itemBean);
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Sums every item in listData without looking at ischeck, adds the freight tag and subtracts
     * the coupon value, e.g. goods 22.0 + freight 6.0 - coupon 5.0 = 23.0; before freight arrives
     * the freight term is 0.
     */
    private float getSummationPrice() {
        float total = 0;
        float couponprice = 0;
        if (coupon.getTag() != null) {
            CouponsListBean.InfoBean activityBean = (CouponsListBean.InfoBean) coupon.getTag();
            couponprice = activityBean.getValue();
        }
        // freight is unknown until an address has been resolved
        float shipprice = ship.getTag() != null ? (float) ship.getTag() : 0;
        for (int i = 0, size = listData.size(); i < size; i++) {
            ShopCarBean.DataBean dataBean = listData.get(i);
            total += dataBean.getSeal_price() * dataBean.getGoods_num();
        }
        return total + shipprice - couponprice;
    }

    private void onNewAddress(AddrListBean.DataBean itemBean) {
        name.setText(itemBean.getAccept_name());
        phone.setText(itemBean.getAccept_mobile());
        detailaddr.setText(itemBean.getAddressDesc());
        // The address id is kept as a String tag; addOrder checks it for null and AddOrderCallBack
        // parses it back with Integer.parseInt.
        detailaddr.setTag(itemBean.getAddress_id() + "");
        addAddr.setVisibility(View.GONE);
        addr.setVisibility(View.VISIBLE);
        // Each address change requests freight again, and the total is only refreshed when that
        // response arrives.
        getFreight(itemBean);
    }

    /**
     * A single item with cart_id 0 is identified by goods_id and pro_id, a single item with a
     * nonzero cart_id by that id, and several items by their cart ids joined with commas, e.g. 12
     * and 15 give "12,15".
     */
    private void getFreight(final AddrListBean.DataBean itemBean) {
        String cart_ids = null;
        String goods_id = null, proId = null;
        ShopCarBean.DataBean dataBean = listData.get(0);

        if (listData.size() == 1) {
            int cart_id = dataBean.getCart_id();
            if (cart_id == 0) {
                goods_id = dataBean.getGoods_id() + "";
                proId = dataBean.getPro_id() + "";
            } else {
                cart_ids = cart_id + "";
            }

        } else {
            for (int i = 0, size = listData.size(); i < size; i++) {
                if (i == 0) {
                    cart_ids = listData.get(i).getCart_id() + "";
                } else {
                    cart_ids += "," + listData.get(i).getCart_id() + "";
                }
            }
        }

        PostRequest postRequest = HttpX.postData("yb_shop_wap/order/calculatedFreight")
                .params("goods_id", listData.size() == 1 ? goods_id : "")
                .params("goods_num", listData.size() == 1 ? listData.get(0).getGoods_num() : 1)
                .params("pro_id", listData.size() == 1 ? proId : "")
                .params("cart_ids", cart_ids == null ? "" : cart_ids);
        // The address is sent as area code plus province and city names when the id's string form
        // is empty, otherwise as address_id alone.
        if(TextUtils.isEmpty(String.valueOf(itemBean.getAddress_id()))){
            postRequest.params("address_code", itemBean.getArea() + "").
                    params("province_name",itemBean.getProvince_name()).
                    params("city_name",itemBean.getCity_name())
                    .tag(this)
                    .execute(new ShopAddressHttpCallBack());
        }else{
            postRequest.params("address_id",itemBean.getAddress_id())
                    .tag(this)
                    .execute(new ShopAddressHttpCallBack());
        }
    }

    private class ShopAddressHttpCallBack extends HttpCallBack<ShipBean> {

        public ShopAddressHttpCallBack() {
            super(ShopOrderActivity.this);
        }

        @Override
        protected void onSuccess(ShipBean bean) {
            // Only error 0 updates the display; any other response leaves the freight line, the
            // tag and the total as they were.
            if (bean.getError() == 0) {
                // A freight of 0 shows the no-charge label instead of an amount, while the price
                // line below still shows "+ 0".
                if (bean.getData() == 0) {
                    ordership.setText("免运费");
                } else {
                    ordership.setText("运费：" + StringUtils.getPrice(bean.getData()));
                }
                ship.setText("+ " + StringUtils.getPrice(bean.getData()));
                // Stored so getSummationPrice can add it, then the bottom total is refreshed from
                // it.
                ship.setTag(bean.getData());
                totalprice.setText(StringUtils.getPriceOrder(getSummationPrice()));
            }

        }
    }

    /**
     * Rows reuse the cart item layout, showing image, name, attribute name, unit price and
     * quantity, over the same listData the activity reads.
     */
    private class ShopOrderAdapter extends BaseQuickAdapter<ShopCarBean.DataBean, BaseViewHolder> {
        BaseActivity context;

        public ShopOrderAdapter(BaseActivity context) {
            super(R.layout.item_shop_car, listData);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCarBean.DataBean item) {
            ImageView imageView = helper.getView(R.id.img_shop_car_item);
            // Falls back to the default drawable if the image fails to load.
            Glide.with(context).load(item.getGoods_img_url()).asBitmap().error(R.drawable.img_defult2).into(imageView);
            helper.setText(R.id.txt_shop_car_item_name, item.getGoods_name());
            helper.setText(R.id.txt_shop_car_item_color, item.getNature_name());

            helper.setText(R.id.item_tv_shop_price, StringUtils.getPriceOrder(item.getSeal_price()));
            helper.setText(R.id.item_shop_num, "X" + item.getGoods_num());

            CheckBox cb = helper.getView(R.id.rb_shopcar_item_check);

            // The reused layout's selection checkbox is hidden, since the items are fixed on this
            // screen.
            cb.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.btn_orderpay)
    public void onViewClicked() {
        addOrder();
    }


    /**
     * Checks run in order: user and bound views, then an address tag, then the agreement checkbox;
     * the first failure shows a toast (or returns silently for the first check) and no request is
     * sent.
     */
    private void addOrder() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null || mList == null || mRefresh == null)
            return;
        if (detailaddr.getTag() == null) {
            toast("请先选择地址");
            return;
        }
        String addrid = (String) detailaddr.getTag();
        if (!checkBox.isChecked()) {
            toast(getString(R.string.danger_mind_please));
            return;
        }

        String coupon_id = "";
        if (coupon.getTag() != null) {
            CouponsListBean.InfoBean couponsListBean = (CouponsListBean.InfoBean) coupon.getTag();
            coupon_id = couponsListBean.getId();
        }
        // Style 3 submits by cart ids; here goods_num is the number of rows, not units, e.g. rows
        // with cart ids 12 and 15 send "12,15" and goods_num 2.
        if (getIntent().getIntExtra("style", 0) == 3) {
            int goods_num = listData.size();
            String cart_ids = "";
            for (int i = 0; i < goods_num; i++) {
                if (i == 0) {
                    cart_ids += listData.get(0).getCart_id();
                } else {
                    cart_ids += "," + listData.get(i).getCart_id();

                }
            }

            PostRequest postRequest = HttpX.postData("yb_shop_wap/order/ordersubmit")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("cartids", cart_ids)
                    .params("goods_num", goods_num)
                    .params("user_remark", desc.getText().toString()+ "")
                    .params("address_id", addrid);
            postRequest.params("coupon_id", coupon_id + "").
                    execute(new AddOrderCallBack());
        } else {
            // Any other style submits only element 0, by its pro_id and unit count.
            String pro_id = listData.get(0).getPro_id() + "";

            PostRequest postRequest = HttpX.postData("yb_shop_wap/order/ordersubmit")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("pro_id", pro_id + "")
                    .params("goods_num", listData.get(0).getGoods_num())
                    .params("user_remark", desc.getText().toString()+ "")
                    .params("address_id", addrid);
            postRequest.params("coupon_id", coupon_id + "").
                    execute(new AddOrderCallBack());
        }
    }

    private class AddOrderCallBack extends HttpCallBack<AddOrderBean> {
        public AddOrderCallBack() {
            super(ShopOrderActivity.this);
        }

        @Override
        protected void onSuccess(AddOrderBean bean) {
            // Only error 0 continues to payment; other responses leave the user on this screen.
            if (bean.getError() == 0) {
                String coupon_id = "";
                // The coupon id is forwarded only when the stored coupon has a non-empty id,
                // otherwise an empty string is sent.
                CouponsListBean.InfoBean couponBean = (CouponsListBean.InfoBean) coupon.getTag();
                if (couponBean != null && couponBean.getId().length() != 0) {
                    coupon_id = couponBean.getId();
                }
                // Parses the String tag written by onNewAddress; a non-numeric id would throw
                // NumberFormatException here.
                int addrid = Integer.parseInt((String) detailaddr.getTag());
                Intent intent = new Intent(ShopOrderActivity.this, PayActivity.class);
                // The created order's id is taken from the response's desc field.
                intent.putExtra("order_id", bean.getDesc());
                intent.putExtra("coupon_id", coupon_id);
                intent.putExtra("address_id", addrid);
                // The payable amount is passed as the displayed text of the total, not as a
                // number.
                intent.putExtra("price", totalprice.getText().toString().trim());
                intent.putExtra("user_remark", desc.getText().toString());
                startActivity(intent);
                // Finishing removes this screen, so going back from payment does not return to the
                // filled-in order.
                finish();
            }
        }
    }


}
