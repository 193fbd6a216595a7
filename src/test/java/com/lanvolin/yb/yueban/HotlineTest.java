/*
 * Robolectric tests walk through the companion hotline. They browse and search companions on
 * MainActivity's page PAGE, play a voice intro, book through steps 1 to 3 with a coupon and
 * balance payment, and manage and refund orders from 我的热线 on page MY. Balance changes are checked
 * by reading the wallet shown on page MY before and after, once Backend.start().addMoney has
 * funded the logged-in account. Activities are chained with Ui.next and confirmation dialogs are
 * accepted with ok(). Rows are found by scrolling each adapter position into view until one holds
 * the given text.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.hotline.HotLineDetailActivity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep1Activity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep2Activity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep3Activity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep4Activity;
import com.lanvolin.yb.yueban.activity.hotline.SearchHotlineActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.pay.PayCouponsSelect;
import com.lanvolin.yb.yueban.activity.usercenter.MyHotLineActivity;
import com.lanvolin.yb.yueban.fragment.main.HotLineFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The companion hotline from MainActivity's page 5 and MyFragment's 我的热线. */
@RunWith(RobolectricTestRunner.class)
public class HotlineTest {
    /**
     * These are MainActivity page indexes: PAGE for the hotline list, and MY for the page with the
     * wallet balance and the ll_company entry.
     */
    private static final int PAGE = 5, MY = 8;

    /** The list shows each companion with its status; searching by name narrows it and a row opens the companion. */
    @Test
    public void findCompanion() {
        MainActivity main = Ui.main(PAGE);
        // The connect label reflects each companion's status; 晴天 shows "通话中", which
        // busyCompanionCannotBeBooked relies on.
        assertEquals("立即连线", text(row(main, R.id.hotline_rv, "小暖"), R.id.hotline_item_connect));
        assertEquals("做你温柔的后盾", text(row(main, R.id.hotline_rv, "安安"), R.id.hotline_item_desc));
        assertEquals("通话中", text(row(main, R.id.hotline_rv, "晴天"), R.id.hotline_item_connect));

        // The search button is looked up inside the hotline fragment's own view, because the home
        // page also has a view with the id home_search.
        Ui.click(page(main).findViewById(R.id.home_search));
        SearchHotlineActivity search = Ui.next(main);
        Ui.type(search, R.id.search_et, "安安");
        Ui.click(search, R.id.search);
        // Searching 安安 must leave 小暖 out; row() returns null when no adapter position holds the
        // text.
        assertNull(row(search, R.id.search_lrv, "小暖"));
        Ui.click(row(search, R.id.search_lrv, "安安"));
        HotLineDetailActivity detail = Ui.next(search);
        assertEquals("安安", Ui.text(detail, R.id.hotline_detail_name));
    }

    /** The companion's profile, price with the configured unit, and its voice intro played to the end. */
    @Test
    public void viewCompanionAndPlayIntro() {
        MainActivity main = Ui.main(PAGE);
        String voice = Backend.start().url() + "audio/a1.mp3";
        // This registers a 2000 ms duration with no preparation delay for the intro URL, so the
        // shadow MediaPlayer can prepare that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(voice)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The create listener captures the player the detail screen makes. It is held in a
        // one-element array because a lambda can only capture effectively final locals.
        final MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        Ui.click(row(main, R.id.hotline_rv, "小暖"));
        HotLineDetailActivity detail = Ui.next(main);
        assertEquals("30元/次", Ui.text(detail, R.id.hotline_detail_price));
        assertTrue(Ui.text(detail, R.id.hotline_desc).contains("孕期情绪疏导"));

        TextView voiceView = detail.findViewById(R.id.hotline_detail_voice);
        // Index 1 of getCompoundDrawables is the top drawable, the wave animation that must start
        // and stop with playback.
        AnimationDrawable wave = (AnimationDrawable) voiceView.getCompoundDrawables()[1];
        Ui.click(voiceView);
        assertTrue(player[0].isPlaying());
        assertTrue(wave.isRunning());
        // Advancing the main looper 2100 ms passes the 2000 ms duration, so playback completes and
        // the wave must stop with it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(player[0].isPlaying());
        assertFalse(wave.isRunning());
    }

