/*
 * Lets the user pick one product variant and a quantity for a goods item, then returns, buys or
 * adds to cart depending on the "flag" extra. loadData posts the "goodsId" extra to the goods
 * detail endpoint. ShopDetailCallBack fills the tag flow with the variant list, preselects the
 * first in-stock variant and updates the shared fields pro_id, pro_name, pro_pic, pro_price and
 * pronum whenever a tag is tapped. The reduce, add and buy clicks read the quantity box and keep
 * it between 1 and pronum. doSubmit then passes those shared fields on through addSelect,
 * addAddOrder or addShopCartData.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.usercenter.ShopCarBean;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ShopCarNumBean;
import com.lanvolin.yb.yueban.http.bean.ShopDetailBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodSpecActivity extends BaseActivity {
    @BindView(R.id.good_spec_back)
    ImageView back;
    @BindView(R.id.good_spec_img_view)
    View goodSpecImgView;
    @BindView(R.id.good_spec_price)
    TextView goodSpecPrice;
    @BindView(R.id.good_spec_num)
    TextView goodSpecNum;
    @BindView(R.id.good_spec_img)
    ImageView goodSpecImg;
    @BindView(R.id.good_spec_flow)
    TagFlowLayout goodSpecFlow;
    @BindView(R.id.good_spec_buy_num)
    EditText goodSpecBuyNum;
    @BindView(R.id.good_spec_buy)
    TextView goodSpecBuy;
    @BindView(R.id.good_spec_Re)
    RelativeLayout goodSpecRe;
    @BindView(R.id.good_spec_reduce)
    ImageView goodSpecReduce;
    @BindView(R.id.good_spec_add)
    ImageView goodSpecAdd;
    /**
     * Quantity last parsed from the box by the reduce and add clicks.
     */
    private int num;
    /**
     * Stock of the selected variant. It stays 0 until the detail response selects one, so until
     * then add only shows the stock toast and buy rejects every quantity.
     */
    private int pronum;
    private String pro_pic;
    private String pro_name;
    /**
     * Sale price of the selected variant, cast to float. It goes back as "product_price" in the
     * result and becomes the order's seal price.
     */
    private float pro_price;
    /**
     * goods_product_id of the selected variant. It is sent as pro_id to the cart request and order
     * screen, and as "product_id" in the result.
     */
    private int pro_id;
    /**
     * Intent extra key for the mode: 1 labels the button "buy now", 2 "add to cart", and anything
     * else "confirm". doSubmit sends every value other than 0 and 1 down the cart path.
     */
    public final static String ExtralFlagInt = "flag";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_good_spec);
        ButterKnife.bind(this);
        // Full-width window whose height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Caps typed quantities at three characters, so the largest is 999 and parseInt stays
        // within int range.
        goodSpecBuyNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        // Starts at quantity 1, with the cursor after the digit.
        setMethod(1);
        int intExtra = getIntent().getIntExtra(ExtralFlagInt, 0);
        if (intExtra == 2) {
            goodSpecBuy.setText("加入购物车");
        } else if (intExtra == 1){
            goodSpecBuy.setText("立即购买");
        } else {
            goodSpecBuy.setText("确定");
        }
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Defaults to 0 when the caller sets no "goodsId".
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        HttpX.postData("yb_shop_wap/goods/detailview")//幸福商城商品详情
                .params("goodsId", goodsId)
                .tag(this)
                .execute(new ShopDetailCallBack());

    }

    /**
     * Handles the goods detail response; only an error code of 0 updates the screen.
     */
    private class ShopDetailCallBack extends SimpleCommonCallback<ShopDetailBean> {

        public ShopDetailCallBack() {
            super(GoodSpecActivity.this);
        }

        @Override
        public void onSuccess(final ShopDetailBean baseBean, Call call, Response response) {
            if (baseBean.getError() == 0) {
                // 返回数据处理
                FlowAdapter adapter = new FlowAdapter(baseBean.getData().getPro_list());
                goodSpecFlow.setAdapter(adapter);
                // Stops at the first variant with stock above 0. For example, stocks [0, 4, 2]
                // select index 1 with pronum 4. If no variant has stock, nothing is selected and
                // the shared fields keep their old values.
                for (int i = 0; i < baseBean.getData().getPro_list().size(); i++) {
                    if (baseBean.getData().getPro_list().get(i).getProduct_store_nums() > 0) {
                        adapter.setSelectedList(i);
                        // 显示图片、 商品名称 ,,所选商品编号库存
                        ShopDetailBean.DataBean.ProListBean proListBean = baseBean.getData().getPro_list().get(i);
                        String img_url = proListBean.getGoods_img_url();
                        Glide.with(GoodSpecActivity.this).load(img_url)
                                .dontAnimate()
                                .placeholder(R.drawable.img_defult2)
                                .into(goodSpecImg);
                        pro_pic = proListBean.getGoods_img_url();
                        pro_name = proListBean.getGoods_sku();
                        pro_price = (float) proListBean.getPrice_seal();
                        goodSpecPrice.setText(StringUtils.getPriceOrder(proListBean.getPrice_seal()));
                        int product_store_nums = proListBean.getProduct_store_nums();
                        goodSpecNum.setText("库存" + product_store_nums + "件");
                        pronum = product_store_nums;
                        pro_id = proListBean.getGoods_product_id();
                        break;
                    }
                }
                // 标签点击事件
                goodSpecFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ShopDetailBean.DataBean.ProListBean proListBean = baseBean.getData().getPro_list().get(position);
                        Glide.with(GoodSpecActivity.this)
                                .load(proListBean.getGoods_img_url())
                                .asBitmap()
                                .placeholder(R.drawable.ic_default_image)
                                .into(goodSpecImg);
                        pro_id = proListBean.getGoods_product_id();
                        pro_name = proListBean.getGoods_sku();
                        pro_pic = proListBean.getGoods_img_url();
                        pro_price = (float) proListBean.getPrice_seal();
                        goodSpecPrice.setText(StringUtils.getPriceOrder(pro_price));
                        goodSpecNum.setText("库存" + proListBean.getProduct_store_nums() + "件");
                        pronum = proListBean.getProduct_store_nums();
                        return true;
                    }
                });
            }
        }

        /**
         * Builds one iten_flow TextView per variant, labelled with its sku.
         */
        private class FlowAdapter extends TagAdapter {
            private List<ShopDetailBean.DataBean.ProListBean> datas;

            /**
             * The raw List is kept as the typed list that getView reads by position.
             */
            public FlowAdapter(List datas) {
                super(datas);
                this.datas = datas;
            }

            @SuppressLint("ResourceType")
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                LayoutInflater mInflater = LayoutInflater.from(GoodSpecActivity.this);
                TextView tv = (TextView) mInflater.inflate(R.layout.iten_flow, goodSpecFlow, false);
                ShopDetailBean.DataBean.ProListBean item = datas.get(position);
                if (item.getProduct_store_nums() == 0) {  // 库存为0时字体颜色变为灰色
                    tv.setTextColor(getResources().getColor(R.color.bg_grey_font));
                } else {
                    // In-stock labels take tv_selector colours, which vary with the tag's state.
                    tv.setTextColor(getResources().getColorStateList(R.drawable.tv_selector));
                }
                // Clickable is set only for zero-stock variants.
                tv.setClickable(item.getProduct_store_nums() == 0);
                tv.setText(item.getGoods_sku());
                return tv;
            }
        }
    }

    /**
     * Back returns the current selection with is_resume true before closing.
     */
    @OnClick(R.id.good_spec_back) // 返回键
    public void onViewClicked() {
        addSelect(true);
        finish();
    }

    /**
     * Puts the selected variant and the quantity text into the result under code 999. product_num
     * is the raw text, not a parsed number, and flag becomes "is_resume".
     */
    protected void addSelect(boolean flag) {
        Intent mIntent = new Intent();
        mIntent.putExtra("product_id", pro_id);
        mIntent.putExtra("product_name", pro_name);
        mIntent.putExtra("product_num", goodSpecBuyNum.getText().toString());
        mIntent.putExtra("product_price", pro_price);
        mIntent.putExtra("product_pic", pro_pic);
        mIntent.putExtra("is_resume", flag);
        // 设置结果，并进行传送
        setResult(999, mIntent);
    }

    @OnClick({R.id.good_spec_reduce, R.id.good_spec_add, R.id.good_spec_buy})
    public void onViewClicked(View view) {
        // An empty box stops here with a toast, before any parsing.
        String trim = goodSpecBuyNum.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            toast("商品数量不能为空");
            return;
        }
        num = Integer.parseInt(trim);
        switch (view.getId()) {
            case R.id.good_spec_reduce:
                // Reduce stops at 1: 3 becomes 2, and 1 stays 1.
                if (trim.length() == 0 || num <= 1) {
                    return;
                }
                num--;
                setMethod(num);
                break;
            case R.id.good_spec_add:
                if (trim.length() == 0) {
                    return;
                } else if (num < pronum) {
                    num++;
                    setMethod(num);
                } else {
                    toast("数量不能超过库存");
                }
                break;
            case R.id.good_spec_buy:
                if (goodSpecBuyNum.getText().length() == 0) {
                    toast("请先填写你所要购买的数量");
                } else {
                    // Parsed again into a local that hides the field. Quantities outside 1 to
                    // pronum reset the box to 1, e.g. 7 with pronum 5, or 0.
                    int num = Integer.parseInt(goodSpecBuyNum.getText().toString());
                    System.out.println("添加的数量" + num + "库存" + pronum);
                    if (num > pronum) {
                        toast("此商品已经库存不足");
                        setMethod(1);
                    } else if (num < 1) {
                        toast("商品数量不能小于1");
                        setMethod(1);
                    } else {
                        doSubmit();
                    }
                }
                break;
        }
    }

    /**
     * Writes the quantity and moves the cursor to its end so further typing appends.
     */
    private void setMethod(int num) {
        String s = String.valueOf(num);
        goodSpecBuyNum.setText(s);
        goodSpecBuyNum.setSelection(s.length());
    }

    /**
     * Reads the mode extra again: 0 returns the selection, 1 also opens the order screen, and any
     * other value posts to the cart.
     */
    protected void doSubmit() {
        int flag = getIntent().getIntExtra(ExtralFlagInt, 0);
        if (flag == 0) {
            addSelect(true);
            finish();
        } else if (flag == 1) {
            // The result is set before addAddOrder starts ShopOrderActivity and finishes.
            addSelect(true);
            addAddOrder();
            finish();
        } else {
            // is_resume is false here. The screen stays open until ShopCarHttpCallBack succeeds.
            addSelect(false);
            addShopCartData();
        }
    }

    // 调用添加购物车接口 （加入到购物车）
    private void addShopCartData() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        // Sends the user id, the variant id as a string and the quantity text as typed.
        HttpX.postData("yb_shop_wap/cart/addsubmit ")// 添加购物车接口
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("pro_id", "" + pro_id)
                .params("goods_num", goodSpecBuyNum.getText().toString())
                .tag(this)
                .execute(new ShopCarHttpCallBack().setShowProgress(true));
    }

    /**
     * Errors are only logged after the base handling, so the screen stays open. Success closes it
     * with the result set by addSelect(false).
     */
    private class ShopCarHttpCallBack extends HttpCallBack<ShopCarNumBean> {

        public ShopCarHttpCallBack() {
            super(GoodSpecActivity.this);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            log("onError() called with: call = [" + call + "], response = [" + response + "], e = [" + e + "]");
        }

        @Override
        public void onCacheError(Call call, Exception e) {
            super.onCacheError(call, e);
            log("onCacheError() called with: call = [" + call + "], e = [" + e + "]");
        }

        @Override
        protected void onSuccess(ShopCarNumBean bean) {
            log("ShopCarHttpCallBack onSuccess() called with: bean = [" + bean + "]");
            finish();
        }
    }

    // 添加当前页面立即购买商品信息
    private void addAddOrder() {
        // Goods name and id come from the "goodsInfo" parcelable; the variant fields come from the
        // current selection.
        ShopDetailBean.DataBean shopBean = getIntent().getParcelableExtra("goodsInfo");
        ShopCarBean.DataBean data = new ShopCarBean.DataBean();
        data.setGoods_img_url(pro_pic);
        data.setGoods_name(shopBean.getGoods_name());
        data.setNature_name(pro_name);
        data.setGoods_id(shopBean.getGoods_id());
        // The buy check has already limited this text to the range 1 to pronum.
        data.setGoods_num(Integer.parseInt(goodSpecBuyNum.getText().toString()));
        data.setPro_id(pro_id);
        data.setSeal_price(pro_price);
        // A one-item list, so the order screen receives a single cart line, along with "style" 1
        // and pro_id.
        List<ShopCarBean.DataBean> dataBeen = new ArrayList<>();
        dataBeen.add(data);
        Intent intent = new Intent(this, ShopOrderActivity.class);
        intent.putExtra("style", 1);
        intent.putExtra("pro_id", pro_id);
        // ArrayList is Serializable, so the whole list travels as one extra.
        intent.putExtra("shopcardata", (Serializable) dataBeen);
        startActivity(intent);
        finish();
    }
}
