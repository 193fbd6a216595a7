/*
 * Shows one question and its answers: a header with the asker's avatar, name, reward and text, and
 * below it a paged list of answer rows. initView builds the list, header and adapter, then forces
 * a load. loadData stores the logged-in user in the static userBean and sends two Question.GetInfo
 * requests for the "id" intent extra. HttpListActivityCallBackHead puts the response items into
 * the answer list, and ListDetailHttpCallBack fills the header from the response's info block.
 * Each answer row can expand or collapse its text and can post that answer as best, which needs
 * userBean and the hosting activity's intent.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.BaseBean;
import com.lanvolin.yb.yueban.http.bean.MyQaDetailBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyQADetailActivity extends BaseHeadActivity {
    @BindView(R.id.myqa_detail_lr)
    ListRecycleView mList;
    @BindView(R.id.myqa_detail_lrl)
    ListRefreshLayout mRrfresh;
    private QADetailAdapter qaAdapter;
    private CircleImageView head_img;
    private TextView head_name;
    private TextView head_content;
    private TextView head_price;
    private NineGridImageView headgrid;
    /**
     * Info block from the latest detail response; it is written and read only inside
     * ListDetailHttpCallBack.
     */
    private MyQaDetailBean.DataBean.InfoBean data;
    /**
     * Written on every loadData call and read by every adapter row's best-answer button; when
     * getUser gives null, loadData sends nothing and the button does nothing.
     */
    private static UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);
        // Must run before initView, which calls methods on mList and mRrfresh straight away.
        ButterKnife.bind(this);
        setTitle(getString(R.string.question_detail), 0);
        initView();
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        userBean = UserBeanUtils.getUser(this, true);
        // With no user or an unbound view, no request is sent and the list and header keep what
        // they show.
        if (userBean != null && mList != null && mRrfresh != null) {
            //调取服务器列表接口
            HttpX.post()
                    .params("service", "Question.GetInfo")
                    .params("question_id", getIntent().getStringExtra("id"))
                    .execute(new HttpListActivityCallBackHead<MyQaDetailBean>(this, mList, mRrfresh) {

                    });

            // Same service and question id as above, but this callback reads data.info for the
            // header instead of the item list.
            HttpX.post()
                    .params("service", "Question.GetInfo")
                    .params("question_id", getIntent().getStringExtra("id"))
                    .execute(new ListDetailHttpCallBack());

        }
    }


    private void initView() {
        //给列表布局
        mList.setLayoutManager(new LinearLayoutManager(this));
        //初始化头部
        View header = LayoutInflater.from(this).inflate(R.layout.head_qa_detail, null);
        // Must run before the first detail response, because ListDetailHttpCallBack writes into
        // the header fields set here.
        initHeader(header);
        //建立适配器对象
        qaAdapter = new QADetailAdapter(this);
        //添加头部布局
        qaAdapter.addHeaderView(header);
        //关闭向上拉取
        qaAdapter.setUpFetchEnable(false);
        //重要！绑定到列表
        qaAdapter.bindToRecyclerView(mList);
        //给刷新方法
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        //给到自定义listView
        mRrfresh.addEasyEvent(loadMoreListener);
        //给到上拉的方法
        qaAdapter.setOnLoadMoreListener(loadMoreListener);
        //设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line_1);
        dividerItemDecoration.setDrawable(drawable);
        // The divider drawable replaces the default one of DividerItemDecoration and is drawn
        // between vertical rows.
        mList.addItemDecoration(dividerItemDecoration);
        //强制调用数据
        loadDataForce();
    }

    //初始化头控件
    private void initHeader(View header) {
        //头部图像
        head_img = header.findViewById(R.id.header_qa_detail_img);
        //头部名字
        head_name = header.findViewById(R.id.header_qa_detail_name);
        //头部赏金
        head_price = header.findViewById(R.id.header_qa_detail_price);
        //问句内容
        head_content = header.findViewById(R.id.header_qa_detail_content);
        //图片九宫格
        headgrid = header.findViewById(R.id.header_qa_detail_imggrid);
    }


    //自定义列表回调头部
    private class HttpListActivityCallBackHead<T extends BaseBean> extends SimpleCommonCallback<T> {
        BaseQuickAdapter baseQuickAdapter;
        ListRecycleView listRecycleView;

        ListRefreshLayout listRefreshLayout;

        BaseActivity activity;

        /**
         * Throws a RuntimeException unless the list already has a BaseQuickAdapter; initView binds
         * qaAdapter before loadDataForce, which is what this check needs.
         */
        public HttpListActivityCallBackHead(BaseActivity activity, ListRecycleView listRecycleView, ListRefreshLayout listRefreshLayout) {
            super(activity);
            this.activity = activity;
            this.listRecycleView = listRecycleView;
            this.listRefreshLayout = listRefreshLayout;
            RecyclerView.Adapter adapter = listRecycleView.getAdapter();

            if (adapter != null && adapter instanceof BaseQuickAdapter) {
                baseQuickAdapter = (BaseQuickAdapter) adapter;
            } else {
                throw new RuntimeException("选设置ListRecycleView的适配器为BaseQuickAdapter");
            }

            // Only a first-page load shows the progress indicator, so later load-more pages load
            // without it.
            if (activity.getListDataPage() == 1) {
                setShowProgress(true);
            }

        }


        /**
         * Every refresh and load-more indicator is stopped before the result is read, so spinners
         * end whichever branch follows. A null result clears the list. Code 400 with the re-login
         * text logs out and shows the offline dialog. Any other nonzero code shows a toast and
         * clears the list. Code 0 replaces the rows on page 1 and appends them on later pages.
         */
        @Override
        public void onSuccess(T t, Call call, Response response) {
            listRefreshLayout.refreshComplete();
            listRefreshLayout.loadMoreComplete();
            baseQuickAdapter.loadMoreEnd();
            baseQuickAdapter.setUpFetching(false);

            if (t == null) {
                baseQuickAdapter.setNewData(Collections.emptyList());
                return;
            }
            //如果包含了重新登录字段
            if (t.getResultCode() == 400 && t.getMsg().contains("重新登录")) {
                YueBanApplication application = (YueBanApplication) activity.getApplication();
                application.del();
                activity.showOffLineDialog();
            } else if (t.getResultCode() != 0) {
                toast(t.getResultMsg());
                baseQuickAdapter.setNewData(Collections.emptyList());
            } else {
                //成功调取服务器信息
                List infos = t.getItems();

                if (activity.getListDataPage() == 1) {
                    // Load more was ended a few lines above; page 1 turns it back on, and only a
                    // short page turns it off again.
                    baseQuickAdapter.setEnableLoadMore(true);

                    if (infos == null) {
                        baseQuickAdapter.setNewData(Collections.emptyList());
                    } else {
                        baseQuickAdapter.setNewData(infos);
                    }

                    // A page with fewer than 8 items counts as the last one: for example, 5 items
                    // are shown and load more is switched off, while exactly 8 items leave it on.
                    if (infos == null || infos.size() < 8) {
                        baseQuickAdapter.loadMoreComplete();
                        baseQuickAdapter.setEnableLoadMore(false);
                    }
                } else {
                    if (infos != null) {
                        // A null item list on a later page appends nothing but still ends paging
                        // below.
                        baseQuickAdapter.addData(infos);
                    }
                    if (infos == null || infos.size() < 8) {
                        baseQuickAdapter.loadMoreComplete();
                        baseQuickAdapter.setEnableLoadMore(false);
                    }

                }

            }
        }

        private void toast(String resultMsg) {
            Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
        }
    }


    //问题详情回调
    private class ListDetailHttpCallBack extends HttpCallBack<MyQaDetailBean> {
        public ListDetailHttpCallBack() {
            super(MyQADetailActivity.this);
        }

        //成功后调取数据接口方法
        @Override
        protected void onSuccess(MyQaDetailBean data) {
            // Each detail response overwrites the stored info and then fills the header. When the
            // avatar URL is null, no load starts and the image view keeps what it had. The string
            // concatenation turns each value into text before setText.
            MyQADetailActivity.this.data = data.getData().getInfo();
            //加载用户头像
            if(MyQADetailActivity.this.data.getAuthor_avatar()!=null){
                Glide.with(MyQADetailActivity.this)
                        .load(MyQADetailActivity.this.data.getAuthor_avatar())
                        .into(head_img);
            }
            //加载头部名字
            head_name.setText(""+MyQADetailActivity.this.data.getAuthor_name());
            //加载头部赏金
            head_price.setText("赏金  ￥"+MyQADetailActivity.this.data.getPrice());
            //加载问句内容
            head_content.setText(""+MyQADetailActivity.this.data.getContent());
        }
    }

    /**
     * Answer rows. Static, so it reaches the user only through the static userBean. Each row keeps
     * its own expanded or collapsed state in its content view.
     */
    public static class QADetailAdapter extends BaseQuickAdapter<MyQaDetailBean.DataBean.InfoBean.AnswerBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        /**
         * Used for Glide, drawables and toasts, and for the "id" extra of its intent, so it must
         * be the activity that was started with that extra.
         */
        Activity context;

        //建立构造布局的方法
        public QADetailAdapter(Activity context) {
            // Starts from an empty mutable list so that setNewData and addData have a list to
            // replace or grow.
            super(R.layout.item_list_qa_detail, new ArrayList());
            this.context = context;
        }


        /**
         * Rows are recycled, so each call sets the text, the collapsed state and both click
         * listeners again for the new item.
         */
        @Override
        protected void convert(BaseViewHolder helper, MyQaDetailBean.DataBean.InfoBean.AnswerBean item) {
            //头像
            final ImageView imageView = helper.getView(R.id.item_qa_detail_img);
            // A null avatar URL starts no load and leaves the image view as it is; a failed load
            // shows icon_user2.
            if (item.getAvatar_url() != null) {
                //加载头像
                Glide.with(context)
                        .load(item.getAvatar_url())
                        .error(R.drawable.icon_user2)
                        .into(imageView);
            }
            //加载用户名
            helper.setText(R.id.item_qa_detail_name, item.getName());
            //加载创建时间
            helper.setText(R.id.item_qa_detail_time, item.getCreate_time());
            //内容文本
            final TextView contenttv = helper.convertView.findViewById(R.id.item_qa_detail_content);
            //标签切换全文
            final TextView showtv = helper.convertView.findViewById(R.id.item_qa_detail_read_all);
            //加载内容
            contenttv.setText(item.getContent());
            // Every bound row starts collapsed, also when it is reused from an expanded one.
            contenttv.setMaxLines(3);
            contenttv.setEllipsize(TextUtils.TruncateAt.END);
            showtv.setText("全文");
            drawRight(R.mipmap.arrow_up1, showtv);
            //内容有省略时显示标签，否则隐藏
            // Decided after the next layout pass: right after setText the TextView has no layout
            // yet, so ellipsizeShow would always be false.
            contenttv.post(new Runnable() {
                @Override
                public void run() {
                    // True only when the last laid-out line has ellipsized characters, that is,
                    // when the text needs more than 3 lines.
                    if (ellipsizeShow(contenttv)) {
                        showtv.setVisibility(View.VISIBLE);
                    } else {
                        showtv.setVisibility(View.GONE);
                    }
                }
            });
            //给阅读全文加一个监听方法
            helper.getView(R.id.item_qa_detail_read_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A collapsed row (ellipsized) expands to at most 100 lines with no ellipsis.
                    // The next tap collapses it back to 3 lines with a trailing ellipsis.
                    if (contenttv.getEllipsize() != null) {
                        // The ellipsize setting is also the row's state flag that the test above
                        // reads, so both branches must keep changing it together with maxLines.
                        contenttv.setEllipsize(null);
                        // 100 lines is the cap for an expanded answer; longer text is still cut
                        // off, but with no ellipsis.
                        contenttv.setMaxLines(100);
                        showtv.setText("收起");
                        //设置向下的箭头
                        drawRight(R.mipmap.arrow_down2, showtv);
                    } else {
                        contenttv.setMaxLines(3);
                        contenttv.setEllipsize(TextUtils.TruncateAt.END);
                        showtv.setText("全文");
                        //向上箭头
                        drawRight(R.mipmap.arrow_up1, showtv);
                    }
                }
            });
            //给选为最佳的按钮加一个监听方法
            helper.getView(R.id.item_qa_detail_select_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userBean != null) {
                        // Sends the user id and token, the question id from the host activity's
                        // intent and this row's answer id. Success only shows a toast, and the
                        // list is not reloaded.
                        HttpX.post()
                                .params("service", "Question.SetBestAnswer")
                                .params("user_id", userBean.getData().getInfo().getUser_id())
                                .params("token", userBean.getData().getInfo().getToken())
                                .params("question_id", context.getIntent().getStringExtra("id"))
                                .params("answer_id", item.getId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                }
            });
        }

        //设置，判断是否阅读更多的按钮
        public boolean ellipsizeShow(TextView tv) {
            // Returns false while the TextView has no layout or no lines. Otherwise it checks only
            // the last line, which with maxLines 3 and END ellipsis is where any cut-off text is
            // marked.
            boolean isShow = false;
            Layout layout = tv.getLayout();
            if (layout != null) {
                int line = layout.getLineCount();
                if (line > 0) {
                    if (layout.getEllipsisCount(line - 1) > 0) {
                        isShow = true; //最后一行有省略的字符即表示有隐藏
                    }
                }
            }
            return isShow;
        }

        //设置对应的箭头，及其位置
        public void drawRight(int setId, TextView tv) {
            Drawable nav_up = context.getResources().getDrawable(setId);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            // The padding is in pixels and sits between the text and the arrow on its right.
            tv.setCompoundDrawablePadding(10);
            tv.setCompoundDrawables(null, null, nav_up, null);
        }

        //给条目加一个点击事件
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    }
}
