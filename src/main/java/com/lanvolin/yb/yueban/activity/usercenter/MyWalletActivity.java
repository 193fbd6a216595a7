/*
 * Shows the wallet screen and refreshes the user's balance each time the screen comes back to the
 * foreground. It also sends taps on its six entries to the matching wallet sub-screens. onResume
 * calls getMoney, which posts a User.GetUserInfo request with the stored user id and token. The
 * inner callback then either passes a re-login reply to the application or writes the formatted
 * balance into the bound text view. ButterKnife must bind the views in onCreate before onResume
 * runs, because the callback writes to the balance field.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.GetUserInfoBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseHeadActivity {

    /**
     * Receives the balance text written by UseInfosHttpCallBack.
     */
    @BindView(R.id.mywallet_balance)
    TextView balance;
    @BindView(R.id.wallet_balance)
    RelativeLayout mybalance;
    @BindView(R.id.wallet_coupon)
    RelativeLayout coupon;
    @BindView(R.id.wallet_recharge)
    RelativeLayout recharge;
    @BindView(R.id.wallet_consumption)
    RelativeLayout consumption;//消费记录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        setTitle(getString(R.string.mywallet), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent here, not in onCreate, so the balance is fetched again each time the
        // user returns from one of the sub-screens opened below.
        getMoney();
    }

    /**
     * 获取我的余额
     */
    private void getMoney() {
        // When no user bean comes back, no request is sent and the balance text keeps whatever it
        // last showed.
        UserBean userBean = UserBeanUtils.getUserBean(this, false);
        if (userBean != null) {
            HttpX.post().params("service", "User.GetUserInfo")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken())
                    .execute(new UseInfosHttpCallBack());
        }

    }

    /**
     * Six ids are listed but only four are bound as fields; the withdraw and withdraw-list views
     * are looked up only to attach this click handler.
     */
    @OnClick({R.id.wallet_balance, R.id.wallet_coupon, R.id.wallet_recharge, R.id.wallet_consumption, R.id.wallet_withdraw, R.id.withdraw_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The balance row opens the recharge screen, not a separate balance page.
            case R.id.wallet_balance:
                //余额

                startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
                break;
            case R.id.wallet_coupon:
                //优惠券
                startActivity(new Intent(MyWalletActivity.this, CouponActivity.class));
                break;
            case R.id.wallet_recharge:
                //充值记录
                startActivity(new Intent(MyWalletActivity.this, RechargeRecordActivity.class));
                break;
            case R.id.wallet_consumption:
                //消费记录
                startActivity(new Intent(MyWalletActivity.this, ConsumptionRecordActivity.class));
                break;
            case R.id.wallet_withdraw:
                //提现
                startActivity(new Intent(MyWalletActivity.this, WithdrawActivity.class));
                break;
            case R.id.withdraw_list:
                //提现记录
                startActivity(new Intent(MyWalletActivity.this, WithdrawalsActivity.class));

                break;
        }
    }

    /**
     * 个人信息回调
     */
    private class UseInfosHttpCallBack extends SimpleCommonCallback<GetUserInfoBean> {
        /**
         * Passes the outer activity to the base callback; onSuccess reads it back through the
         * inherited activity field to reach the application.
         */
        public UseInfosHttpCallBack() {
            super(MyWalletActivity.this);
        }

        @Override
        public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
            // A ret of 400 whose message contains the re-login text is handed to the application's
            // del(), and the balance is left unchanged. Any other reply updates the balance only
            // when data is present and its code is 0.
            if (getUserInfoBean.getRet() == 400 && getUserInfoBean.getMsg().contains("重新登录")) {
                YueBanApplication yueBanApplication = (YueBanApplication) activity.getApplication();
                yueBanApplication.del();
            } else if (getUserInfoBean.getData() != null && getUserInfoBean.getData().getCode() == 0) {
                GetUserInfoBean.BaseDataBean.InfoBean infoBean = getUserInfoBean.getData().getInfo();
                // The float is formatted with the shared decimal format from StringUtils and
                // placed after the fixed "可用余额：¥ " prefix.
                float money = infoBean.getMoney();
                balance.setText("可用余额：¥ " + StringUtils.getDecimalFormat().format(money));
            }
        }
    }

}