    /** Book a call with a coupon, see WeChat Pay leave it unpaid, pay by balance, then request the call. */
    @Test
    public void bookPayAndCall() {
        Ui.login("13800000000", "123456");
        // The account is funded before the wallet is read, so the final check starts from the
        // funded amount.
        Backend.start().addMoney("13800000000", 100);
        float wallet = wallet();
        MainActivity main = Ui.main(PAGE);
        Ui.click(row(main, R.id.hotline_rv, "安安").findViewById(R.id.hotline_item_connect));
        HotLineStep1Activity step1 = Ui.next(main);
        assertEquals("¥ 50.00", Ui.text(step1, R.id.hotline_step1_total_price));
        Ui.click(step1, R.id.hotline_step1_ponous);
        PayCouponsSelect coupons = Ui.next(step1);
        View coupon = ((RecyclerView) coupons.findViewById(R.id.rv)).getChildAt(0);
        // The coupon's value comes from its price text with the first character dropped, truncated
        // to int. For example, a coupon priced "¥10" gives 10 and an expected total of "¥ 40".
        int value = (int) Float.parseFloat(text(coupon, R.id.price).substring(1));
        Ui.click(coupon);
        // The chosen coupon is handed back by hand, with the coupons screen's result code and
        // result intent.
        shadowOf(step1).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Here the total has no decimals, while step 2 shows the same amount with ".00" appended.
        String pay = "¥ " + (50 - value);
        assertEquals(pay, Ui.text(step1, R.id.hotline_step1_total_price));
        // A submit before ticking the danger box is refused with the danger_mind_please toast, and
        // only the second submit, after ticking, opens step 2.
        Ui.click(step1, R.id.hotline_step1_submit);
        assertEquals(step1.getString(R.string.danger_mind_please), Ui.toast());
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        HotLineStep2Activity step2 = Ui.next(step1);
        assertEquals(pay + ".00", Ui.text(step2, R.id.hotline_step1_price));

        // WeChat Pay starts no activity here, so the order stays unpaid for the balance payment
        // below.
        Ui.click(step2, R.id.hotline_step2_pay_wx);
        assertNull(shadowOf(step2).getNextStartedActivity());
        Ui.click(step2, R.id.hotline_step2_order_unknow); // 联系客服 opens the dialler, which needs no permission
        assertEquals(Intent.ACTION_DIAL, shadowOf(step2).getNextStartedActivity().getAction());
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        // Balance payment needs two confirmations. Step 3 then opens, and steps 1 and 2 are both
        // finishing.
        ok();
        ok();
        HotLineStep3Activity step3 = Ui.next(step2);
        assertTrue(step1.isFinishing() && step2.isFinishing());
        Ui.click(step3, R.id.hotline_step3_call);
        assertEquals("呼叫成功，请耐心等待", Ui.toast());
        Ui.click(step3, R.id.hotline_step2_order_unknow);
        assertEquals(Intent.ACTION_DIAL, shadowOf(step3).getNextStartedActivity().getAction());
        // The cancel is refused, so the wallet ends at start minus 50 plus the coupon value, e.g.
        // 110 - 50 + 10 = 70.
        Ui.click(step3, R.id.hotline_step2_order_cancel);
        assertEquals("该订单不能退款", Ui.toast());
        assertEquals(wallet - 50 + value, wallet(), 0.001);
    }

    /** An unpaid order is found under 我的热线, paid from there, called, and then opens as done. */
    @Test
    public void myHotlineOrders() {
        Ui.login("13900000001", "123456");
        Backend.start().addMoney("13900000001", 30);
        // booked() stops at the pay screen and leaves the order unpaid, and its number is kept to
        // find the row in 我的热线.
        String orderNo = Ui.text(booked("1"), R.id.classroom_pay_order_no);
        MainActivity main = Ui.main(MY);
        Ui.click(main, R.id.ll_company);
        MyHotLineActivity mine = Ui.next(main);
        // Rows are matched on the full "订单编号：" plus order number text.
        View order = row(mine, R.id.mycompany_lr, "订单编号：" + orderNo);
        assertEquals("待支付", text(order, R.id.item_mycompany_order_status));
        Ui.click(order.findViewById(R.id.item_coupon_touse));
        HotLineStep2Activity step2 = Ui.next(mine);
        assertEquals(orderNo, Ui.text(step2, R.id.classroom_pay_order_no));
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        ok();
        ok();
        Ui.click(Ui.next(step2), R.id.hotline_step3_call);
        // After the call, myconpany_use is tapped on the list screen and the row is looked up
        // again, because its views may have been rebound.
        Ui.click(mine, R.id.myconpany_use);
        order = row(mine, R.id.mycompany_lr, "订单编号：" + orderNo);
        assertEquals("已完成", text(order, R.id.item_mycompany_order_status));
        Ui.click(order);
        HotLineStep4Activity done = Ui.next(mine);
        // Only a prefix of the end-time text is checked.
        assertTrue(Ui.text(done, R.id.hotline_step2_pay_endtime).startsWith("陪伴已完成,通话时间20"));
    }

