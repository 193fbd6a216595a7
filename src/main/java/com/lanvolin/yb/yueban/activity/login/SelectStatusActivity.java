/*
 * Lets a newly logged-in user choose a life-stage status. Two of the four choices save the status
 * right away through User.Info and then close the screen. The other two choices hand off to the
 * baby manager or the due-date screen instead, and this screen stays open. On start it also loads
 * the user's baby list and records whether any baby exists. The status field holds the last
 * choice, and the save callback reads it when it is created.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.brisarex.utils.GsonTools;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.usercenter.BabyManagerActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.http.bean.BabyBean;
import com.lanvolin.yb.yueban.http.bean.UserInfoBean;
import com.lanvolin.yb.yueban.view.SquareLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectStatusActivity extends BaseHeadActivity {
    @BindView(R.id.select_statue_birth)
    SquareLayout birth;
    @BindView(R.id.select_statue_marry)
    SquareLayout marry;
    @BindView(R.id.select_statue_waitmarry)
    SquareLayout unmarry;
    @BindView(R.id.select_statue_waitbirth)
    SquareLayout unbirth;


    /**
     * Empty until a tile is tapped. It is set to "3", "2" or "4" just before the request or screen
     * that uses it.
     */
    private String status = "";
    private boolean haveBaby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_status);
        ButterKnife.bind(this);
        setTitle(getString(R.string.select_status), 0);
        initData();
    }

    /**
     * 查询是否有宝宝
     */
    private void initData() {
        // Without a stored user, nothing is requested here.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            String userId = userBean.getData().getInfo().getUser_id();
            String token = userBean.getData().getInfo().getToken();

            getListDataPage();
            PostRequest request = HttpX.post().params("service", "Ucenter.GetBabyList")
                    .params("token", token)
                    .params("user_id", userId);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    BabyBean bean = GsonTools.changeGsonToBean(s, BabyBean.class);
                    List<BabyBean.DataBean.ItemsBean> items = bean.getData().getItems();
                    // Set from the list size: one or more items gives true, and an empty list
                    // gives false.
                    haveBaby = items.size() > 0 ? true : false;
                }
            });
        }

    }

    /**
     * 提交到服务器
     */
    private void submitUseInfo() {
        // Reads the user the application holds now. If there is none, the user is sent to the
        // login screen instead of the request being sent.
        YueBanApplication application = (YueBanApplication) getApplication();
        UserBean userBean = application.userBean();
        if (userBean != null) {
            PostRequest request = HttpX.post().params("service", "User.Info")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("status", status);
            // The callback is constructed here, after status was set by the click handler, so it
            // captures that value.
            request.execute(new StatusHttpCallBack());
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }


    @OnClick({R.id.select_statue_birth, R.id.select_statue_marry, R.id.select_statue_waitbirth, R.id.select_statue_waitmarry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_statue_birth:
                // This screen is registered with MyApplication.addDestoryActivity but not
                // finished, and no status is sent from this branch.
                MyApplication.addDestoryActivity(this);
                //跳转至宝宝管理
                startActivity(new Intent(this, BabyManagerActivity.class));
                break;
            case R.id.select_statue_marry:
                // Sets "3" and saves it at once.
                status = "3";
                submitUseInfo();

                break;
            case R.id.select_statue_waitbirth://跳转到选择预产期页面
                MyApplication.addDestoryActivity(this);
                // Sets "2" and passes it to ExpectantDayActivity as the "status" extra instead of
                // saving it here.
                status = "2";
                Intent intent02 = new Intent(this, ExpectantDayActivity.class);
                intent02.putExtra("status", status);
                startActivity(intent02);

                break;
            case R.id.select_statue_waitmarry:
                // Sets "4" and saves it at once, like "3".
                status = "4";
                submitUseInfo();
                break;
        }
    }


    private class StatusHttpCallBack
            extends SimpleCommonCallback<UserInfoBean> {
        /**
         * Initialized when the callback object is built in submitUseInfo, before any later tap can
         * change status.
         */
        private final String sentStatus = status;

        public StatusHttpCallBack() {
            super(SelectStatusActivity.this);
        }

        @Override
        public void onSuccess(UserInfoBean userInfoBean, Call call, Response response) {
            // A non-zero code leaves the stored user unchanged and keeps the screen open, with no
            // message.
            if (userInfoBean.getData().getCode() == 0) {


                MyApplication application = (MyApplication) getApplication();
                UserBean userBean = application.userBean();
                // This uses the status captured when the request was sent, so it matches the
                // value the server saved.
                userBean.getData().getInfo().setStatus(sentStatus);

                application.userBean(userBean);
                close();

            }
        }
    }
}
