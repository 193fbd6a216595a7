/*
 * Runs the post-payment step of a consultation. For a face-to-face order it shows the verification
 * code, address and phone number; otherwise it enables a video call with the counselor. initView
 * lays out the screen and greys the call area when the current time is outside the booked slot.
 * loadData signs in to the video service and fetches the order detail, which sets the call's
 * maximum duration. onSubmit checks the same time window again before starting VideoCallActivity
 * for a result.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.BaseVideoCallActivity;
import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.video.utils.ClientUser;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep3Activity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.ConsulationOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationOrderDetailBean;
import com.lzy.okgo.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConsultationStep3 extends PayStep3Activity {
    /**
     * The booked slot text from the "data" extra, stored by initView so onSubmit can recheck the
     * time window.
     */
    private String date;
    /**
     * Maximum call length computed from the order's start and end times. It stays 0 until loadData
     * succeeds, and then no cap is passed to the call.
     */
    private int callDurationTime;
    /**
     * Request code that matches the video call's result in onActivityResult.
     */
    private int RequestCodeForVideoCall = 1029;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("预约咨询", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        stepLayout.setLists(getResources().getStringArray(R.array.consultation_step_data));
        stepLayout.setCurrentStep(3);


        date = getIntent().getStringExtra("data");
        String time = getIntent().getStringExtra("time");
        String type = getIntent().getStringExtra("type");

        // Outside the booking window the call area is only recoloured grey; onSubmit still does
        // its own check.
        if (!checkNowInDate(date)) {
            callLayout.getDelegate().setBackgroundColor(Color.parseColor("#5b5b5b"));
        }
        ConsultationListBean.InfoBean indo = getIntent().getParcelableExtra("indo");

        ConsulationOrderCreateBean.InfoBean orderBean = getIntent().getParcelableExtra("orderBean");
        Glide.with(this)
                .load(indo.getAvatar_url())
                .placeholder(R.mipmap.icon_user)
                .into(userInfoIv);
        userInfoName.setText(indo.getName());

        userInfoDesc.setText(ConsulationAppointment.TimeAdapterBean.getCounselorType(type));
        userInfoData.setText(ConsultationStep1.getOrderData(date));
        hotlineStep2PayEndtime.setText(R.string.line_success);

        // Face-to-face orders hide the call area and show the in-person details, and other orders
        // do the reverse.
        boolean faceToFace = orderBean.isFaceToFace();
        if (faceToFace) {
            connectLayout.setVisibility(View.GONE);
            facetofaceLayout.setVisibility(View.VISIBLE);
        } else {
            connectLayout.setVisibility(View.VISIBLE);
            facetofaceLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData(boolean hasLoadData) {
        super.loadData(hasLoadData);
        UserBean user = UserBeanUtils.getUser(this, true);
        if (user != null) {
            // Signs in to the video service; memberId is null and the token goes last, as checkConnect takes them.
            VideoCallActivity.checkConnect(this, user.getData().getInfo().getUser_id(), null, user.getData().getInfo().getToken());


            ConsulationOrderCreateBean.InfoBean orderBean = getIntent().getParcelableExtra("orderBean");
            // Read here so the callback knows which branch of the order detail to use.
            boolean faceToFace = orderBean.isFaceToFace();

            final UserBean.DataBean.InfoBean userInfo = user.getData().getInfo();
            PostRequest request = HttpX.post()
                    .params("service", "Consult.GetOrderInfo")
                    .params("token", userInfo.getToken())
                    .params("user_id", userInfo.getUser_id())
                    .params("order_no", orderBean.getOrder_no());
            request.execute(new HttpCallBack<ConsultationOrderDetailBean>(this) {
                @Override
                protected void onSuccess(ConsultationOrderDetailBean bean) {
                    ConsultationOrderDetailBean.InfoBean info = bean.getData().getInfo();
                    if (faceToFace) {
                        String code = info.getCode();
                        String s = "你的验证码为:";
                        String s1 = s + code;
                        SpannableString s2 = new SpannableString(s1);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_tv));
                        // Only the prefix text, from index 0 up to where the code begins, is
                        // coloured gray; the code itself keeps the view's default colour.
                        s2.setSpan(blueSpan, 0, s1.indexOf(code), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        facetofaceCodeTv.setText(s2);

                        // A missing address or contact becomes "", so the label is shown with
                        // nothing after it.
                        String address = TextUtils.isEmpty(info.getAddress()) ? "" : info.getAddress();
                        facetofaceAddressTv.setText("详细地址:" + address);
                        String contact = TextUtils.isEmpty(info.getContact()) ? "" : info.getContact();
                        facetofaceTelTv.setText("联系电话:" + contact);

                    } else {
                        String end_time = info.getEnd_time();
                        String start_time = info.getStart_time();

                        try {
                            // The interval between end and start becomes callDurationTime for
                            // onSubmit. If it throws, the field keeps its earlier value and is
                            // still 0 on a first load.
                            int intervalTime = StringUtils.getIntervalTime(end_time, start_time);
                            callDurationTime = intervalTime;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    /**
     * Expects a slot such as "3月5日 14:00-15:00", which needs a space and then a '-' after the last
     * space; otherwise the substring calls throw. The slot splits into the day "3月5日", the start "
     * 14:00" and the end "15:00". The pattern has no year, so the slot times and the current time
     * (formatted and reparsed, losing seconds) share one default year. At 13:50 the window opens
     * at 13:49, so the result is true; a ParseException gives false.
     */
    public static boolean checkNowInDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("M月d日 HH:mm");
        Date date1 = new Date();
        String format1 = format.format(date1);
        String substring = date.substring(0, date.indexOf(" "));
        String substring1 = date.substring(date.lastIndexOf(" "), date.lastIndexOf("-"));
        String endTime = date.substring(date.lastIndexOf("-") + 1);
        try {
            long curD = format.parse(substring + " " + substring1).getTime();
            long endD = format.parse(substring + " " + endTime).getTime();
            long now = format.parse(format1).getTime();

            // the call may start up to 11 minutes before the booked time
            if (now > curD - 11 * 60 * 1000 && now < endD) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts "HH:mm" to minutes since midnight, so "09:30" becomes 9*60+30 = 570. Fewer than two
     * parts or non-numeric parts give 0, and any parts after the second are ignored.
     */
    public static long getTime(String str) {
        long result = 0;
        String[] split = str.split(":");
        if (split.length >= 2) {
            try {
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                result = hour * 60 + minute;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        ConsultationListBean.InfoBean indo = getIntent().getParcelableExtra("indo");
        final ConsulationOrderCreateBean.InfoBean orderBean = getIntent().getParcelableExtra("orderBean");
        final UserBean userBean = UserBeanUtils.getUserBean(this, false);
        // The window is checked again here because the grey background set in initView does not
        // block taps.
        if (!checkNowInDate(date)) {
            toast("不在服务时间内");
            return;
        }
        // Resolves the counselor (by list id) and the current user as video clients, then opens
        // the call from the callback.
        VideoCallActivity.loadCall(this, indo.getId(), userBean.getData().getInfo().getUser_id(), userBean.getData().getInfo().getToken(), new BaseVideoCallActivity.OnLoadForCallBack2() {
            @Override
            public void onCallBack(ClientUser memberClient, ClientUser userClient) {
                ClientUser appUser = new ClientUser();
                UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
                appUser.setUserId(info.getUser_id());
                appUser.setLoginToken(info.getToken());
                // The order number is sent as the app user's client number, tying the call to this
                // order.
                appUser.setClientNumber(orderBean.getOrder_no());
                Intent intent = new Intent(ConsultationStep3.this, VideoCallActivity.class);
                intent.putExtra("ExtraCallerUser", memberClient);
                intent.putExtra("ExtraCurrentUser", userClient);
                intent.putExtra("ExtraAppUser", appUser);
                // The step's own extras are copied too, so the call screen also receives the order
                // data.
                intent.putExtras(getIntent());
                // A cap is passed only once loadData has computed a positive duration.
                if (callDurationTime > 0) {
                    intent.putExtra(BaseVideoCallActivity.ExtraMaxDurationTimeInt, callDurationTime);
                }
                startActivityForResult(intent, RequestCodeForVideoCall);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the video call only shows "通话结束" and skips the base handling;
        // every other result goes to the base class.
        if (resultCode == RESULT_OK && requestCode == RequestCodeForVideoCall) {
            toast("通话结束");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
    }


}
