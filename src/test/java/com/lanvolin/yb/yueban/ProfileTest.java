/*
 * Robolectric tests that drive the profile-related screens by tapping views and reading their
 * text, then check the outcome in the UI and, where it matters, in the backend returned by
 * Backend.start(). Tests that need a fresh user call account, which registers and logs in a new
 * mobile number over HTTP before any screen opens; the others log in fixed numbers with Ui.login.
 * Screens chain from one another: a test taps a view, takes the activity Ui.next returns, and
 * passes results back with Ui.result, so the call order follows the order a user would tap. The
 * helpers below hide view lookups shared by several tests.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import cn.brisarex.app.UserBean;

import com.alibaba.fastjson.JSON;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyOpinionActivity;
import com.lanvolin.yb.yueban.activity.usercenter.SetMsgActivity;
import com.lanvolin.yb.yueban.activity.usercenter.UserDataActivity;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My profile, my babies, customer service, help, terms, settings pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Counter mixed into each generated mobile so that two accounts made in the same millisecond
     * still get different numbers; it is static, so it keeps growing across every test in the
     * class.
     */
    private static int seq;

    /** Setup only: a new account made and logged in through the stand-in, with the given life stage. */
    private static UserBean.DataBean.InfoBean account(String status) throws Exception {
        // The number is 136 plus the last eight digits of (time in ms × 10 + seq), zero-padded;
        // e.g. time 1000000000123 and seq 2 give 10000000001232 % 100000000 = 1232, so the mobile
        // is 13600001232.
        String mobile = "136" + String.format("%08d", (System.currentTimeMillis() * 10 + seq++) % 100000000);
        // A code has to be requested before registering; the next line reads it back from the
        // backend with smsCode(mobile, 1), matching the type "1" sent here, so registration uses
        // the code the backend actually issued.
        post("service", "Sms.SendCode", "mobile", mobile, "type", "1");
        post("service", "User.Register", "mobile", mobile, "password", "abc123", "code", Backend.start().smsCode(mobile, 1));
        // Logging in through Ui.login yields the token the app will use, and the User.Info call
        // then sets status on that same account before any screen reads it.
        UserBean.DataBean.InfoBean info = Ui.login(mobile, "abc123").getData().getInfo();
        post("service", "User.Info", "token", info.getToken(), "status", status);
        return info;
    }

    /**
     * Sends one form POST to the backend URL and returns the raw body with no status check, unlike
     * get; arguments alternate key and value, so an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static String post(String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // try-with-resources closes the response so its connection is released; a new OkHttpClient
        // is built for each call.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Backend.start().url()).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** The body of a GET, or its content type. */
    private static String get(String url, boolean type) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any status other than 200 fails the test before the body or header is read.
            assertEquals(200, r.code());
            return type ? r.header("Content-Type") : r.body().string();
        }
    }

    /**
     * Taps the avatar on a MainActivity from Ui.main and returns the profile screen it starts.
     */
    private static UserDataActivity profile(MainActivity main) {
        Ui.click(main, R.id.usercenter_user_img);
        return Ui.next(main);
    }

    /**
     * Opens the one-field edit screen behind row, types text, presses its button and returns that
     * screen, so callers can check isFinishing (the value was accepted) or pass it to Ui.result to
     * send the value back.
     */
    private static Activity edit(Activity from, int row, String text) {
        Ui.click(from, row);
        Activity edit = Ui.next(from);
        Ui.type(edit, R.id.chaneg_data_et, text);
        Ui.click(edit, R.id.chaneg_data_btn);
        return edit;
    }

    /**
     * The view with id pickDate is a container whose first child is the DatePicker; month is
     * zero-based as in DatePicker.updateDate, so month 8 shows as 09.
     */
    private static void pickDate(Activity a, int year, int month, int day) {
        ((DatePicker) ((ViewGroup) a.findViewById(R.id.pickDate)).getChildAt(0)).updateDate(year, month, day);
    }

    private static RecyclerView babies(Activity list) {
        return list.findViewById(R.id.recycler_view);
    }

    /**
     * i indexes the rows currently laid out, not adapter positions, so only on-screen babies can
     * be read.
     */
    private static String baby(Activity list, int i) {
        return ((TextView) babies(list).getChildAt(i).findViewById(R.id.order_good_item_name)).getText().toString();
    }

    /** A finger on row {@code i}: held {@code holdMs} first, then moved by (dx, dy) in ten steps and lifted; the list draws each frame. */
    private static void drag(RecyclerView list, int i, long holdMs, float dx, float dy) {
        // The list is drawn into an offscreen bitmap after each step so anything updated during
        // drawing, such as item decorations, runs once per frame.
        Canvas screen = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        View row = list.getChildAt(i);
        // The touch starts at the centre of the row, in the list's own coordinates.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for holdMs lets a long-press fire before the first move; manageBabies
        // passes 700 to start a drag and 0 for a plain swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        // Steps 1 to 10 are moves reaching k/10 of (dx, dy), e.g. with dy 100 step 3 is at y + 30;
        // step 11 is the lift at the full offset, because Math.min caps k at 10. Moves are 16 ms
        // apart and the lift is followed by a second so animations can finish.
        for (int k = 1; k <= 11; k++) {
            t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, k > 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x + dx * Math.min(k, 10) / 10, y + dy * Math.min(k, 10) / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(k > 10 ? 1000 : 16));
            list.draw(screen);
        }
        Ui.settle();
    }

    /** "我的" avatar → profile: nickname, introduction, baby's sex and birthday, avatar; "我的" shows them. */
    @Test
    public void editProfile() throws Exception {
        // Status "1" is set on the new account; once a birthday is saved the profile is expected
        // to show 宝宝已出生.
        UserBean.DataBean.InfoBean info = account("1");
        MainActivity main = Ui.main(8);
        UserDataActivity data = profile(main);
        // Each accepted edit finishes its screen; only the first toast is checked.
        assertTrue(edit(data, R.id.userdata_nickname_re, "小月亮").isFinishing());
        assertEquals("修改成功", Ui.toast());
        assertTrue(edit(data, R.id.userdata_desc_re, "两个孩子的妈妈").isFinishing());

        Ui.click(data, R.id.userdata_babysex_re);
        Activity sex = Ui.next(data);
        Ui.click(sex, R.id.babysex_girl);
        Activity birthday = Ui.next(sex);
        // A birthday in the future is refused with a toast, and the screen stays open for a second
        // try.
        pickDate(birthday, 2099, 0, 1);
        Ui.click(birthday, R.id.base_nav_right);
        assertEquals("出生日期不能大于现在日期", Ui.toast());
        // A past birthday is accepted, and it closes both the birthday screen and the sex screen
        // that opened it.
        pickDate(birthday, 2022, 8, 9);
        Ui.click(birthday, R.id.base_nav_right);
        assertTrue(birthday.isFinishing() && sex.isFinishing());

        // The gallery photos must exist before the picker opens, or its list has no rows to
        // choose.
        QaTest.photos();
        Ui.click(data, R.id.userdata_head_re);
        Activity picker = Ui.next(data);
        // The picker's content root holds the image list at child 0 and the confirm control at
        // child 1; the first image is picked.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((ListView) root.getChildAt(0)).performItemClick(0);
        Ui.click(root.getChildAt(1));
        Ui.result(data, picker);
        assertEquals("头像已更新", Ui.toast());
        // The avatar URL is read back from the backend and fetched; a JPEG content type shows the
        // uploaded image is served.
        String pic = JSON.parseObject(post("service", "User.GetUserInfo", "token", info.getToken())).getJSONObject("data").getJSONObject("info").getString("pic");
        assertEquals("image/jpeg", get(pic, true));

        // The main activity is opened again so its header is read after the edits rather than from
        // the instance created before them.
        main = Ui.main(8);
        assertEquals("小月亮", Ui.text(main, R.id.usercenter_username_tv));
        assertEquals("两个孩子的妈妈", Ui.text(main, R.id.usercenter_userid_tv));
        data = profile(main);
        assertEquals("女", Ui.text(data, R.id.userdata_babysex));
        assertEquals("2022-09-09", Ui.text(data, R.id.userdata_babybirth));
        assertEquals("宝宝已出生", Ui.text(data, R.id.tv_status));
    }

    /** A nickname over 10 characters is refused with the app's message and the screen stays. */
    @Test
    public void longNicknameRefused() {
        Ui.login("13800000000", "123456");
        // The text has eleven characters, one more than the limit in the message, so the edit
        // screen must stay open.
        Activity edit = edit(profile(Ui.main(8)), R.id.userdata_nickname_re, "一二三四五六七八九十一");
        assertEquals("昵称的长度为1~10个字符", Ui.toast());
        assertTrue(!edit.isFinishing());
    }

    /** Profile → baby list: add a second baby, drag to reorder, swipe one away, rename the other (on a phone tall enough for two rows). */
    @Test
    @Config(qualifiers = "h720dp")
    public void manageBabies() throws Exception {
        UserBean.DataBean.InfoBean info = account("1");
        // Posting EditBaby with id "0" gives the account one baby, 大宝, through the API, so the
        // list starts with exactly one entry.
        post("service", "Ucenter.EditBaby", "token", info.getToken(), "id", "0", "nick_name", "大宝", "birthday", "2019-03-01", "sex", "1");
        UserDataActivity data = profile(Ui.main(8));
        Ui.click(data, R.id.userdata_babybirth_re);
        Activity list = Ui.next(data);
        assertEquals(1, babies(list).getAdapter().getItemCount());
        Ui.click(list, R.id.base_nav_right);
        Activity add = Ui.next(list);
        // The name screen is opened from the add screen's nickname row, and its result is passed
        // back with Ui.result before the birthday is chosen.
        Activity name = edit(add, R.id.rl_nickname, "二宝");
        Ui.result(add, name);
        Ui.click(add, R.id.rl_birthday);
        Activity date = Ui.next(add);
        pickDate(date, 2023, 0, 2);
        Ui.click(date, R.id.base_nav_right);
        Ui.result(add, date);
        // Saving closes the add screen; the list is then reopened from the profile so it shows
        // both babies, the new one second.
        Ui.click(add, R.id.base_nav_right);
        assertTrue(add.isFinishing());

        Ui.click(data, R.id.userdata_babybirth_re);
        list = Ui.next(data);
        assertEquals("二宝", baby(list, 1));
        // A 700 ms hold then a move down by one row height plus 4 px drags the first row past the
        // second, so 二宝 comes first.
        drag(babies(list), 0, 700, 0, babies(list).getChildAt(0).getHeight() + 4);
        assertEquals("二宝", baby(list, 0));
        // With no hold, a sideways move of 80% of the list width swipes the first row, now 二宝,
        // away; the backend list afterwards holds only 大宝, so the delete reached the server too.
        drag(babies(list), 0, 0, babies(list).getWidth() * 0.8f, 0);
        assertEquals(1, babies(list).getAdapter().getItemCount());
        assertEquals("大宝", baby(list, 0));
        String left = post("service", "Ucenter.GetBabyList", "token", info.getToken());
        assertTrue(left, left.contains("大宝") && !left.contains("二宝"));

        // Tapping the remaining row opens its editor with the stored birthday; after renaming and
        // saving, the list is opened again to read the new name.
        Ui.click(babies(list).getChildAt(0));
        Activity edit = Ui.next(list);
        assertEquals("2019-03-01", Ui.text(edit, R.id.tv_time));
        Ui.result(edit, edit(edit, R.id.rl_nickname, "大宝贝"));
        Ui.click(edit, R.id.base_nav_right);
        Ui.click(data, R.id.userdata_babybirth_re);
        assertEquals("大宝贝", baby(Ui.next(data), 0));
    }

    /** "我的" → 在线客服: the service QQs are listed; a tap hands Android the QQ chat link. */
    @Test
    public void customerService() {
        MainActivity main = Ui.main(8);
        Ui.click(main, R.id.usercenter_customer);
        Activity cs = Ui.next(main);
        RecyclerView list = cs.findViewById(R.id.lrv);
        assertEquals("客服小伴", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        Ui.click(list.getChildAt(1));
        // The started intent is read from the shadow, since the chat link has no screen to open
        // under Robolectric.
        Intent qq = shadowOf(cs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", qq.getDataString());
    }

    /** "我的" → 帮助中心: tap a question to read its answer; the phone button dials the served number. */
    @Test
    public void help() {
        MainActivity main = Ui.main(8);
        Ui.click(main, R.id.usercenter_myhelp);
        Activity help = Ui.next(main);
        RecyclerView list = help.findViewById(R.id.myhelp_lr);
        View row = list.getChildAt(1);
        assertEquals("Q2:", ((TextView) row.findViewById(R.id.item_myhelp_question_num)).getText().toString());
        // Answers start hidden, and tapping the question shows the answer in the same row.
        assertEquals(View.GONE, row.findViewById(R.id.item_myhelp_anwer).getVisibility());
        Ui.click(row.findViewById(R.id.item_myhelp_question));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_myhelp_anwer).getVisibility());
        assertEquals("进入我的-钱包-充值，选择支付宝或微信支付。", ((TextView) row.findViewById(R.id.item_myhelp_anwer_content)).getText().toString());
        // CALL_PHONE is granted before the dial button is tapped; the started intent carries the
        // tel: number.
        shadowOf(help.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Ui.click(help, R.id.help_bootom_btn_phone);
        assertEquals("tel:4000000000", shadowOf(help).getNextStartedActivity().getDataString());
    }

    /**
     * Robolectric's WebView renders nothing; its shadow keeps the last URL passed to it, which is
     * what the tests compare.
     */
    private static String terms(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.node_content)).getLastLoadedUrl();
    }

    /** The hotline order's terms link opens its page; each terms page 0-7 is served by the stand-in as a plain page. */
    @Test
    public void termsPages() throws Exception {
        Ui.login("13900000001", "123456");
        MainActivity main = Ui.main(5);
        // The connect button of the first hotline row opens an order screen whose terms link
        // starts AgreeActivity.
        Ui.click(((RecyclerView) main.findViewById(R.id.hotline_rv)).getChildAt(0).findViewById(R.id.hotline_item_connect));
        Activity order = Ui.next(main);
        Ui.click(order, R.id.tv_agree);
        assertTrue(terms(Ui.next(order)).endsWith("service/PsychAccompany.htm"));

        // pages[i] is the page expected for the type extra i; each URL is also fetched to check
        // the backend serves an HTML page for it.
        String[] pages = {"Register", "GoShop", "Mailemeng", "PsychAccompany", "PsychCounseling", "PsychCourse", "PsychQA", "PsychTest"};
        for (int type = 0; type < 8; type++) {
            String url = terms(Ui.start(AgreeActivity.class, new Intent().putExtra("type", type)));
            assertTrue(url, url.endsWith("service/" + pages[type] + ".htm"));
            assertTrue(get(url, false).contains("</body>"));
        }
    }

    /** "我的" → settings → 消息设置, 意见反馈, 关于我们. */
    @Test
    public void settingsPages() {
        Ui.login("13800000000", "123456");
        MainActivity main = Ui.main(8);
        Ui.click(main, R.id.usercenter_setting_img);
        Activity setting = Ui.next(main);
        Ui.click(setting, R.id.setting_msg);
        // Each settings row is tapped on the same settings activity, which stays open under the
        // pages it starts.
        assertTrue(Ui.next(setting) instanceof SetMsgActivity);
        Ui.click(setting, R.id.setting_opion);
        Activity opinion = Ui.next(setting);
        assertTrue(opinion instanceof MyOpinionActivity);
        assertEquals("消息与反馈", Ui.text(opinion, R.id.base_toolbar_title));
        Ui.click(setting, R.id.setting_aboutus);
        Activity about = Ui.next(setting);
        assertEquals("关于我们", Ui.text(about, R.id.base_toolbar_title));
        assertEquals("版本 1.0", Ui.text(about, R.id.about_version));
    }
}
