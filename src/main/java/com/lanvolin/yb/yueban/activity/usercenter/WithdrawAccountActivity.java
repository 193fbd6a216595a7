/*
 * Lists the user's withdrawal accounts and lets the user pick one, delete one or open the
 * add-account screen. The list is fetched from the server on every onResume, so it also refreshes
 * after returning from the add screen. Deletion calls the server, then fetches the list again and
 * posts an event. Picking a row returns it to the caller as a Serializable extra and closes the
 * screen. initView must run in onCreate before the first onResume, because the fetch uses userBean
 * and adapter.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.adorkable.iosdialog.IosAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.WithdrawBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WithdrawAccountActivity extends BaseHeadActivity {

    @BindView(R.id.mycompany_lr)
    ListRecycleView mList;
    private UserBean userBean;
    private AccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_account);
        ButterKnife.bind(this);
        setTitle("收款账户管理", 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData();
    }

    protected void initView() {
        // userBean supplies the token and user id for both requests; it is loaded once here and
        // reused on every fetch.
        userBean = UserBeanUtils.getUser(this, false);
        mList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line_1);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        //创建添加账户的底部布局
        View foot = LayoutInflater.from(this).inflate(R.layout.layout_add_withdraw_account_header, null);
        // The footer holds the add button and is added as an adapter footer, so it stays after the
        // last account row.
        initFoot(foot);

        adapter = new AccountAdapter();
        //设置添加布局
        adapter.addFooterView(foot);
        adapter.bindToRecyclerView(mList);
    }

    private void initFoot(View foot) {
        TextView tvAdd = (TextView) foot.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加提现账号
                startActivity(new Intent(WithdrawAccountActivity.this, AddWithdrawAccountActivity.class));
            }
        });
    }


    /**
     * Posts the Ucenter.GetPayAccountList service with the token and user id. Only a response
     * whose data code is 0 replaces the adapter contents; any other code leaves the current rows
     * in place.
     */
    private void getListData() {
        PostRequest request = HttpX.post()
                .params("service", "Ucenter.GetPayAccountList")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .tag(this);
        request.execute(new SimpleCommonCallback<WithdrawBean>(this) {
            @Override
            public void onSuccess(WithdrawBean withdrawBean, Call call, Response response) {
                if (withdrawBean.getData().getCode() == 0) {
                    adapter.setNewData(withdrawBean.getData().getItems());
                }
            }
        }.setShowProgress(true));
    }

    /**
     * Sends Ucenter.DelPayAccount for the given account id. On code 0 it reloads the list and
     * posts WithdrawActivity.SuccessBus(1) on the default EventBus for other subscribers. On any
     * other code nothing changes on screen.
     */
    private void deleteData(String id) {
        PostRequest request = HttpX.post()
                .params("service", "Ucenter.DelPayAccount")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("id",id)
                .tag(this);
        request.execute(new SimpleCommonCallback<WithdrawBean>(this) {
            @Override
            public void onSuccess(WithdrawBean withdrawBean, Call call, Response response) {
                if (withdrawBean.getData().getCode() == 0) {
                    getListData();
                    EventBus.getDefault().post(new WithdrawActivity.SuccessBus(1));
                }
            }
        }.setShowProgress(true));
    }

    /**
     * Draws each account and handles both item clicks and child clicks itself: tapping a row
     * selects it, and tapping tv_delete asks for confirmation before deleting.
     */
    private class AccountAdapter extends BaseQuickAdapter<WithdrawBean.DataBean.ItemsBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
        public AccountAdapter() {
            super(R.layout.item_account);
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawBean.DataBean.ItemsBean item) {
            TextView tvAccount = helper.getView(R.id.tv_account);
            tvAccount.setText(item.getAccount());
            // Registers tv_delete for child clicks, which the adapter routes to onItemChildClick
            // rather than onItemClick.
            helper.addOnClickListener(R.id.tv_delete);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            //选择该账户
            Intent intent = new Intent();
            // The cast requires ItemsBean to be Serializable, otherwise it throws
            // ClassCastException. The caller reads the chosen account from the "Withdraw" extra of
            // the RESULT_OK result.
            intent.putExtra("Withdraw", (Serializable) getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            //点击删除
            if (view.getId() == R.id.tv_delete) {
                //显示删除对话框
                new IosAlertDialog(WithdrawAccountActivity.this).builder()
                        .setMsg("确定要删除该提现账户吗?").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Looks up the item by the position captured at tap time and sends its id
                        // to deleteData.
                        deleteData(getItem(position).getId());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }
    }


}
