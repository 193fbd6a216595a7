/*
 * Robolectric tests of the user centre's address and money screens, each logging in, opening
 * MainActivity at item 8 and following screens with Ui.next. They add, mark default, edit and
 * delete addresses, check the balance after Backend credits money, try top-ups that must not
 * complete, list coupons and wallet records, bind and remove a withdrawal account, and withdraw
 * with SMS codes read from Backend. A screen that stays underneath is refreshed by a pause and
 * resume, and a finished screen's result is handed back with receiveResult. The tall screen
 * qualifier lets the lists lay out more rows, since getChildAt sees only laid-out rows.
 */
package com.lanvolin.yb.yueban;

import static com.lanvolin.yb.yueban.Ui.confirm;
import static com.lanvolin.yb.yueban.Ui.tap;
import static com.lanvolin.yb.yueban.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvolin.yb.yueban.activity.usercenter.AddNewAddressActivity;
import com.lanvolin.yb.yueban.activity.usercenter.AddWithdrawAccountActivity;
import com.lanvolin.yb.yueban.activity.usercenter.AddressActivity;
import com.lanvolin.yb.yueban.activity.usercenter.CouponActivity;
import com.lanvolin.yb.yueban.activity.usercenter.EditAddressActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyWalletActivity;
import com.lanvolin.yb.yueban.activity.usercenter.RechargeActivity;
import com.lanvolin.yb.yueban.activity.usercenter.WithdrawAccountActivity;
import com.lanvolin.yb.yueban.activity.usercenter.WithdrawActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Addresses, wallet balance, top-up, coupons, wallet records, withdrawal accounts, withdrawal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WalletTest {
    /**
     * Both accounts log in with password 123456; OTHER is used where a test adds data, ME where it
     * reads data Backend already holds for it, such as coupons and the masked name and ID card.
     */
    static final String ME = "13800000000", OTHER = "13900000001";

    @Test
    public void manageAddresses() {
        Ui.login(OTHER, "123456");
        // Item 8 is the one the last tab selects in StartTest; the user-centre entries are looked
        // up on it.
        Activity main = Ui.main(8);
        Ui.click(main, R.id.usercenter_myaddress);
        AddressActivity list = Ui.next(main);
        addAddress(list, "甲收货人", "北京市", "朝阳区");
        addAddress(list, "乙收货人", "上海市", "浦东新区");
        // The list does not show the new addresses until the activity is resumed again.
        resume(list);
        // Rows are expected in the order they were added.
        assertEquals(List.of("甲收货人", "乙收货人"), texts(rows(list), "收货人"));
        Ui.click(row(list, "乙收货人").findViewById(R.id.ll_default));
        confirm();
        assertEquals("修改成功", Ui.toast());
        // Only one address stays checked as default: marking the second one clears the first.
        assertTrue(((CheckBox) row(list, "乙收货人").findViewById(R.id.item_address_check)).isChecked());
        assertFalse(((CheckBox) row(list, "甲收货人").findViewById(R.id.item_address_check)).isChecked());

        Ui.click(row(list, "甲收货人"));
        EditAddressActivity edit = Ui.next(list);
        Ui.type(edit, R.id.edit_addr_detail, "新地址8号");
        Ui.click(edit, R.id.base_nav_right);
        assertTrue(edit.isFinishing());
        resume(list);
        // addAddress taps the province name twice, the second time picking a city of the same
        // name, so that name appears twice before the area and the new detail.
        assertEquals("北京市北京市朝阳区新地址8号", texts(row(list, "甲收货人"), "新地址").get(0));

        Ui.click(row(list, "甲收货人").findViewById(R.id.item_address_delete));
        confirm();
        assertEquals("删除成功", Ui.toast());
        // Looks for the deleted name across every row of the list.
        assertEquals(List.of(), texts(rows(list), "甲收货人"));
    }

    @Test
    public void walletShowsBalance() {
        MyWalletActivity w = wallet(OTHER);
        double before = balance(w);
        // The credit goes straight to Backend, so the screen shows it only after the resume below.
        Backend.start().addMoney(OTHER, 12.5);
        resume(w);
        // Formatted to two decimals, so a balance of 10 before gives 22.50 here.
        assertEquals(String.format("可用余额：¥ %.2f", before + 12.5), Ui.text(w, R.id.mywallet_balance));
    }

    /** Alipay and WeChat Pay stand-ins answer unpaid: no success, the screen stays, the balance stays. */
    @Test
    public void topUpIsAnsweredUnpaid() {
        MyWalletActivity w = wallet(OTHER);
        String balance = Ui.text(w, R.id.mywallet_balance);
        // topUp has already tried the first payment; here the other payment row is chosen and the
        // button is clicked again.
        RechargeActivity top = topUp(w, "50");
        tap(top.findViewById(R.id.recharge_num_list), "微信充值", 0);
        Ui.click(top, R.id.recharage_btn);
        assertFalse(top.isFinishing());
        assertNotEquals("充值成功", Ui.toast());
        resume(w);
        // Compared as text after a reload, so any change in the shown balance fails.
        assertEquals(balance, Ui.text(w, R.id.mywallet_balance));
    }

    @Test
    public void couponsByState() {
        MyWalletActivity w = wallet(ME);
        Ui.click(w, R.id.wallet_coupon);
        RecyclerView list = Ui.next(w).findViewById(R.id.coupon_lr);
        List<String> shown = new ArrayList<>();
        // Only rows laid out on screen are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            // Children without a name view are skipped; containsAll lets other coupons be listed
            // too.
            if (c.findViewById(R.id.name) != null) shown.add(((TextView) c.findViewById(R.id.name)).getText() + ":" + ((TextView) c.findViewById(R.id.state)).getText());
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("咨询优惠券:未使用", "过期券:已过期", "已用礼券:已使用")));
    }

    /** The tried top-up is listed as failed; a balance payment is listed as spending. */
    @Test
    public void rechargeAndSpendingRecords() {
        MyWalletActivity w = wallet(ME);
        // The failed top-up must then be the first row, so records are read newest first.
        topUp(w, "66");
        Ui.click(w, R.id.wallet_recharge);
        View row = ((RecyclerView) Ui.next(w).findViewById(R.id.rechargerecord_lr)).getChildAt(0);
        assertEquals(List.of("充值", "失败", "+66.00"), List.of(text(row, R.id.recharge_record_name), text(row, R.id.recharge_record_status), text(row, R.id.recharge_record_money)));

        // The credit matches the 136.00 spending row asserted below, so the balance can cover the
        // payment.
        Backend.start().addMoney(ME, 136);
        Ui.click(CityShopTest.toPay("麦乐盟亲子乐园(朝阳店)", 1, 1), R.id.hotline_step2_pay_remaining_balance);
        // Two dialogs follow the balance payment, one after the other, and both are accepted.
        confirm();
        confirm();
        Ui.click(w, R.id.wallet_consumption);
        row = ((RecyclerView) Ui.next(w).findViewById(R.id.consumption_lr)).getChildAt(0);
        assertEquals("-136.00", text(row, R.id.recharge_record_money));
        assertEquals("成功", text(row, R.id.recharge_record_status));
    }

    @Test
    public void bindAndRemoveWithdrawalAccount() {
        WithdrawActivity withdraw = withdraw(OTHER);
        // The select hint is visible because no account has been chosen yet.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_select).getVisibility());
        Ui.click(withdraw, R.id.ll_selete);
        WithdrawAccountActivity accounts = Ui.next(withdraw);
        // The two ID numbers in these tests differ only in the last digit: here the weighted digit
        // sum of the 18-digit ID standard is 142, 142 mod 11 is 10, whose check character is 2;
        // the other ends in 5.
        AddWithdrawAccountActivity add = newAccount(accounts, "110105199001011232");
        Ui.type(add, R.id.et_code, Backend.start().smsCode(OTHER, 3));
        Ui.click(add, R.id.tv_bind);
        // A successful bind closes the form.
        assertTrue(add.isFinishing());
        resume(accounts);
        RecyclerView list = accounts.findViewById(R.id.mycompany_lr);
        assertEquals(List.of("lisi@example.com"), texts(list, "@"));
        Ui.click(list.getChildAt(0)); // choose it for the withdrawal
        // The chosen account goes back to the withdrawal screen as in Ui.result, but without
        // settling.
        shadowOf(withdraw).receiveResult(accounts.getIntent(), shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        assertEquals("lisi@example.com", Ui.text(withdraw, R.id.tv_typename));
        Ui.click(withdraw, R.id.ll_selete);
        // A fresh account list is opened, so the delete works on a newly loaded list.
        accounts = Ui.next(withdraw);
        list = accounts.findViewById(R.id.mycompany_lr);
        Ui.click(list.getChildAt(0).findViewById(R.id.tv_delete));
        confirm();
        // The same RecyclerView is searched again after the delete and must no longer show an
        // address containing @.
        assertEquals(List.of(), texts(list, "@"));
        Ui.click(withdraw, R.id.tv_withdraw); // the removed account is no longer chosen
        assertEquals("请选择提现方式", Ui.toast());
    }

    @Test
    public void invalidIdCardIsRefused() {
        WithdrawActivity withdraw = withdraw(OTHER);
        Ui.click(withdraw, R.id.ll_selete);
        AddWithdrawAccountActivity add = newAccount(Ui.next(withdraw), "110105199001011235");
        Ui.type(add, R.id.et_code, Backend.start().smsCode(OTHER, 3));
        Ui.click(add, R.id.tv_bind);
        assertEquals("请输入有效的身份证号", Ui.toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void withdraw150() {
        // 200 covers the 150 withdrawal and the 100 minimum.
        Backend.start().addMoney(ME, 200);
        MyWalletActivity w = wallet(ME);
        double before = balance(w);
        Ui.click(w, R.id.wallet_withdraw);
        WithdrawActivity withdraw = Ui.next(w);
        assertEquals("*悦", Ui.text(withdraw, R.id.tv_name));
        // Name and ID card come back masked, as stored for ME.
        assertEquals("110***********1234", Ui.text(withdraw, R.id.tv_card));
        EditText price = withdraw.findViewById(R.id.et_price);
        price.requestFocus();
        // Real key events pass through the field's key listener, which Ui.type would skip; typing
        // 150. must leave 150.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("150.".toCharArray())) price.dispatchKeyEvent(key);
        assertEquals("150", price.getText().toString()); // whole yuan only
        // The code is requested on this screen before Backend is asked for it.
        Ui.click(withdraw, R.id.tv_code);
        Ui.type(withdraw, R.id.et_code, Backend.start().smsCode(ME, 4));
        Ui.click(withdraw, R.id.tv_withdraw);
        assertEquals("提现申请已提交", Ui.toast());
        assertTrue(withdraw.isFinishing());
        resume(w);
        // Compared as doubles with a 0.001 tolerance because the balance is parsed from text.
        assertEquals(before - 150, balance(w), 0.001);
        Ui.click(w, R.id.withdraw_list);
        View row = ((RecyclerView) Ui.next(w).findViewById(R.id.rechargerecord_lr)).getChildAt(0);
        assertEquals(List.of("提现到支付宝账户:13800000000", "- 150.00", "审核中"), List.of(text(row, R.id.tv_name), text(row, R.id.tv_price), text(row, R.id.tv_status)));
    }

    /** Under 100 is refused on the screen; a wrong SMS code by the server; the balance stays. */
    @Test
    public void withdrawalUnder100OrWithWrongCodeIsRefused() {
        Backend.start().addMoney(ME, 100);
        MyWalletActivity w = wallet(ME);
        double before = balance(w);
        Ui.click(w, R.id.wallet_withdraw);
        WithdrawActivity withdraw = Ui.next(w);
        Ui.type(withdraw, R.id.et_price, "50");
        // A code is already filled in, so only the amount can cause the first refusal.
        Ui.type(withdraw, R.id.et_code, "000000");
        Ui.click(withdraw, R.id.tv_withdraw);
        assertEquals("低于100元不可提现", Ui.toast());
        // 100 is not under the minimum, so the wrong code is what must be refused next.
        Ui.type(withdraw, R.id.et_price, "100");
        Ui.click(withdraw, R.id.tv_code);
        // Prefixing x keeps the real code but makes the entry differ from it.
        Ui.type(withdraw, R.id.et_code, "x" + Backend.start().smsCode(ME, 4));
        Ui.click(withdraw, R.id.tv_withdraw);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(withdraw.isFinishing());
        resume(w);
        // Neither refused attempt may change the balance.
        assertEquals(before, balance(w), 0.001);
    }

    static MyWalletActivity wallet(String mobile) {
        Ui.login(mobile, "123456");
        Activity main = Ui.main(8);
        Ui.click(main, R.id.usercenter_mywallet);
        return Ui.next(main);
    }

    /**
     * Takes everything after the yen sign and its space as the number, so text ending in 22.50
     * gives 22.5.
     */
    static double balance(Activity w) {
        String t = Ui.text(w, R.id.mywallet_balance);
        return Double.parseDouble(t.substring(t.indexOf("¥ ") + 2));
    }

    /** Tries an Alipay top-up of this amount. */
    static RechargeActivity topUp(MyWalletActivity w, String amount) {
        Ui.click(w, R.id.wallet_balance);
        RechargeActivity top = Ui.next(w);
        Ui.type(top, R.id.recharge_num_Et, amount);
        Ui.click(top, R.id.recharage_btn);
        // The top-up is never paid, so the recharge screen stays open for the caller to use.
        assertFalse(top.isFinishing());
        return top;
    }

    static WithdrawActivity withdraw(String mobile) {
        MyWalletActivity w = wallet(mobile);
        Ui.click(w, R.id.wallet_withdraw);
        return Ui.next(w);
    }

    /** Fills the add-account form and asks for the SMS code. */
    static AddWithdrawAccountActivity newAccount(WithdrawAccountActivity accounts, String idCard) {
        Ui.click(accounts, R.id.tv_add);
        AddWithdrawAccountActivity add = Ui.next(accounts);
        Ui.type(add, R.id.et_account, "lisi@example.com");
        Ui.type(add, R.id.et_name, "李四");
        Ui.type(add, R.id.et_card, idCard);
        Ui.click(add, R.id.tv_code);
        // The toast confirms the code was sent before the caller asks Backend for it.
        assertEquals("验证码已发送至手机", Ui.toast());
        return add;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Adds an address (not marked default) through the form and the region picker. */
    static void addAddress(AddressActivity list, String name, String province, String area) {
        Ui.click(list, R.id.address_add);
        AddNewAddressActivity add = Ui.next(list);
        Ui.type(add, R.id.edit_addr_name, name);
        Ui.type(add, R.id.edit_addr_phone, "13700000000");
        Ui.click(add, R.id.edit_addr_addr);
        Activity pick = Ui.next(add);
        // The region screen's frame holds the address selector's root; its child 1 is the
        // ListView, so tap goes through performItemClick on list rows.
        View choices = ((ViewGroup) ((ViewGroup) pick.findViewById(R.id.frameLayout)).getChildAt(0)).getChildAt(1);
        tap(choices, province, 0);
        tap(choices, province, 0);
        // With no further level to pick after the area, the selector reports the choice and the
        // picker finishes.
        tap(choices, area, 0);
        assertTrue(pick.isFinishing());
        // The picked region is handed back to the add form by hand, as the picker's caller would
        // get it.
        shadowOf(add).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Ui.type(add, R.id.edit_addr_detail, "幸福路1号");
        Ui.click(add, R.id.addr_setdefault_switch); // not the default
        Ui.click(add, R.id.base_nav_right);
        assertEquals("添加成功", Ui.toast());
    }

    static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.address_lr);
    }

    static View row(Activity a, String text) {
        RecyclerView list = rows(a);
        // Matches a row on a substring of any visible text in it; the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) if (!texts(list.getChildAt(i), text).isEmpty()) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    static void resume(Activity a) {
        // Pausing and resuming through the instrumentation runs onPause and onResume, which is
        // what reloads these screens; settle then waits for the reload's HTTP calls.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        Ui.settle();
    }
}
