/*
 * Lists the user's babies from the Ucenter.GetBabyList service. The list reloads on every resume,
 * pull-to-refresh and load-more. Swiping a row away deletes it through Ucenter.DelBaby and then
 * reloads the list. Dragging only reorders the local list. Tapping a row opens BabyManagerActivity
 * with type 1 and the item; the header's right button opens it with type 2. infoList is shared
 * between the load callback and the drag and swipe listeners.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.GsonTools;

import com.ajguan.library.EasyRefreshLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.AddCollectionBean;
import com.lanvolin.yb.yueban.http.bean.BabyBean;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yzx.tools.DensityUtil;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BabyListActivity extends BaseHeadActivity implements SwipeMenuItemClickListener, EasyRefreshLayout.EasyEvent {


    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.test_fragement_refresh)
    ListRefreshLayout mRefresh;
    /**
     * Holds the latest list from GetBabyList. The drag and dismiss listeners edit it by position,
     * so it must match the adapter's rows.
     */
    private List<BabyBean.DataBean.ItemsBean> infoList;
    private BabyAdapter babyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_list);
        ButterKnife.bind(this);
        setTitleRight("添加", null);
        setTitle("宝宝列表");
        initView();
    }


    /**
     * Reloading here, not only in onCreate, also refreshes the list after coming back from
     * BabyManagerActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * The header's "添加" button opens the manager screen with TYPE 2 and no item.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, BabyManagerActivity.class);
        intent.putExtra(BabyManagerActivity.TYPE, 2);
        startActivity(intent);

    }

    /**
     * Fetches the whole baby list with the stored token and user_id, and swaps it into the
     * adapter. Nothing is sent when no user is stored.
     */
    private void initData() {
        UserBean userBean = UserBeanUtils.getUser(this, true);
        if (userBean != null) {
            String user_id = userBean.getData().getInfo().getUser_id();
            String token = userBean.getData().getInfo().getToken();
            getListDataPage();


            HttpX.post()
                    .params("service", "Ucenter.GetBabyList")
                    .params("token", token)
                    .params("user_id", user_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The response replaces infoList and the adapter's data. The refresh
                            // and load-more indicators are then closed on both the layout and the
                            // adapter.
                            BabyBean babyBean = GsonTools.changeGsonToBean(s, BabyBean.class);
                            infoList = babyBean.getData().getItems();
                            babyAdapter.setNewData(infoList);
                            mRefresh.refreshComplete();
                            mRefresh.loadMoreComplete();
                            babyAdapter.loadMoreComplete();

                        }

                        // On failure only the indicators are closed, so the rows shown before stay
                        // on screen.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mRefresh.refreshComplete();
                            mRefresh.loadMoreComplete();
                            babyAdapter.loadMoreComplete();
                        }
                    });
        }
    }

    /**
     * 创建Item的右侧删除菜单。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The red "删除" item is 60dp wide and 80dp high, turned into pixels for the current
            // screen by DensityUtil.dip2px.
            SwipeMenuItem deleteItem = new SwipeMenuItem(BabyListActivity.this)
                    .setBackgroundColor(Color.RED)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DensityUtil.dip2px(BabyListActivity.this, 60))
                    .setHeight(DensityUtil.dip2px(BabyListActivity.this, 80));
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };

    private void initView() {
        // Dragging swaps the two rows in infoList and tells the adapter about the move; the server
        // is not told. Dismissing a row by swipe deletes it on the server and in the list.
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // Item被拖拽时，交换数据，并更新adapter。
                Collections.swap(infoList, fromPosition, toPosition);
                // infoList is changed first, so that the adapter finds the rows already moved when
                // it redraws them.
                babyAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // The id is read before the row is removed, since the position will then point at
                // another item or none.
                int position = srcHolder.getAdapterPosition();
                BabyBean.DataBean.ItemsBean collectionInfoBean = infoList.get(position);
                String object_id = collectionInfoBean.getId();
                // 删除数据，并删除Item。
                delBaby(object_id);
                // The row leaves the screen at once. The reload started by delBaby's answer later
                // replaces the list with the server's.
                infoList.remove(position);
                babyAdapter.notifyItemRemoved(position);
            }
        };

        // Whole-row swipe is enabled here, and that swipe is what deletes a baby. The menu's own
        // click handler does nothing.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setItemViewSwipeEnabled(true);
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setOnItemMoveListener(mItemMoveListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new RefreshLoadMoreListener(this);
        // The activity itself handles refresh and load-more through onRefreshing and onLoadMore.
        mRefresh.addEasyEvent(this);

        // The adapter starts with no data until initData's answer arrives.
        babyAdapter = new BabyAdapter(R.layout.fragment_babycoll_item, null);

        recyclerView.setAdapter(babyAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }


    /**
     * 侧滑菜单的点击事件，不做处理。
     *
     * @param menuBridge
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
    }


    /**
     * Asks the server to delete one baby by id. Whatever the answer, it then calls initData so the
     * list matches the server. A non-zero code also shows the server's message.
     */
    private void delBaby(String id) {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String token = info.getToken();
            String user_id = info.getUser_id();
            HttpX.post()
                    .params("service", "Ucenter.DelBaby")
                    .params("token", token)
                    .params("id", id)
                    .params("user_id", user_id)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AddCollectionBean bean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);

                            if (bean.getData().getCode() != 0) {
                                toast(bean.getData().getMsg());
                            }


                            initData();
                        }
                    });
        }

    }

    /**
     * Stores the next page number, for example 1 becomes 2, and then reloads through initData.
     */
    @Override
    public void onLoadMore() {
        int _page = getListDataPage();
        _page++;
        setListDataPage(_page);
        initData();
    }

    /**
     * Resets the stored page to 1 before reloading.
     */
    @Override
    public void onRefreshing() {
        setListDataPage(1);
        initData();
    }

    /**
     * Shows one baby per row using the fragment_babycoll_item layout, and opens the manager screen
     * when a row is tapped.
     */
    public class BabyAdapter extends BaseItemDraggableAdapter<BabyBean.DataBean.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


        public BabyAdapter(int layoutResId, List<BabyBean.DataBean.ItemsBean> data) {
            super(R.layout.fragment_babycoll_item, data);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, BabyBean.DataBean.ItemsBean item) {
            ImageView imageView = helper.getView(R.id.order_good_item_iv);
            // Sex "2" shows the start_05 image. Any other value shows start_06.
            if (item.getSex().equals("2")) {
                Glide.with(BabyListActivity.this)
                        .load(R.mipmap.start_05)
                        .into(imageView);
            } else {
                Glide.with(BabyListActivity.this)
                        .load(R.mipmap.start_06)
                        .into(imageView);
            }
            helper.setText(R.id.order_good_item_name, item.getNick_name());
            helper.setText(R.id.order_good_item_desc, item.getBirthday());

        }

        /**
         * Opens BabyManagerActivity with TYPE 1 and passes the tapped ItemsBean under the
         * ItemsBean key.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            BabyBean.DataBean.ItemsBean itemsBean = getData().get(position);
            Intent intent = new Intent(BabyListActivity.this, BabyManagerActivity.class);
            intent.putExtra(BabyManagerActivity.TYPE, 1);
            intent.putExtra(BabyManagerActivity.ItemsBean, itemsBean);
            startActivity(intent);
        }
    }
}
