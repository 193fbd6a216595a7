/*
 * Shows the user's collected entries of collection type 4 in a paged list with pull-to-refresh and
 * load-more. Setup and loading follow the same order as the other collection fragments: bind the
 * views, build the adapter and listener, then request one page at a time. RoomCollAdapter is
 * static and holds the Activity it is given. Each row shows a name, like and view counts and a
 * cover image, and a tap starts ClassRoomDetailActivity with the entry id.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.RoomCollBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class RoomCollFragment extends BaseFragment {
    @BindView(R.id.test_fragement_list)
    ListRecycleView recycleView;
    @BindView(R.id.test_fragement_refresh)
    ListRefreshLayout mRefresh;
    Unbinder unbinder;

    public RoomCollFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_test_coll, container, false);
        // Binding must come before initView, which reads recycleView and mRefresh.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is static, so it receives the activity here at construction and uses it
        // later for Glide and for starting activities.
        RoomCollAdapter roomAdapter = new RoomCollAdapter(getActivity());
        roomAdapter.setUpFetchEnable(false);
        roomAdapter.bindToRecyclerView(recycleView);
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRefresh.addEasyEvent(loadMoreListener);
        // The same listener instance handles both pull-to-refresh and load-more events.
        roomAdapter.setOnLoadMoreListener(loadMoreListener);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        recycleView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // With no user the result is null and no request is sent; the cast requires an
        // ActivityCommBase host.
        UserBean user = UserBeanUtils.getUser((ActivityCommBase) getActivity(), true);
        if (user != null) {
            String user_id = user.getData().getInfo().getUser_id();
            String token = user.getData().getInfo().getToken();
            int listDataPage = getListDataPage();
            // Requests collection type 4, page listDataPage and 8 rows per page; the anonymous
            // subclass keeps RoomCollBean as the type argument at runtime.
            HttpX.post()
                    .params("service", "Ucenter.GetCollectionList")
                    .params("token", token)
                    .params("user_id", user_id)
                    .params("type", 4)
                    .params("page", listDataPage)
                    .params("count", 8)
                    .execute(new HttpListCallBack<RoomCollBean>(this, recycleView, mRefresh) {
                    }.setDefaultEmptyView(R.layout.default_coll_view));

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super, the binding sets both view fields to null; a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
    }



    public static class RoomCollAdapter extends BaseQuickAdapter<RoomCollBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;

        public RoomCollAdapter(Activity activity) {
            super(R.layout.fragment_home_item);
            this.context = activity;
            setOnItemClickListener(this);

        }

        @Override
        protected void convert(BaseViewHolder helper, RoomCollBean.DataBean.InfoBean item) {
            RoomCollBean.DataBean.InfoBean.ItemBean itemx = item.getItem();

            helper.setText(R.id.home_item_content, itemx.getName());
            // The counts get fixed suffixes appended, so up_amount 12 shows as "12赞".
            helper.setText(R.id.home_star, itemx.getUp_amount() + "赞");
            helper.setText(R.id.home_visit, itemx.getView_amount() + "人参与");

            ImageView iv = (ImageView) helper.getView(R.id.home_item_iv);
            Glide.with(this.context)
                    .load(itemx.getCover_image())
                    .placeholder(R.mipmap.img_default)
                    .into(iv);

        }


        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goDetail(position);
        }

        private void goDetail(int position) {
            log("goDetail() called with: position = [" + position + "]");
            Intent intent = new Intent(context, ClassRoomDetailActivity.class);
            // The id comes from getData() at the tapped position and is passed under "extraIndex";
            // the stored activity starts the screen.
            intent.putExtra("extraIndex", getData().get(position).getItem().getId());
            context.startActivity(intent);

        }

        private void log(String str) {
            // The log tag is the runtime class's simple name, which is "RoomCollAdapter" for this
            // class.
            Log.d(getClass().getSimpleName(), str);
        }
    }
}
