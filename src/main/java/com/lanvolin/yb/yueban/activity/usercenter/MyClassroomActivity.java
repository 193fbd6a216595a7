/*
 * Lists the signed-in user's classroom orders in pages of eight and lets each row be paid,
 * cancelled or opened. loadData asks the server for one status group depending on currentType, and
 * the inherited list handling fills ClassroomAdapter, which getAdapter supplies when the base
 * class has none. The adapter draws each row by its status string and sends row taps and button
 * taps to payment, detail or cancel actions. A cancel posts the row's order number with a callback
 * that carries the row position, while onCancelSuccessBeforeDoView writes a new status into the
 * row at a given position.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomNodeListActivity;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomPayStep2;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ClassRoomDetailBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomListBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomPayCreateBean;
import com.lanvolin.yb.yueban.http.bean.MyClassroomBean;

import java.util.ArrayList;

public class MyClassroomActivity extends BaseMyOrderBaseActivity
{

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("我的课堂", 0);

    }

    /**
     * Sends one page request. The status parameter is "1" when currentType is 1 and "2,3" for any
     * other value, so currentType 0 asks for orders in both status 2 and 3. Nothing is sent when
     * no user is returned. The page number comes from getListDataPage, so the base class controls
     * paging.
     */
    @Override protected void loadData(boolean _hasLoadData)
    {
        super.loadData(_hasLoadData);
        UserBean user = UserBeanUtils.getUser(this, true);
        if (user != null)
        {
            if (user == null) return;
            HttpX.post().params("service", "Ucenter.GetHeartClassList")
                    .params("token", user.getData().getInfo().getToken())
                    .params("user_id", user.getData().getInfo().getUser_id())
                    .params("status", currentType == 1 ? "1" : "2,3").params("page", getListDataPage())
                    .params("count", 8)
                    .execute(new HttpListCallBack<MyClassroomBean>(this, mList, mRrfresh) {}.setDefaultEmptyView
                            (R.layout.default_myorder_empty_view).setShowProgress(true));
        }
    }

    /**
     * Reuses the adapter the base class holds, and builds a new ClassroomAdapter bound to this
     * activity only when that is null.
     */
    @Override public BaseQuickAdapter getAdapter()
    {
        BaseQuickAdapter adapter = super.getAdapter();
        return (adapter == null ?
                new ClassroomAdapter(this) : adapter);
    }

    /**
     * Updates the cached row in place: the item at position gets newState as its status string, so
     * convert picks its branch from the new value the next time that row is bound.
     */
    @Override public void onCancelSuccessBeforeDoView(int position, String newState)
    {
        ClassroomAdapter adapter= (ClassroomAdapter) getAdapter();
        ((MyClassroomBean.DataBean.ItemsBean) adapter.getItem(position)).setStatus(newState);

    }

    /**
     * Binds MyClassroomBean items to item_list_classroom rows and acts as its own listener for
     * whole-row taps and for taps on the two child buttons registered in convert.
     */
    public class
            ClassroomAdapter extends BaseQuickAdapter<MyClassroomBean.DataBean.ItemsBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
    {

        /**
         * Activity used for image loading and for starting the detail, node list and payment
         * screens.
         */
        MyClassroomActivity context;

        public ClassroomAdapter(MyClassroomActivity context)
        {
            super(R.layout.item_list_classroom, new ArrayList<MyClassroomBean.DataBean.ItemsBean>());
            this.context = context;
            setOnItemChildClickListener(this);
            setOnItemClickListener(this);

        }

        /**
         * Chooses the row layout by status string. "1" shows the button bar and the pay time, "3"
         * hides the bar and shows the cancel time, and "2" hides the bar and shows the pay time.
         * The status must be non-null, since equals is called on it directly.
         */
        @Override protected void convert(BaseViewHolder helper, MyClassroomBean.DataBean.ItemsBean item)
        {
            String status = item.getStatus();
            // Rows are recycled, so the time view is made visible again before the branches below
            // may hide it for a row with no pay time.
            helper.getView(R.id.item_classroom_pay_time).setVisibility(View.VISIBLE);
            if (status.equals("1"))
            {
                helper.getView(R.id.bar_layout).setVisibility(View.VISIBLE);

                String time = item.getPay_time();
                // An empty or null pay time hides the line instead of showing a label with no
                // date.
                if (TextUtils.isEmpty(time))
                    helper.getView(R.id.item_classroom_pay_time).setVisibility(View.GONE);
                else helper.setText(R.id.item_classroom_pay_time, "支付时间:" + StringUtils
                        .getYMDHMDate(item.getPay_time()));



            }else{

                helper.getView(R.id.bar_layout).setVisibility(View.GONE);
                if(status.equals("3"))
                {

                    helper.setText(R.id.item_classroom_pay_time, "取消时间:" + StringUtils.getYMDHMDate(item.getCancel_time()));

                }if(status.equals("2"))
                {
                    String time = item.getPay_time();
                    if (TextUtils.isEmpty(time))
                        helper.getView(R.id.item_classroom_pay_time).setVisibility(View.GONE);
                    else helper.setText(R.id.item_classroom_pay_time, "支付时间:" + StringUtils
                            .getYMDHMDate(item.getPay_time()));

                }



            }


            helper.setText(R.id.item_classroom_order_time,"下单时间:"+ StringUtils.getYMDHMDate(item.getCreate_time()));
            helper.setText(R.id.item_mycompany_order_status, item.getStatusStr());
            helper.setText(R.id.item_classroom_order_num, "订单编号：" + item.getOrder_no());
            helper.setText(R.id.item_classroom_name, item.getClass_name());
            helper.setText(R.id.item_classroom_talk, item.getAuthor_name());
            helper.setText(R.id.item_classroom_pay_money, StringUtils.getPriceOrder(item.getPrice()));
            ImageView imageView = helper.getView(R.id.item_classroom_user_img);
            Glide.with(context).load(item.getAuthor_avatar()).error(R.mipmap.icon_user).into(imageView);

            // Registering these two child ids is what sends their taps to onItemChildClick.
            helper.addOnClickListener(R.id.item_coupon_cancle);
            helper.addOnClickListener(R.id.item_coupon_touse);

        }

        /**
         * Acts by status: "1" opens payment, "2" and "3" open the detail screen, and any other
         * value starts nothing.
         */
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position)
        {
            MyClassroomBean.DataBean.ItemsBean item = (MyClassroomBean.DataBean.ItemsBean) getItem(position);
            String status = item.getStatus();
            switch (status)
            {
                case "1":

                    doPay(item);

                    break;
                case "2":

                    goDetail(item);


                    break;
                case "3":

                    goDetail(item);

            }
            if (status.equals("2"))
            {
            }
        }

        /**
         * Opens the node list screen, passing a detail bean built from the row under the
         * "roombean" extra.
         */
        protected void goNodeList(MyClassroomBean.DataBean.ItemsBean data)
        {
            Intent intent = new Intent(context, ClassRoomNodeListActivity.class);
            ClassRoomDetailBean.InfoBean roomBean = getDetailInfo(data);
            intent.putExtra("roombean", roomBean);
            context.startActivity(intent);
        }

        /**
         * Only the class id is passed, under "extraIndex", so the detail screen gets nothing else
         * from the row.
         */
        protected void goDetail(MyClassroomBean.DataBean.ItemsBean data)
        {
            ClassRoomDetailBean.InfoBean info = getDetailInfo(data);
            Intent intent = new Intent(context, ClassRoomDetailActivity.class);
            intent.putExtra("extraIndex", data.getClass_id());
            context.startActivity(intent);
        }

        /**
         * Copies only the id and name of the row into a list-item bean.
         */
        @NonNull
        private ClassRoomListBean.ItemsBean getListInfo(MyClassroomBean.DataBean.ItemsBean data)
        {
            ClassRoomListBean.ItemsBean infoBean = new ClassRoomListBean.ItemsBean();
            infoBean.setId(data.getClass_id());
            infoBean.setName(data.getClass_name());
            return infoBean;
        }

        /**
         * Starts the payment step with four extras built from the same row: the detail bean, its
         * price, an order bean holding only the row's existing order number, and the pay
         * parameters from buildParm.
         */
        protected void doPay(MyClassroomBean.DataBean.ItemsBean data)
        {
            ClassRoomDetailBean.InfoBean roomBean = getDetailInfo(data);
            ClassRoomPayCreateBean.Info orderBean = new ClassRoomPayCreateBean.Info();
            orderBean.setOrder_no(data.getOrder_no());
            Intent intent = new Intent(context, ClassRoomPayStep2.class);
            intent.putExtra("roombean", roomBean);
            intent.putExtra("priceFloat", roomBean.getPrice());
            intent.putExtra("orderBean", orderBean);
            intent.putExtra("payBean", buildParm(roomBean, data));
            context.startActivity(intent);
        }

        /**
         * Copies id, price, name, author and create time from the row. Other fields of the new
         * bean keep their defaults.
         */
        @NonNull
        private ClassRoomDetailBean.InfoBean getDetailInfo(MyClassroomBean.DataBean.ItemsBean data)
        {
            ClassRoomDetailBean.InfoBean roomBean = new ClassRoomDetailBean.InfoBean();
            roomBean.setId(data.getClass_id());
            roomBean.setPrice(data.getPrice());
            roomBean.setName(data.getClass_name());
            roomBean.setAuthor_name(data.getAuthor_name());
            roomBean.setCreate_time(data.getCreate_time());
            return roomBean;
        }

        /**
         * Packs the stored user's token and user id with the row's price and order number, plus
         * the fixed values 0.0F, "2" and a label string.
         */
        private PayStep2Activity.PayParm buildParm(ClassRoomDetailBean.InfoBean roomBean, MyClassroomBean.DataBean.ItemsBean data)
        {
            UserBean user = UserBeanUtils.getUserBean(context, false);


            PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(user.getData()
                    .getInfo().getToken(), user.getData().getInfo().getUser_id(),
                    data.getPrice(), 0.0F, data.getOrder_no(),
                    "2", "心理课堂");
            return payparm;
        }

        private void log(String str)
        {
            Log.d(this.getClass().getSimpleName(), str);
        }

        /**
         * Both checks run on every tap, but a view has one id, so at most one action fires.
         */
        @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
        {
            int id = view.getId();
            if (id == R.id.item_coupon_touse)
            {
                doPay((MyClassroomBean.DataBean.ItemsBean) getItem(position));
            }
            if (id == R.id.item_coupon_cancle)
            {
                this.doCancel(position);
            }
        }

        /**
         * Posts a cancel request for the row's order number with the stored token. The request is
         * tagged with this adapter, and its callback is given the row position. Nothing is sent
         * when no user is returned.
         */
        private void doCancel(int position)
        {
            MyClassroomBean.DataBean.ItemsBean data = (MyClassroomBean.DataBean.ItemsBean) this.getItem(position);
            UserBean user = UserBeanUtils.getUserBean(context, true);
            if (user != null)
            {

                UserBean.DataBean.InfoBean info = user.getData().getInfo();
                HttpX.post().params("service", "HeartClass.CancelOrder")
                        .params("token", info.getToken())
                        .params("order_no", data.getOrder_no())
                        .tag(this).execute(new BasePayCancelHttpCallBack(position));
            }
        }
    }

}
