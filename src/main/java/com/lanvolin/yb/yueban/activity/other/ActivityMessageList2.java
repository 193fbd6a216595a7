/*
 * Paged message list for the signed-in user, plus a static unread-count check that other screens
 * can call. initView binds the adapter, sets a custom divider and gives one
 * RefreshLoadMoreListener both load-more and pull-to-refresh. loadData then posts
 * Ucenter.GetMessageList for the current page, eight items per page. Tapping a row stores its
 * position and opens ActivityMessageDetail for a result. When that screen returns, the stored row
 * is marked read and the list is redrawn, which hides its unread badge.
 */
package com.lanvolin.yb.yueban.activity.other;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.MessageListBean;
import com.lanvolin.yb.yueban.http.bean.MessageNumBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.List;

public class ActivityMessageList2 extends BaseHeadActivity {

    @BindView(R.id.lrv)
    ListRecycleView lrv;
    @BindView(R.id.lrl)
    ListRefreshLayout lrl;

    private MessageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list2);
        ButterKnife.bind(this);

        setTitle("消息中心", 0);

        initView();
        UserBeanUtils.getUser(this, true);
    }

    /**
     * The same request code goes to startActivityForResult and is tested in onActivityResult; the
     * two must stay equal.
     */
    private static int intentRequestCode = 10;

    public interface CheckMessageNumCallBack {
        void callBack(boolean isNew);
    }

    /**
     * For a null context or no stored user it reports false at once. Otherwise it posts
     * Ucenter.GetUnreadMessageCount and reports true only when the count is above zero. The
     * callback is called on both early exits, so runnable must not be null.
     */
    public static void checkMessageNum(BaseActivity context, CheckMessageNumCallBack runnable) {
        if (context == null) {
            runnable.callBack(false);
            return;
        }
        UserBean userInfo = UserBeanUtils.getUserBean(context, false);
        if (userInfo == null) {
            runnable.callBack(false);
            return;
        }
        UserBean.DataBean.InfoBean infoBean = userInfo.getData().getInfo();
        HttpX.post()
                .params("service", "Ucenter.GetUnreadMessageCount")
                .params("token", infoBean.getToken())
                .params("user_id", infoBean.getUser_id())
                .tag(context)
                .execute(new HttpCallBack<MessageNumBean>(context) {
            @Override
            protected void onSuccess(MessageNumBean bean) {
                runnable.callBack(bean.getData().getCount() > 0);
            }
        });
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        getMessageInfo();
    }

    @Override
    protected void onResume() {
        // Only the base behaviour runs here; the list is reloaded through loadData, not on resume.
        super.onResume();
    }

    /**
     * Position of the last tapped row, written in onItemClick and read when the detail screen
     * returns.
     */
    private int position;

    private void getMessageInfo() {
        UserBean userInfo = UserBeanUtils.getUserBean(this, false);
        // With no stored user no request is sent and the list stays as it is.
        if (userInfo != null){
            UserBean.DataBean.InfoBean infoBean = userInfo.getData().getInfo();
            HttpX.post()
                    .params("service", "Ucenter.GetMessageList")
                    .params("token", infoBean.getToken())
                    .params("user_id", infoBean.getUser_id())
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .tag(this)
                    .execute(new HttpListCallBack<MessageListBean>(this, lrv, lrl) {
                    });
        }

    }


    private void initView() {
        lrv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The custom drawable replaces the decoration's default divider.
        Drawable drawable1 = getResources().getDrawable(R.drawable.list_divider_line_1);
        itemDecoration.setDrawable(drawable1);
        lrv.addItemDecoration(itemDecoration);
        RefreshLoadMoreListener listener = new RefreshLoadMoreListener(this);
        adapter = new ActivityMessageList2.MessageListAdapter();
        adapter.bindToRecyclerView(lrv);
        adapter.setOnLoadMoreListener(listener);
        lrl.addEasyEvent(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the stored row is marked read whenever the detail screen
        // returns to this request code.
        if (requestCode == intentRequestCode){
            List<MessageListBean.Item> dataList = adapter.getData();
            // Walks to the stored index and marks only that item. With position 3 in a ten-item
            // list, item 3 gets is_read "1". If the list has shrunk so that position is not below
            // its size, nothing is marked.
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position){
                    dataList.get(i).setIs_read("1");
                    break;
                }
            }
            // The whole list is redrawn, so convert re-evaluates every badge.
            adapter.notifyDataSetChanged();
        }
    }

    private class MessageListAdapter extends BaseQuickAdapter<MessageListBean.Item, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public MessageListAdapter() {
            super(R.layout.message_item_layout);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageListBean.Item item) {
            int iconRes;
            // Rows whose type equals the system-notice label used in ActivityMessageList get the
            // notice icon; every other type gets the reminder icon.
            if ("系统通知".equals(item.getType())) {
                iconRes = R.mipmap.icon_notice;
            } else {
                iconRes = R.mipmap.icon_remind;
            }
            // The badge shows only when is_read is exactly "0". is_read must not be null, because
            // equals is called on it.
            if (item.getIs_read().equals("0")){
                helper.setVisible(R.id.message_home_item_num,true);
            }else{
                helper.setVisible(R.id.message_home_item_num,false);
            }
            helper.setImageResource(R.id.message_home_item_iv, iconRes);
            helper.setText(R.id.message_home_item_title, item.getType());
            helper.setText(R.id.message_home_item_content, item.getTitle());

            String date = StringUtils.getYMDHMDate(item.getTime());

            helper.setText(R.id.message_home_item_data, date);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is stored before the detail screen starts, so onActivityResult can tell
            // which row to mark.
            ActivityMessageList2.this.position = position;
            MessageListBean.Item item = (MessageListBean.Item) getItem(position);
            Intent intent = new Intent(ActivityMessageList2.this, ActivityMessageDetail.class);
            intent.putExtra(ActivityMessageDetail.ExtraMessageId, item.getId());
            startActivityForResult(intent,intentRequestCode);
        }
    }
}
