/*
 * Runs the withdrawal request screen. On create it loads the user's payout accounts and shows the
 * selected one with the ID-card number and name masked. The user can pick another account in
 * WithdrawAccountActivity, request an SMS code that starts a 60-second countdown, and then submit
 * an amount. The `item` field holds the chosen account and is shared by the list reload, the
 * picker result and the submit step. `userBean` must be loaded before any request, since every
 * request reads its token, user id or mobile. A SuccessBus with payMethod 1 posted on the default
 * EventBus reloads the account list.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.SMSBean;
import com.lanvolin.yb.yueban.http.bean.WithdrawBean;
import com.lanvolin.yb.yueban.util.CountDownTimerUtils;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现
 */

public class WithdrawActivity extends BaseHeadActivity {
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_typename)
    TextView tvTypename;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_withdraw)
    SuperTextView tvWithdraw;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_price)
    EditText etPrice;

    /**
     * The selected payout account. It is set by the list reload or by the picker, and withdraw
     * refuses to submit while it is null.
     */
    private WithdrawBean.DataBean.ItemsBean item;
    /**
     * Read once in initData and then used by every request here.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        // Registration lets onEvent receive SuccessBus posts from other screens.
        EventBus.getDefault().register(this);

        setTitle("提现申请", 0);
        initData();
    }

    private void initData() {
        // Must come before getListData, because that request reads the token and user id from this
        // bean.
        userBean = UserBeanUtils.getUserBean(this, false);
        getListData();
    }

    @OnClick({R.id.tv_code, R.id.ll_selete, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                submitSMS();
                break;
            case R.id.ll_selete:// 选择提现方式
                // Request code 101 is the one onActivityResult checks before it takes the picked
                // account.
                startActivityForResult(new Intent(this, WithdrawAccountActivity.class), 101);
                break;
            case R.id.tv_withdraw://提现
                withdraw();
                break;
        }
    }

    private class SMSHttpCallBack extends SimpleCommonCallback<SMSBean> {

        public SMSHttpCallBack() {
            super(WithdrawActivity.this);
        }

        @Override
        public void onSuccess(SMSBean smsBean, Call call, Response response) {
            // Code 0 means the server sent the SMS. Any other code shows the server's resultMsg
            // and starts no countdown.
            if (smsBean.getData().getCode() == 0) {
                toast("验证码已发送至手机");
                // 60000 ms in 1000 ms ticks, so the timer updates tvCode in 60 one-second steps;
                // etCode is passed to the timer as well.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(WithdrawActivity.this, tvCode, etCode, 60000, 1000);
                mCountDownTimerUtils.start();
            } else toast(smsBean.getResultMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == RESULT_OK) && (requestCode == 101)) {
            // The picker returns the account as a Serializable extra under "Withdraw". A null
            // extra keeps the previous selection and display.
            item = (WithdrawBean.DataBean.ItemsBean) data.getSerializableExtra("Withdraw");
            if (item == null)
                return;
            setData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEvent(SuccessBus bean) {
        // Only payMethod 1 reloads the list; any other value is ignored.
        if (bean.getPayMethod() == 1) {
            getListData();
        }
    }

    private void getListData() {
        PostRequest request = HttpX.post().params("service", "Ucenter.GetPayAccountList")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id());

        // The request is tagged with this activity and shows a progress indicator. A non-zero code
        // leaves the selection and views unchanged.
        request.tag(this).execute(new SimpleCommonCallback<WithdrawBean>(this) {
            @Override
            public void onSuccess(WithdrawBean withdrawBean, Call call, Response response) {
                if (withdrawBean.getData().getCode() == 0) {
                    // A null or empty list shows the select prompt and clears the masked text. The
                    // item field is reset here.
                    if ((withdrawBean.getData().getItems() == null) ||
                            (withdrawBean.getData().getItems().size() <= 0)) {
                        item = null;
                        tvSelect.setVisibility(View.VISIBLE);
                        llType.setVisibility(View.GONE);
                        tvCard.setText("");
                        tvName.setText("");
                        return;
                    }
                    // The first account returned becomes the default selection, unless the
                    // current account is still in the list.
                    WithdrawBean.DataBean.ItemsBean chosen = withdrawBean.getData().getItems().get(0);
                    // Accounts are matched by their account string. For example, if the old
                    // selection is third in the new list it stays selected; if it is gone, the
                    // first account is used.
                    for (WithdrawBean.DataBean.ItemsBean account : withdrawBean.getData().getItems()) {
                        if (item != null && TextUtils.equals(account.getAccount(), item.getAccount())) {
                            chosen = account;
                            break;
                        }
                    }
                    item = chosen;
                    setData();
                }
            }
        }.setShowProgress(true));
    }

    /**
     * 请求验证码
     */
    private void submitSMS() {
        PostRequest request = HttpX.post()
                .params("service", "Sms.SendCode")
                .params("mobile", userBean.getData().getInfo().getMobile())
                .params("type", "4");
        // Unlike the list request, this one is not tagged with the activity.
        request.execute(new SMSHttpCallBack().setShowProgress(true));
    }

    /**
     * 提现
     */
    private void withdraw() {
        // The checks run in this order: account, amount, minimum and code. Each failure shows a
        // toast and returns before any request is sent.
        if (item == null) {
            toast("请选择提现方式");
            return;
        }
        String amount = etPrice.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            toast("请输入提现金额");
            return;
        }
        // The text is parsed as a whole number, so "99" is rejected and "100" passes. The raw
        // string, not the parsed value, is what gets sent as amount.
        long amountValue = Long.parseLong(amount);
        if (amountValue < 100) {
            toast("低于100元不可提现");
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }

        PostRequest request = HttpX.post()
                .params("service", "Ucenter.PayFund")
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("token", userBean.getData().getInfo().getToken())
                .params("amount", amount)
                .params("pay_method", "alipay")
                .params("payee_account", item.getAccount())
                .params("payee_account_name", item.getAccount_name())
                .params("code", code)
                .params("mobile", userBean.getData().getInfo().getMobile());
        request.execute(new SimpleCommonCallback<WithdrawBean>(this) {
            @Override
            public void onSuccess(WithdrawBean withdrawBean, Call call, Response response) {
                // On success the server message is shown and the screen closes. On failure the
                // message is shown and the screen stays open so the user can retry.
                if (withdrawBean.getData().getCode() == 0) {
                    toast(withdrawBean.getData().getMsg());
                    finish();
                } else toast(withdrawBean.getData().getMsg());
            }
        }.setShowProgress(true));
    }

    /**
     * 设置支付宝信息
     */
    private void setData() {
        tvSelect.setVisibility(View.GONE);
        llType.setVisibility(View.VISIBLE);
        // The account string is shown unmasked; only the ID number and name below are masked.
        tvTypename.setText(item.getAccount());
        String id_card_no = item.getAccount_idcard();
        String real_name = item.getAccount_name();
        // Keeps the first 3 characters and everything from index 14 onward. An 18-character number
        // shows its first 3 and last 4 characters with 11 asterisks between. An empty value leaves
        // tvCard's previous text in place.
        if (!id_card_no.equals("")) {
            String newStart = id_card_no.substring(0, 3);
            String newEnd = id_card_no.substring(14, id_card_no.length());
            tvCard.setText(newStart + "***********" + newEnd);
        }
        if (!real_name.equals("")) {
            StringBuffer sb= new StringBuffer();
            // Adds one asterisk for every character except the last, so a 3-character name shows
            // as "**" plus its last character, and a 1-character name is shown as is.
            for (int i=0;i<real_name.length() - 1;i++) {
                sb.append("*");
            }
            tvName.setText(sb.toString() + real_name.substring(real_name.length() - 1,real_name.length()));
        }
    }

    /**
     * Event payload for the default EventBus. payMethod decides whether this screen reloads its
     * account list.
     */
    public static class SuccessBus {
        private int payMethod;

        public SuccessBus(int payMethod) {
            this.payMethod = payMethod;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }
    }
}
