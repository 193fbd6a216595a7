/*
 * Shows a two-column grid of shops under a header that holds an advertising banner and two filter
 * tabs, one for city and one for shop type. Each tab opens a full-width popup. Picking an entry
 * resets paging to 1, stores the choice and forces loadData, which posts the shop-list request
 * with the current city code and type. The banner list is fetched only on the first load, saved in
 * the static bannerData by BannerHttpCallback, and read back by OnBannerClick to send a tap to a
 * main tab or a detail screen. Views are bound in onCreateView before initView builds the header
 * and popups, and are released in onDestroyView.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationDetail;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopDetail;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopDetailActivity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineDetailActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.psychtest.PsyhSummaryActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.drop.CityPopViewUtils;
import com.lanvolin.yb.yueban.drop.CityPopViewUtils2;
import com.lanvolin.yb.yueban.drop.HttpCityBean;
import com.lanvolin.yb.yueban.drop.ListDropUtils;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.CityShopListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopTypeBean;
import com.lanvolin.yb.yueban.http.bean.HomeAdvertiseListBean;
import com.lanvolin.yb.yueban.recycleview.GridItemDecoration;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 吾爱运动
 */

public class CityShopFragment extends BaseFragment implements OnBannerListener {

    @BindView(R.id.fragment_title_tv)
    TextView fragmentTitleTv;
    @BindView(R.id.home_rv)
    ListRecycleView cityshopLrv;
    @BindView(R.id.home_lrl)
    ListRefreshLayout cityshopLrl;
    Unbinder unbinder;
    /**
     * Filter tabs in the header; their text shows the current city and shop-type choice.
     */
    private TextView tvCity;
    private TextView tvShop;
    private LinearLayout layout;
    /**
     * Each popup is created once in initView and reused every time its tab is tapped.
     */
    private PopupWindow cityPop;
    private PopupWindow shopPop;
    private Banner cityshopBanner;
    /**
     * Supplies the selected city code for each list request. While it is still null, the city
     * parameter is sent as null.
     */
    private CityPopViewUtils2 cityPopViewUtils;
    /**
     * Shop-type id sent with every list request; it stays 0 until a type is picked in the shop
     * popup.
     */
    private int type = 0;
    /**
     * The hosting activity must be a MainActivity, or the cast in onCreateView throws
     * ClassCastException. Banner clicks use it to switch tabs and start screens.
     */
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cityshop, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Both requests are tagged with this fragment. The list callback gets the grid and refresh
        // layout and is told not to show an empty view when no data comes back.
        HttpX.post()
                .params("service", "Shop.GetShopList")
                .params("city", cityPopViewUtils == null ? null : cityPopViewUtils.getSelectCode())
                .params("type", type)
                .tag(this)
                .execute(new HttpListCallBack<CityShopListBean>(this, cityshopLrv, cityshopLrl) {
                }.setNoDataShowEmptyView(false));

