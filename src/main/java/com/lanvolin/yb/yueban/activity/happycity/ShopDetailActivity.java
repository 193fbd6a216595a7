/*
 * Shows one shop item. loadData fetches the item by the intent's "id". ShopDetailCallBack then
 * fills the banner, texts, prices and the description WebView, starts a location fix and checks
 * whether the item is a favourite. A location fix, or an address returned by SelectAddrActivity
 * (request 998), feeds doCalculatedFreight, which asks the server for a shipping quote. A spec
 * returned by GoodSpecActivity (request 999) sets the product id, quantity and price, and clears
 * isSelect, so buy and add-to-cart then act at once instead of opening the picker again. The cart
 * badge is refreshed on every resume and after each successful add.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.webkit.WebView;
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
import cn.brisarex.utils.GsonTools;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.usercenter.ShopCarBean;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.dialog.ShareDialog;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.AddCollectionBean;
import com.lanvolin.yb.yueban.http.bean.BaseBean;
import com.lanvolin.yb.yueban.http.bean.ShareModel;
import com.lanvolin.yb.yueban.http.bean.ShipBean;
import com.lanvolin.yb.yueban.http.bean.ShopDetailBean;
import com.lanvolin.yb.yueban.view.TextCircleView;
import com.lanvolin.yb.yueban.webview.WebViewUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Fields below are shared between the network callbacks and the click handlers: shopBean is set by
 * the detail load, the spec fields by the spec result, and the address fields by location or
 * address selection.
 */
