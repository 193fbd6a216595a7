/*
 * Lists customer-service contacts and opens a chat with the one the user taps. onCreate binds the
 * views and sets the title to "在线客服" (online customer service). initView sets up the layout
 * manager, a divider and a CustomerAdapter bound to the list. Each loadData call runs
 * getMessageInfo, which posts Config.GetServiceQQ and hands the list and refresh views to
 * HttpListCallBack. Tapping a row builds an mqqwpa chat URI from that row's QQ number and starts
 * an ACTION_VIEW intent for it.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.bean.CustomerBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.List;

public class CustomerActivity extends BaseHeadActivity {


    @BindView(R.id.lrv)
    ListRecycleView lrv;
    @BindView(R.id.lrl)
    ListRefreshLayout lrl;
    private CustomerAdapter adapter;
    private List<CustomerBean.Item> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list2);
        ButterKnife.bind(this);
        setTitle("在线客服", 0);
        initView();

    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        getMessageInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /***
     * 获取客服列表
     */
    private void getMessageInfo() {
         // No page or count is sent, so each call asks for the whole contact list. The request is
         // tagged with this activity.
         HttpX.post()
                .params("service", "Config.GetServiceQQ")
                .tag(this)
                .execute(new HttpListCallBack<CustomerBean>(CustomerActivity.this, lrv, lrl) {
                });
    }

    private void initView() {
        lrv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = this.getResources().getDrawable(R.drawable.list_divider_line_1);
        dividerItemDecoration.setDrawable(drawable);
        lrv.addItemDecoration(dividerItemDecoration);
        adapter = new CustomerAdapter();
        // Unlike the record screens, no load-more listener is set on this adapter.
        adapter.bindToRecyclerView(lrv);

    }

    private class CustomerAdapter extends BaseQuickAdapter<CustomerBean.Item, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


        /**
         * Uses layout_customer_item and registers itself as its own item click listener, so taps
         * reach onItemClick below.
         */
        public CustomerAdapter() {
            super(R.layout.layout_customer_item);
            this.setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerBean.Item item) {
            // Each row shows only the contact's nick name.
            helper.setText(R.id.tv_name, item.getNick_name());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            toast("联系客服");
            // The tapped item is read back from the adapter by position and its QQ number is
            // appended to the chat URI.
            CustomerBean.Item item = (CustomerBean.Item) adapter.getItem(position);
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + item.getQQ();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        }
    }
}
