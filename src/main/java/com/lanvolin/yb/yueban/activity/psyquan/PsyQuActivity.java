/*
 * Shows a question list with a search header. The adapter is filled with placeholder rows from
 * getData, and the header has a search box and two buttons that open QuestionActivity or
 * MyQAListActivity. Tapping a row opens PsyQuDetailActivity. A keyboard search posts
 * Ucenter.GetQuestionList and hands the reply to HttpListActivityCallBack with the list and
 * refresh layout. Pull-to-refresh and load-more only end their spinners after a delay and fetch
 * nothing.
 */
package com.lanvolin.yb.yueban.activity.psyquan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.http2.HttpX;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.usercenter.MyQAListActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.bean.MyQAListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PsyQuActivity extends BaseHeadActivity {


    @BindView(R.id.question_rv)
    ListRecycleView questionRv;
    @BindView(R.id.question_lrl)
    ListRefreshLayout questionLrl;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setTitle("心理问答",0);
        setContentView(R.layout.activity_psy_question);
        // Binding must follow setContentView so the views exist, and precede intiView, which uses
        // questionRv and questionLrl.
        ButterKnife.bind(this);
        intiView();
    }


    private void intiView() {

        questionRv.setLayoutManager(new LinearLayoutManager(this));
        questionLrl.addEasyEvent(new HomeEventType());
        // With a null parent the root's layout_* attributes of head_psyqu_item are not applied.
        View header = LayoutInflater.from(this).inflate(R.layout.head_psyqu_item,null );
        initHeadr(header);
        PsyQuAdapter psyQuAdapter = new PsyQuAdapter();
        psyQuAdapter.addHeaderView(header);
        psyQuAdapter.bindToRecyclerView(questionRv);
        psyQuAdapter.setAutoLoadRefresh();
    }

    /**
     * keyword starts as the box's text at setup and is refreshed from the box on each search.
     */
    EditText searchEt;
    String keyword;
    private void initHeadr(View header) {
        searchEt = (EditText) header.findViewById(R.id.qalist_search);
        keyword = searchEt.getText().toString();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key usually reports IME_ACTION_UNSPECIFIED, so both actions are
                // treated as a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // Enter reports both its key down and its key up; only the down searches.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    keyword = searchEt.getText().toString();
                    // Requests eight items for the page given by getListDataPage, filtered by the
                    // typed keyword.
                    HttpX.post()
                            .params("service", "Ucenter.GetQuestionList")
                            .params("page", getListDataPage())
                            .params("count", 8)
                            .params("keyword", keyword)
                            .execute(new HttpListActivityCallBack<MyQAListBean>(PsyQuActivity.this,questionRv,questionLrl) {
                            });
                    // Returning true consumes the action; other actions return false so the
                    // default handling runs.
                    return true;
                }
                return false;
            }
        });
        // One listener serves both header buttons; onHomeHeaderClick tells them apart by view id.
        View.OnClickListener click =  new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onHomeHeaderClick(v);
            }
        };
        header.findViewById(R.id.btn_qusetion).setOnClickListener(click);
        header.findViewById(R.id.btn_my).setOnClickListener(click);
    }

    private void onHomeHeaderClick(View v){
        // Any other id falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.btn_qusetion:
                Intent intenque = new Intent(this,QuestionActivity.class);
                startActivity(intenque);
                break;
            case R.id.btn_my:
                Intent intentmy = new Intent(this,MyQAListActivity.class);
                startActivity(intentmy);
                break;

        }
    }




    /**
     * Neither callback loads data: each posts its completion call 2000 ms later on a Handler tied
     * to the calling thread's looper.
     */
    private class HomeEventType implements EasyRefreshLayout.EasyEvent {
        @Override
        public void onLoadMore() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    questionLrl.loadMoreComplete();
                }
            }, 2000);
        }
        @Override
        public void onRefreshing() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    questionLrl.refreshComplete();
                }
            }, 2000);
        }
    }

    private class PsyQuAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements
            BaseQuickAdapter.OnItemClickListener,
            BaseQuickAdapter.RequestLoadMoreListener {
        public PsyQuAdapter() {
            // Starts with the 20 placeholder objects; convert binds nothing, so every row shows
            // item_question_list unchanged.
            super(R.layout.item_question_list, PsyQuActivity.getData());
        }
        @Override
        protected void convert(BaseViewHolder helper, Object item) {

        }
        /**
         * The adapter registers itself both as the item-click listener and as the load-more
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
            Intent intent = new Intent(PsyQuActivity.this,PsyQuDetailActivity.class);
            startActivity(intent);
        }
        @Override
        public void onLoadMoreRequested() {
        }
    }

    /**
     * Builds a new list of 20 plain Object instances on each call; the count sets how many rows
     * the list shows.
     */
    public static List<Object> getData() {
        List<Object> list = new ArrayList<>();
        int size = 20;
        for (int i = 0; i < size; i++) {
            list.add(new Object());
        }
        return list;
    }


}
