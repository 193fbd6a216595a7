/*
 * Shows the signed-in user's shipping addresses and lets them add, edit, delete or set a default
 * address. The list comes from the addressList endpoint, and HttpListActivityCallBack fills mList
 * and ends the mRrfresh refresh. Each row offers two actions behind a confirm dialog. Setting a
 * default sends the whole record back to addressSubmit. Deleting posts to rmAddress. Each server
 * answer reloads the list. The static userBean is written by loadData and read by every request
 * here. Every request except the delete callback's reload is skipped while userBean is null, and
 * that reload reads userBean without a check.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.adorkable.iosdialog.IosAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happybean.DeleteAddrBean;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.AddAddrBean;
import com.lanvolin.yb.yueban.http.bean.AddrListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddressActivity extends BaseHeadActivity {


    @BindView(R.id.address_lr)
    ListRecycleView mList;
    @BindView(R.id.address_lrl)
    ListRefreshLayout mRrfresh;
    @BindView(R.id.address_add)
    TextView add;
    /**
     * Static, so the value outlives this activity instance and is shared with the adapter and the
     * callbacks. Each loadData call overwrites it with the current user.
     */
    static UserBean userBean;

    private AddressAdapter addressAdapter;

    /**
     * ButterKnife.bind must run before initView, because initView uses the bound mList and
     * mRrfresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        setTitle("收货地址管理", 0);
        initView();
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this);
        addressAdapter.setUpFetchEnable(false);
        addressAdapter.bindToRecyclerView(mList);
        // One listener object serves both pull-to-refresh on mRrfresh and the adapter's load-more,
        // so both gestures go through the same handler.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRrfresh.addEasyEvent(loadMoreListener);
        addressAdapter.setOnLoadMoreListener(loadMoreListener);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);

        // Triggers the first fetch of the address list right after the views are wired.
        loadDataForce();
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        userBean = UserBeanUtils.getUser(this, true);
        // Nothing is requested unless a user is stored and both bound views exist, because the
        // list callback needs mList and mRrfresh.
        if (userBean != null && mList != null && mRrfresh != null) {
            HttpX.postData("yb_shop_wap/order/addressList")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .execute(new HttpListActivityCallBack<AddrListBean>(this, mList, mRrfresh) {

                    });

        }
    }


    /**
     * Opens the new-address screen and passes no extras.
     */
    @OnClick(R.id.address_add)
    public void onViewClicked() {
        startActivity(new Intent(this, AddNewAddressActivity.class));
    }

    /**
     * Binds one AddrListBean.DataBean to each row and handles row taps itself. The default and
     * delete buttons get their listeners each time a row is bound.
     */
    public class AddressAdapter
            extends BaseQuickAdapter<AddrListBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        BaseActivity context;

        /**
         * Starts with an empty list. The rows are filled later by the list callback.
         */
        public AddressAdapter(BaseActivity context) {
            super(R.layout.item_list_address, new ArrayList<AddrListBean.DataBean>());
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrListBean.DataBean item) {
            helper.setText(R.id.item_address_name, item.getAccept_name());
            // The address line joins province, city, area and street with no separator. Each part
            // goes through StringUtils.getStr first.
            helper.setText(R.id.item_address_addr, StringUtils.getStr(item.getProvince_name()) + StringUtils.getStr(item.getCity_name()) + StringUtils.getStr(item.getArea_name()) + StringUtils.getStr(item.getAddress()));
            helper.setText(R.id.item_address_phone, item.getAccept_mobile());
            // Only is_default == 1 shows the checkbox as checked with orange text. Any other
            // value, such as 0, shows it unchecked in the default font colour.
            if (item.getIs_default() != 1) {
                helper.setChecked(R.id.item_address_check, false);
                helper.setTextColor(R.id.item_address_check_tv, context.getResources().getColor(R.color.bg_font_default));
            } else {
                helper.setChecked(R.id.item_address_check, true);
                helper.setTextColor(R.id.item_address_check_tv, context.getResources().getColor(R.color.bg_orange));

            }

            // The listener is set again on every bind. A recycled row therefore always acts on the
            // item it currently shows, not on an earlier one.
            helper.getView(R.id.ll_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new IosAlertDialog(AddressActivity.this).builder().setMsg("确定要设为默认地址吗?")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    // The check is cleared and the flag set to 1 locally before
                                    // the save. The list is reloaded once the server answers,
                                    // through AddAddrHttpCallBack.
                                    helper.setChecked(R.id.item_address_check, false);
                                    helper.setTextColor(R.id.item_address_check_tv, context.getResources().getColor(R.color.bg_font_default));
                                    item.setIs_default(1);
                                    // The record is sent with is_default now 1. The other fields
                                    // are sent as they are, so the server gets the full address
                                    // again.
                                    submitaddAddr(item.getAddress_id(), item.getAccept_name(), item.getAccept_mobile(), item.getProvince(), item.getProvince_name(), item.getCity(),
                                            item.getCity_name(), item.getArea(), item.getArea_name(), item.getAddress(), item.getIs_default());
                                }
                            }).show();
                }
            });

            helper.getView(R.id.item_address_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new IosAlertDialog(AddressActivity.this).builder().setMsg("确定要删除吗?")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // With no stored user the request is skipped. The row is never
                                    // removed on the spot; the list only changes when
                                    // DeleteAddrHttpCallBack reloads it.
                                    if (userBean != null) {
                                        HttpX.postData("yb_shop_wap/order/rmAddress")
                                                .params("user_id", userBean.getData().getInfo().getUser_id() + "")
                                                .params("address_id", item.getAddress_id() + "")
                                                .execute(new DeleteAddrHttpCallBack());
                                    }
                                }
                            }).show();
                }
            });


        }


        /**
         * Posts every field of one address to addressSubmit, with address_id naming the record to
         * change. The int fields are turned into strings and zip is always sent empty.
         * AddAddrHttpCallBack reloads the list whatever the result. No request is sent while
         * userBean is null.
         */
        public void submitaddAddr(int address_id, String accept_name, String accept_mobile, int
                province, String province_name,
                                  int city, String city_name, int area, String area_name, String address, int defalt) {

            System.out.println("userBean的值" + userBean);
            if (userBean != null) {
                HttpX.postData("yb_shop_wap/order/addressSubmit")
                        .params("user_id", userBean.getData().getInfo().getUser_id())
                        .params("address_id", address_id + "")
                        .params("accept_name", accept_name)
                        .params("accept_mobile", accept_mobile)
                        .params("province", province + "")
                        .params("province_name", province_name + "")
                        .params("city", city + "")
                        .params("city_name", city_name + "")
                        .params("area", area + "")
                        .params("area_name", area_name)
                        .params("address", address)
                        .params("zip", "")
                        .params("is_default", defalt)
                        .execute(new AddAddrHttpCallBack());
            }

        }

        /**
         * Sends the same rmAddress request as the delete dialog, for the given address_id.
         */
        public void submitdeleteAddr(int address_id) {
            if (userBean != null) {
                HttpX.postData("yb_shop_wap/order/rmAddress")
                        .params("user_id", userBean.getData().getInfo().getUser_id())
                        .params("address_id", address_id + "")
                        .execute(new DeleteAddrHttpCallBack());
            }

        }

        /**
         * Passes each field of the tapped address to EditAddressActivity as its own extra, under
         * keys that screen must read back. The record's id goes under "id".
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            Intent intent = new Intent(context, EditAddressActivity.class);
            List<AddrListBean.DataBean> infoBean = adapter.getData();
            intent.putExtra("receiver_name", infoBean.get(position).getAccept_name());
            intent.putExtra("mobile", infoBean.get(position).getAccept_mobile());
            intent.putExtra("province", infoBean.get(position).getProvince());
            intent.putExtra("city", infoBean.get(position).getCity());
            intent.putExtra("area", infoBean.get(position).getArea());
            intent.putExtra("province_name", infoBean.get(position).getProvince_name());
            intent.putExtra("city_name", infoBean.get(position).getCity_name());
            intent.putExtra("area_name", infoBean.get(position).getArea_name());
            intent.putExtra("address", infoBean.get(position).getAddress());
            intent.putExtra("is_default", infoBean.get(position).getIs_default());
            // "address_name" holds the province, city, area and street names joined with no
            // separator.
            intent.putExtra("address_name", infoBean.get(position).getProvince_name() + infoBean.get(position).getCity_name() + infoBean.get(position).getArea_name() + infoBean.get(position).getAddress());
            intent.putExtra("id", infoBean.get(position).getAddress_id());
            context.startActivity(intent);
        }
    }


    /**
     * Handles the answer to an rmAddress request. Error 0 shows a toast and posts addressList
     * again, which refills mList. Any other error shows the server's desc text and leaves the list
     * as it is.
     */
    public class DeleteAddrHttpCallBack extends SimpleCommonCallback<DeleteAddrBean> {
        public DeleteAddrHttpCallBack() {
            super(AddressActivity.this);
        }

        @Override
        public void onSuccess(DeleteAddrBean deleteAddrBean, Call call, Response response) {
            if (deleteAddrBean.getError() == 0) {
                toast("删除成功");
                // The user id comes from the static userBean, which was set by the load that
                // showed the deleted row.
                HttpX.postData("yb_shop_wap/order/addressList")
                        .params("user_id", userBean.getData().getInfo().getUser_id())
                        .execute(new HttpListActivityCallBack<AddrListBean>(AddressActivity.this, mList, mRrfresh) {

                        });
            } else {
                toast(deleteAddrBean.getDesc());
            }

        }
    }

    /**
     * Error 0 gives a success toast, any other code a failure toast; either way the list is
     * reloaded so it matches the server again.
     */
    private class AddAddrHttpCallBack extends SimpleCommonCallback<AddAddrBean> {
        public AddAddrHttpCallBack() {
            super(AddressActivity.this);
        }

        @Override
        public void onSuccess(AddAddrBean addAddrBean, Call call, Response response) {
            toast(addAddrBean.getError() == 0 ? "修改成功" : "修改失败");
            loadDataForce();

        }
    }
}
