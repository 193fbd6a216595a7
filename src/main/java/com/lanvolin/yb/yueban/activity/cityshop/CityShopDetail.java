/*
 * Shows one interest shop's details. loadData posts Shop.GetShopInfo with the id passed in the
 * "info" extra, and CityShopCallBack fills the header, the address and a WebView from the reply.
 * The reply's info bean is kept in a field, and the booking button forwards it to
 * CityShopAppointment. Until that reply arrives the field is null, so the button only shows a
 * toast. The shop's name, address and city are copied into fields for the map button to hand to
 * MapActivity. BannerHttpCallback is a static callback that any screen can use to fill a Banner
 * with advertisement pictures.
 */
package com.lanvolin.yb.yueban.activity.cityshop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happycity.MapActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.CityShopDetailBean;
import com.lanvolin.yb.yueban.http.bean.HomeAdvertiseListBean;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 兴趣店的详情activity
 */
public class CityShopDetail extends BaseHeadActivity {

    /**
     * 儿童的个数
     */
    public static final String ExtraCityShopChildNum = "num2";
    /**
     * 成人的个数
     */
    public static final String ExtraCityShopAdultNum = "num1";
    /**
     * Key for the Parcelable shop info bean; CityShopStep1, Step2 and Step3 read the bean back
     * with this same key.
     */
    public static final String ExtraCityShopDetailInfo = "detailinfo";
    /**
     * Key for the selected course bean, which the later booking and payment steps read with
     * getParcelableExtra.
     */
    public static final String ExtraCityShopCourseInfo = "coureseInfo";

    /**
     * Key under which the caller passes the shop id as a String; loadData reads it and sends it
     * unchanged.
     */
    public static final String ExtraCityShopListInfo = "info";
    /**
     * Stays null until Shop.GetShopInfo succeeds, and onSubmitClick checks for that before
     * starting a booking.
     */
    private CityShopDetailBean.InfoBean info;

    @BindView(R.id.hotline_item_iv)
    ImageView hotlineItemIv;
    @BindView(R.id.hotline_item_name)
    TextView hotlineItemName;
    @BindView(R.id.hotline_item_desc)
    TextView hotlineItemDesc;
    @BindView(R.id.hotline_item_date)
    RoundTextView hotlineItemDate;
    @BindView(R.id.cityshop_detail_iv)
    Banner cityshopDetailIv;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    /**
     * These three fields are filled only in onSuccess; a map tap before the reply arrives passes
     * null extras to MapActivity.
     */
    private String city_name;
    private String address;
    private String name;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and initView
        // runs after binding because it uses them.
        setContentView(R.layout.cityshop_detail);
        ButterKnife.bind(this);

