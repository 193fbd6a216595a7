/*
 * Shows the shop tab: a two-column grid of recommended goods under a header holding a banner
 * carousel and two category entries, plus a search button and a message indicator. onCreateView
 * binds the views and runs initView, which builds the grid adapter with its header and wires
 * refresh and load-more. It then starts the banner request through initHeader and forces the first
 * list load. loadData fetches a page from "yb_shop_wap/getTuijian", and HttpListCallBack fills the
 * grid. BannerHttpCallback stores the banner items in data, which the banner click handler later
 * indexes by position.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happycity.ActivityHappyShopSearch;
import com.lanvolin.yb.yueban.activity.happycity.PsyArearActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopDetailActivity;
import com.lanvolin.yb.yueban.activity.other.ActivityMessageList2;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ShopBean;
import com.lanvolin.yb.yueban.http.bean.ShopListBean;
import com.lanvolin.yb.yueban.recycleview.GridItemDecoration;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lanvolin.yb.yueban.view.MessageTagView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.home_search)
    ImageView homeSearch;
    @BindView(R.id.shop_rv)
    ListRecycleView shopRv;
    @BindView(R.id.shop_lrl)
    ListRefreshLayout shopLrl;
    @BindView(R.id.home_messsage_tag)
    MessageTagView homeMesssageTag;
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    View view;
    /**
     * Banner items from the last successful banner reply; BannerHttpCallback replaces the whole
     * list, and the banner click listener reads it by position.
     */
    List<ShopBean.DataBean> data = new ArrayList<>();
    /**
     * Picture addresses copied from data in the same order, so banner slot i shows the picture of
     * data.get(i).
     */
    List<String> images = new ArrayList<>();
    Banner banner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // This runs every time the fragment becomes visible, so the indicator is refreshed on each
        // return to the tab. The context is cast to BaseActivity, so the host must be one.
        ActivityMessageList2.checkMessageNum((BaseActivity) getContext(),new ActivityMessageList2.CheckMessageNumCallBack() {
            @Override
            public void callBack(boolean b) {
                // The answer can arrive after onDestroyView has nulled homeMesssageTag through the
                // unbinder; the check avoids touching a released view.
                if(homeMesssageTag!=null){
                    homeMesssageTag.setVisibility(b?View.VISIBLE:View.GONE);
                }
            }
        });

    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);

        // When _hasLoadData is true, no request is sent. Otherwise the page from getListDataPage
        // is requested with eight items per page.
        if (!_hasLoadData) {
            int listDataPage = getListDataPage();
            HttpX.postData("yb_shop_wap/getTuijian")
                    .params("PageID", listDataPage)
                    .params("Perpage", 8)
                    .tag(this)
                    .execute(new HttpListCallBack<ShopListBean>(this, shopRv, shopLrl) {

                    });
        }

    }

    private void initView() {
        shopRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Inflated without a parent; the adapter places it above the rows as a header.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.head_shop_banner, null);
        ShopAdapter shopFragmentAdapter = new ShopAdapter(getActivity());
        shopFragmentAdapter.addHeaderView(header);
        shopFragmentAdapter.setUpFetchEnable(false);
        shopFragmentAdapter.bindToRecyclerView(shopRv);
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        shopLrl.addEasyEvent(loadMoreListener);
        shopFragmentAdapter.setOnLoadMoreListener(loadMoreListener);

        GridItemDecoration imageItemDecoration = new GridItemDecoration(getActivity());

        // Configures the decoration through a chain of setters before it is attached: transparent
        // background, horizontal span 5 and vertical span 10.
        imageItemDecoration
                .setContentBgColor(Color.TRANSPARENT)
                .setHorizontalSpan(5)
                .setVerticalSpan(10)
                .setEdgeViewShowSpace(false)
        ;
        shopRv.addItemDecoration(imageItemDecoration);
        // Runs after the adapter already holds the header, so the banner and entries it wires are
        // the ones shown in the list.
        initHeader(header);

        // Starts the first page load during view creation rather than waiting for a later loadData
        // call.
        loadDataForce();

    }

    private void initHeader(View header) {
        // BannerHttpCallback writes into the banner field, which is assigned a few lines below.
        HttpX.postData("yb_shop_wap/getLunbo").tag(this).execute(new BannerHttpCallback());

        // One listener serves both header entries; onHomeHeaderClick tells them apart by view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeHeaderClick(v);
            }
        };

        header.findViewById(R.id.ll_psy).setOnClickListener(click);
        header.findViewById(R.id.ll_good).setOnClickListener(click);
        banner = ((Banner) header.findViewById(R.id.shop_header_banner));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The position indexes data, whose order matches images. The item's url value is
                // passed to ShopDetailActivity under the extra "id".
                intent.putExtra("id", data.get(position).getUrl());
                startActivity(intent);

            }
        });

    }

    /**
     * Both entries open PsyArearActivity and differ only in the "type" extra: 1 for ll_psy and 0
     * for ll_good. Any other id does nothing.
     */
    private void onHomeHeaderClick(View v) {
        switch (v.getId()) {
            case R.id.ll_psy:
                Intent psy = new Intent(getActivity(), PsyArearActivity.class);
                psy.putExtra("type", 1);
                startActivity(psy);
                break;
            case R.id.ll_good:
                Intent good = new Intent(getActivity(), PsyArearActivity.class);
                good.putExtra("type", 0);
                startActivity(good);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.home_search, R.id.home_messsage_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search:
                startActivity(new Intent(getActivity(), ActivityHappyShopSearch.class));
                break;
            case R.id.home_messsage_tag:
                // Passing true asks getUserBean for the current user. The message list opens only
                // when a user comes back; a null result leaves the click with no navigation here.
                UserBean userBean = UserBeanUtils.getUserBean((ActivityCommBase) getActivity(), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), ActivityMessageList2.class));
                }


                break;
        }
    }


    /**
     * Grid adapter for recommended goods. It starts with an empty list and registers itself as its
     * own item-click listener in the constructor.
     */
    private class ShopAdapter extends BaseQuickAdapter<ShopListBean.DataBean.TableDataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        Activity context;

        public ShopAdapter(Activity _activity) {
            super(R.layout.item_shop_list, new ArrayList<ShopListBean.DataBean.TableDataBean>());
            context = _activity;
            setOnItemClickListener(this);
        }


        @Override
        protected void convert(BaseViewHolder helper, ShopListBean.DataBean.TableDataBean item) {
            // Each cell shows the name, the current price and the market price, with both prices
            // formatted by StringUtils.getPriceOrder.
            TextView tx=(TextView) helper.getView(R.id.txt_shop_oldprice);
            helper.setText(R.id.txt_shop_detail, item.getGoods_name());
            helper.setText(R.id.txt_shop_price, StringUtils.getPriceOrder(item.getGoods_price()));
            // Cells are recycled and the strike-through flag is OR-ed on each bind; OR-ing a flag
            // that is already set leaves the flags unchanged.
            helper.setText(R.id.txt_shop_oldprice, StringUtils.getPriceOrder(item.getPrice_market()));
            // Strike-through is added to the paint's existing flags rather than replacing them.
            tx.getPaint().setFlags(tx.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ImageView img=(ImageView) helper.getView(R.id.img_shop);
            // The img_default placeholder shows until the picture loads, and dontAnimate turns off
            // Glide's transition.
            Glide.with(context)
                    .load(item.getGoods_img_url())
                    .placeholder(R.mipmap.img_default)
                    .dontAnimate()
                    .into(img);

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            // The detail screen receives the item's pro_id under "id"; goods_id is only printed to
            // standard output.
            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            List<ShopListBean.DataBean.TableDataBean> itemsBean = adapter.getData();
            System.out.println("数组"+itemsBean.get(position).getGoods_id());
            intent.putExtra("id", itemsBean.get(position).getPro_id());
            context.startActivity(intent);
        }
    }

    /**
     * Handles the banner reply. A non-zero error shows the message as a toast. Zero replaces data
     * and images and restarts the banner with them.
     */
    private class BannerHttpCallback extends HttpCallBack<ShopBean> {

        public BannerHttpCallback() {
            super(ShopFragment.this);
        }

        @Override
        protected void onSuccess(ShopBean bean) {
            if (bean.getError() != 0) {
                toast(bean.getMsg());
            } else {
                data = bean.getData();
                images = new ArrayList<>();
                // Example: a reply with three items yields three picture entries in the same
                // order, so tapping banner slot 1 opens data.get(1).
                for (int i = 0; i < data.size(); i++) {
                    images.add(data.get(i).getPic());
                }
                banner.setImages(images);
                // The loader is set again on every successful reply; it loads each path into the
                // view the banner supplies.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {

                        Glide.with(context).load(path).into(imageView);
                    }
                });

                // Style and start come last, after the images and loader are in place, so the
                // banner starts with the new pictures.
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner.start();
            }

        }

    }

}
