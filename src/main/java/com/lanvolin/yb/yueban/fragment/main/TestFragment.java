/*
 * Shows a vertical list of psychological tests, each with a title and a picture, and each opening
 * PsyhSummaryActivity for its id. onCreateView inflates activity_psy_test, binds views and runs
 * initView, which sets the title, attaches TestAdapter and a divider, and turns off
 * pull-to-refresh. loadData posts "Exam.GetList" with no page parameter and passes the reply to
 * HttpListCallBack with the list and refresh layout. The back button returns MainActivity to its
 * first page.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.psychtest.PsyhSummaryActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.bean.TestListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;

public class TestFragment extends BaseFragment {
    @BindView(R.id.fragment_title_tv)
    TextView fragmentTitleTv;
    @BindView(R.id.test_fragement_list)
    ListRecycleView mList;
    @BindView(R.id.test_fragement_refresh)
    ListRefreshLayout mRefresh;
    /**
     * The binding from onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_psy_test, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fragmentTitleTv.setText("心理测试");
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No load-more listener is attached to this adapter, unlike the room and shop lists.
        TestAdapter mTestAdapter = new TestAdapter(getActivity());
        mTestAdapter.setUpFetchEnable(false);
        mTestAdapter.bindToRecyclerView(mList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        // With pull-to-refresh off, a pull gesture does not reload the list.
        mRefresh.setEnablePullToRefresh(false);

    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Unlike the other two fragments, no page number or tag is sent, and the request goes out
        // on each loadData call regardless of _hasLoadData.
        HttpX.post().
                params("service", "Exam.GetList")
                .execute(new HttpListCallBack<TestListBean>(this, mList, mRefresh) {
                });
    }


    @OnClick(R.id.fragment_title_back)
    public void onViewClicked() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Being static, it needs no TestFragment instance. It relies on the Activity passed in for
     * Glide loading and for starting the detail screen.
     */
    public static class TestAdapter extends BaseQuickAdapter<TestListBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        Activity context;

        public TestAdapter(Activity _activity) {
            super(R.layout.item_test, new ArrayList<TestListBean.DataBean.InfoBean>());
            context = _activity;
            setOnItemClickListener(this);
        }


        @Override
        protected void convert(BaseViewHolder helper, TestListBean.DataBean.InfoBean item) {
            helper.setText(R.id.item_text_txt,item.getTitle());
            ImageView image=(ImageView) helper.getView(R.id.item_test_img);
            Glide.with(context).load(item.getPic()).into(image);

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(context, PsyhSummaryActivity.class);
            // getData() is this adapter's own list, so position is read against it; the test's id
            // reaches PsyhSummaryActivity under "id".
            intent.putExtra("id", getData().get(position).getId());
            context.startActivity(intent);

        }
    }
}
