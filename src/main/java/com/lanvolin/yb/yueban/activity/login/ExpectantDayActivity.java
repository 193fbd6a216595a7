/*
 * Lets a pregnant user set the expected delivery date and saves it to the server's "User.Info"
 * service with status fixed at "2". The picker keeps selectDay as a yyyy-MM-dd string, and the
 * Save button checks it against today before it calls submitUseInfo, which posts with the cached
 * user's id and token. On a zero result code the callback copies status and date into the cached
 * user and finishes. With no cached user the screen opens login and closes itself.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.brisarex.utils.DateUtils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseLoginActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.http.bean.UserInfoBean;
import com.lanvolin.yb.yueban.view.PickTimeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

public class ExpectantDayActivity extends BaseLoginActivity implements PickTimeView.onSelectedChangeListener {

    @BindView(R.id.pickDate)
    PickTimeView pickDate;
    SimpleDateFormat sdfDate;
    String selectDay;
    /**
     * Fixed status code, sent with every save and written into the cached user; nothing on this
     * screen changes it.
     */
    String status = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expectantday);
        ButterKnife.bind(this);
        setTitle(getString(R.string.expectant), 0);
        setTitleRight(getString(R.string.save), null);
        initView();

    }


    private void initView() {
        pickDate.setViewType(1);
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        pickDate.setOnSelectedChangeListener(this);
        // Starts as today, so Save without a pick submits today's date whenever the date check
        // lets it through.
        selectDay = sdfDate.format(Calendar.getInstance().getTimeInMillis());
    }

    //修改用户信息
    private void submitUseInfo() {
        YueBanApplication mApplication = (YueBanApplication) getApplication();
        UserBean userBean = mApplication.userBean();
        // A null user means nobody is logged in; unlike BirthDayActivity, this path does not call
        // MyApplication.destoryActivity before finishing.
        if (userBean != null) {

            HttpX.post()
                    .params("service", "User.Info")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("status", status)
                    .params("edc", selectDay)
                    .execute(new StatusHttpCallBack().setShowProgress(true));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        String toDay = sdfDate.format(Calendar.getInstance().getTimeInMillis());
        // The date check lives here rather than in submitUseInfo: when
        // DateUtils.isDateOneBigger(today, selection) reports true, the toast says the due date
        // cannot be before today and no request is made.
        if (DateUtils.isDateOneBigger(toDay, selectDay)) {
            toast("待产期不能小于现在日期");
        } else {
            submitUseInfo();
        }


    }

    @Override
    public void onSelected(PickTimeView pickTimeView, long timeMillis) {
        // Formatting drops the time of day, so only the calendar day is compared and sent.
        selectDay = sdfDate.format(timeMillis);
    }


    //修改用户信息
    private class StatusHttpCallBack extends SimpleCommonCallback<UserInfoBean> {

        public StatusHttpCallBack() {
            super(ExpectantDayActivity.this);
        }

        @Override
        public void onSuccess(UserInfoBean userBean, Call call, Response response) {
            // A non-zero code leaves the screen open without any message.
            if (userBean.getData().getCode() == 0) {
                MyApplication mApplication = (MyApplication) getApplication();
                UserBean userBean1 = mApplication.userBean();
                // Mirrors the posted status and edc into the cached user so later screens that
                // read MyApplication see the new values without another request.
                userBean1.getData().getInfo().setStatus(status);
                userBean1.getData().getInfo().setEdc(selectDay);
                mApplication.userBean(userBean1);

                MyApplication.destoryActivity();
                finish();

            }
        }
    }
}
