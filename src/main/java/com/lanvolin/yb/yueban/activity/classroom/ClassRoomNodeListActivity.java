/*
 * Lists the chapters of one classroom. The "roombean" intent extra fills the header in initView,
 * and loadData posts HeartClass.GetChapters with its id. The callback replaces the adapter's data
 * with the returned items. Tapping a chapter opens ClassRoomNodeActivity with the chapter as
 * "bean" plus every extra of this intent. A sticky UserBean subscription is registered for the
 * activity's lifetime and only logs what it receives.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ClassRoomDetailBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomNodeListBean;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课堂-章节列表
 */
public class ClassRoomNodeListActivity extends BaseHeadActivity {

    @BindView(R.id.classroom_pay_class_title)
    TextView classroomPayClassTitle;
    @BindView(R.id.classroom_detail_price)
    TextView classroomDetailPrice;
    @BindView(R.id.classroom_detail_name)
    TextView classroomDetailName;
    @BindView(R.id.classroom_detail_publish_date)
    TextView classroomDetailPublishDate;
    @BindView(R.id.classroom_nodelist_rv)
    RecyclerView classroomNodelistRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom_node_list);
        ButterKnife.bind(this);
        setTitle("章节", Color.TRANSPARENT);
        initView();
        // Registered after initView, so a sticky UserBean already posted is delivered at once on
        // the main thread; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 粘性 接收用户信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUSerEvent(UserBean userBean) {
        log("onEvent() called with: event = [" + userBean + "]");
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        ClassRoomDetailBean.InfoBean classRoomDetailBean = getIntent().getParcelableExtra("roombean");
        UserBean userBean = UserBeanUtils.getUser(this, true);
        if (userBean != null) {
            PostRequest<ClassRoomNodeListBean> nodeListBeanPostRequest = (PostRequest) HttpX.post()
                    .params("service", "HeartClass.GetChapters")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("class_id", classRoomDetailBean.getId())
                    .tag(this);
            // Asks the callback to show a progress indicator while the request runs.
            nodeListBeanPostRequest.execute(new ClassRoomNodeListCallBack().setShowProgress(true));
        }
    }

    private void initView() {
        classroomNodelistRv.setLayoutManager(new LinearLayoutManager(this));
        classroomNodelistRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter starts empty and is fetched back from the RecyclerView in the callback, so
        // it must stay a ClassRoomNodeListAdapter.
        ClassRoomNodeListAdapter adapter = new ClassRoomNodeListAdapter();
        classroomNodelistRv.setAdapter(adapter);

        ClassRoomDetailBean.InfoBean roomBean = getIntent().getParcelableExtra("roombean");
        classroomDetailName.setText(roomBean.getAuthor_name());
        classroomDetailPrice.setText(StringUtils.getPrice(roomBean.getPrice()));
        classroomDetailPublishDate.setText(StringUtils.getYMD(roomBean.getCreate_time()));
        classroomPayClassTitle.setText(roomBean.getName());
    }

    /**
     * 章节列表-回调
     */
    private class ClassRoomNodeListCallBack extends HttpCallBack<ClassRoomNodeListBean> {

        public ClassRoomNodeListCallBack() {
            super(ClassRoomNodeListActivity.this);
        }

        @Override
        public void onSuccess(ClassRoomNodeListBean classRoomNodeListBean) {
            // A non-zero result code only shows the server message and leaves the list as it was.
            if (classRoomNodeListBean.getResultCode() != 0) {
                toast(classRoomNodeListBean.getResultMsg());
            } else {
                ClassRoomNodeListAdapter adapter = (ClassRoomNodeListAdapter) classroomNodelistRv.getAdapter();
                adapter.setNewData(classRoomNodeListBean.getData().getItems());
            }
        }
    }

    /**
     * The adapter is its own click listener, reading the tapped item from its current data by
     * position.
     */
    private class ClassRoomNodeListAdapter extends BaseQuickAdapter<ClassRoomNodeListBean.Item, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public ClassRoomNodeListAdapter() {
            super(R.layout.activity_classroom_node_list_item);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomNodeListBean.Item item) {
            helper.setText(R.id.item_tv, item.getTitle());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ClassRoomNodeListBean.Item nodeBean = getData().get(position);
            // putExtras copies this intent's extras, including "roombean", so the chapter screen
            // receives both the chapter and its classroom.
            startActivity(new Intent(ClassRoomNodeListActivity.this, ClassRoomNodeActivity.class)
                    .putExtra("bean", (Parcelable) nodeBean)
                    .putExtras(getIntent()));
        }
    }
}
