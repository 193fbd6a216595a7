/*
 * Shows the user's collected consultants. Each request fetches collection type 2 from
 * Ucenter.GetCollectionList, 8 per page, into a ConsultAdapter with pull-to-refresh and load-more.
 * Building the view also fetches the consult config once. The config's unit is appended to each
 * row's price, and the config is passed on to the appointment screen. Tapping a row opens the
 * consultant's detail, and the appointment button opens booking.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.Consultation.ConsulationAppointment;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationDetail;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ConsultCollBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * 收藏的 咨询师
 */
public class ConsultCollFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set to null by unbind in onDestroyView.
     */
    @BindView(R.id.order_lr)
    ListRecycleView mList;
    @BindView(R.id.order_lrl)
    ListRefreshLayout mRrfresh;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult_collection, container,false);
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // If getUser returns null, no request is sent.
        UserBean userBean = UserBeanUtils.getUser((ActivityCommBase) getActivity(), true);
        if (userBean == null) {
            return;
        }
        String user_id = userBean.getData().getInfo().getUser_id();
        String token = userBean.getData().getInfo().getToken();

        int page = getListDataPage();

        // Type 2 selects consultant collections here, and 8 items are requested per page.
        // default_coll_view is shown when the result is empty.
        HttpX.post().params("service", "Ucenter.GetCollectionList")
                .params("token", token)
                .params("user_id", user_id)
                .params("type", 2)
                .params("page", page)
                .params("count", 8)
                .execute(new HttpListCallBack<ConsultCollBean>(this, mList, mRrfresh) {

                }.setDefaultEmptyView(R.layout.default_coll_view));

    }


    /**
     * The adapter is created and bound before loadConfig, so the config response has an adapter to
     * refresh when it arrives.
     */
    private void initView() {
        FragmentActivity activity = getActivity();
        ConsultAdapter consultAdapter = new ConsultAdapter();
        mList.setLayoutManager(new LinearLayoutManager(activity));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);

        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        consultAdapter.bindToRecyclerView(mList);


        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRrfresh.addEasyEvent(loadMoreListener);
        consultAdapter.setOnLoadMoreListener(loadMoreListener);

        loadConfig();

    }

    /**
     * Stays null until Config.GetConsultConfig succeeds. convert reads it for the price unit, and
     * goAppointment passes it on as the "config" extra, which may still be null at that point.
     */
    private SimpleConfigBean.Info configInfo;

    private void loadConfig() {
        // The config is fetched only once per fragment instance. Later view recreations reuse the
        // stored value, and tag(this) ties the request to this fragment.
        if (configInfo == null) {
            HttpX.post().params("service", "Config.GetConsultConfig")
                    .tag(this)
                    .execute(new HttpCallBack<SimpleConfigBean>(this){
                        @Override
                        protected void onSuccess(SimpleConfigBean bean) {
                            configInfo = bean.getData().getInfo();
                            // The response may arrive after onDestroyView has nulled mList, hence
                            // the check. Otherwise every row is re-rendered so the prices pick up
                            // the unit.
                            if (mList != null && mList.getAdapter() != null) {
                                mList.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }


    /**
     * An inner class so it can read configInfo and call getActivity and startActivity. It
     * registers itself as both its row listener and its child-view listener.
     */
    public class ConsultAdapter extends BaseQuickAdapter<ConsultCollBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
        public ConsultAdapter() {
            super(R.layout.fragment_consultation_item);
            setOnItemChildClickListener(this);
            setOnItemClickListener(this);

        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultCollBean.DataBean.InfoBean infoBean) {

            ConsultCollBean.DataBean.InfoBean.ItemBean item = infoBean.getItem();
            ExpandableTextView viewById = helper.getView(R.id.consulation_item_expand_text_view);
            viewById.addObjectID(item.hashCode());
            // An empty or null resume becomes an empty span instead of reaching Html.fromHtml.
            Spanned span = Html.fromHtml(TextUtils.isEmpty(item.getResume()) ? "" : item.getResume());

            viewById.setText(span);
            viewById.addObjectID(item.hashCode());

            ImageView iv = helper.getView(R.id.consulation_item_iv);
            // icon_user is shown while the avatar loads, and dontAnimate skips the fade-in.
            Glide.with(getActivity())
                    .load(item.getAvatar_url())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user).into(iv);




            helper.setText(R.id.consulation_item_name, item.getName());
            helper.setText(R.id.onsulation_item_desc, item.getGradeStr());
            helper.setText(R.id.consulation_item_address, item.getCity_name());
            helper.setText(R.id.consulation_item_tag,item.getConsultTypeStr());

            String unit;
            // The unit is empty until the config arrives; loadConfig then refreshes the rows.
            if (configInfo==null){
                unit = "";
            }else{
                unit = configInfo.getUnit();
            }

            String str_price = item.getPrice();


            // A null or non-numeric price throws inside the try and leaves price at 0. For
            // example, "120.5" is parsed to 120.5 and then formatted with getDecimalFormat2
            // followed by the unit.
            float price = 0;
            try {
                price = Float.parseFloat(str_price);
            } catch (Exception e) {
                e.printStackTrace();
            }

            helper.setText(R.id.consulation_item_price, StringUtils.getDecimalFormat2().format(price)+unit);
            // Registering the button routes its taps to onItemChildClick instead of onItemClick.
            helper.addOnClickListener(R.id.consulation_item_appointment);

        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int id = view.getId();
            switch (id) {
                case R.id.consulation_item_appointment:
                    ConsultCollBean.DataBean.InfoBean item = getItem(position);
                    goAppointment(item);

                    break;

            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Tapping anywhere else on a row opens the detail screen.
            ConsultCollBean.DataBean.InfoBean item = getItem(position);
            goDetail(item);
        }

        /**
         * Passes the consultant id under "indo" and the consult type string under "type".
         */
        private void goDetail(ConsultCollBean.DataBean.InfoBean bean) {
            Intent intent = new Intent(getActivity(), ConsultationDetail.class);
            String id = bean.getItem().getId();
            intent.putExtra("indo", id);
            intent.putExtra("type", bean.getItem().getConsultTypeStr());

            startActivity(intent);
        }


        // 预约
        private void goAppointment(ConsultCollBean.DataBean.InfoBean bean) {
            // Copies the name, avatar, id and price from the collected item into a
            // ConsultationListBean.InfoBean, which is the form the appointment screen receives
            // under "indo". The price follows the same rule as convert, falling back to 0 when it
            // cannot be parsed.
            Intent intent = new Intent(getActivity(), ConsulationAppointment.class);

            ConsultationListBean.InfoBean info = new ConsultationListBean.InfoBean();
            info.setName(bean.getItem().getName());
            info.setAvatar_url(bean.getItem().getAvatar_url());
            info.setId(bean.getItem().getId());
            float price = 0;
            try {
                price = Float.parseFloat(bean.getItem().getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.setPrice(price);

            intent.putExtra("indo", info);
            intent.putExtra("config",configInfo);
            startActivity(intent);
        }
    }



}
