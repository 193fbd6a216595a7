/*
 * Collects the baby's birthday and saves it to the server's "User.Info" service, together with the
 * sex and status carried in from BabySexActivity. The picker reports each change through
 * onSelected, which keeps selectDay as a yyyy-MM-dd string. The title bar's Save button calls
 * submitUseInfo, which rejects dates after today and then posts with the cached user's id and
 * token. On a zero result code the callback copies status, date and sex into the cached user and
 * finishes; with no cached user the screen sends the user to login instead.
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
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.http.bean.UserInfoBean;
import com.lanvolin.yb.yueban.view.PickTimeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

public class BirthDayActivity extends BaseHeadActivity implements PickTimeView.onSelectedChangeListener {
    @BindView(R.id.pickDate)
    PickTimeView pickDate;
    /**
     * Selected date as yyyy-MM-dd; initView sets it to today, so saving without touching the
     * picker sends today's date.
     */
    String selectDay;
    String status = "";
    SimpleDateFormat sdfDate;
    String sex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        ButterKnife.bind(this);
        setTitle(getString(R.string.birthday), 0);
        setTitleRight(getString(R.string.save), null);
        initView();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    private void initView() {
        pickDate.setViewType(1);
        // The same formatter renders both today and every pick, so the two strings compared before
        // saving share one format.
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        pickDate.setOnSelectedChangeListener(this);
        selectDay = sdfDate.format(Calendar.getInstance().getTimeInMillis());
        status = getIntent().getStringExtra("status");
        sex = getIntent().getStringExtra("sex");
    }

    //修改用户信息
    private void submitUseInfo() {
        YueBanApplication mApplication = (YueBanApplication) getApplication();
        UserBean userBean = mApplication.userBean();
        String toDay = sdfDate.format(Calendar.getInstance().getTimeInMillis());
        // When DateUtils.isDate2Bigger(today, selection) reports true, the toast says the birth
        // date cannot be later than today and nothing is posted.
        if (DateUtils.isDate2Bigger(toDay, selectDay)) {
            toast("出生日期不能大于现在日期");
            return;
        }
        if (userBean != null) {
            // sex must hold a numeric string such as the "1" or "2" sent by BabySexActivity,
            // because Integer.parseInt throws NumberFormatException on null or other text before
            // the request is built.
            HttpX.post()
                    .params("service", "User.Info")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("status", status)
                    .params("baby_sex", Integer.parseInt(sex))
                    .params("baby_birthday", selectDay)
                    .execute(new StatusHttpCallBack().setShowProgress(true));
        } else {
            // With no cached user the flow restarts at login, and MyApplication.destoryActivity is
            // called before this screen finishes.
            startActivity(new Intent(this, LoginActivity.class));
            MyApplication.destoryActivity();
            finish();
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        submitUseInfo();
    }

    @Override
    public void onSelected(PickTimeView pickTimeView, long timeMillis) {
        // Formatting keeps only the calendar day, so any time picked on the same day gives the
        // same string.
        selectDay = sdfDate.format(timeMillis);
    }

    //修改用户信息
    private class StatusHttpCallBack extends SimpleCommonCallback<UserInfoBean> {

        public StatusHttpCallBack() {
            super(BirthDayActivity.this);
        }

        @Override
        public void onSuccess(UserInfoBean userBean, Call call, Response response) {
            // Only code 0 counts as success; any other code shows a save-failed toast and the
            // screen stays open.
            if (userBean.getData().getCode() == 0) {
                MyApplication mApplication = (MyApplication) getApplication();
                UserBean userBean1 = mApplication.userBean();
                // Writes the posted values back into the cached user so later screens see them
                // without another request; the picked birthday is stored through setEdc.
                userBean1.getData().getInfo().setStatus(status);
                userBean1.getData().getInfo().setEdc(selectDay);
                userBean1.getData().getInfo().setBaby_sex(sex);
                mApplication.userBean(userBean1);

                MyApplication.destoryActivity();
                finish();

            } else {
                toast("保存失败");
            }
        }
    }


}
