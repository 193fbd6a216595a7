/*
 * Lists psychological tests and opens the introduction of the one the user taps. loadData requests
 * Exam.GetList and hands the list view and refresh layout to HttpListCallBack. TestAdapter draws
 * each row's title and picture, and on a tap it starts PsyhSummaryActivity with the item's id
 * under "id", the key that activity reads as its testId.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.bean.TestListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

public class TestActivity extends BaseActivity {
    @BindView(R.id.fragment_title_back)
    ImageView back;
    @BindView(R.id.fragment_title_tv)
    TextView fragmentTitleTv;
    @BindView(R.id.test_fragement_list)
    ListRecycleView mList;
    @BindView(R.id.test_fragement_refresh)
    ListRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psy_test);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fragmentTitleTv.setText("心理测试");
        mList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and binds itself to mList; turning off up-fetch stops it from
        // loading more items when the list is pulled at the top.
        TestAdapter mTestAdapter = new TestAdapter(this);
        mTestAdapter.setUpFetchEnable(false);
        mTestAdapter.bindToRecyclerView(mList);
        // Draws the list_divider_line drawable between vertical rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        //去掉下拉刷新
        mRefresh.setEnablePullToRefresh(false);
    }

    @Override
    protected void loadData(boolean loadData) {
        super.loadData(loadData);

        // The request carries only the service name, so no user or paging data is sent.
        PostRequest<String> request = HttpX.<String>post()
                .params("service", "Exam.GetList");
        // The empty body makes an anonymous subclass, so TestListBean stays in its generic
        // supertype at runtime.
        request.execute(new HttpListCallBack<TestListBean>(this, mList, mRefresh) {
        });

    }


    @OnClick(R.id.fragment_title_back)
    public void onViewClicked() {
        finish();

    }

    /**
     * Static, so it holds the Activity explicitly; it uses it for Glide loads and to start the
     * introduction screen.
     */
    public static class TestAdapter extends BaseQuickAdapter<TestListBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;

        public TestAdapter(Activity context) {
            // Begins with an empty list, so no rows show until data is set on the adapter.
            super(R.layout.item_test, new ArrayList());
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestListBean.DataBean.InfoBean item) {
            helper.setText(R.id.item_text_txt, item.getTitle());
            ImageView image = helper.getView(R.id.item_test_img);
            Glide.with(context).load(item.getPic()).into(image);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(context, PsyhSummaryActivity.class);
            // position indexes the adapter's current data, and the id goes to PsyhSummaryActivity
            // as "id".
            intent.putExtra("id", getData().get(position).getId());
            context.startActivity(intent);
        }
    }
}
