/*
 * Payment step for a class order, built on PayStep2Activity. It reads the "roombean" and
 * "orderBean" extras that ClassRoomPayStep1 forwards, shows the class cover, name, author and
 * order number, and hands the order's last pay time to setPayEndTime. Cancelling posts
 * HeartClass.CancelOrder with the user's token and the order number, handled by the inherited
 * PayCancelCallBack.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.drawable.TextDrawable;
import com.lanvolin.yb.yueban.http.bean.ClassRoomDetailBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomPayCreateBean;
import com.lzy.okgo.request.PostRequest;

public class ClassRoomPayStep2 extends PayStep2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("付款", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        // Only logs the user; unlike step 1, no order action follows a login here.
        log("onLoginUserBean() called with: userBean = [" + userBean + "]");
    }

    @Override
    protected void initView() {
        super.initView();
        userInfoData.setVisibility(View.GONE);
        stepLayout.setLists(getResources().getStringArray(R.array.class_step_data));
        // Same step list as ClassRoomPayStep1; this screen marks step 2.
        stepLayout.setCurrentStep(2);

        ClassRoomDetailBean.InfoBean info = getIntent().getParcelableExtra("roombean");
        // Both extras must be present; info and orderInfo are used below without null checks.
        ClassRoomPayCreateBean.Info orderInfo = getIntent().getParcelableExtra("orderBean");

        int fonstSize = (int) (14 * getResources().getDisplayMetrics().density);

        //封面
        userInfoIv.setDisableCircularTransformation(true);
        // Circular transformation was turned off just above, so it is off for both the placeholder
        // and a loaded cover.
        if (TextUtils.isEmpty(info.getCover_image())) {

            TextDrawable textDrawable = TextDrawable.builder()
                    .beginConfig().fontSize(fonstSize).endConfig()
                    .buildRound("心理\n课堂", getResources().getColor(R.color.bg_orange));
            userInfoIv.setImageDrawable(textDrawable);
        } else {
            Glide.with(this).load(info.getCover_image()).into(userInfoIv);
        }

        //课堂名称
        userInfoName.setText(info.getName());

        // 作者姓名
        huserInfoDesc.setText(info.getAuthor_name());

        // 订单号
        orderNo.setText(orderInfo.getOrder_no());
        // The deadline comes from the created order, not from the class.
        setPayEndTime(orderInfo.getLast_pay_time());

    }

    @Override
    protected void onCancelOrder(UserBean.DataBean.InfoBean userInfoBean) {
        super.onCancelOrder(userInfoBean);
        // super.onCancelOrder runs first; with no user info nothing more happens.
        if (userInfoBean == null) return;
        ClassRoomPayCreateBean.Info orderInfo = getIntent().getParcelableExtra("orderBean");
        // A missing "orderBean" extra only shows a toast, and no cancel request is sent.
        if (orderInfo == null) {
            toast("订单还未创建");
        } else {
            PostRequest request = HttpX.post()
                    .params("service", "HeartClass.CancelOrder")
                    .params("token", userInfoBean.getToken())
                    .params("order_no", orderInfo.getOrder_no())
                    .tag(this);
            // Shows progress while the cancel request runs; PayCancelCallBack is inherited, not
            // declared here.
            request.execute(new PayCancelCallBack().setShowProgress(true));
        }
    }
}