public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.shop_detail_name)
    TextView name;
    @BindView(R.id.shop_detail_price)
    TextView price;
    @BindView(R.id.shop_detail_content)
    TextView content;
    @BindView(R.id.shop_detail_specifications_txt)
    TextView specificationstxt;
    @BindView(R.id.shop_detail_ship_txt)
    TextView shopDetailShipTxt;
    @BindView(R.id.shop_detail_location_txt)
    TextView locationtxt;
    @BindView(R.id.shop_detail_price_old)
    TextView priceOld;
    @BindView(R.id.shop_detail_shopcart)
    RelativeLayout shopcart;
    @BindView(R.id.shop_detail_add_shopcart)
    TextView addShopcart;
    @BindView(R.id.shop_detail_buy)
    TextView buy;
    @BindView(R.id.shop_detail_banner)
    Banner banner;
    @BindView(R.id.shop_detail_WebView)
    WebView shopDetailWebView;
    @BindView(R.id.shop_detail_back)
    ImageView back;
    private WebViewUtils webViewUtils;
    /**
     * -1 means no spec has been chosen yet; doCalculatedFreight sends it as an empty string, while
     * addShopcarData sends it as text.
     */
    private int pro_id = -1;
    @BindView(R.id.shop_detail_shopcart_img)
    ImageView shopDetailShopcartImg;
    @BindView(R.id.shop_detail_shopcart_num)
    TextCircleView shopcartNum;

    @BindView(R.id.shop_detail_specifications_re)
    RelativeLayout specificationsRe;
    @BindView(R.id.shop_detail_location_re)
    RelativeLayout locationRe;
    private ShopDetailBean shopBean;
    /**
     * Quantity stays 1 until the spec picker returns "product_num".
     */
    private int goods_num = 1;
    /**
     * Keys under which onActivityResult reads the address picker's result for request 998.
     */
    public static String ADDRESS_DESC = "ADDRESS_DESC";
    public static String PROVINCE = "PROVINCE";
    public static String CITY = "CITY";
    public static String ADDRESS_CODE = "ADDRESS_CODE";
    public static String ADDRESS_ID = "ADDRESS_ID";
    private String address_desc;
    private String province;
    private String city;
    private String address_code;
    /**
     * Only the address picker sets this; once it is non-empty, freight is quoted by address id
     * instead of by province and city.
     */
    private String address_id;
    private String sku_name, pro_pic;
    private float product_price;
    /**
     * Set true in onCreate and false in onPause and before a direct add-to-cart; the spec result
     * overwrites it from "is_resume". ShopCarNumHttp shakes the cart icon only while it is false.
     */
    private boolean isResume = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_shop_good_detail);
        ButterKnife.bind(this);
        isResume = true;
    }

    @Override
    protected void onPause() {
        isResume = false;
        super.onPause();
    }
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    /**
     * Stays true until a spec result arrives; while true, buy and add-to-cart open
     * GoodSpecActivity instead of acting.
     */
    private boolean isSelect = true;
    /**
     * Goods id from the launching intent, reused by the spec picker intents and by the favourite
     * requests.
     */
    private int id;


    /**
     * Builds a new client on each call and asks for one fix that includes the address. On success
     * it stores the address fields, requests a freight quote, shows province, city and district,
     * and stops the client. Failures are only logged, so the freight text set by the detail
     * callback stays in place.
     */
    private void doInitLocationShip2() {//声明定位回调监听器
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        address_desc = amapLocation.getAddress();
                        // Both parts are joined end to end as text; doCalculatedFreight only
                        // checks that the result is non-empty.
                        address_code = amapLocation.getAdCode() + amapLocation.getCityCode();
                        province = amapLocation.getProvince();
                        city = amapLocation.getCity();
                        // The quote request is asynchronous, so the location label can be set
                        // after it without waiting for the reply.
                        doCalculatedFreight();
                        locationtxt.setText(amapLocation.getProvince() + " " + amapLocation.getCity() + " " + amapLocation.getDistrict());
                        // Stopping after the first good fix keeps later callbacks from re-quoting
                        // freight.
                        if (null != mLocationClient) {
                            mLocationClient.stopLocation();
                        }
                    } else {
                        //定位失败:
                        //错误码:errorCode
                        //错误信息:errorInfo
                        Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setKillProcess(false);
        // Requests a single fix instead of continuous updates.
        mLocationOption.setOnceLocationLatest(true);
        // 300000 ms, a five-minute network timeout for the location request.
        mLocationOption.setHttpTimeOut(300000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Returns silently until both address_desc and address_code are set, so no quote is shown
     * before a fix or an address choice. It reads shopBean, which the detail callback fills before
     * it starts location.
     */
    private void doCalculatedFreight() {
        if (TextUtils.isEmpty(address_desc) || TextUtils.isEmpty(address_code)) {
            return;
        }
        PostRequest postRequest = HttpX.postData("yb_shop_wap/order/calculatedFreight");
        // Without a saved address the server gets province and city names; with one it gets only
        // address_id. Both forms carry the goods id, quantity and spec.
        if (TextUtils.isEmpty(address_id)) {
            postRequest
                    .params("goods_id", shopBean.getData().getGoods_id())
                    .params("goods_num", goods_num)
                    .params("pro_id", pro_id == -1 ? "" : pro_id + "")
                    .params("province_name", province)
                    .params("city_name", city)
                    .tag(this);
        } else {
            postRequest.params("goods_id", shopBean.getData().getGoods_id())
                    .params("goods_num", goods_num)
                    .params("pro_id", pro_id == -1 ? "" : pro_id + "")
                    .params("address_id", address_id)
                    .tag(this);
        }

        postRequest.execute(new HttpCallBack<ShipBean>(this) {
            @Override
            protected void onSuccess(ShipBean bean) {
                // Only ret 0 replaces the freight text; any other reply leaves the earlier text.
                if (bean.getRet() == 0) {
                    shopDetailShipTxt.setText(StringUtils.getPriceOrder(bean.getData()));
                }
            }
        });

    }


    /**
     * Handles the item detail reply. On error code 0 it stores shopBean and fills the screen. Any
     * other code toasts the server message and closes the screen.
     */
    private class ShopDetailCallBack extends SimpleCommonCallback<ShopDetailBean> {

        public ShopDetailCallBack() {
            super(ShopDetailActivity.this);
        }

        @Override
        public void onSuccess(ShopDetailBean baseBean, Call call, Response response) {
            if (baseBean.getError() == 0) {
                shopBean = baseBean;
                List<String> images = new ArrayList<String>();
                // One banner image per spec entry, in pro_list order.
                for (int i = 0; i < baseBean.getData().getPro_list().size(); i++) {
                    images.add(baseBean.getData().getPro_list().get(i).getGoods_img_url());
                }

                banner.setImages(images);
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                });


                banner.start();


                name.setText(baseBean.getData().getGoods_name() + "");
                List<Double> list = new ArrayList<>();
                List<ShopDetailBean.DataBean.ProListBean> pro_list = baseBean.getData().getPro_list();
                // With several specs the price shows a min-max range; for example seal prices 25,
                // 19.9 and 29.9 give min 19.9 and max 29.9, each formatted by getPriceOrder and
                // joined by "-". With one spec or none, the item-level price_seal is shown.
                if (pro_list.size() > 1) {
                    for (int i = 0; i < pro_list.size(); i++) {
                        Double price_seal = pro_list.get(i).getPrice_seal();
                        list.add(price_seal);
                    }
                    //取最大值和最小值
                    Double max = Collections.max(list);
                    Double min = Collections.min(list);
                    price.setText(StringUtils.getPriceOrder(min.doubleValue()) + "-" + StringUtils.getPriceOrder(max.doubleValue()));
                } else {
                    price.setText(StringUtils.getPriceOrder(baseBean.getData().getPrice_seal()));
                }

                priceOld.setText(StringUtils.getPriceOrder(baseBean.getData().getPrice_market()));
                // setFlags replaces the paint flags with the strike-through flag, which crosses
                // out the old market price.
                priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                content.setText(baseBean.getData().getGoods_subtitle() + "");

                // Shows the select-shipping prompt when is_freight is 0, or when the fixed freight
                // is 0; otherwise it shows the fixed freight. A later freight quote overwrites
                // this text.
                if (baseBean.getData().getIs_freight() == 0) {
                    shopDetailShipTxt.setText(R.string.select_ship);
                } else {
                    if (baseBean.getData().getGoods_freight() == 0) {
                        shopDetailShipTxt.setText(R.string.select_ship);
                    } else {
                        shopDetailShipTxt.setText(StringUtils.getPriceOrder(baseBean.getData().getGoods_freight()));
                    }

                }
                specificationstxt.setText("选择套餐");
                // Location starts only here, after shopBean is assigned, because the freight quote
                // reads the goods id from it.
                doInitLocationShip2();
                // The description HTML goes through getNewContent first so that images fit the
                // WebView width.
                shopDetailWebView.loadDataWithBaseURL(null, getNewContent(baseBean.getData().getGoods_desc()), "text/html", "UTF-8", null);
            } else {
                toast(baseBean.getDesc());
                finish();
            }
            // Runs in both branches, so the favourite state is queried even when the screen is
            // closing.
            isCollection();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            // A failed detail request closes the screen before the shared error handling runs.
            finish();
            super.onError(call, response, e);
        }
    }

    protected void initH5Body(String infoContent) {

        // Line breaks are removed, and the content is quoted as one JavaScript string, so its own
        // quotes cannot end the string early.
        infoContent = infoContent.replaceAll("\n", "");

        String js = "$(\"#content\").replaceWith(" + JSONObject.quote(infoContent) + ")";

        // The replacement script runs first, then the page's onLoadBodySuccess, so the page reacts
        // only after its content is in place.
        webViewUtils.loadJs(js);
        webViewUtils.loadJs("onLoadBodySuccess()");
    }

    @Override
    protected void loadData(boolean net) {
        super.loadData(net);
        if (!net) {
            id = getIntent().getIntExtra("id", 0);
            PostRequest postRequest = HttpX.postData("yb_shop_wap/goods/detailview").params("goodsId", id)
                    .tag(this);

            postRequest.execute(new ShopDetailCallBack().setShowProgress(true));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes loadData read the new intent's id, and loadDataForce then reloads the
        // screen for it.
        setIntent(intent);
        loadDataForce();
    }
    private ShareDialog shareDialog;
    @Override
    protected void onResume() {
        // Refreshes the cart badge each time the screen returns to the foreground.
        super.onResume();
        ShopCarNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the location client created by doInitLocationShip2, if one was made.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Fetches the cart list only when a user bean is available; it never forces a login.
     */
    private void ShopCarNum() {
        UserBean userBean = UserBeanUtils.getUserBean(ShopDetailActivity.this, false);
        if (userBean != null) {
            PostRequest postRequest = HttpX.postData("yb_shop_wap/cart/listview ")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .tag(this);
            postRequest.execute(new ShopCarNumHttp());
        }

    }

    /**
     * Updates the cart badge from the cart list reply.
     */
    private class ShopCarNumHttp extends HttpCallBack<ShopCarBean> {

        public ShopCarNumHttp() {
            super(ShopDetailActivity.this);
        }

        @Override
        protected void onSuccess(ShopCarBean bean) {
            // The badge counts cart entries (the size of the list), not the total of their
            // quantities.
            int num = bean.getData().size();
            if (!isResume) {
                Animation mAnimation = AnimationUtils.loadAnimation(ShopDetailActivity.this, R.anim.shake);
                // CycleInterpolator(7) repeats the shake curve seven times over the animation's
                // length.
                CycleInterpolator cycleInterpolator = new CycleInterpolator(7);
                mAnimation.setInterpolator(cycleInterpolator);
                shopDetailShopcartImg.startAnimation(mAnimation);
            }
            // A count of 0 hides the badge instead of showing "0".
            if (num != 0) {

                shopcartNum.setText(num + "");
                shopcartNum.setVisibility(View.VISIBLE);

            } else {

                shopcartNum.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data is ignored for both request codes.
        if (data != null) {
            if (requestCode == 999) {
                // The quantity arrives as a string extra; parseInt throws if it is missing or not
                // numeric.
                goods_num = Integer.parseInt(data.getStringExtra("product_num"));
                pro_id = data.getIntExtra("product_id", -1);
                product_price = data.getFloatExtra("product_price", 0);
                price.setText(StringUtils.getPriceOrder(product_price));
                sku_name = data.getStringExtra("product_name");
                pro_pic = data.getStringExtra("product_pic");
                specificationstxt.setText(data.getStringExtra("product_name") + "");
                isResume = data.getBooleanExtra("is_resume", false);
                // After a spec is chosen, buy and add-to-cart use these stored values directly.
                isSelect = false;
                // Re-quotes freight because the spec and quantity changed; this is skipped if no
                // address is known yet.
                doCalculatedFreight();
            }
            if (requestCode == 998) {

                address_desc = data.getStringExtra(ADDRESS_DESC);
                address_code = data.getStringExtra(ADDRESS_CODE);
                // A non-empty address_id switches doCalculatedFreight to quoting by address id.
                address_id = data.getStringExtra(ADDRESS_ID);
                province = data.getStringExtra(PROVINCE);
                city = data.getStringExtra(CITY);
                doCalculatedFreight();

                locationtxt.setText(address_desc);

            }
        }
    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        addShopcarData();
    }

    /**
     * Adds the chosen spec and quantity to the user's cart. getUserBean is called with true here,
     * and nothing is sent if it returns null.
     */
    private void addShopcarData() {
        UserBean userBean = UserBeanUtils.getUserBean(ShopDetailActivity.this, true);
        if (userBean == null) {
            return;
        }
        PostRequest postRequest = HttpX.postData("yb_shop_wap/cart/addsubmit ")
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("pro_id", pro_id + "")
                .params("goods_num", goods_num + "")
                .tag(this);
        postRequest.execute(new ShopCarHttpCallBack());

    }

    private class ShopCarHttpCallBack extends SimpleCommonCallback<BaseBean> {

        public ShopCarHttpCallBack() {
            super(ShopDetailActivity.this);
        }

        /**
         * Any reply that reaches onSuccess is reported as a successful add, and the badge is then
         * re-fetched.
         */
        @Override
        public void onSuccess(BaseBean baseBean, Call call, Response response) {
            toast("加入购物车成功");
            ShopCarNum();
        }
    }

    /**
     * Builds a one-item order from the chosen spec and the loaded item and opens ShopOrderActivity
     * with style 1. It relies on the stored spec fields being set.
     */
    private void addAddOrder() {
        ShopCarBean.DataBean data=new ShopCarBean.DataBean();
        data.setGoods_name(shopBean.getData().getGoods_name());
        data.setGoods_img_url(pro_pic);
        data.setNature_name(sku_name);
        data.setGoods_id(shopBean.getData().getGoods_id());
        data.setGoods_num(goods_num);
        data.setPro_id(pro_id);
        data.setSeal_price(product_price);
        List<ShopCarBean.DataBean> shopCartBeanList = new ArrayList<>();
        shopCartBeanList.add(data);

        Intent intent = new Intent(this, ShopOrderActivity.class);
        intent.putExtra("style", 1);
        intent.putExtra("pro_id", pro_id);
        // The list is passed as a Serializable extra; ArrayList implements Serializable.
        intent.putExtra("shopcardata", (Serializable) shopCartBeanList);
        startActivity(intent);
    }


    @OnClick(R.id.shop_detail_shopcart)
    public void onViewClickedGoShopCart() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            Intent intent = new Intent(ShopDetailActivity.this, ShopCarActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.shop_detail_buy)
    public void onViewClickedAddOrder() {
        // Buying needs a user. Before a spec is chosen it opens the picker with flag 1, and the
        // result comes back as request 999.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            if (isSelect) {
                Intent intent = new Intent(this, GoodSpecActivity.class);
                intent.putExtra("goodsInfo", shopBean.getData());
                intent.putExtra("goodsId", id);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 999);
            } else {
                addAddOrder();
            }

        }
    }
    @OnClick(R.id.shop_detail_add_shopcart)
    public void onViewClickedAddShopCart() {
        // Unlike buy, this checks no login here; addShopcarData does that itself.
        if (isSelect) {
            Intent intent = new Intent(ShopDetailActivity.this, GoodSpecActivity.class);
            intent.putExtra("flag", 2);
            intent.putExtra("goodsInfo", shopBean.getData());
            intent.putExtra("goodsId", id);
            startActivityForResult(intent, 999);
        } else {
            isResume = false;
            addShopcarData();
        }

    }

    @OnClick({R.id.shop_detail_specifications_re, R.id.shop_detail_location_re, R.id.shop_detail_back, R.id.iv_share, R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The flag extra tells the picker which button opened it: 0 for the spec row, 1 for
            // buy, 2 for add-to-cart.
            case R.id.shop_detail_specifications_re:
                //选择规格
                Intent intent = new Intent(this, GoodSpecActivity.class);
                intent.putExtra("goodsInfo", shopBean.getData());
                intent.putExtra("goodsId", id);
                intent.putExtra("flag",0);
                startActivityForResult(intent, 999);

                break;
            case R.id.shop_detail_location_re:
                Intent intent1 = new Intent(this, SelectAddrActivity.class);
                intent1.putExtra("style", 0);
                // The chosen address comes back as request 998 and is read with the ADDRESS_*
                // keys.
                startActivityForResult(intent1, 998);

                break;
            case R.id.shop_detail_back:
                finish();
                break;
            case R.id.iv_share:
                // The share dialog is created once and reused for later shares.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog();
                }
                ShareModel share = new ShareModel();

                share.description = shopBean.getData().getGoods_subtitle();
                share.title = shopBean.getData().getGoods_name();
                share.thumbnail = shopBean.getData().getGoods_img_url();
                // The share link is built from HttpX.wxUrl and the item's goods_product_id, not
                // from the intent id.
                share.url = HttpX.wxUrl + "goods_details?id=" + shopBean.getData().getGoods_product_id();
                shareDialog.showDialog(getSupportFragmentManager(), "productShare", share);
                break;
            case R.id.iv_collection:
                // flag mirrors the favourite state, so a tap toggles it: remove when favourited,
                // add otherwise.
                if (flag) {
                    delCollection();
                } else {
                    addCollection();
                }

                break;
        }
    }

    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    /**
     * True while the item is a favourite. It is set by isCollection and by the add and remove
     * replies.
     */
    private boolean flag;

    /**
     * Queries the favourite state without forcing a login. Here a reply code of 0 means "not a
     * favourite", whereas in addCollection and delCollection a code of 0 means the request
     * succeeded.
     */
    private void  isCollection() {
        UserBean userBean = UserBeanUtils.getUserBean(this, false);
        if(userBean!=null){
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String user_id = info.getUser_id();
            String token = info.getToken();

            PostRequest post = HttpX.post();
            post.params("service", "Ucenter.IsCollection")
                    .params("token",token)
                    .params("collection_id",id)
                    .params("user_id",user_id)
                    .params("type","5")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                            if(bean.getData().getCode()==0){
                                flag=false;
                                iv_collection.setImageResource(R.mipmap.btn_collect);
                            }else {
                                iv_collection.setImageResource(R.mipmap.btn_click_collect);
                                flag=true;
                            }
                        }
                    });
        }
    }

    /**
     * Adds the item to favourites. On code 0 it sets flag and the filled icon; on any other code
     * it only shows a failure toast.
     */
    private void addCollection() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if(userBean!=null){
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String user_id = info.getUser_id();
            String token = info.getToken();
            //调用接口
            PostRequest post = HttpX.post();
            post.params("service", "Ucenter.AddCollection")
                    .params("token",token)
                    .params("collection_id",id)
                    .params("user_id",user_id)
                    .params("type",5)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                            if(bean.getData().getCode()==0){
                                toast("添加收藏成功");
                                iv_collection.setImageResource(R.mipmap.btn_click_collect);
                                flag=true;
                            }else {
                                toast("添加收藏失败");
                            }
                        }
                    });
        }
    }


    /**
     * Removes the item from favourites. On code 0 it clears flag and restores the empty icon; on
     * any other code it only shows a failure toast.
     */
    private void delCollection() {

        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if(userBean!=null){

            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String user_id = info.getUser_id();
            String token = info.getToken();
            //调用接口
            PostRequest post = HttpX.post();
            post.params("service", "Ucenter.DelCollection")
                    .params("collection_id",id)
                    .params("token",token)
                    .params("user_id",user_id)
                    .params("type",5)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                            if(bean.getData().getCode()==0){
                                toast("取消收藏成功");
                                iv_collection.setImageResource(R.mipmap.btn_collect);
                                flag=false;
                            }else {
                                toast("取消收藏失败");
                            }
                        }
                    });
        }
    }
    /**
     * 处理htm源码
     */
    private String getNewContent(String htmltext){
        // Every img element gets width 100% and height auto. doc.toString() returns the full
        // document, including the html, head and body wrappers that Jsoup.parse adds.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element:elements){
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates while the screen is hidden; onDestroy releases the client itself.
        if(mLocationClient!=null){
            mLocationClient.stopLocation();
        }
    }
}
