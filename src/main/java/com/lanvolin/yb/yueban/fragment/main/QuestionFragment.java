/*
 * Runs the question-and-answer list screen. onCreateView builds a RecyclerView whose adapter has a
 * header holding a search box and two buttons, and connects one RefreshLoadMoreListener to both
 * pull-to-refresh and load-more. loadData posts "Question.GetList" with the current page, a count
 * of 8 and the search keyword, and HttpListCallBack puts the results into the list and refresh
 * layout. The search action on the keyboard sends the same request. Tapping a row opens its detail
 * screen by id, and the header buttons open the ask-question and my-Q&A screens for a logged-in
 * user.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;

import com.ajguan.library.EasyRefreshLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.psyquan.PsyQuDetailActivity;
import com.lanvolin.yb.yueban.activity.psyquan.QuestionActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyQAListActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.QuestionBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment {


    @BindView(R.id.fragment_title_tv)
    TextView fragmentTitleTv;
    @BindView(R.id.question_rv)
    ListRecycleView questionRv;
    @BindView(R.id.question_lrl)
    ListRefreshLayout questionLrl;
    Unbinder unbinder;
    /**
     * The search box from the list header, assigned in initHeadr during onCreateView; loadData
     * reads its text, so it must not run before the view is built.
     */
    EditText editText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_psy_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        intiView();
        return view;
    }

    /**
     * The back button switches MainActivity to its first page, which requires the host activity to
     * be a MainActivity.
     */
    @OnClick(R.id.fragment_title_back)
    public void onViewClicked() {
        ((MainActivity)getActivity()).setCurrentItem(0);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        // The page number comes from getListDataPage, and the current search text goes with the
        // request, so refresh and load-more keep the active keyword filter.
        HttpX.post().params("service", "Question.GetList")
                .params("page", getListDataPage())
                .params("count", 8)
                .params("keyword", editText.getText().toString())
                .tag(this)
                .execute(new HttpListCallBack<QuestionBean>(this, questionRv, questionLrl) {
                }.setNoDataShowEmptyView(false));
    }

    private void intiView() {

        fragmentTitleTv.setText("心理问答");


        questionRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        PsyQuAdapter psyQuAdapter = new PsyQuAdapter(getActivity());
        // The adapter is bound to the RecyclerView before the header is added, so the header is
        // attached to a list that is already wired up.
        psyQuAdapter.bindToRecyclerView(questionRv);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_psyqu_item, null);
        initHeadr(view);
        psyQuAdapter.addHeaderView(view);


        // A single listener serves both gestures: the refresh layout's pull-to-refresh and the
        // adapter's load-more.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);

        questionLrl.addEasyEvent(loadMoreListener);
        psyQuAdapter.setOnLoadMoreListener(loadMoreListener);

    }

    private class PsyQuAdapter extends BaseQuickAdapter<QuestionBean.DataBean.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;
        String id;


        public PsyQuAdapter(Activity context) {
            super(R.layout.item_question_list, new ArrayList<QuestionBean.DataBean.ItemsBean>());
            this.context = context;
            // The adapter is its own item click listener.
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionBean.DataBean.ItemsBean itemsBean) {
            ImageView imageView = helper.getView(R.id.img_user);
            // The image is reset first because rows are recycled; anonymous rows keep this default
            // and never load a picture.
            imageView.setImageResource(R.drawable.icon_user2);
            // A hide_author value of "1" shows the anonymous name in place of the nickname.
            if(itemsBean.getHide_author().equals("1")) {
                helper.setText(R.id.txt_user_name, "匿名用户");
            }else {
                helper.setText(R.id.txt_user_name, itemsBean.getNickname());
                Glide.with(context).load(itemsBean.getPic()).error(R.drawable.icon_user2).into(imageView);
            }
            helper.setText(R.id.txt_content, itemsBean.getContent());

            // With an empty last_answer_time, status 1 or 3 shows the closed label and any other
            // status shows the completed label. A non-empty value is shown after the
            // remaining-time prefix, so "5" becomes "还剩5".
            helper.setText(R.id.tv_time, TextUtils.isEmpty(itemsBean.getLast_answer_time()) ? (itemsBean.getStatus() == 1 || itemsBean.getStatus() == 3? "已关闭":"已完成"): "还剩"+itemsBean.getLast_answer_time());
            helper.setText(R.id.txt_price, "赏金 ￥" + itemsBean.getPrice());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            Intent intent = new Intent(getActivity(), PsyQuDetailActivity.class);
            List<QuestionBean.DataBean.ItemsBean> itemsBean = adapter.getData();
            System.out.println("数组" + itemsBean.get(position).getId());
            // The detail screen is found through the id of the tapped item, looked up by position
            // in the adapter's data list.
            intent.putExtra("id", itemsBean.get(position).getId());
            context.startActivity(intent);
        }
    }



    private void initHeadr(View view) {
        editText = view.findViewById(R.id.qalist_search);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Both the keyboard search action and an unspecified action, such as the Enter
                // key, trigger a search. Because a hardware key can report both down and up, the
                // request is sent only for a null event or ACTION_DOWN, while both are still
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The request is the same as in loadData and uses whatever page
                        // getListDataPage returns at that moment.
                        HttpX.post().params("service", "Question.GetList")
                                .params("page", getListDataPage())
                                .params("count", 8)
                                .params("keyword", editText.getText().toString())
                                .tag(this)
                                .execute(new HttpListCallBack<QuestionBean>(QuestionFragment.this, questionRv, questionLrl) {
                                }.setNoDataShowEmptyView(false));
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Both header buttons share one listener, and onHomeHeaderClick tells them apart by view
        // id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeHeaderClick(v);
            }
        };
        view.findViewById(R.id.btn_qusetion).setOnClickListener(click);
        view.findViewById(R.id.btn_my).setOnClickListener(click);
    }

    private void onHomeHeaderClick(View v) {
        Intent intenque;
        Intent intentmy;
        // The login check runs once before the switch, so neither header button opens anything
        // without a user bean.
        UserBean userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
        if (userBean != null) {
            switch (v.getId()) {
                case R.id.btn_qusetion: {
                    intenque = new Intent(getActivity(), QuestionActivity.class);
                    startActivity(intenque);
                }
                break;
                case R.id.btn_my: {
                    intentmy = new Intent(getActivity(), MyQAListActivity.class);
                    startActivity(intentmy);
                }
                break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * EasyRefreshLayout event handler that fetches nothing: load-more finishes at once and refresh
     * finishes 2000 ms after it starts.
     */
    private class XX implements EasyRefreshLayout.EasyEvent {

        @Override
        public void onLoadMore() {
            questionLrl.loadMoreComplete();
        }

        @Override
        public void onRefreshing() {
            // A Handler made without a Looper argument runs its work on the looper of the thread
            // that creates it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    questionLrl.refreshComplete();
                }
            }, 2000);
        }
    }


}