        // The banner is requested only when the fragment has not loaded before, so later filter
        // changes and page loads leave the banner as it is.
        if (!_hasLoadData) {
            HttpX.post()
                    .params("service", "Advertise.GetShopTopList")
                    .tag(this)
                    .execute(new BannerHttpCallback(this, cityshopBanner));
        }
    }

    private void initView() {
        fragmentTitleTv.setText("麦乐盟");

        // Two columns, with horizontal and vertical spans of 5 and 20 and no space at the outer
        // edges.
        cityshopLrv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridItemDecoration imageItemDecoration = new GridItemDecoration(getActivity())
                .setContentBgColor(getResources().getColor(R.color.home_bg))
                .setHorizontalSpan(5)
                .setVerticalSpan(20)
                .setEdgeViewShowSpace(false);
        cityshopLrv.addItemDecoration(imageItemDecoration);

        // Refresh and load-more events on the layout are routed back to this fragment through
        // RefreshLoadMoreListener.
        RefreshLoadMoreListener refreshLoadMoreListener = new RefreshLoadMoreListener(this);
        cityshopLrl.addEasyEvent(refreshLoadMoreListener);


        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_cityshop_header, null);
        // initHeader must run before the header is added and before loadData. It sets
        // cityshopBanner, which the banner request is built with, and tvCity and tvShop, which the
        // popup handlers write to.
        initHeader(inflate);
        CityShopAdapter imageAdapter = new CityShopAdapter();
        imageAdapter.addHeaderView(inflate);
        imageAdapter.bindToRecyclerView(cityshopLrv);
        // The adapter's own load-more is switched off.
        imageAdapter.setEnableLoadMore(false);

        initCityPop();
        initShopPop();
    }

    /**
     * The title-bar back button switches MainActivity to tab 0.
     */
    @OnClick(R.id.fragment_title_back)
    public void onViewClicked() {
        ((MainActivity) getActivity()).setCurrentItem(0);
    }

    /**
     * Grid adapter. Each cell shows the shop name and picture, with img_default shown while Glide
     * loads. A tap opens CityShopDetail with the shop id under the "info" extra.
     */
    private class CityShopAdapter extends BaseQuickAdapter<CityShopListBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public CityShopAdapter() {
            super(R.layout.fragment_cityshop_item);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityShopListBean.InfoBean item) {
            helper.setText(R.id.fragment_classroom_item_tv, item.getName());
            ImageView imageView = helper.getView(R.id.fragment_classroom_item_iv);
            // Glide is bound to the fragment, so image loads follow the fragment's lifecycle.
            Glide.with(CityShopFragment.this)
                    .load(item.getPic())
                    .placeholder(R.mipmap.img_default)
                    .into(imageView);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(getActivity(), CityShopDetail.class);
            intent.putExtra("info", getItem(position).getId());
            startActivity(intent);
        }
    }

    private void initHeader(View inflate) {
        cityshopBanner = (Banner) inflate.findViewById(R.id.cityshop_banner);
        tvCity = (TextView) inflate.findViewById(R.id.tv_city);
        tvShop = (TextView) inflate.findViewById(R.id.tv_shop);
        layout = (LinearLayout) inflate.findViewById(R.id.layout);
        cityshopBanner.setOnBannerListener(this);
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tabs drop their popup below the same layout view, not below the tapped
                // text.
                showAsDropDown(cityPop,layout,0,0);
            }
        });
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAsDropDown(shopPop,layout,0,0);
            }
        });
    }
    /**
     * Shows the popup directly below the anchor. From API 24, it uses showAtLocation at the
     * anchor's screen bottom plus yoff, and on API 25 it also sets the popup height to the rest of
     * the screen. Example: a screen height of 1920, anchor top 300, anchor height 100 and yoff 0
     * give a height of 1520 and a y of 400. Below API 24, the plain showAsDropDown is used.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // we know that we call this method only on Android N and above.
            if (Build.VERSION.SDK_INT==25){
                final Context context = pw.getContentView().getContext();
                final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                pw.setHeight(screenHeight - location[1] - anchor.getHeight() - yoff);
            }
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY,xoff,location[1] +  anchor.getHeight()+yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }
    private void initCityPop() {
        final View cityView = initCityView("城市");
        // Full width, content height and focusable. With outside touch enabled and a background
        // drawable set, a touch outside the popup closes it.
        cityPop = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cityPop.setTouchable(true);
        cityPop.setOutsideTouchable(true);
        cityPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private void initShopPop() {
        View shopTypeView = initShopTyp();
        shopPop = new PopupWindow(shopTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        shopPop.setTouchable(true);
        shopPop.setOutsideTouchable(true);
        shopPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private View initCityView(final String defaultTabText) {
        // The city list is loaded through CityPopViewUtils2 from the Shop.GetCity service, and the
        // popup's content view comes from the same object.
        cityPopViewUtils = new CityPopViewUtils2((BaseActivity) getActivity());
        cityPopViewUtils.setLoadService("Shop.GetCity");
        cityPopViewUtils.setOnItemClick(new CityPopViewUtils.OnItemClick() {
            @Override
            public void onItemClick(HttpCityBean.CitiesBean bean, int position) {
                // Before any load has happened, the chosen name is always shown. Afterwards, entry
                // 0 restores the default tab text. Either way, paging restarts at 1 before the
                // forced load, and hasLoadData is set to true only after loadDataForce returns.
                if (!hasLoadData) {
                    tvCity.setText(bean.getName());
                } else {
                    tvCity.setText(position == 0 ? defaultTabText : bean.getName());
                }
                cityPop.dismiss();
                setListDataPage(1);
                loadDataForce();
                hasLoadData = true;
            }
        });
        return cityPopViewUtils.getView();
    }

    private View initShopTyp() {
        // The shop-type list is loaded from the Shop.GetType service through ListDropUtils.
        ListView listView = ListDropUtils.getListView(getActivity(), "Shop.GetType", new ListDropUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CityShopTypeBean.InfoBean item, int position) {
                tvShop.setText(item.getName());
                shopPop.dismiss();
                setListDataPage(1);
                // type is set before loadDataForce so the new request carries it. Paging is reset
                // to 1 first, so the results start from the first page.
                type = item.getId();
                loadDataForce();
            }
        });
        return listView;
    }

    /**
     * Sends a banner tap by the item's param_type. Some codes switch MainActivity to a tab index,
     * and others open a detail screen with param_id under that screen's own extra key. Codes not
     * listed do nothing, since intent stays null. position indexes bannerData, whose order matches
     * the banner images.
     */
    @Override
    public void OnBannerClick(int position) {
        HomeAdvertiseListBean.ItemsBean itemsBean = bannerData.get(position);
        Intent intent = null;
        // A switch on a String throws NullPointerException if param_type is null.
        switch (itemsBean.getParam_type()) {
            case "1":
                activity.setCurrentItem(6);
                break;
            case "2":
                intent  = new Intent(getActivity(), ConsultationDetail.class);
                intent.putExtra("indo", itemsBean.getParam_id());
                break;
            case "3":
                activity.setCurrentItem(5);
                break;
            case "4":
                intent  = new Intent(getActivity(), HotLineDetailActivity.class);
                intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, itemsBean.getParam_id());
                break;
            case "5":
                activity.setCurrentItem(1);
                break;
            case "6":
                intent  = new Intent(getActivity(), PsyhSummaryActivity.class);
                intent.putExtra("id", itemsBean.getParam_id());
                break;
            case "7":
                activity.setCurrentItem(2);
                break;
            case "8":
                intent = new Intent(activity, ClassRoomDetailActivity.class);
                intent.putExtra("extraIndex", itemsBean.getParam_id());
                break;
            case "9":
                activity.setCurrentItem(3);
                break;
            case "11"://11.热点专家
                activity.setCurrentItem(4);
                break;
            case "12"://12.吾爱运动
                intent  = new Intent(getActivity(), CityShopDetail.class);
                intent.putExtra("info", itemsBean.getParam_id());
                break;
            case "13"://13.悦伴商城
                activity.setCurrentItem(7);
                break;
            case "14":
                intent  = new Intent(getActivity(), ShopDetailActivity.class);
                // Only this case parses param_id to an int; a non-numeric id makes
                // Integer.parseInt throw NumberFormatException.
                intent.putExtra("id", Integer.parseInt(itemsBean.getParam_id()));
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Static, so every instance shares it. It holds the items of the last successful banner
     * response.
     */
    private static List<HomeAdvertiseListBean.ItemsBean> bannerData;

    /**
     * Fills a Banner from the advertising-list response. The two constructors differ only in
     * whether an activity or a fragment is passed to HttpCallBack.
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
            return true;
        }

        @Override
        protected void onSuccess(HomeAdvertiseListBean bean) {
            // Only result code 0 updates the banner; any other code leaves both the banner and
            // bannerData as they were.
            if (bean.getResultCode() == 0) {
                List<HomeAdvertiseListBean.ItemsBean> data = bean.getItems();
                bannerData = bean.getItems();
                // Picture URLs are collected in item order, so banner position i matches
                // bannerData index i, which OnBannerClick relies on. An empty item list gives an
                // empty image list.
                ArrayList<Object> images = new ArrayList<>();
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
                banner.setBannerStyle(1);
                // start is called only after the images and image loader have been set on the
                // banner.
                banner.start();
            }

        }
    }
}
