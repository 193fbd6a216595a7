/*
 * Shows a list of psychological tests fetched from the server and lets the user open one or pick a
 * classroom label from a dropdown. loadData posts the Exam.GetList request, and
 * MindTestHttpListCallBack fills the MindTestAdapter that initView binds to the recycler view.
 * Tapping a row starts PsyhSummaryActivity with that test's id. Tapping the classroom text calls
 * showPop, whose three options write their text back into that label through onClick.
 * Pull-to-refresh and load-more only end their animations after two seconds and fetch nothing new.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.http2.HttpX;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.MindTestBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MindTestActivity extends BaseHeadActivity implements View.OnClickListener {
    @BindView(R.id.img_popwindow)
    ImageView imgPopwindow;
    @BindView(R.id.txt_mind_classroom)
    TextView txtMindClassroom;
    @BindView(R.id.recylerview)
    ListRecycleView recylerview;
    @BindView(R.id.lrf)
    ListRefreshLayout lrf;
    /**
     * Recreated on every showPop call; onClick dismisses the most recent one.
     */
    private PopupWindow mPopTop;
    /**
     * Set by showPop; onClick reads them, and it can only be reached after showPop has attached
     * the listeners.
     */
    private TextView tv1, tv2, tv3;
    private List<String> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_test);
        setTitle("心理测试", 0);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void loadData(boolean isOnStart) {
        super.loadData(isOnStart);
        // Asks for tests of type 1; the request is tagged with this activity and a successful
        // reply goes to MindTestHttpListCallBack.
        HttpX.post()
                .params("service", "Exam.GetList")
                .params("type", "1")
                .tag(this)
                .execute(new MindTestHttpListCallBack());

    }

    private void initView() {
        // Set before the adapter is bound, so rows are laid out in a vertical list.
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        lrf.addEasyEvent(new HomeEventType());
        MindTestAdapter mindTestAdapter = new MindTestAdapter(this);
        // bindToRecyclerView also sets this adapter on recylerview, which is how onSuccess later
        // finds it through getAdapter.
        mindTestAdapter.bindToRecyclerView(recylerview);
        mindTestAdapter.setAutoLoadRefresh();
    }

    public static List<Object> getData() {
        List<Object> list = new ArrayList<>();
        int size = 20;
        for (int i = 0; i < size; i++) {
            Object bean = new Object();
            list.add(bean);
        }
        return list;
    }

    private void showPop() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_mind_classrom, null);
        mPopTop = new PopupWindow(contentView);
        // screenHeigh holds the display width in pixels, so a 1080 px wide screen gives a popup
        // 216 px wide.
        int screenHeigh = this.getResources().getDisplayMetrics().widthPixels;
        mPopTop.setWidth(screenHeigh / 5);
        mPopTop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable together with a non-null background and outside touch lets a tap outside the
        // popup, or the back key, dismiss it.
        mPopTop.setFocusable(true);
        mPopTop.setBackgroundDrawable(new BitmapDrawable());
        mPopTop.setOutsideTouchable(true);
        tv1 = contentView.findViewById(R.id.pop_computer);
        tv2 = contentView.findViewById(R.id.pop_financial);
        tv3 = contentView.findViewById(R.id.pop_manage);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        // Anchored below the classroom text, shifted 15 px right and 15 px down.
        mPopTop.showAsDropDown(txtMindClassroom, 15, 15);

    }

    @Override
    public void onClick(View v) {
        // Each case copies the tapped option's text into the classroom label and closes the popup;
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.pop_computer:
                txtMindClassroom.setText(tv1.getText().toString());
                mPopTop.dismiss();
                break;
            case R.id.pop_financial:
                txtMindClassroom.setText(tv2.getText().toString());
                mPopTop.dismiss();
                break;
            case R.id.pop_manage:
                txtMindClassroom.setText(tv3.getText().toString());
                mPopTop.dismiss();
                break;

        }
    }

    private class MindTestHttpListCallBack extends HttpCallBack<MindTestBean> {

        public MindTestHttpListCallBack() {
            super(MindTestActivity.this);
        }

        @Override
        protected void onSuccess(MindTestBean result) {
            // A non-zero code counts as failure and shows the server's message, leaving the list
            // as it was.
            if (result.getData().getCode() != 0) {
                toast(result.getResultMsg());
            } else {
                // initView binds a new adapter, so the cast below reads that adapter and
                // setNewData replaces its rows with the fetched tests.
                initView();
                MindTestAdapter adapter = (MindTestAdapter) recylerview.getAdapter();
                adapter.setNewData(result.getData().getInfo());
                adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Renders each test row and handles its taps, and also serves as its own load-more listener.
     */
    private class MindTestAdapter extends BaseQuickAdapter<MindTestBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
        Activity context;
        /**
         * Holds the id of the most recently tapped row.
         */
        String id;

        public MindTestAdapter(Activity context) {
            super(R.layout.item_mind_list);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MindTestBean.DataBean.InfoBean item) {
            helper.setText(R.id.txt_title, item.getTitle());
            helper.setText(R.id.txt_content, item.getContents());
            // The price is shown with "¥" in front, so a price of 9.9 reads "¥9.9".
            helper.setText(R.id.txt_free, "¥" + item.getPrice());
            helper.setText(R.id.txt_num, item.getUse_count());


        }

        /**
         * Called from initView; registers this adapter as both the item-click and the load-more
         * listener.
         */
        public void setAutoLoadRefresh() {
            setEnableLoadMore(true);
            setStartUpFetchPosition(0);
            setOnItemClickListener(this);
            setOnLoadMoreListener(this);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the row from the adapter's current data, so position indexes the list last set
            // by setNewData.
            List<MindTestBean.DataBean.InfoBean> infoBeen = adapter.getData();
            id = infoBeen.get(position).getId();
            Intent intent = new Intent(MindTestActivity.this, PsyhSummaryActivity.class);
            // PsyhSummaryActivity receives the test id under the "id" extra.
            intent.putExtra("id", id);
            System.out.println(id + "======================");
            startActivity(intent);
        }

        /**
         * No further page is requested. After 2 seconds the refresh layout and this adapter are
         * told that loading has completed.
         */
        @Override
        public void onLoadMoreRequested() {
            // new Handler() uses the calling thread's looper, so both completions run on the
            // thread that asked for more items.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lrf.loadMoreComplete();
                    MindTestAdapter.this.loadMoreComplete();
                }
            }, 2000);
        }
    }


    /**
     * Handles the refresh layout's events: refreshing only stops the spinner after 2 seconds
     * without reloading, and load-more does nothing.
     */
    private class HomeEventType implements EasyRefreshLayout.EasyEvent {


        @Override
        public void onRefreshing() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lrf.refreshComplete();
                }
            }, 2000);
        }

        @Override
        public void onLoadMore() {

        }


    }

    /**
     * Bound to the classroom text; each tap inflates and shows a fresh popup.
     */
    @OnClick(R.id.txt_mind_classroom)
    public void onViewClicked() {
        showPop();
    }
}
