/*
 * Shows a vertical list of classroom entries fetched page by page from the "HeartClass.GetList"
 * service, with pull-to-refresh and load-more. onCreateView binds the views and runs initView,
 * which attaches an adapter borrowed from HomepageFragment to the recycler. loadData, invoked
 * through BaseFragment, then posts the request and hands the reply to HttpListCallBack along with
 * the same recycler and refresh layout. The back button switches MainActivity to its first page.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.brisarex.http2.HttpX;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.ClassRoomListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class RoomFragment extends BaseFragment {


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it so the view
     * fields no longer point into the destroyed layout.
     */
    Unbinder unbinder;
    @BindView(R.id.fragment_classroom_rv)
    ListRecycleView fragmentClassroomRv;
    @BindView(R.id.fragment_classroom_lrl)
    ListRefreshLayout fragmentClassroomLrl;
    private HomepageFragment.HomeFragmentAdapter homeFragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classroom, container, false);
        // Binding has to happen before initView, which dereferences fragmentClassroomRv and
        // fragmentClassroomLrl straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Asks for eight items per page, with the page number taken from getListDataPage in
        // BaseFragment so paging state lives there; the request is sent whatever _hasLoadData is.
        HttpX.post().params("service", "HeartClass.GetList")
                .params("page", getListDataPage())
                .params("count", 8)
                .tag(this)
                .execute(new HttpListCallBack<ClassRoomListBean>(this, fragmentClassroomRv, fragmentClassroomLrl) {
                });
    }

    private void initView() {
        fragmentClassroomRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeFragmentAdapter = new HomepageFragment.HomeFragmentAdapter(getActivity());
        // Turning off up-fetch leaves downward load-more as the only paging gesture on this list.
        homeFragmentAdapter.setUpFetchEnable(false);
        homeFragmentAdapter.bindToRecyclerView(fragmentClassroomRv);
        // One listener, built around this fragment, serves both pull-to-refresh on the layout and
        // load-more on the adapter.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        fragmentClassroomLrl.addEasyEvent(loadMoreListener);
        homeFragmentAdapter.setOnLoadMoreListener(loadMoreListener);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        fragmentClassroomRv.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.fragment_title_back)
    public void onViewClicked() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setCurrentItem(0);
    }
}
