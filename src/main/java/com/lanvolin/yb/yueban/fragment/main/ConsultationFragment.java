/*
 * Shows a paged list of counselors under a header row of three drop-down filters (city, time and
 * price), and opens a detail or appointment screen for a tapped item. onCreateView binds the
 * views, then initView wires the list, the header, the three popups and a config request that runs
 * only while configInfo is null. loadData posts the list request built from the selected city
 * code, the current page and the two filter strings. Choosing a filter option updates the tab
 * label, dismisses its popup, resets the page to 1 and forces a reload. The fetched config gives
 * rows their price unit and is passed on to the appointment screen.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanvolin.yb.yueban.activity.Consultation.ConsulationAppointment;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationDetail;
import com.lanvolin.yb.yueban.activity.Consultation.SearchConsultationActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.drop.CityPopViewUtils;
import com.lanvolin.yb.yueban.drop.CityPopViewUtils2;
import com.lanvolin.yb.yueban.drop.HttpCityBean;
import com.lanvolin.yb.yueban.drop.ListDropUtils;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.request.PostRequest;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class ConsultationFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consultation, container, false);
        // The unbinder is kept so onDestroyView can release the bindings. Binding must come before
        // initView, because initView reads the bound list and refresh views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }
    
    /**
     * Assigned in onCreateView and used only by onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.home_rv)
    ListRecycleView consultationListLrv;
    @BindView(R.id.home_lrl)
    ListRefreshLayout consultationListLrl;
    
    @OnClick(R.id.home_search_ll)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchConsultationActivity.class));
    }
    
    /**
     * Tab labels and the anchor row, assigned by initHeader from the inflated header view. The
     * filter callbacks rewrite the labels after each choice.
     */
    private TextView tvCity;
    private TextView tvTime;
    private TextView tvPrice;
    private LinearLayout layout;
    
    /**
     * All three popups are created in initView. Every header tab click reads all three, so each
     * one must exist before the user can tap a tab.
     */
    private PopupWindow timePop;
    private PopupWindow pricePop;
    private PopupWindow cityPop;
    
    private void initView() {
        consultationListLrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One listener instance, built from this fragment, serves both pull-to-refresh on the
        // layout and load-more on the adapter.
        RefreshLoadMoreListener loadMoreListene = new RefreshLoadMoreListener(this);
        consultationListLrl.addEasyEvent(loadMoreListene);
        
        final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_consultation_header, null);
        // Safe to run before the popups exist, because the click listeners only touch the popups
        // when a tab is actually tapped.
        initHeader(inflate);
        ConsultationListAdapter adapter = new ConsultationListAdapter();
        adapter.bindToRecyclerView(consultationListLrv);
        adapter.addHeaderView(inflate);
        // Load-more starts off, and an empty footer view is appended below the rows.
        adapter.setEnableLoadMore(false);
        
        adapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_empty,null));
        adapter.setOnLoadMoreListener(loadMoreListene);
        
        
        // initCityPop creates cityPopViewUtils, and loadData reads its selected code, so this must
        // have run before any list request is sent.
        initCityPop();
        initPricePop();
        initTimePop();
        
        loadConfig();
        
    }
    
    private void initHeader(View inflate) {
        tvCity = (TextView) inflate.findViewById(R.id.tv_city);
        tvTime = (TextView) inflate.findViewById(R.id.tv_time);
        tvPrice = (TextView) inflate.findViewById(R.id.tv_price);
        layout = (LinearLayout) inflate.findViewById(R.id.layout);
        // Each tab first dismisses the other two popups and then shows its own, so taps here leave
        // only one filter popup open.
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(timePop.isShowing()){
                    timePop.dismiss();
                }
                if(pricePop.isShowing()){
                    pricePop.dismiss();
                }
                // Every popup is anchored to the header's filter row, not to the tapped label.
                showAsDropDown(cityPop,layout,0,0);
                
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cityPop.isShowing()){
                    cityPop.dismiss();
                }
                if(pricePop.isShowing()){
                    pricePop.dismiss();
                }
                showAsDropDown(timePop, layout, 0, 0);
                
            }
        });
        
        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cityPop.isShowing()){
                    cityPop.dismiss();
                }
                if(timePop.isShowing()){
                    timePop.dismiss();
                }
                showAsDropDown(pricePop, layout, 0, 0);
            
            }
        });
    }
    
    /**
     * Null until the config request succeeds. Until then, rows show prices with no unit and the
     * appointment screen receives null.
     */
    private SimpleConfigBean.Info configInfo;
    
    /**
     * Skips the request once configInfo is set. The request is tagged with this fragment.
     */
    private void loadConfig() {
        if (configInfo == null) {
            HttpX.post()
                    .params("service", "Config.GetConsultConfig")
                    .tag(this)
                    .execute(new HttpCallBack<SimpleConfigBean>(this) {
                        @Override
                        protected void onSuccess(SimpleConfigBean bean) {
                            configInfo = bean.getData().getInfo();
                        }
                    });
        }
        
    }
    
    private CityPopViewUtils2 cityPopViewUtils;
    
    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        if (!_hasLoadData) {
            HttpX.post()
                    .params("service", "Consult.GetCounselorList")
                    .params("city", cityPopViewUtils.getSelectCode())
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .params("price", httpFilterPrice)
                    .params("time", httpFilterTime)
                    .tag(this)
                    .execute(new HttpListCallBack<ConsultationListBean>
                            (this, consultationListLrv, consultationListLrl) {
                    }.setNoDataShowEmptyView(false));
        }
        
        
    }
    
    @Override
    protected void onVisible() {
        super.onVisible();
    }
    
    private void initCityPop() {
        View cityView = initCityView("所在城市");
        // Full width, content height, focusable. A background drawable is set, even one wrapping a
        // null bitmap, so that outside touches dismiss the popup on older platform versions.
        cityPop = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cityPop.setTouchable(true);
        cityPop.setOutsideTouchable(true);
        cityPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        
    }
    
    private void initTimePop() {
        View timeView = initTimeView("预约时间");
        timePop = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePop.setTouchable(true);
        timePop.setOutsideTouchable(true);
        timePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        
    }
    
    
    private void initPricePop() {
        View priceView = initPriceView("价格");
        pricePop = new PopupWindow(priceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pricePop.setTouchable(true);
        pricePop.setOutsideTouchable(true);
        pricePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }
    
    /**
     * Server filter values taken from the parallel values arrays in initPriceView and
     * initTimeView. Null means no filter.
     */
    private String httpFilterPrice;
    private String httpFilterTime;
    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    /**
     * A tap on a row opens the detail screen, and a tap on the appointment button opens the
     * appointment screen. The adapter registers itself for both kinds of event.
     */
    private class ConsultationListAdapter extends BaseQuickAdapter<ConsultationListBean.InfoBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
        
        public ConsultationListAdapter() {
            
            super(R.layout.fragment_consultation_item);
            setOnItemChildClickListener(this);
            setOnItemClickListener(this);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, ConsultationListBean.InfoBean item) {
            ExpandableTextView expandableTextView = helper.getView(R.id.consulation_item_expand_text_view);
            expandableTextView.addObjectID(item.hashCode());

            // A null or empty resume becomes "", so Html.fromHtml always gets a non-null string.
            Spanned spannable = Html.fromHtml(
                    TextUtils.isEmpty(item.getResume()) ? "" : item.getResume()
            );
            expandableTextView.setText(spannable);
            expandableTextView.addObjectID(item.hashCode());
            
            ImageView imageView = helper.getView(R.id.consulation_item_iv);
            Glide.with(getActivity())
                    .load(item.getAvatar_url())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user)
                    .into(imageView);
            helper.setText(R.id.consulation_item_name, item.getName());
            helper.setText(R.id.onsulation_item_desc, item.getGradeStr());
            helper.setText(R.id.consulation_item_address, item.getCity_name());
            helper.setText(R.id.consulation_item_tag, TextUtils.isEmpty(item.getType()) ? "" : item.getType());
            // The price goes through the shared decimal format from StringUtils, then the config
            // unit is appended. The unit is empty while configInfo has not loaded.
            String s = (configInfo == null ? "" : configInfo.getUnit());
            helper.setText(R.id.consulation_item_price, StringUtils.getDecimalFormat2().format(item.getPrice()) + s);
            
            // Registers the button so its taps reach onItemChildClick instead of counting as a row
            // click.
            helper.addOnClickListener(R.id.consulation_item_appointment);
            
        }
        
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the appointment button is handled. Any other child id is ignored.
            switch (view.getId()) {
                case R.id.consulation_item_appointment:
                    goAppointment(getItem(position));
                    break;
            }
        }
        
        private void goDetail(ConsultationListBean.InfoBean item) {
            // The detail screen receives the item's id string under the key "indo", plus the item
            // type.
            Intent intent = new Intent(getActivity(), ConsultationDetail.class);
            String id = item.getId();
            intent.putExtra("indo", id);
            intent.putExtra("type", item.getType());
            startActivity(intent);
        }
        
        private void goAppointment(ConsultationListBean.InfoBean item) {
            // Under the same key "indo", the appointment screen receives the whole item object
            // rather than its id, together with the possibly null config.
            Intent intent = new Intent(getActivity(), ConsulationAppointment.class);
            intent.putExtra("indo", item);
            intent.putExtra("config", configInfo);
            startActivity(intent);
        }
        
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            final ConsultationListBean.InfoBean item = getItem(position);
            goDetail(item);
        }
    }
    
    /**
     * On API 24 and up, the popup is placed at an absolute screen position just below the anchor.
     * On API 25 its height is also capped to the space left below. Example: with screen height
     * 1920, anchor top 400, anchor height 120 and yoff 0, the height becomes 1920-400-120-0 = 1400
     * and the popup is shown at y = 520. Below API 24 the framework's own drop-down is used.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff){
        if(Build.VERSION.SDK_INT>=24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);//获取当前View的位置
            
            //处理android 7.1.1的情况
            if (Build.VERSION.SDK_INT == 25) {
                WindowManager wm = (WindowManager) pw.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);  //获取WindowManager   
                int screenHeight = wm.getDefaultDisplay().getHeight();//获取屏幕高度
                pw.setHeight(screenHeight - location[1] - anchor.getHeight() - yoff);//设置PopupWindow的高度
            }
            pw.showAtLocation(anchor,
                    Gravity.NO_GRAVITY,
                    xoff,
                    location[1] + anchor.getHeight() + yoff);//获取当前View的位置 + 当前view的高度 + y轴偏移量
        }else {
            pw.showAsDropDown(anchor,xoff,yoff);//调用原生的
        }
    }
    
    
    
     private View initPriceView(final String defaultTabText) {
        // values and lists are parallel arrays indexed by list position. Index 0 ("不限") maps to
        // null, which means no price filter.
        final String[] values = {
                null, "0-300", "301-500", "500-10000000"
        };

        final String[] lists = {
                "不限", "300元以下", "300-500元", "500元以上"
        };
        return ListDropUtils.getListView(getActivity(),
                lists,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: position 2 stores "301-500" and labels the tab with lists[2].
                        // Position 0 restores the default tab text.
                        httpFilterPrice = values[position];
                        tvPrice.setText(position == 0 ? defaultTabText : lists[position]);
                        pricePop.dismiss();
                        // The page is reset to 1 before the forced reload, so the new filter's
                        // results start from the first page.
                        setListDataPage(1);
                        loadDataForce();
                    }
                }
        );
    }
    
    private View initTimeView(final String defaultTabText) {
        // Seven options, parallel to lists. Index 0 maps to null, and the others map to the
        // weekday or weekend morning, afternoon and night slots.
        final String[] values = {
                null,
                "weekday-am", "weekday-pm", "weekday-night",
                "weekend-am", "weekend-pm", "weekend-night",
        };
        
        final String[] lists = {
                "不限",
                "工作日上午", "工作日下午", "工作日晚间",
                "周末上午", "周末下午", "周末晚间",
        };
        return ListDropUtils.getListView(getActivity(),
                lists,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: position 4 stores "weekend-am" and labels the tab with
                        // lists[4].
                        httpFilterTime = values[position];
                        tvTime.setText(position == 0 ? defaultTabText : lists[position]);
                        timePop.dismiss();
                        setListDataPage(1);
                        loadDataForce();
                    
                    }
                }
        );
    
    }
    
    private View initCityView(final String defaultTabText) {
        // Casts the host activity to BaseActivity, so this fragment must be hosted by one, or a
        // ClassCastException is thrown. The instance is kept in a field because loadData reads its
        // selected code.
        cityPopViewUtils = new CityPopViewUtils2((BaseActivity) getActivity());
        // The city options are fetched using the service name "Consult.GetCity".
        cityPopViewUtils.setLoadService("Consult.GetCity");
        cityPopViewUtils.setOnItemClick(new CityPopViewUtils.OnItemClick() {
            @Override
            public void onItemClick(HttpCityBean.CitiesBean bean, int position) {
                // Position 0 shows the default label. Any other position shows the chosen city's
                // name.
                tvCity.setText(position == 0 ? defaultTabText : bean.getName());
                cityPop.dismiss();
                setListDataPage(1);
                loadDataForce();
                // Unlike the price and time callbacks, this one also sets hasLoadData to true
                // after forcing the reload.
                hasLoadData = true;
            }
        });
        return cityPopViewUtils.getView();
        
    }
    
}
