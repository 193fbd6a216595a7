/*
 * Builds the home tab: a list of classroom entries under a header that holds an advert banner and
 * six shortcut buttons, plus search and message buttons at the top. onCreateView binds the views
 * and calls initView, which sets up the list, its refresh listener and the header. loadData then
 * sends two POST requests: one fills the list through HttpListCallBack and one fills the banner
 * through BannerHttpCallback. A banner tap or a shortcut tap either switches the MainActivity page
 * with setCurrentItem or opens a detail activity. Banner taps read the adverts kept in the static
 * bannerData.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationDetail;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopDetail;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopDetailActivity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineDetailActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.other.ActivityHomeSearch;
import com.lanvolin.yb.yueban.activity.other.ActivityMessageList2;
import com.lanvolin.yb.yueban.activity.psychtest.PsyhSummaryActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.ClassRoomListBean;
import com.lanvolin.yb.yueban.http.bean.HomeAdvertiseListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lanvolin.yb.yueban.view.MessageTagView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomepageFragment extends BaseFragment implements OnBannerListener {
    /**
     * Static so the static BannerHttpCallback can fill it. OnBannerClick reads it by banner
     * position, so entry i here matches image i given to the banner. It stays null until the first
     * advert response with result code 0.
     */
    private static List<HomeAdvertiseListBean.ItemsBean> bannerData;

    /**
     * destroy空置引用
     */
    Unbinder unbinder;

    /**
     * Unread-message badge. The same view is the message button, bound to onMessageClick.
     */
    @BindView(R.id.home_messsage_tag)
    MessageTagView homeMesssageTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Kept for the setCurrentItem and startActivity calls in the click handlers. The cast
        // throws ClassCastException if this fragment is hosted by any other activity.
        activity = (MainActivity) getActivity();
        // initView uses the ButterKnife fields, so it must come after bind.
        initView();
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Runs on every onVisible, so the badge is checked again each time the tab is shown, not
        // only when it is created.
        ActivityMessageList2.checkMessageNum((BaseActivity) getContext(), new ActivityMessageList2.CheckMessageNumCallBack() {
            @Override
            public void callBack(boolean b) {
                // The answer can arrive after onDestroyView has unbound the views and set this
                // field to null, hence the check.
                if (homeMesssageTag != null) {
                    homeMesssageTag.setVisibility(b ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);

        // The requests go out only when nothing has been loaded yet; calls with true keep what is
        // already shown.
        if (!_hasLoadData) {
            // Asks for one page of eight classroom entries. HttpListCallBack gets homeRv and
            // homelrl, so it can fill the adapter bound to homeRv and work with the refresh
            // layout.
            HttpX.<ClassRoomListBean>post()
                    .params("service", "HeartClass.GetIndexTop")
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .tag(HomepageFragment.this)
                    .execute(new HttpListCallBack<ClassRoomListBean>(this, homeRv, homelrl) {
                    }.setNoDataShowEmptyView(false));

            // Banner request, sent beside the list request. Both carry this fragment as their tag.
            HttpX.<HomeAdvertiseListBean>post()
                    .params("service", "Advertise.GetTopList")
                    .tag(HomepageFragment.this)
                    .execute(new BannerHttpCallback(this, banner));
        }
    }

    @BindView(R.id.home_rv)
    ListRecycleView homeRv;
    @BindView(R.id.home_lrl)
    ListRefreshLayout homelrl;

    /**
     * Wires up the list with a vertical layout and a custom divider. The refresh layout and the
     * adapter share one RefreshLoadMoreListener. The header is inflated and set up before the
     * adapter is bound to homeRv.
     */
    private void initView() {
        homeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line_hone);
        dividerItemDecoration.setDrawable(drawable);
        homeRv.addItemDecoration(dividerItemDecoration);

        RefreshLoadMoreListener refreshLoadMoreListener = new RefreshLoadMoreListener(this);
        homelrl.addEasyEvent(refreshLoadMoreListener);

        // Inflated with no parent because the adapter adds it as a header view. initHeader sets
        // the banner field, which loadData passes to BannerHttpCallback, so the banner callback
        // gets null unless this has run before loadData.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_header, null);
        initHeader(header);
        HomeFragmentAdapter homeFragmentAdapter = new HomeFragmentAdapter(getActivity());
        homeFragmentAdapter.addHeaderView(header);

        homeFragmentAdapter.bindToRecyclerView(homeRv);
        // Load-more is turned off on the adapter. The listener is still attached on the next line,
        // so turning load-more back on needs no other wiring.
        homeFragmentAdapter.setEnableLoadMore(false);
        homeFragmentAdapter.setOnLoadMoreListener(refreshLoadMoreListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null and removes their click listeners. Any later callback sees
        // nulls, which is why onVisible checks homeMesssageTag.
        unbinder.unbind();
    }


    /**
     * Adapter for the classroom rows. It keeps the Activity for Glide and for starting activities,
     * and it is its own item-click listener.
     */
    public static class HomeFragmentAdapter extends BaseQuickAdapter<ClassRoomListBean.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;

        public HomeFragmentAdapter(Activity context) {
            super(R.layout.fragment_home_item);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomListBean.ItemsBean item) {
            // Counts are shown with a suffix. For example, an up amount of 12 shows as "12赞", and
            // a view amount of 30 shows as "30人参与".
            helper.setText(R.id.home_item_content, item.getName());
            helper.setText(R.id.home_star, item.getUp_amount() + "赞");
            helper.setText(R.id.home_visit, item.getView_amount() + "人参与");
            ImageView imageView = helper.getView(R.id.home_item_iv);
            Glide.with(context)
                    .load(item.getCover_image())
                    .placeholder(R.mipmap.img_default)
                    .into(imageView);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goDetail(position);
        }

        private void goDetail(int position) {
            log("goDetail() called with: position = [" + position + "]");
            Intent intent = new Intent(context, ClassRoomDetailActivity.class);
            // The entry id goes under "extraIndex", the same key OnBannerClick uses for case "8",
            // which opens the same activity.
            intent.putExtra("extraIndex", getData().get(position).getId());
            context.startActivity(intent);
        }

        private void log(String s) {
            Log.d(getClass().getSimpleName(), s);
        }
    }


    Banner banner;

    private void initHeader(View header) {
        // Stored so loadData can pass it to BannerHttpCallback.
        banner = header.findViewById(R.id.home_header_banner);
        banner.setOnBannerListener(this);

        // One listener serves all six shortcut buttons; onHomeHeaderClick tells them apart by view
        // id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeHeaderClick(v);
            }
        };
        //初始化点击事件
        header.findViewById(R.id.home_header_classroom).setOnClickListener(click);
        header.findViewById(R.id.home_header_consulting).setOnClickListener(click);
        header.findViewById(R.id.home_header_hotline).setOnClickListener(click);
        header.findViewById(R.id.home_header_question).setOnClickListener(click);
        header.findViewById(R.id.home_header_test).setOnClickListener(click);
        header.findViewById(R.id.home_header_cityshop).setOnClickListener(click);

    }

    private MainActivity activity;


    @OnClick(R.id.home_search)
    void onSearchClick(View view) {
        startActivity(new Intent(getActivity(), ActivityHomeSearch.class));
    }

    @OnClick(R.id.home_messsage_tag)
    void onMessageClick(View view) {
        // The message list opens only when getUserBean returns a user; when it returns null,
        // nothing starts here.
        UserBean userBean = UserBeanUtils.getUserBean((ActivityCommBase) getActivity(), true);
        if (userBean != null) {
            startActivity(new Intent(getActivity(), ActivityMessageList2.class));
        }
    }

    /**
     * Maps a shortcut to a MainActivity page index: test 1, classroom 2, question 3, city shop 4,
     * hotline 5, consulting 6. For example, tapping the hotline button sets index 5 and switches
     * to that page. An id not in the switch leaves -1, and nothing happens.
     */
    private void onHomeHeaderClick(View view) {
        int index = -1;
        switch (view.getId()) {
            case R.id.home_header_test:
                index = 1;
                break;
            case R.id.home_header_classroom:
                index = 2;
                break;
            case R.id.home_header_question:
                index = 3;
                break;
            case R.id.home_header_cityshop:
                index = 4;
                break;
            case R.id.home_header_hotline:
                index = 5;
                break;
            case R.id.home_header_consulting:
                index = 6;
                break;
        }
        if (index > -1) {
            activity.setCurrentItem(index);
        }
    }

    /**
     * Static, so it reaches the home screen only through the Banner passed in and the static
     * bannerData.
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
            // Returns true for every result code.
            return true;
        }

        @Override
        protected void onSuccess(HomeAdvertiseListBean bean) {
            // Only result code 0 fills the banner; any other code leaves the banner and bannerData
            // as they were.
            if (bean.getResultCode() == 0) {
                List<HomeAdvertiseListBean.ItemsBean> data = bean.getItems();
                bannerData = bean.getItems();
                // The picture paths are copied in the same order as bannerData, so a click
                // position maps back to its advert. An empty item list gives the banner no images.
                List<Object> strings = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    strings.add(data.get(i).getPic());
                }
                banner.setImages(strings);

                // The loader and the style are set before start, which builds the pages from the
                // images set above.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context)
                                .load(path)
                                .into(imageView);
                    }
                });
                banner.setBannerStyle(1);
                banner.start();
            }
        }
    }

    /**
     * Acts on the advert at the clicked position according to its param type. Some types switch
     * the MainActivity page; others open a detail activity with the advert's param id. bannerData
     * must already be filled by a banner response with result code 0.
     */
    @Override
    public void OnBannerClick(int position) {

        HomeAdvertiseListBean.ItemsBean itemsBean = bannerData.get(position);
        Intent intent = null;
        // Example: param type "4" with param id "17" opens HotLineDetailActivity with "17" under
        // ExtraHotLineInfo, while type "3" only switches to page 5. Types not listed, such as
        // "10", do nothing.
        switch (itemsBean.getParam_type()) {
            case "1":
                activity.setCurrentItem(6);
                break;
            case "2":
                intent = new Intent(getActivity(), ConsultationDetail.class);
                intent.putExtra("indo", itemsBean.getParam_id());
                break;
            case "3":
                activity.setCurrentItem(5);
                break;
            case "4":
                intent = new Intent(getActivity(), HotLineDetailActivity.class);
                intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, itemsBean.getParam_id());
                break;
            case "5":
                activity.setCurrentItem(1);
                break;
            case "6":
                intent = new Intent(getActivity(), PsyhSummaryActivity.class);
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
            case "11":
                activity.setCurrentItem(4);
                break;
            case "12":
                intent = new Intent(getActivity(), CityShopDetail.class);
                intent.putExtra("info", itemsBean.getParam_id());
                break;
            case "13":
                activity.setCurrentItem(7);
                break;
            case "14":
                intent = new Intent(getActivity(), ShopDetailActivity.class);
                // This target takes an int id, so the string is parsed; a param id that is not a
                // number throws NumberFormatException here.
                intent.putExtra("id", Integer.parseInt(itemsBean.getParam_id()));
                break;
            default:
                break;
        }
        // Only the detail cases set an intent; the page-switch cases end with it still null.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