        initView();
    }

    protected void initView() {
        // The header row's description is hidden, and its round button is relabelled as the
        // booking button.
        hotlineItemDesc.setVisibility(View.GONE);
        hotlineItemDate.setText("立即预约");
        WebSettings webSettings = webView.getSettings();

        // 支持缩放
        webSettings.setSupportZoom(true);

        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // If the extra is missing, id is null and is still posted as the "id" parameter.
        String id = getIntent().getStringExtra(ExtraCityShopListInfo);

        HttpX.post()
                .params("service", "Shop.GetShopInfo")
                .params("id", id)
                .tag(this)
                .execute(new CityShopCallBack(this)
                        .setShowProgress(true));
    }

    private class CityShopCallBack extends HttpCallBack<CityShopDetailBean> {
        public CityShopCallBack(BaseActivity context) {
            super(context);
        }

        @Override
        protected void onSuccess(CityShopDetailBean bean) {
            // Keeps the shop bean for later use by the booking and map handlers.
            info = bean.getData().getInfo();

            setTitle(info.getName(), 0);
            Glide.with(CityShopDetail.this)
                    .load(info.getManager_pic())
                    .into(hotlineItemIv);
            hotlineItemName.setText(info.getManager());
            // Overwrites the text set just above, so the name label shows the manager's name with
            // the customer-service prefix.
            hotlineItemName.setText("客服:" + info.getManager());
            city_name = info.getCity_name();
            address = info.getAddress();
            name = info.getName();
            tvAddress.setText(address);

            // With a null base URL, relative links in the content have nothing to resolve against;
            // the HTML first passes through getNewContent so its images fit the width.
            webView.loadDataWithBaseURL(null, getNewContent(info.getContent().toString()), "text/html", "utf-8", null);
        }

        @Override
        protected boolean onErrorCode(int resultCode) {
            // Result code 1 closes the screen, and the base class still handles the code
            // afterwards.
            if (resultCode == 1) {
                finish();
            }
            return super.onErrorCode(resultCode);
        }
    }

    @OnClick(R.id.hotline_item_date)
    void onSubmitClick(View view) {
        if (info == null) {
            toast("获取失败");
        } else {
            Intent intent = new Intent(this, CityShopAppointment.class);
            // The whole shop bean travels as a Parcelable, and CityShopAppointment receives it
            // under the detail-info key.
            intent.putExtra(CityShopDetail.ExtraCityShopDetailInfo, info);
            startActivity(intent);
        }
    }

    @OnClick({R.id.rl_map, R.id.iv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_map:

//		给位置提交数据
                Intent intent = new Intent(this, MapActivity.class);

                intent.putExtra(MapActivity.ADDRESS, address);
                intent.putExtra(MapActivity.NAME, name);
                intent.putExtra(MapActivity.CITY_NAME, city_name);
                startActivity(intent);
                break;
            // The order icon is bound to this handler but does nothing when tapped.
            case R.id.iv_order:
                break;
        }
    }

    /**
     * Fetches an image through URL.getContent on the calling thread and sizes it to its intrinsic
     * width and height; any exception during loading makes it return null.
     */
    private final class NetworkImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable;
            // 加载网络图片
            try {
                InputStream is = (InputStream) new URL(source).getContent();
                drawable = Drawable.createFromStream(is, "src");

                // 设置图片大小，显示在屏幕上的大小
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                is.close();
            } catch (Exception e) {
                // 加载失败时不显示图片
                drawable = null;
            }
            return drawable;
        }

    }

    /**
     * 对网页进行自适应屏幕的设置
     *
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in html, head and body elements, so the returned string is a
        // complete document.
        Document doc = Jsoup.parse(htmltext); //String代表源码
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Replaces any existing size; for example, <img src="a.jpg" width="800"> becomes
            // width="100%" height="auto", so each image scales to the WebView's width.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * The two constructors accept either an activity or a fragment as the owner and store the
     * Banner to fill.
     */
    public static class BannerHttpCallback extends HttpCallBack<HomeAdvertiseListBean> {

        private final Banner banner;

        public BannerHttpCallback(BaseActivity context, Banner banner) {
            super(context);
            this.banner = banner;
        }

        public BannerHttpCallback(BaseFragment context, Banner banner) {
            super(context);

            this.banner = banner;
        }

        @Override
        protected boolean onErrorCode(int resultCode) {

            // Returns true for every code without calling the base class, so none of the base
            // class's default error handling runs here.
            return true;
        }

        @Override
        protected void onSuccess(HomeAdvertiseListBean bean) {
            // Only result code 0 fills the banner; any other code leaves the banner as it is.
            if (bean.getResultCode() == 0) {
                List<HomeAdvertiseListBean.ItemsBean> data = bean.getItems();
                ArrayList<Object> images = new ArrayList<>();
                // Collects each advertisement's picture URL in order; an empty item list gives the
                // banner no images.
                for (int i = 0; i < data.size(); i++) {
                    images.add(data.get(i).getPic());
                }
                banner.setImages(images);
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                });
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                // Starts the banner only after the images, the Glide loader and the circle
                // indicator style are set.
                banner.start();
            }
        }
    }
}
