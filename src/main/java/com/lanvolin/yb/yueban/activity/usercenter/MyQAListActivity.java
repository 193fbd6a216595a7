/*
 * Lists the logged-in user's questions under a search header, asking Ucenter.GetQuestionList for 8
 * items per page with the keyword typed in the box. initView sets up the list, header, adapter,
 * load-more listener and divider. A search action resets to page 1 and reloads through
 * loadDataForce. Tapping a row opens PsyQuDetailActivity with that question's id.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.psyquan.PsyQuDetailActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.MyQAListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyQAListActivity extends BaseHeadActivity {
    @BindView(R.id.myqa_lr)
    ListRecycleView mList;
    @BindView(R.id.myqa_lrl)
    ListRefreshLayout mRrfresh;
    private QAAdapter qaAdapter;
    /**
     * Set in initHeadr; loadData reads its text, so loadData must not run before initView has set
     * it.
     */
    EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取布局
        setContentView(R.layout.activity_qa_list);
        //绑定ButterKnife
        ButterKnife.bind(this);
        //设置标题
        setTitle(getString(R.string.myquestion), 0);

        initView();
    }


    @Override
    public void loadDataForce() {
        // The page is reset before the base reload, so a search or refresh starts at page 1 and
        // not at the page that load more reached last.
        setListDataPage(1);
        super.loadDataForce();
    }


    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        //获取登录用户
        UserBean data = UserBeanUtils.getUser(this, true);
        // With no user or an unbound view, no request is sent.
        if (data != null && mList != null && mRrfresh != null) {
            //调取服务器列表接口
            HttpX.post()
                    .params("service", "Ucenter.GetQuestionList")
                    .params("token", data.getData().getInfo().getToken())
                    .params("user_id", data.getData().getInfo().getUser_id())
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .params("keyword", searchEt.getText().toString())
                    .execute(new HttpListActivityCallBack<MyQAListBean>(this, mList, mRrfresh) {
                    }
                            .setNoDataShowEmptyView(false));
        }

    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with no parent; the adapter then adds it as a header row.
        View header = LayoutInflater.from(this).inflate(R.layout.head_search, null);
        initHeadr(header);
        //建立适配器对象
        qaAdapter = new QAAdapter(this);
        //关闭向上拉取
        qaAdapter.setUpFetchEnable(false);
        //重要！绑定到列表
        qaAdapter.bindToRecyclerView(mList);
        //添加头部布局
        qaAdapter.addHeaderView(header);
        //给刷新方法
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        //给到自定义listView
        mRrfresh.addEasyEvent(loadMoreListener);
        //给到上拉的方法
        qaAdapter.setOnLoadMoreListener(loadMoreListener, mList);
        //设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line_1);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);


    }

    private void initHeadr(View header) {
        searchEt = header.findViewById(R.id.head_search);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL arrives when Enter is pressed, so both the keyboard's search key and
                // Enter start a new search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    loadDataForce();
                    handled = true;
                }
                // Returning true consumes the action; other actions go on to the default handling.
                return handled;
            }
        });

    }

    //定义适配器
    public static class QAAdapter extends BaseQuickAdapter<MyQAListBean.BaseDataBean.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;

        //建立构造方法
        public QAAdapter(Activity context) {
            super(R.layout.item_list_qa, new ArrayList());
            this.context = context;
            // The adapter handles its own row taps, so it needs the activity to start the detail
            // screen.
            this.setOnItemClickListener(this);
        }

        //绑定条目数据
        @Override
        protected void convert(BaseViewHolder helper, MyQAListBean.BaseDataBean.ItemsBean item) {
            //头像
            ImageView imageView = helper.getView(R.id.item_qa_img);
            //时间
            TextView textView = helper.getView(R.id.item_qa_time);
            // A null URL or a failed load shows icon_user2, so a recycled row drops the old avatar.
            //加载头像
            Glide.with(context)
                    .load(item.getPic())
                    .error(R.drawable.icon_user2)
                    .into(imageView);
            //加载名字
            helper.setText(R.id.item_qa_name, item.getNickname());
            //加载赏金
            helper.setText(R.id.item_qa_price, "赏金 ￥" + item.getPrice());
            //加载内容
            helper.setText(R.id.item_qa_content, item.getContent());
            //判断是否有回答，有回答就显示时间等，没有就隐藏
            if (item.getLast_answer_time() == null || item.getLast_answer_time().length() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.item_qa_time, item.getLast_answer_time());
        }

        //给条目加一个点击事件
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the tapped item from the adapter's data at the given position and sends its id
            // as the "id" extra.
            List<MyQAListBean.BaseDataBean.ItemsBean> list = adapter.getData();
            Intent intent = new Intent(context, PsyQuDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            context.startActivity(intent);
        }
    }
}
