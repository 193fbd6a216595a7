/*
 * Shows one psychological test's introduction and sends the user on to take it, pay for it,
 * collect it or see their result. onCreate reads the test id. loadData then fetches Exam.GetInfo,
 * and TestInfoHttpCallBack stores the details, fills the views, saves the question count in the
 * static totalnum and only then calls isCollection to set flag and the right title icon. The right
 * icon toggles the collection through addCollection or delCollection, and each one updates flag
 * and the icon only when the server reply succeeds. The test button starts free tests directly and
 * sends paid ones through Exam.IsBuy; the check button fetches Exam.GetResult.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.GsonTools;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.AddCollectionBean;
import com.lanvolin.yb.yueban.http.bean.TestInfoBean;
import com.lanvolin.yb.yueban.http.bean.TestIsBuyBean;
import com.lanvolin.yb.yueban.http.bean.TestResultBean;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PsyhSummaryActivity extends BaseHeadActivity {

    /**
     * Holds the most recently created instance, shared through the class; onCreate sets it and
     * onDestroy clears it.
     */
    static PsyhSummaryActivity instance = null;
    @BindView(R.id.img_pscy)
    ImageView img;
    @BindView(R.id.txt_su_title)
    TextView title;
    @BindView(R.id.txt_su_content)
    TextView suContent;
    @BindView(R.id.psysunmary_txt1)
    TextView txt1;
    @BindView(R.id.psysunmary_txt2)
    TextView txt2;
    @BindView(R.id.psysunmary_txt3)
    TextView txt3;
    @BindView(R.id.psysunmary_content)
    TextView content;
    @BindView(R.id.btn_test)
    Button test;
    @BindView(R.id.btn_check)
    Button check;
    /**
     * Stays null until Exam.GetInfo answers with code 0, so the test button ignores taps until
     * then; it is later passed to TestStep01 as the "testinfo" extra.
     */
    TestInfoBean.DataBean.InfoBean info;
    /**
     * Static, so it holds the question count from the last successful details load of any
     * instance; it is passed on as the "totalnum" extra.
     */
    private static int totalnum;
    private String testId;
    /**
     * Only the network callbacks write this, so it is false until isCollection answers, and a tap
     * before that always adds a collection.
     */
    private boolean flag;//收藏的状态，判断是否收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pscysummary);
        setTitle("测试简介", 0);
        ButterKnife.bind(this);
        // Read from the "id" extra that TestAdapter.onItemClick puts; the collection calls and
        // Exam.GetInfo use this field, while the other requests read the extra again.
        testId = getIntent().getStringExtra("id");
        instance = this;
        // Starts with the not-collected icon; isCollection replaces it once the details have
        // loaded.
        setNewTitleRight(R.mipmap.btn_collect);
    }

    @Override
    protected void onRightClick() {
//判断是否收藏了这个测试，flag默认为false
        if (flag) {
            //收藏了就取消收藏
            delCollection();

        } else {
            //没有收藏测试，收藏测试
            addCollection();
        }
    }

    /**
     * 取消收藏
     */
    private void delCollection() {
        UserBean bean = UserBeanUtils.getUserBean(this, true);
        if (bean != null) {

            UserBean.DataBean.InfoBean info = bean.getData().getInfo();
            final String user_id = info.getUser_id();
            String token = info.getToken();

            PostRequest<String> request = HttpX.<String>post()
                    .params("service", "Ucenter.DelCollection")
                    .params("collection_id", testId)//测试的id
                    .params("token", token)
                    .params("user_id", user_id)
                    .params("type", 3);//收藏的type-3

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Parses the raw JSON here and reads only data.code; on any code other than 0
                    // the icon and flag stay as they were.
                    AddCollectionBean addCollectionBean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                    int code = addCollectionBean.getData().getCode();
                    if (code == 0) {
                        toast("取消收藏成功");
                        setNewTitleRight(R.mipmap.btn_collect);
                        flag = false;
                    } else {
                        toast("取消收藏失败");
                    }
                }
            });
        }
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        UserBean bean = UserBeanUtils.getUserBean(this, true);
        if (bean != null) {

            UserBean.DataBean.InfoBean info = bean.getData().getInfo();
            final String user_id = info.getUser_id();
            String token = info.getToken();

            PostRequest<String> request = HttpX.<String>post()
                    .params("service", "Ucenter.AddCollection")
                    .params("token", token)
                    .params("collection_id", testId)//测试的id
                    .params("user_id", user_id)
                    .params("type", 3);//添加收藏的type为3

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // On code 0 the highlighted icon replaces the plain one and flag turns true,
                    // so the next tap on the right icon calls delCollection instead.
                    AddCollectionBean addCollectionBean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                    int code = addCollectionBean.getData().getCode();
                    if (code == 0) {
                        toast("添加收藏成功");
                        setNewTitleRight(R.mipmap.btn_click_collect);
                        flag = true;
                    } else {
                        toast("添加收藏失败");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance in place: if A is created, then B is created, and A is
        // destroyed afterwards, instance still points to B.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 判断用户是否收藏了这个测试
     */
    private void isCollection() {
        // Does nothing when no user bean is stored, so the icon stays in its not-collected state.
        UserBean bean = UserBeanUtils.getUserBean(this, false);
        if (bean != null) {

            UserBean.DataBean.InfoBean info = bean.getData().getInfo();
            final String user_id = info.getUser_id();
            String token = info.getToken();

            PostRequest<String> request = HttpX.<String>post()
                    .params("service", "Ucenter.IsCollection")
                    .params("token", token)
                    .params("collection_id", testId)//测试的id
                    .params("user_id", user_id)
                    .params("type", 3);//收藏得type为3

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    AddCollectionBean addCollectionBean = GsonTools.changeGsonToBean(s, AddCollectionBean.class);
                    int code = addCollectionBean.getData().getCode();
                    // The reading is reversed from add and delete, where 0 means the call worked:
                    // here 0 clears flag and any other code sets it.
                    if (code == 0) {
                        //没有收藏
                        flag = false;
                        setNewTitleRight(R.mipmap.btn_collect);
                    } else {
                        //收藏了
                        setNewTitleRight(R.mipmap.btn_click_collect);
                        flag = true;
                    }
                }
            });
        }
    }

    @Override
    protected void loadData(boolean loadData) {
        super.loadData(loadData);
        // Fetches the details for testId; TestInfoHttpCallBack handles the reply, so the views
        // stay empty if the code is not 0.
        PostRequest<String> request = HttpX.<String>post()
                .params("service", "Exam.GetInfo")
                .params("id", testId);
        request.execute(new TestInfoHttpCallBack());
    }


    @OnClick({R.id.btn_test, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_test:
                // Taps that come before the details arrive are dropped, because the price is
                // unknown until then.
                if (info == null) {
                    break;
                }
                // Any price equal to zero counts as free and skips the purchase check; for example
                // 0.0f opens PsyMindTestActivity with totalnum and the id, while 9.9f goes to
                // UserResult.
                float price = info.getPrice();//价格，等着判断
                if (price == 0 || price == 0.0 || price == 0.0f) {//免费的测试
                    Intent intent = new Intent(this, PsyMindTestActivity.class);
                    intent.putExtra("totalnum", totalnum);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                    //开始做测试
                } else {
                    //需要付费先看看用户有无购买此测试
                    UserResult();
                }
                break;
            case R.id.btn_check:
                //测试结果
                testResult();
                break;
        }
    }

    /**
     * 判断用户是否购买这个测试
     */
    private void UserResult() {
        // Sends the stored user's token and id with the test id from the intent;
        // TestIsHttpCallBack chooses the next screen, and nothing happens without a stored user.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            PostRequest<String> request = HttpX.<String>post()
                    .params("service", "Exam.IsBuy")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("exam_id", getIntent().getStringExtra("id"));
            request.execute(new TestIsHttpCallBack());

        }

    }

    /**
     * 获取用户的测试结果
     */
    private void testResult() {
        // Fetches the user's saved result for this test; TestResuleHttpCallBack opens the result
        // screen or shows the server message.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            PostRequest<String> request = HttpX.<String>post()
                    .params("service", "Exam.GetResult")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("exam_id", getIntent().getStringExtra("id"));
            request.execute(new TestResuleHttpCallBack());
        }
    }

    private class TestInfoHttpCallBack extends HttpCallBack<TestInfoBean> {

        public TestInfoHttpCallBack() {
            super(PsyhSummaryActivity.this);
        }

        @Override
        protected void onSuccess(TestInfoBean bean) {
            int code = bean.getData().getCode();
            if (code == 0) {
                // info is stored first and isCollection runs only here, so the collection icon is
                // synced only after the details load successfully.
                info = bean.getData().getInfo();
                isCollection();
                Glide.with(PsyhSummaryActivity.this).load(bean.getData().getInfo().getPic()).into(img);
                title.setText(bean.getData().getInfo().getTitle() + "");
                // The subhead view is hidden when the server sends no subhead, not left blank.
                if (bean.getData().getInfo().getSubhead() != null) {
                    suContent.setText(bean.getData().getInfo().getSubhead() + "");
                    suContent.setVisibility(View.VISIBLE);
                } else {
                    suContent.setVisibility(View.GONE);
                }
                txt1.setText(bean.getData().getInfo().getQ_count() + "个问题");
                // Stored for the PsyMindTestActivity launches in onViewClicked and
                // TestIsHttpCallBack.
                totalnum = bean.getData().getInfo().getQ_count();
                // A missing use_time is shown as the untimed label instead of a minute count.
                if (bean.getData().getInfo().getUse_time() != null) {
                    txt2.setText(bean.getData().getInfo().getUse_time() + "分钟");
                } else {
                    txt2.setText("不限时");
                }
                txt3.setText(bean.getData().getInfo().getUse_count() + "人测过");
                content.setText(bean.getData().getInfo().getContents() + "");
            }

        }
    }

    private class TestIsHttpCallBack extends HttpCallBack<TestIsBuyBean> {

        public TestIsHttpCallBack() {
            super(PsyhSummaryActivity.this);
        }

        // Every code, the "bought" ones too, reaches onSuccess.
        @Override
        protected boolean onErrorCode(int errorCode) {
            return true;
        }

        @Override
        protected void onSuccess(TestIsBuyBean bean) {
            // Code 0 opens the payment flow in TestStep01, which needs the "testinfo" extra set
            // here; any other code starts the test directly with the question count.
            int code = bean.getData().getCode();
            if (code == 0) {
                Intent intent = new Intent(PsyhSummaryActivity.this, TestStep01.class);
                intent.putExtra("testinfo", info);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            } else {
                Intent intent = new Intent(PsyhSummaryActivity.this, PsyMindTestActivity.class);
                intent.putExtra("totalnum", totalnum);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }

        }
    }

    private class TestResuleHttpCallBack extends HttpCallBack<TestResultBean> {

        public TestResuleHttpCallBack() {
            super(PsyhSummaryActivity.this);
        }

        @Override
        protected void onSuccess(TestResultBean bean) {
            int code = bean.getData().getCode();
            // On code 0, opens PsyResultActivity with the score, the result text and style 1;
            // otherwise shows the server's message as a toast.
            if (code == 0) {
                Intent intent = new Intent(PsyhSummaryActivity.this, PsyResultActivity.class);
                intent.putExtra("score", bean.getData().getInfo().getScore());
                intent.putExtra("result", bean.getData().getInfo().getResult());
                intent.putExtra("style", 1);
                startActivity(intent);
            } else {
                toast(bean.getData().getMsg());
            }
        }
    }
}
