/*
 * Reuses the first payment step of PayStep1Activity to buy a paid psychological test. initView
 * sets the step indicator, hides two sections, fetches the order tips and shows the test's
 * picture, title, text and price from the "testinfo" extra. Submitting needs the danger checkbox
 * to be checked. addOrder then sends Exam.AddOrder, or, when no user is stored, sets loginFor to
 * 100 so that onLoginUserBean retries after login. The order reply opens TestStep02 with the order
 * and payment parameters plus every extra of this intent.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep1Activity;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.TestCreatOrderBean;
import com.lanvolin.yb.yueban.http.bean.TestInfoBean;
import com.lanvolin.yb.yueban.http.bean.TestTipsBean;
import com.lzy.okgo.request.PostRequest;

public class TestStep01 extends PayStep1Activity {
    /**
     * Comes from the "testinfo" parcelable extra; initView reads it directly, so the activity must
     * be started with that extra, as PsyhSummaryActivity does.
     */
    private TestInfoBean.DataBean.InfoBean detailInfo;
    /**
     * Set to 100 when ordering needs a login first, so that the login callback knows to place the
     * order.
     */
    private int loginFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        stepLayout.setLists(getResources().getStringArray(R.array.test_step_data));
        stepLayout.setCurrentStep(1);
        userInfoData.setVisibility(View.GONE);
        hotlineStep1PonousLl.setVisibility(View.GONE);
        // The tips request runs before the intent is read; its reply only fills orderDesc.
        getResult();
        detailInfo = getIntent().getParcelableExtra("testinfo");
        if (detailInfo.getPic() != null) {
            Glide.with(this).load(detailInfo.getPic()).into(userInfoIv);//照片
        }
        userInfoName.setText(detailInfo.getTitle());//名字
        userInfoDesc.setText(detailInfo.getContents());
        hotlineStep1Price.setClickable(false);
        // The same formatted price fills both the unit and the total fields, and the price field
        // is made unclickable.
        hotlineStep1Price.setText(StringUtils.getPriceOrder(detailInfo.getPrice()));
        hotlineStep1TotalPrice.setText(StringUtils.getPriceOrder(detailInfo.getPrice()));
        // Written into this activity's own intent so that the putExtras copy in
        // TestCreateOrderCallBack carries it to TestStep02.
        getIntent().putExtra("priceFloat", detailInfo.getPrice());

        UserBean userBean = UserBeanUtils.getUserBean(this, false);
        // Only when no user is stored does it call the superclass loadData with false.
        if (userBean == null) {
            super.loadData(false);
        }
    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        // Orders only if the login was started by addOrder; other logins just run the superclass
        // handling.
        if (loginFor == 100) {
            addOrder();
        }
    }

    @Override

    protected void onSubmit() {
        // An unchecked danger box shows a prompt and no order is created.
        if (!hotlineStep1Danger.isChecked()) {
            toast(getString(R.string.danger_mind_please));
        } else {
            if (detailInfo == null) {

            }
            addOrder();
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
        Intent intent = new Intent(this, AgreeActivity.class);
        // Opens the agreement screen with type 7.
        intent.putExtra("type", 7);
        startActivity(intent);
    }

    private void getResult() {
        PostRequest<String> request = HttpX.<String>post()
                .params("service", "Config.GetExamConfig")
                .tag(this);
        request.execute(new ExamConfigHttpListCallBack());
    }

    /**
     * With no stored user it only records loginFor; the order is placed later from
     * onLoginUserBean.
     */
    private void addOrder() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null) {
            loginFor = 100;
        } else {
            TestInfoBean.DataBean.InfoBean mBean = detailInfo;
            PostRequest<String> request = HttpX.<String>post()
                    .params("service", "Exam.AddOrder")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("exam_id", mBean.getId())
                    .tag(this);
            // The progress indicator is shown while the order request runs.
            request.execute(new TestCreateOrderCallBack(this).setShowProgress(true));
        }
    }

    private class ExamConfigHttpListCallBack extends HttpCallBack<TestTipsBean> {

        public ExamConfigHttpListCallBack() {
            super(TestStep01.this);
        }

        @Override
        protected void onSuccess(TestTipsBean bean) {
            int code = bean.getData().getCode();
            if (code == 0) {
                // The tips text is set only on code 0; otherwise orderDesc keeps its earlier text.
                orderDesc.setText(bean.getData().getInfo().getTips() + "");
            }
        }
    }

    private class TestCreateOrderCallBack extends HttpCallBack<TestCreatOrderBean> {

        public TestCreateOrderCallBack(TestStep01 activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(TestCreatOrderBean bean) {
            Intent intent = new Intent(TestStep01.this, TestStep02.class);
            // Copies every extra of this intent, including "priceFloat", and then sets the order,
            // payment, id and test extras over them.
            intent.putExtras(getIntent());
            intent.putExtra("orderBean", bean.getData().getInfo());
            intent.putExtra("payBean", buildParm(bean));
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("testinfo", detailInfo);
            startActivity(intent);
        }

        private PayStep2Activity.PayParm buildParm(TestCreatOrderBean orderInfoBean) {
            // Reads the stored user again; this callback comes only from addOrder, which sends the
            // request only when a user exists.
            UserBean userBean = UserBeanUtils.getUserBean(getActivity(), false);
            TestCreatOrderBean.DataBean.InfoBean bean = orderInfoBean.getData().getInfo();
            //7心理测试
            PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(userBean.getData().getInfo().getToken(),
                    userBean.getData().getInfo().getUser_id()
                    , bean.getPrice(), 0.0F, bean.getOrder_no(), "7", "测试");

            return payparm;
        }
    }
}