    /** A companion whose status isn't 1 can't be booked, neither from the list nor from its page. */
    @Test
    public void busyCompanionCannotBeBooked() {
        Ui.login("13900000001", "123456");
        MainActivity main = Ui.main(PAGE);
        // Connect on 晴天's row, which shows "通话中", must start nothing.
        Ui.click(row(main, R.id.hotline_rv, "晴天").findViewById(R.id.hotline_item_connect));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The detail page opened straight with id "3" must refuse the booking too.
        HotLineDetailActivity detail = detail("3");
        Ui.click(detail, R.id.hotline_detail_connect);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A paid call not yet made is listed under 未使用 in 我的热线; refunding it there puts the price back in the wallet. */
    @Test
    public void refundPaidCall() {
        Ui.login("13900000001", "123456");
        // Companion 1 costs 30, so funding 30 covers it and paying lowers the wallet by exactly
        // 30.
        Backend.start().addMoney("13900000001", 30);
        float wallet = wallet();
        HotLineStep2Activity step2 = booked("1");
        String orderNo = Ui.text(step2, R.id.classroom_pay_order_no);
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        ok();
        ok();
        assertEquals(wallet - 30, wallet(), 0.001);
        MainActivity main = Ui.main(MY);
        Ui.click(main, R.id.ll_company);
        MyHotLineActivity mine = Ui.next(main);
        View order = row(mine, R.id.mycompany_lr, "订单编号：" + orderNo);
        assertEquals("待使用", text(order, R.id.item_mycompany_order_status));
        // The refund needs one confirmation, after which the wallet is back to its value before
        // payment.
        Ui.click(order.findViewById(R.id.item_coupon_cancle));
        ok();
        assertEquals("退款成功，款项已退回余额", Ui.toast());
        assertEquals(wallet, wallet(), 0.001);
    }

    /** Books the companion from its page up to the pay screen. */
    private static HotLineStep2Activity booked(String id) {
        // The danger box is ticked before submitting, since step 1 refuses without it, as
        // bookPayAndCall shows.
        HotLineDetailActivity detail = detail(id);
        Ui.click(detail, R.id.hotline_detail_connect);
        HotLineStep1Activity step1 = Ui.next(detail);
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        return Ui.next(step1);
    }

    private static HotLineDetailActivity detail(String id) {
        // Starts the detail page straight from the companion id in ExtraHotLineInfo, without going
        // through the list.
        return Ui.start(HotLineDetailActivity.class, new Intent().putExtra(HotLineDetailActivity.ExtraHotLineInfo, id));
    }

    /** The wallet balance 我的 shows. */
    private static float wallet() {
        // A fresh MY page is built on each call and the first two characters before the number are
        // dropped. For example, a shown text of "¥ 70.00" gives 70.0.
        return Float.parseFloat(Ui.text(Ui.main(MY), R.id.usercenter_mywallet_balance).substring(2));
    }

    private static void ok() {
        // Clicks the positive button of the latest alert dialog, then settles so what it triggers
        // finishes before the next step.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    private static View page(MainActivity main) {
        // Returns the root view of the HotLineFragment attached to the activity, and fails the
        // test if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HotLineFragment) return f.getView();
        throw new AssertionError("no hotline page");
    }

    /** The list's row showing this text, scrolled into view. */
    private static View row(Activity a, int list, String text) {
        // Unlike HomeTest's version, this walks every adapter position. It scrolls each one into
        // view and settles so its holder is bound, skips positions whose holder is still null, and
        // returns the first match or null.
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Ui.settle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && has(h.itemView, text)) return h.itemView;
        }
        return null;
    }

    /**
     * Does the same recursive exact-text match as in HomeTest: a TextView on its full text, and a
     * ViewGroup through its descendants.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Casts directly, so a missing id gives a NullPointerException and a view that isn't a
     * TextView gives a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
