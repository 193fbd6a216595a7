/*
 * Exercises counselling end to end under Robolectric, on a tall screen so that long lists are laid
 * out with no scrolling. Counsellors are filtered by city, price and name; a detail screen plays a
 * voice clip and is collected; video slots are booked with a coupon and paid; a slot taken in the
 * meantime is refused; calls are made and answered; and 我的咨询 orders are cancelled, opened and
 * refunded. Most tests set up state by calling the backend directly through call(), where
 * freshUser() registers a unique number and order() books and optionally pays a slot, before
 * driving the app's screens. row() and find() look rows up by visible text, and names() reads the
 * counsellor names in view order.
 */
package com.lanvolin.yb.yueban;

import static com.lanvolin.yb.yueban.Ui.confirm;
import static com.lanvolin.yb.yueban.Ui.page;
import static com.lanvolin.yb.yueban.Ui.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvolin.yb.video.VideoConverseActivity;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationDetail;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationStep2;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationStep3;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationStep4;
import com.lanvolin.yb.yueban.activity.Consultation.VideoCallActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.fragment.main.ConsultationFragment;
import com.lanvolin.yb.yueban.fragment.main.MyFragment;
import com.yzx.api.UCSCall;
import com.yzx.listenerInterface.CallStateListener;
import com.yzxtcp.UCSManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Counselling: find, view, book and pay, attend by video or in person, incoming calls, 我的咨询. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CounselTest {
    /**
     * Added to the time in freshUser so two users made in the same microsecond still get different
     * numbers.
     */
    private static int seq;

    /** The device's geocoder, placing every fix in Beijing. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The coordinates and the requested maximum are ignored; one address is always
            // returned.
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("北京市");
            a.setLocality("北京市");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void findCounsellorByCityPriceAndName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and a last known GPS fix, at 0,0 since the Location is new, let the
        // page pick the city; the geocoder shadow turns any fix into Beijing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        new Geocoder(app).getFromLocation(0, 0, 1); // the device has its geocoder ready
        MainActivity main = Ui.main(6);
        View page = page(main, ConsultationFragment.class);
        assertEquals("北京市", text(page, R.id.tv_city)); // preselected from the location
        // With Beijing preselected, only one counsellor is listed.
        assertEquals(Arrays.asList("王静"), names(page));

        Ui.click(page.findViewById(R.id.tv_city));
        // Choosing 全部 in the city popup shows all three counsellors.
        Ui.click(find(popup(), "全部"));
        assertEquals(Arrays.asList("王静", "李明", "陈晓"), names(page));
        Ui.click(page.findViewById(R.id.tv_price));
        ((ListView) popup()).performItemClick(null, 1, 1);
        Ui.settle();
        assertEquals("300元以下", text(page, R.id.tv_price));
        assertEquals(Arrays.asList("王静", "陈晓"), names(page));
        assertEquals("150元/次", text(row(page, "陈晓"), R.id.consulation_item_price));

        Ui.click(page.findViewById(R.id.home_search_ll));
        Activity search = Ui.next(main);
        Ui.type(search, R.id.search_et, "李");
        Ui.click(search, R.id.search);
        // A one-character search matches by part of the name.
        assertEquals(Arrays.asList("李明"), names(search.getWindow().getDecorView()));
        assertEquals("视频咨询", text(row(search.getWindow().getDecorView(), "李明"), R.id.consulation_item_tag));
    }

    @Test
    public void viewCounsellorPlayVoiceAndCollect() {
        // A fresh user starts with nothing collected, so the first tap must add.
        Ui.login(freshUser(), "123456");
        // The voice clip URL gets a 30 000 ms length so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.start().url() + "audio/c1.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MainActivity main = Ui.main(6);
        Ui.click(row(page(main, ConsultationFragment.class), "王静"));
        ConsultationDetail detail = Ui.next(main);
        assertEquals("200元/次", Ui.text(detail, R.id.consulation_item_price));
        assertEquals("视频/面对面", Ui.text(detail, R.id.consulation_item_tag));
        TextView voice = detail.findViewById(R.id.consulation_detail_voice);
        // Index 1 of the compound drawables is the top one, which must be the playing animation.
        AnimationDrawable playing = (AnimationDrawable) voice.getCompoundDrawables()[1];
        Ui.click(voice);
        assertTrue(playing.isRunning());
        Ui.click(voice);
        assertFalse(playing.isRunning());

        Ui.click(detail, R.id.base_nav_right);
        assertEquals("添加收藏成功", Ui.toast());
        // Restarting with the same intent reloads the collected state from the backend.
        detail = Ui.start(ConsultationDetail.class, detail.getIntent());
        Ui.click(detail, R.id.base_nav_right); // Ucenter.IsCollection said collected
        assertEquals("取消收藏成功", Ui.toast());
    }

    @Test
    public void bookVideoSlotWithCouponAndPay() {
        String mobile = freshUser();
        // The coupon takes 30 off: the ¥ 200 price shown on the detail screen drops to ¥ 170.00 at
        // payment.
        Backend.start().addCoupon(mobile, 30, 100);
        Ui.login(mobile, "123456");
        MainActivity main = Ui.main(6);
        Ui.click(row(page(main, ConsultationFragment.class), "王静").findViewById(R.id.consulation_item_appointment));
        Activity appointment = Ui.next(main);
        // Picking type2 must make the summary end with video counselling.
        Ui.click(appointment, R.id.type2);
        assertTrue(Ui.text(appointment, R.id.summary).endsWith("视频咨询"));
        Ui.click(appointment, R.id.submit);

        Activity step1 = Ui.next(appointment);
        assertEquals("1张优惠券可用", Ui.text(step1, R.id.hotline_step1_ponous));
        Ui.click(step1, R.id.hotline_step1_ponous);
        Activity coupons = Ui.next(step1);
        Ui.click(row(coupons.getWindow().getDecorView(), "咨询优惠券"));
        // The coupon screen's result is handed back to step 1 under its own intent.
        shadowOf(step1).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);

        ConsultationStep2 step2 = Ui.next(step1);
        assertEquals("¥ 170.00", Ui.text(step2, R.id.hotline_step1_price));
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        // The fresh user's balance is empty, so paying by balance is refused.
        assertEquals("余额不足", Ui.toast());
        Ui.click(step2, R.id.hotline_step2_pay_wx);
        assertNull(shadowOf(step2).getNextStartedActivity()); // WeChat Pay answers unpaid

        Backend.start().addMoney(mobile, 170); // just the price less the coupon
        // Step 2 is reopened from its own intent so it reads the new balance.
        step2 = Ui.start(ConsultationStep2.class, step2.getIntent());
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        confirm();
        confirm(); // 订单支付成功
        // After payment the flow moves on to step 3, which must show the video type and its
        // connect area.
        ConsultationStep3 step3 = Ui.next(step2);
        assertEquals("视频咨询", Ui.text(step3, R.id.hotline_item_desc));
        assertEquals(View.VISIBLE, step3.findViewById(R.id.connect_layout).getVisibility());
    }

    @Test
    public void slotBookedMeanwhileIsRefused() {
        String other = freshUser();
        // A second user's token, taken straight from the login response, lets the test book as
        // someone else.
        String otherToken = call("User.Login", "mobile", other, "password", "123456").getJSONObject("info").getString("token");
        Ui.login(freshUser(), "123456");
        MainActivity main = Ui.main(6);
        Ui.click(row(page(main, ConsultationFragment.class), "王静").findViewById(R.id.consulation_item_appointment));
        Activity appointment = Ui.next(main);
        Ui.click(appointment, R.id.submit);
        Activity step1 = Ui.next(appointment);
        Ui.click(step1, R.id.hotline_step1_submit);
        assertEquals(step1.getString(R.string.danger_mind_please), Ui.toast()); // the terms come first
        // The slot and type step 1 was opened with are booked by the other user before this user
        // submits.
        Intent chosen = step1.getIntent();
        call("Consult.AddOrder", "token", otherToken, "schedule_id", chosen.getStringExtra("time"), "Counselor_id", "1", "type", chosen.getStringExtra("type"));
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        assertEquals("该时段已被预约，请重新选择", Ui.toast());
        // The refused booking opens no payment screen.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void attendByVideoWithinTheSlot() {
        String mobile = freshUser();
        // A paid video order is made by calling the backend; the app's login answer gives the
        // token.
        String order = order(mobile, Ui.login(mobile, "123456").getData().getInfo().getToken(), "1", true);
        // Disconnecting first makes the next check show that opening step 3 signs in again.
        UCSManager.disconnect();
        Activity list = myConsultations();
        Ui.click(row(list.getWindow().getDecorView(), order).findViewById(R.id.item_myconlution_touse));
        ConsultationStep3 step3 = Ui.next(list);
        assertTrue(UCSManager.isConnect()); // signed in to the video service with the user's token
        Ui.click(step3, R.id.hotline_step3_call);
        assertEquals("不在服务时间内", Ui.toast()); // the slot is tomorrow or later

        long now = System.currentTimeMillis();
        // The slot is moved to run from one minute ago to two minutes ahead, so now falls inside
        // it.
        Backend.start().reschedule(order, now - 60 * 1000, now + 120 * 1000);
        list = myConsultations();
        Ui.click(row(list.getWindow().getDecorView(), order).findViewById(R.id.item_myconlution_touse));
        step3 = Ui.next(list);
        Ui.click(step3, R.id.hotline_step3_call);
        VideoCallActivity call = Ui.next(step3);
        assertEquals("王静", Ui.text(call, R.id.converse_client));
        // The expected 180 is the slot's length in seconds: (now + 120 000) − (now − 60 000) = 180
        // 000 ms.
        assertEquals(180, call.getIntent().getIntExtra(VideoCallActivity.ExtraMaxDurationTimeInt, 0));
        assertEquals("对方无人应答", Ui.toast()); // the stand-in service never connects a call

        call("User.Login", "mobile", mobile, "password", "123456"); // the account signs in on another phone
        // The app's token was replaced by the login on another phone, so this call attempt is
        // refused.
        Ui.click(step3, R.id.hotline_step3_call);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the refused lookup closes the loading dialog
        assertNull(shadowOf(step3).getNextStartedActivity());
    }

    @Test
    public void incomingVideoCallOpensTheCallScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The default ringtone gets a 3000 ms length so ringing can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Ui.main(0);
        Field listeners = UCSCall.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // Every call-state listener the app has registered on UCSCall is read by reflection and
        // told of an incoming call, as the service would do.
        for (Object l : (List<?>) listeners.get(null)) ((CallStateListener) l).onIncomingCall("c1", "1", "member1", "王静", "王静");
        Ui.settle();
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoConverseActivity.IntentAction, ring.getAction());
        // The started intent's action must resolve through the manifest to VideoConverseActivity.
        assertEquals(VideoConverseActivity.class.getName(), app.getPackageManager().resolveActivity(ring, 0).activityInfo.name);
        VideoConverseActivity call = Robolectric.buildActivity(VideoConverseActivity.class, ring).setup().get();
        assertEquals("王静", Ui.text(call, R.id.converse_client));
        assertEquals("等待接听...", Ui.text(call, R.id.converse_time));
        // Answering shows the video controls.
        Ui.click(call, R.id.video_call_answer);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_video_function).getVisibility());
        Ui.click(call, R.id.layout_call_video); // 关闭画面
        // A second of main-looper time lets delayed work finish before the local view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, call.findViewById(R.id.locallayout).getVisibility());
        Ui.click(call, R.id.layout_call_video);
        assertEquals(View.VISIBLE, call.findViewById(R.id.locallayout).getVisibility());
        Ui.click(call, R.id.video_call_hangup);
        // The hang-up finishes the screen only after delayed work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(call.isFinishing());
    }

    @Test
    public void myConsultationsCancelUseAndRefund() {
        String mobile = freshUser();
        String token = Ui.login(mobile, "123456").getData().getInfo().getToken();
        // Three orders: a paid face-to-face one, an unpaid video one, and a paid video one that is
        // then completed.
        String paid = order(mobile, token, "2", true), unpaid = order(mobile, token, "1", false), done = order(mobile, token, "1", true);
        Backend.start().complete(done); // the counsellor ends the session
        Activity list = myConsultations();
        View screen = list.getWindow().getDecorView();
        // Cancelling the unpaid order needs a confirmation and leaves one child in the list
        // container.
        assertEquals("待支付", text(row(screen, unpaid), R.id.item_myconlution_order_status));
        Ui.click(row(screen, unpaid).findViewById(R.id.item_myconlution_cancle));
        confirm();
        assertEquals("订单已取消", Ui.toast());
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.mycompany_lr)).getChildCount());
        // The other tab lists the cancelled order.
        Ui.click(list, R.id.myconpany_use);
        assertEquals("已取消", text(row(screen, unpaid), R.id.item_myconlution_order_status));
        Ui.click(row(screen, done));
        ConsultationStep4 step4 = Ui.next(list);
        assertEquals("视频咨询", Ui.text(step4, R.id.hotline_item_desc));
        // The completed order's end line starts with today's date because it was completed during
        // the test.
        assertTrue(Ui.text(step4, R.id.hotline_step2_pay_endtime).startsWith("咨询已完成,通话时间:" + new SimpleDateFormat("yyyy-MM-dd ").format(new Date())));

        Ui.click(list, R.id.myconpany_nouse);
        // Back on the first tab, the paid face-to-face order opens step 3 with a six-digit code
        // and the address.
        Ui.click(row(screen, paid).findViewById(R.id.item_myconlution_touse));
        ConsultationStep3 step3 = Ui.next(list);
        assertTrue(Ui.text(step3, R.id.facetoface_code_tv).matches("你的验证码为:\\d{6}"));
        assertEquals("详细地址:北京市朝阳区建国路88号悦伴咨询中心", Ui.text(step3, R.id.facetoface_address_tv));
        Ui.click(step3, R.id.hotline_step2_order_cancel);
        // Cancelling a paid order refunds it to the balance.
        assertEquals("退款成功，款项已退回余额", Ui.toast());
    }

    // ---- helpers ----

    /** 我的 → 我的咨询. */
    static Activity myConsultations() {
        MainActivity main = Ui.main(8);
        // The entry is found inside MyFragment's view on page 8.
        Ui.click(page(main, MyFragment.class).findViewById(R.id.ll_consulting));
        return Ui.next(main);
    }

    /** A fresh user (password 123456, status chosen), registered with the backend directly. */
    static String freshUser() {
        // The last eight digits come from the microsecond clock plus seq, modulo 10^8 and
        // zero-padded: 123456789012 with seq 0 gives 56789012, so the number is 13656789012.
        String mobile = "136" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100000000);
        call("Sms.SendCode", "mobile", mobile, "type", "1");
        // Registration needs the SMS code just sent, read back from the backend for this number
        // and type 1.
        call("User.Register", "mobile", mobile, "code", Backend.start().smsCode(mobile, 1), "password", "123456");
        String token = call("User.Login", "mobile", mobile, "password", "123456").getJSONObject("info").getString("token");
        // The fresh account's status is set to 1 before the app ever logs in.
        call("User.Info", "token", token, "status", "1");
        return mobile;
    }

    /** Books 王静's first slot of this type (1 video, 2 face-to-face) from tomorrow on, as the app offers them, paid by balance if asked. */
    static String order(String mobile, String token, String type, boolean pay) {
        JSONObject days = call("Consult.GetSchedule", "token", token, "counselor_id", "1").getJSONObject("info");
        // Today's entry is removed, so only days from tomorrow on are searched.
        days.remove(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        String slot = null;
        for (String day : days.keySet()) {
            for (Object t : days.getJSONObject(day).getJSONArray("time")) {
                // The first slot whose type string contains the asked type is kept, in the map's
                // iteration order; if none matches, slot stays null.
                if (slot == null && ((JSONObject) t).getString("type").contains(type)) slot = ((JSONObject) t).getString("id");
            }
        }
        String order = call("Consult.AddOrder", "token", token, "schedule_id", slot, "Counselor_id", "1", "type", type)
                .getJSONObject("info").getString("order_no");
        if (pay) {
            // 200 is credited first, so the payment by balance succeeds.
            Backend.start().addMoney(mobile, 200);
            call("Pay.Yue", "token", token, "order_no", order, "type", "5");
        }
        return order;
    }

    /** The test's own set-up call to the backend; answers its data. */
    static JSONObject call(String service, String... kv) {
        FormBody.Builder form = new FormBody.Builder().add("service", service);
        // Arguments come in name-value pairs, so kv must have even length.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(Backend.start().url()).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            JSONObject data = JSON.parseObject(r.body().string()).getJSONObject("data");
            // A non-zero code in the answer fails the test with the service name and the backend's
            // message.
            if (data.getIntValue("code") != 0) throw new AssertionError(service + ": " + data.getString("msg"));
            // The response is closed by try-with-resources before the parsed data is returned.
            return data;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        // The id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The counsellor names the list shows. */
    static List<String> names(View v) {
        List<String> out = new ArrayList<>();
        // Only shown name views count, collected depth-first, so hidden rows are left out and the
        // order follows the view tree.
        if (v.getId() == R.id.consulation_item_name && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(names(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The first view whose text contains this. */
    static View find(View v, String text) {
        // Matching is by substring and the first match depth-first wins; shown state is not
        // checked.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row showing this text. */
    static View row(View root, String text) {
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // A missing text fails the test here, unlike the collection helpers, which return null.
        if (v == null) throw new AssertionError("no row showing " + text);
        return v;
    }
}
