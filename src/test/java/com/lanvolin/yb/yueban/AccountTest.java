/*
 * Drives the account screens end to end under Robolectric against the server started by Backend,
 * reading SMS codes back from that server. Each test reaches screens as a user would, using Ui
 * helpers that type, click and follow the next started activity. It then checks toasts, which
 * screens finished, the held user and what the server stored. account and post talk to the server
 * directly, without the UI, to prepare accounts and read results. back passes a finished screen's
 * result to the screen that started it so a flow can continue.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.YueBanApplication;

import com.lanvolin.yb.yueban.activity.login.ExpectantDayActivity;
import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.activity.login.NewPasswordActivity;
import com.lanvolin.yb.yueban.activity.login.RegisterActivity;
import com.lanvolin.yb.yueban.activity.login.SelectStatusActivity;
import com.lanvolin.yb.yueban.activity.login.VerifySMSActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.usercenter.BabyManagerActivity;
import com.lanvolin.yb.yueban.activity.usercenter.SettingActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register, log in, life stage, reset and change password, log out, the "我的" header. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A counter mixed into generated numbers, so two calls in the same millisecond still get
     * different numbers.
     */
    private static int seq;

    private static String freshMobile() {
        // The time times ten plus the counter is cut to eight digits and zero-padded after a
        // three-digit prefix, giving eleven digits. A remainder of 42 gives 13700000042.
        return "137" + String.format("%08d", (System.currentTimeMillis() * 10 + seq++) % 100000000);
    }

    private static UserBean user() {
        // Reads the in-memory user from the application. The tests treat null as logged out.
        return YueBanApplication.getInstance().userBean();
    }

    /** Setup only: a new account made straight at the stand-in. */
    private static String account(String password) throws Exception {
        String mobile = freshMobile();
        // Requests a code of kind 1, the kind registration uses, then reads that same code back
        // from the server to register. The account exists before any screen opens.
        post("service", "Sms.SendCode", "mobile", mobile, "type", "1");
        post("service", "User.Register", "mobile", mobile, "password", password, "code", Backend.start().smsCode(mobile, 1));
        return mobile;
    }

    private static String post(String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments alternate key and value, so their count must be even. An odd count fails on
        // kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // Backend.start() returns the server already running in this JVM, so every post goes to
        // the same address the app uses.
        Request req = new Request.Builder().url(Backend.start().url()).post(form.build()).build();
        // Runs synchronously and returns the raw response body, which the tests search as plain
        // text.
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    /**
     * The date picker is the first child of the pickDate container. Its month is zero-based, as
     * DatePicker.updateDate expects.
     */
    private static void pickDate(Activity a, int year, int month, int day) {
        ((DatePicker) ((ViewGroup) a.findViewById(R.id.pickDate)).getChildAt(0)).updateDate(year, month, day);
    }

    /** Delivers the result {@code child} set to the screen that started it, as Android does when it closes. */
    private static void back(Activity parent, Activity child) {
        // A result only exists once the child screen has finished, so this fails early if it has
        // not.
        assertTrue(child.isFinishing());
        // Hands the child's start intent, result code and result data to the parent's
        // onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** From the "我的" tab's gated settings icon to the login screen, "注册", SMS code, then the status picker. */
    @Test
    public void registerWithSmsCode() {
        MainActivity main = Ui.main(8);
        // While logged out, the settings icon opens the login screen instead of settings.
        Ui.click(main, R.id.usercenter_setting_img);
        LoginActivity login = Ui.next(main);
        Ui.click(login, R.id.login_register_tv);
        RegisterActivity reg = Ui.next(login);
        Ui.click(reg, R.id.agree);
        Activity terms = Ui.next(reg);
        // Checks that the terms screen loaded the registration terms page into its WebView.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.node_content)).getLastLoadedUrl().endsWith("service/Register.htm"));

        String mobile = freshMobile();
        Ui.type(reg, R.id.register_phone_et, mobile);
        Ui.click(reg, R.id.register_authcode_tv);
        assertEquals("验证码已发送至手机", Ui.toast());
        // Reads the code for the same number and kind 1, matching what the screen requested.
        Ui.type(reg, R.id.register_authcode_et, Backend.start().smsCode(mobile, 1));
        Ui.type(reg, R.id.register_password_et, "abc_123");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        Ui.click(reg, R.id.btn_register);

        assertEquals(mobile, user().getData().getInfo().getMobile());
        // A successful registration closes both the register and the login screens and opens the
        // status picker.
        assertTrue(reg.isFinishing() && login.isFinishing());
        assertTrue(Ui.next(reg) instanceof SelectStatusActivity);
        // Asking again for a code for the now-registered number is refused with a different
        // message.
        Ui.click(reg, R.id.register_authcode_tv);
        assertEquals("您已经注册过了，快去登录吧", Ui.toast());
    }

    /** A wrong SMS code is refused with the server's message: no account, no login. */
    @Test
    public void registerRefusesWrongCode() {
        RegisterActivity reg = Ui.start(RegisterActivity.class);
        String mobile = freshMobile();
        Ui.type(reg, R.id.register_phone_et, mobile);
        Ui.click(reg, R.id.register_authcode_tv);
        String code = Backend.start().smsCode(mobile, 1);
        // Types whichever of two fixed codes the server did not issue, so the code is wrong
        // whatever was generated.
        Ui.type(reg, R.id.register_authcode_et, code.equals("000000") ? "111111" : "000000");
        Ui.type(reg, R.id.register_password_et, "abc123");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        Ui.click(reg, R.id.btn_register);
        assertEquals("验证码错误", Ui.toast());
        assertNull(user());
        // The screen stays open and starts nothing.
        assertTrue(!reg.isFinishing() && shadowOf(reg).getNextStartedActivity() == null);
    }

    /** An empty phone field stops "获取验证码" and "注册" with the app's message; nothing is sent. */
    @Test
    public void registerRefusesEmptyPhone() {
        RegisterActivity reg = Ui.start(RegisterActivity.class);
        // The empty phone is caught before any request, and both buttons give the same message.
        Ui.click(reg, R.id.register_authcode_tv);
        assertEquals("请输入手机号", Ui.toast());
        Ui.type(reg, R.id.register_password_et, "abc123");
        Ui.click(reg, R.id.btn_register);
        assertEquals("请输入手机号", Ui.toast());
        assertTrue(!reg.isFinishing() && shadowOf(reg).getNextStartedActivity() == null);
    }

    /** Logged out: "未登录"; a gated tap fires com.hj.yueban.login; logging in returns the user to the caller. */
    @Test
    public void loginFromGatedTap() {
        MainActivity main = Ui.main(8);
        assertEquals("未登录", Ui.text(main, R.id.usercenter_username_tv));
        // While logged out, this entry starts the login action for a result instead of opening its
        // own screen.
        Ui.click(main, R.id.ll_order);
        assertEquals("com.hj.yueban.login", shadowOf(main).peekNextStartedActivityForResult().intent.getAction());
        LoginActivity login = Ui.next(main);
        // This number is already on the server with password 123456. The first attempt uses a
        // different password.
        Ui.type(login, R.id.login_phone_et, "13900000001");
        Ui.type(login, R.id.login_password_et, "654321");
        Ui.click(login, R.id.btn_login);
        assertEquals("手机号或密码错误", Ui.toast());
        Ui.type(login, R.id.login_password_et, "123456");
        Ui.click(login, R.id.btn_login);

        // A successful login finishes with RESULT_OK so the caller that asked for it can go on.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserBean saved = YueBanApplication.getInstance().getUserBean(); // read back from user.txt
        assertEquals("13900000001", saved.getData().getInfo().getMobile());
        assertEquals("2", saved.getData().getInfo().getStatus());
    }

    /** First login with no status → picker → "宝宝已出生" → nickname, birthday, sex → saved. */
    @Test
    public void lifeStageWithBaby() throws Exception {
        // A fresh account has no status, so logging in opens the status picker.
        String mobile = account("abc123");
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.type(login, R.id.login_phone_et, mobile);
        Ui.type(login, R.id.login_password_et, "abc123");
        Ui.click(login, R.id.btn_login);
        SelectStatusActivity select = Ui.next(login);
        Ui.click(select, R.id.select_statue_birth);
        BabyManagerActivity baby = Ui.next(select);
        Ui.click(baby, R.id.rl_nickname);
        Activity name = Ui.next(baby);
        Ui.type(name, R.id.chaneg_data_et, "小宝");
        Ui.click(name, R.id.chaneg_data_btn);
        // The nickname result has to reach the baby screen before it can save.
        back(baby, name);
        Ui.click(baby, R.id.base_nav_right);
        // Saving without a birthday is refused.
        assertEquals("请选择宝宝生日", Ui.toast());
        Ui.click(baby, R.id.rl_birthday);
        Activity date = Ui.next(baby);
        pickDate(date, 2023, 4, 6);
        Ui.click(date, R.id.base_nav_right);
        back(baby, date);
        // The month passed to pickDate was zero-based, so 4 shows as 05.
        assertEquals("2023-05-06", Ui.text(baby, R.id.tv_time));
        Ui.click(baby, R.id.rb_boy);
        Ui.click(baby, R.id.base_nav_right);

        // The picker finishes once the baby info is saved, and the login then finishes with
        // RESULT_OK.
        back(login, select);
        assertTrue(baby.isFinishing() && login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserBean.DataBean.InfoBean info = user().getData().getInfo();
        // The born-baby path stores status 1; the expecting path stores 2.
        assertEquals("1", info.getStatus());
        String babies = post("service", "Ucenter.GetBabyList", "token", info.getToken(), "user_id", info.getUser_id());
        // The body doubles as the failure message so a failure shows what the server returned. Sex
        // 1 is what the rb_boy choice saves.
        assertTrue(babies, babies.contains("\"nick_name\":\"小宝\"") && babies.contains("\"sex\":\"1\""));
    }

    /** "怀孕中": a due date before today is refused; a later one is saved with status 2. */
    @Test
    public void lifeStageExpecting() throws Exception {
        Ui.login(account("abc123"), "abc123");
        SelectStatusActivity select = Ui.start(SelectStatusActivity.class);
        Ui.click(select, R.id.select_statue_waitbirth);
        ExpectantDayActivity day = Ui.next(select);
        // A due date earlier than today is refused. A far-future date is then accepted.
        pickDate(day, 2020, 0, 1);
        Ui.click(day, R.id.base_nav_right);
        assertEquals("待产期不能小于现在日期", Ui.toast());
        pickDate(day, 2099, 0, 1);
        Ui.click(day, R.id.base_nav_right);
        // Saving closes both the due-date screen and the picker.
        assertTrue(day.isFinishing() && select.isFinishing());
        assertEquals("2", user().getData().getInfo().getStatus());
        String profile = post("service", "User.GetUserInfo", "token", user().getData().getInfo().getToken());
        // Reads the profile from the server to confirm the due date was stored, not only shown.
        assertTrue(profile, profile.contains("\"edc\":\"2099-01-01\""));
    }

    /** Login screen "忘记密码" → phone → SMS code → new password → login with it. */
    @Test
    public void resetPasswordBySms() throws Exception {
        String mobile = account("old123");
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.login_findpassword_tv);
        Activity phone = Ui.next(login);
        Ui.type(phone, R.id.verifyphone_phone_et, mobile);
        Ui.click(phone, R.id.btn_verifyphone_phone);
        VerifySMSActivity sms = Ui.next(phone);
        // The prompt masks the middle of the number: the first three digits, four stars, then the
        // digits from position seven on. 13712345678 shows as 137****5678.
        assertEquals("请输入手机号" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "收到的验证码", Ui.text(sms, R.id.verify_sms_text));
        Ui.click(sms, R.id.verify_sms_authcode_tv);
        // Password reset uses code kind 2, unlike registration's kind 1.
        String code = Backend.start().smsCode(mobile, 2);
        Ui.type(sms, R.id.verify_sms_authcode_et, code.equals("000000") ? "111111" : "000000");
        Ui.click(sms, R.id.btn_verify_sms);
        assertEquals("验证码错误", Ui.toast());
        // A wrong code keeps the user on this screen.
        assertNull(shadowOf(sms).getNextStartedActivity());
        Ui.type(sms, R.id.verify_sms_authcode_et, code);
        Ui.click(sms, R.id.btn_verify_sms);
        NewPasswordActivity next = Ui.next(sms);
        Ui.type(next, R.id.newpassword_frist_et, "new456");
        Ui.type(next, R.id.newpassword_second_et, "new456");
        Ui.click(next, R.id.btn_newpassword);
        assertEquals("密码已重置，请登录", Ui.toast());

        // A successful reset returns to the login screen instead of logging in.
        LoginActivity again = Ui.next(next);
        Ui.type(again, R.id.login_phone_et, mobile);
        Ui.type(again, R.id.login_password_et, "new456");
        Ui.click(again, R.id.btn_login);
        assertEquals(mobile, user().getData().getInfo().getMobile());
    }

    /** "我的" → settings → 修改密码: the session ends and only the new password logs in. */
    @Test
    public void changePassword() throws Exception {
        String mobile = account("old123");
        Ui.login(mobile, "old123");
        MainActivity main = Ui.main(8);
        Ui.click(main, R.id.usercenter_setting_img);
        SettingActivity setting = Ui.next(main);
        Ui.click(setting, R.id.setting_changepassword);
        Activity change = Ui.next(setting);
        // Takes the old password first, then the new one twice.
        Ui.type(change, R.id.changepassword_order_et, "old123");
        Ui.type(change, R.id.changepassword_frist_et, "new789");
        Ui.type(change, R.id.changepassword_second_et, "new789");
        Ui.click(change, R.id.btn_changepassword);
        assertEquals("修改成功", Ui.toast());
        // Changing the password drops the user and closes both the change and the settings
        // screens.
        assertNull(user());
        assertTrue(change.isFinishing() && setting.isFinishing());

        LoginActivity login = Ui.next(change);
        Ui.type(login, R.id.login_phone_et, mobile);
        Ui.type(login, R.id.login_password_et, "old123");
        Ui.click(login, R.id.btn_login);
        // The old password no longer logs in.
        assertNull(user());
        Ui.type(login, R.id.login_password_et, "new789");
        Ui.click(login, R.id.btn_login);
        assertEquals(mobile, user().getData().getInfo().getMobile());
    }

    /** Settings → 退出登录 clears the kept user and opens the login screen; "我的" shows "未登录". */
    @Test
    public void logout() {
        // An account the server already holds.
        Ui.login("13800000000", "123456");
        MainActivity main = Ui.main(8);
        Ui.click(main, R.id.usercenter_setting_img);
        SettingActivity setting = Ui.next(main);
        Ui.click(setting, R.id.setting_loginout);
        // Both the in-memory user and the saved user are cleared.
        assertNull(user());
        assertNull(YueBanApplication.getInstance().getUserBean());
        assertTrue(setting.isFinishing());
        assertTrue(Ui.next(setting) instanceof LoginActivity);
        // A newly opened main screen shows the logged-out name.
        assertEquals("未登录", Ui.text(Ui.main(8), R.id.usercenter_username_tv));
    }

    /** The header shows the account's nickname, introduction placeholder and balance from User.GetUserInfo. */
    @Test
    public void profileHeader() throws Exception {
        String mobile = account("abc123");
        UserBean.DataBean.InfoBean info = Ui.login(mobile, "abc123").getData().getInfo();
        // Sets the nickname and the balance on the server directly, so the header can only show
        // them if it fetches them when the main screen opens.
        post("service", "User.Info", "token", info.getToken(), "user_id", info.getUser_id(), "nickname", "小月");
        Backend.start().addMoney(mobile, 12.5);
        MainActivity main = Ui.main(8);
        assertEquals("小月", Ui.text(main, R.id.usercenter_username_tv));
        assertEquals("未设置简介", Ui.text(main, R.id.usercenter_userid_tv));
        // The balance is shown with two decimals, so 12.5 becomes ¥ 12.50.
        assertEquals("¥ 12.50", Ui.text(main, R.id.usercenter_mywallet_balance));
    }

    /** A session ended elsewhere (a login on another phone) is dropped; the offline dialog leads to login. */
    @Test
    public void lostSessionLeadsToLogin() throws Exception {
        String mobile = account("abc123");
        Ui.login(mobile, "abc123");
        // A second login for the same account, made outside the app, leaves the app's token no
        // longer valid.
        post("service", "User.Login", "mobile", mobile, "password", "abc123");
        MainActivity main = Ui.main(8);
        // Opening the main screen meets the invalid token, drops the user and shows the offline
        // dialog.
        assertNull(user());
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录状态已失效，请重新登录！", shadowOf(offline).getMessage().toString());
        // The dialog's positive button leads to the login screen.
        Ui.click(offline.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Ui.next(main) instanceof LoginActivity);
        assertEquals("未登录", Ui.text(Ui.main(8), R.id.usercenter_username_tv));
    }
}
