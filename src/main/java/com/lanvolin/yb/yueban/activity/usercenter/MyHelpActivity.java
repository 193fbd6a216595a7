/*
 * Shows the help centre: a pull-to-refresh list of questions whose answers expand on tap, with a
 * footer button that calls the service phone. loadData sends two separate posts. Rows from
 * Article.GetHelpList go into the list, and Config.GetServicePhone stores its info field in number
 * when the response code is 0. The phone button dials only after that number has arrived and
 * CALL_PHONE has been granted.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.GsonTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.HelpBean;
import com.lanvolin.yb.yueban.http.bean.HelpServiceBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的-帮助中心
 */

public class MyHelpActivity extends BaseHeadActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate, which runs after setContentView, so they are null
     * before then.
     */
    @BindView(R.id.myhelp_lr)
    ListRecycleView mList;
    @BindView(R.id.myhelp_lrl)
    ListRefreshLayout mRefresh;
    HelpAdapter mHelpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhelper);
        // Must run before initView, which uses mList and mRefresh.
        ButterKnife.bind(this);

        setTitle(getString(R.string.helpcenter), 0);

        initView();

    }

    /**
     * Resets paging to page 1 before delegating, so a forced load begins at the first page.
     */
    @Override
    public void loadDataForce() {
        setListDataPage(1);
        super.loadDataForce();
    }

    @Override
    protected void loadData(boolean hasLoadData) {
        super.loadData(hasLoadData);

        // The list callback receives mList and mRefresh, and its rows end up in the adapter bound
        // to mList.
        HttpX.post().params("service", "Article.GetHelpList")
                .execute(new HttpListActivityCallBack<HelpBean>(this, mList, mRefresh) {
                });


        HttpX.post().params("service", "Config.GetServicePhone")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw string is parsed with GsonTools, and number is set only when the
                        // code is 0. Any other code leaves the previous value in place.
                        HelpServiceBean helpServiceBean = GsonTools.changeGsonToBean(s, HelpServiceBean.class);
                        HelpServiceBean.DataBean data = helpServiceBean.getData();
                        if (data.getCode() == 0) {
                            number = data.getInfo();
                        }
                    }
                });
    }

    /**
     * Stays null until a successful phone response arrives, and help() returns early while it is
     * null.
     */
    private String number;

    /**
     * Builds the footer with the phone button and binds the adapter to mList before adding that
     * footer. A single RefreshLoadMoreListener serves both pull-to-refresh and load-more. It ends
     * with loadDataForce, which starts the first load.
     */
    private void initView() {

        mList.setLayoutManager(new LinearLayoutManager(this));
        View inflate = LayoutInflater.from(this).inflate(R.layout.bottom_help, null);
        inflate.findViewById(R.id.help_bootom_btn_phone).setOnClickListener(this);
        initBottom(inflate);
        mHelpAdapter = new HelpAdapter(this);
        mHelpAdapter.setUpFetchEnable(false);
        mHelpAdapter.bindToRecyclerView(mList);
        mHelpAdapter.addFooterView(inflate);
        RefreshLoadMoreListener listener = new RefreshLoadMoreListener(this);
        mRefresh.addEasyEvent(listener);
        mHelpAdapter.setOnLoadMoreListener(listener);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        divider.setDrawable(drawable);
        mList.addItemDecoration(divider);
        loadDataForce();
    }

    private void initBottom(View inflate) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_bootom_btn_phone:
                help();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while number is null. If CALL_PHONE is not granted the intent is not started,
     * and no permission request is made here.
     */
    private void help() {
        if (number == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }

    }


    /**
     * Starts with an empty list and keeps the activity so drawRight can load drawables.
     */
    public static class HelpAdapter extends BaseQuickAdapter<HelpBean.DataBean.InfoBean, BaseViewHolder> {

        Activity context;

        public HelpAdapter(Activity context) {
            super(R.layout.item_list_help, new ArrayList<HelpBean.DataBean.InfoBean>());
            this.context = context;
        }

        /**
         * Each bind collapses the answer and resets the arrow, so a reused view does not keep
         * another row's expanded state. The click listener then toggles the answer's visibility
         * and switches the arrow between right and down.
         */
        @Override
        protected void convert(final BaseViewHolder helper, HelpBean.DataBean.InfoBean item) {
            final TextView titleTv = (TextView) helper.convertView.findViewById(R.id.item_myhelp_question_title);
            helper.getView(R.id.item_myhelp_anwer).setVisibility(View.GONE);
            drawRight(R.mipmap.arrow_right1, titleTv);
            helper.getView(R.id.item_myhelp_question).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (helper.getView(R.id.item_myhelp_anwer).getVisibility() == View.VISIBLE) {
                        helper.getView(R.id.item_myhelp_anwer).setVisibility(View.GONE);
                        HelpAdapter.this.drawRight(R.mipmap.arrow_right1, titleTv);
                    } else {
                        helper.getView(R.id.item_myhelp_anwer).setVisibility(View.VISIBLE);
                        HelpAdapter.this.drawRight(R.mipmap.arrow_down1, titleTv);
                    }
                }
            });
            // Numbers questions from the holder position plus one. For example, position 0 shows
            // "Q1:" and position 4 shows "Q5:".
            int position = helper.getPosition();
            int i = position + 1;
            helper.setText(R.id.item_myhelp_question_num, "Q" + i + ":");
            helper.setText(R.id.item_myhelp_question_title, item.getTitle());
            helper.setText(R.id.item_myhelp_anwer_content, item.getContent());
        }

        public void drawRight(int id, TextView textView) {
            Drawable nav_up = context.getResources().getDrawable(id);
            // 这一步必须要做,否则不会显示.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            //setCompoundDrawables 该方法是为textView设置一个相对位置的Drawable；
            textView.setCompoundDrawablePadding(10);
            // Places the drawable on the right only, with 10 pixels of padding between it and the
            // text.
            textView.setCompoundDrawables(null, null, nav_up, null);
        }
    }
}
