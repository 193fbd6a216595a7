/*
 * Lets the user search counselors by keyword and book one. A keyboard action starts a search, and
 * loadData then requests pages of 8 results that HttpListCallBack writes into the list and refresh
 * layout. The consult config is fetched once, only for the price unit in each row, and the list is
 * redrawn when it arrives. Tapping a row opens the counselor detail, while the row's appointment
 * button opens the booking screen with the counselor and the config.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseSearchActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;
import com.lzy.okgo.request.PostRequest;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class SearchConsultationActivity extends BaseSearchActivity {

    /**
     * Stays null until Config.GetConsultConfig answers. Until then prices show without a unit and
     * the appointment screen receives a null config.
     */
    private SimpleConfigBean.Info configInfo;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The base class's adapter is used if it has one; otherwise a ConsultationListAdapter is
        // created.
        BaseQuickAdapter adapter = super.getAdapter();
        if (adapter == null) {
            adapter = new ConsultationListAdapter();
        }
        return adapter;
    }


    @Override
    protected void initView() {
        super.initView();
        searchLrv.setLayoutManager(new LinearLayoutManager(this));
        searchLrv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        BaseQuickAdapter homeSearchAdapter = getAdapter();
        homeSearchAdapter.bindToRecyclerView(searchLrv);
        // Upward fetching is off and load-more is on, so paging only moves forward.
        homeSearchAdapter.setUpFetchEnable(false);

        homeSearchAdapter.setEnableLoadMore(true);

        // 绑定刷新加载更多回调
        RefreshLoadMoreListener loadListener = new RefreshLoadMoreListener(this);
        // One listener serves both the adapter's load-more and the layout's pull-to-refresh.
        homeSearchAdapter.setOnLoadMoreListener(loadListener);
        lrl.addEasyEvent(loadListener);


        // Every editor action, whatever its actionId, searches with the current text and is
        // consumed by returning true.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                goSearch(v.getText().toString());
                return true;
            }
        });

        loadConfig();
    }

    private void loadConfig() {
        // The config is requested only while none is held, which avoids a repeat fetch.
        if (configInfo == null) {
            PostRequest request = HttpX.post()
                    .params("service", "Config.GetConsultConfig")
                    .tag(this);
            request.execute(new HttpCallBack<SimpleConfigBean>(this) {
                @Override
                protected void onSuccess(SimpleConfigBean bean) {
                    // Rows bound before this arrives are redrawn so the price shows its unit.
                    configInfo = bean.getData().getInfo();
                    searchLrv.getAdapter().notifyDataSetChanged();
                }
            });
        }

    }


    @Override
    protected void loadData(String searchKey) {
        // An empty key sends nothing. The emptiness check uses the argument, while the keyword
        // sent comes from getSearchKey().
        if (!TextUtils.isEmpty(searchKey)) {
            PostRequest request = HttpX.post()
                    .params("service", "Consult.GetCounselorList")
                    .params("keyword", getSearchKey())
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .tag(this);
            // The list callback is tied to the recycler and refresh layout, with its no-data empty
            // view turned off.
            request.execute(new HttpListCallBack<ConsultationListBean>(this, searchLrv, lrl) {

            }.setNoDataShowEmptyView(false));
        }
    }


    /**
     * The adapter is its own listener for row taps and for the appointment button.
     */
    private class ConsultationListAdapter extends BaseQuickAdapter<ConsultationListBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

        public ConsultationListAdapter() {
            super(R.layout.fragment_consultation_item);
            setOnItemChildClickListener(this);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultationListBean.InfoBean item) {
            ExpandableTextView expand_text_view = (ExpandableTextView) helper.getView(R.id.consulation_item_expand_text_view);
            expand_text_view.addObjectID(item.hashCode());
            // A null or empty resume is treated as "" before HTML parsing, so the text view never
            // receives null.
            Spanned spannable = Html.fromHtml(TextUtils.isEmpty(item.getResume()) ? "" : item.getResume());
            expand_text_view.setText(spannable);
            expand_text_view.addObjectID(item.hashCode());
            ImageView iv = helper.getView(R.id.consulation_item_iv);
            Glide.with(SearchConsultationActivity.this)
                    .load(item.getAvatar_url())
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user)
                    .into(iv);

            helper.setText(R.id.consulation_item_name, item.getName());
            helper.setText(R.id.onsulation_item_desc, item.getGradeStr());
            helper.setText(R.id.consulation_item_address, item.getCity_name());
            // A missing type still shows the "咨询" suffix on its own.
            helper.setText(R.id.consulation_item_tag, (TextUtils.isEmpty(item.getType()) ? "" : item.getType()) + "咨询");
            String unit = configInfo == null ? "" : configInfo.getUnit();
            // The price goes through getDecimalFormat2, and the unit is appended only once the
            // config has loaded.
            helper.setText(R.id.consulation_item_price, StringUtils.getDecimalFormat2().format(item.getPrice()) + unit);
            // Registers the appointment button so that its taps reach onItemChildClick.
            helper.addOnClickListener(R.id.consulation_item_appointment);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the appointment button acts; other child clicks are ignored.
            if (view.getId() == R.id.consulation_item_appointment) {
                goAppointment(getItem(position));
            }
        }

        private void goDetail(ConsultationListBean.InfoBean item) {
            Intent intent = new Intent(SearchConsultationActivity.this, ConsultationDetail.class);
            String id = item.getId();
            // Only the id string is sent under "indo", whereas goAppointment sends the whole item
            // under the same key.
            intent.putExtra("indo", id);
            startActivity(intent);
        }

        private void goAppointment(ConsultationListBean.InfoBean item) {
            Intent intent = new Intent(SearchConsultationActivity.this, ConsulationAppointment.class);
            intent.putExtra("indo", item);
            intent.putExtra("config", configInfo);
            startActivity(intent);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goDetail(getItem(position));
        }

    }


}
