/*
 * Drives the class (course) screens end to end under Robolectric and checks what a user sees:
 * keyword search, the detail page, likes, anonymous comments after login, paying by balance, a
 * coupon that returns when its order is cancelled, studying a free chapter with audio and images,
 * and the 我的课堂 order list. Screens come from the same entry point each time, and rows are found by
 * their visible text, not by position. The helpers do that search: shown() looks for a visible
 * text view and scrolls every visible list down when the text is missing, and tap() climbs from
 * that text to the list row and clicks it. Results of screens started for a result are fed back by
 * hand through receiveResult.
 */
package com.lanvolin.yb.yueban;

import static com.lanvolin.yb.yueban.Ui.confirm;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomNodeActivity;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomNodeListActivity;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomPayStep1;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomPayStep2;
import com.lanvolin.yb.yueban.activity.classroom.ImageBrowseActivity;
import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.other.ActivityHomeSearch;
import com.lanvolin.yb.yueban.activity.pay.PayCouponsSelect;
import com.lanvolin.yb.yueban.activity.usercenter.MyClassroomActivity;
import com.lanvolin.yb.yueban.http.bean.ClassRoomNodeListBean;
import com.lanvolin.yb.yueban.util.Player;
import com.lanvolin.yb.yueban.webview.AndroidCallBack;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Classes found, read, liked, commented, bought, studied and listed. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    @Test
    public void findClassByKeyword() {
        // Page 2 is the one open() taps classes on, so this class must already be listed there
        // before searching.
        MainActivity main = Ui.main(2);
        assertNotNull(shown(main, "孕期情绪管理"));
        main.setCurrentItem(0);
        Ui.settle();
        // The search box is reached from page 0, which the two lines above switch to.
        Ui.click(main, R.id.home_search);
        ActivityHomeSearch search = Ui.next(main);
        Ui.type(search, R.id.search_et, "依恋");
        Ui.click(search, R.id.search);
        assertNotNull(shown(search, "如何与宝宝建立安全依恋"));
        // The two-argument shown() never scrolls, so this checks that only the visible results
        // leave out the other class.
        assertNull(shown(search.getWindow().getDecorView(), "孕期情绪管理"));
        tap(search, "如何与宝宝建立安全依恋");
        ClassRoomDetailActivity detail = Ui.next(search);
        assertEquals("如何与宝宝建立安全依恋", Ui.text(detail, R.id.home_item_content));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readClass() {
        // The share and collect icons are checked for shape and order in the toolbar: both square,
        // share wholly left of collect, and collect's right edge, taken in window coordinates,
        // inside the toolbar's width.
        ClassRoomDetailActivity detail = open("孕期情绪管理");
        View share = detail.findViewById(R.id.base_nav_right2), collect = detail.findViewById(R.id.base_nav_right);
        int[] at = new int[2];
        collect.getLocationInWindow(at);
        assertTrue(share.getWidth() == share.getHeight() && collect.getWidth() == collect.getHeight()); // icons kept square
        assertTrue(share.getRight() <= collect.getLeft() && at[0] + collect.getWidth() <= detail.findViewById(R.id.base_tool_bar).getWidth());
        assertEquals("¥ 19.90", Ui.text(detail, R.id.classroom_detail_price));
        assertEquals("王静", Ui.text(detail, R.id.classroom_detail_name));
        // The class description must be loaded as HTML data, not by URL, and must carry a
        // full-width attribute.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("width=\"100%\""));
        // A comment's author sits in the row that holds the comment text, so the text view's
        // parent is searched for R.id.name.
        String author = text((View) shown(detail, "讲得很实用").getParent(), R.id.name);
        assertFalse(author.isEmpty() || author.equals("匿名"));
        // A comment on the other class must show the anonymous label as its author.
        assertEquals("匿名", text((View) shown(open("新手妈妈的第一堂课"), "新手妈妈必看").getParent(), R.id.name));
    }

    @Test
    public void likeAndUnlike() {
        ClassRoomDetailActivity detail = open("如何与宝宝建立安全依恋");
        // Liking with no one logged in leads to the login screen.
        Ui.click(detail, R.id.home_star);
        assertTrue(Ui.next(detail) instanceof LoginActivity);
        Ui.login("13800000000", "123456");
        detail = open("如何与宝宝建立安全依恋");
        // The like count is read by dropping the suffix, so "12赞" gives 12 and the next check
        // expects "13赞".
        int likes = Integer.parseInt(Ui.text(detail, R.id.home_star).replace("赞", ""));
        Ui.click(detail, R.id.home_star);
        assertEquals((likes + 1) + "赞", Ui.text(detail, R.id.home_star));
        // The class is reopened so the checked state comes from a fresh screen, showing the like
        // was kept.
        detail = open("如何与宝宝建立安全依恋");
        assertTrue(((CheckedTextView) detail.findViewById(R.id.home_star)).isChecked());
        Ui.click(detail, R.id.home_star);
        // A second tap unlikes and brings the count back to its first value.
        assertEquals(likes + "赞", Ui.text(detail, R.id.home_star));
    }

    @Test
    public void commentAnonymouslyAfterLogin() {
        ClassRoomDetailActivity detail = open("新手妈妈的第一堂课");
        Ui.type(detail, R.id.reply_et, "匿名说一句：很有用");
        // The test expects this toggle to make the comment anonymous, as the check on the author
        // below shows.
        Ui.click(detail, R.id.reply_show_name);
        Ui.click(detail, R.id.reply_submit);
        // Submitting while logged out asks for login through a result-returning start; the test
        // builds that login screen itself from the same intent.
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(asked).setClass(detail, LoginActivity.class)).setup().get();
        Ui.type(login, R.id.login_phone_et, "13800000000");
        Ui.type(login, R.id.login_password_et, "123456");
        Ui.click(login, R.id.btn_login);
        // The login screen's result is handed back to the detail screen under the original intent,
        // so the comment is sent only after login.
        shadowOf(detail).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Ui.settle();
        View row = (View) shown(detail, "匿名说一句：很有用").getParent();
        assertEquals("匿名", text(row, R.id.name));
        // A posted reply clears the input box.
        assertEquals("", Ui.text(detail, R.id.reply_et));
    }

    @Test
    public void buyPaidClassByBalance() {
        Ui.login("13900000001", "123456");
        // A chapter item with only an id is opened directly, before the user has bought its class.
        ClassRoomNodeListBean.Item locked = new ClassRoomNodeListBean.Item();
        locked.setId("1");
        ClassRoomNodeActivity before = Ui.start(ClassRoomNodeActivity.class, new Intent().putExtra("bean", locked));
        WebView page = before.findViewById(R.id.node_content);
        // The test calls onPageFinished itself with the last loaded URL, as a finished load would,
        // so the screen goes on to fetch the chapter.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Ui.settle();
        assertEquals("请先购买该课程", Ui.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the refusal closes the loading dialog
        ClassRoomDetailActivity detail = open("孕期情绪管理");
        Ui.click(detail, R.id.classroom_detail_viewall);
        ClassRoomPayStep1 step1 = Ui.next(detail);
        // Step 1 shows the order description of the class being bought.
        assertEquals("购买后可永久学习全部章节。", Ui.text(step1, R.id.order_desc));
        Ui.click(step1, R.id.hotline_step1_submit);
        // Submitting before ticking the agreement box is refused with this message; the next tap
        // ticks it.
        assertEquals(step1.getString(R.string.agreee_mind_please), Ui.toast());
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        ClassRoomPayStep2 step2 = Ui.next(step1);
        String orderNo = Ui.text(step2, R.id.classroom_pay_order_no);
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        // A new user's balance cannot cover the ¥ 19.90 price.
        assertEquals("余额不足", Ui.toast());

        // Adding 20 covers the ¥ 19.90 price shown in readClass.
        Backend.start().addMoney("13900000001", 20);
        Ui.click(detail, R.id.classroom_detail_viewall);
        // Buying again now opens step 2 directly, and the order number must be the same, so the
        // unpaid order is reused instead of a new one being made.
        step2 = Ui.next(detail);
        assertEquals(orderNo, Ui.text(step2, R.id.classroom_pay_order_no));
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        // Two confirmations are needed before step 2 closes after the balance payment.
        confirm();
        confirm();
        assertTrue(step2.isFinishing());
        Ui.click(detail, R.id.classroom_detail_viewall);
        // Once paid, the same button opens the chapter list instead of the payment steps.
        ClassRoomNodeListActivity chapters = Ui.next(detail);
        assertNotNull(shown(chapters, "第二章 三种自我调节方法"));
        tap(chapters, "第一章 孕期情绪从哪里来");
        ClassRoomNodeActivity node = Ui.next(chapters);
        WebView web = node.findViewById(R.id.node_content);
        // As before the purchase, the page finish is triggered by hand; this time the injected
        // script must carry the chapter text.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Ui.settle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("激素变化与角色转变"));
        assertEquals("第一章音频", Ui.text(node, R.id.tv_name));
    }

    @Test
    public void couponLowersPriceAndComesBackWhenOrderCancelled() {
        Ui.login("13900000001", "123456");
        ClassRoomDetailActivity detail = open("如何与宝宝建立安全依恋");
        Ui.click(detail, R.id.classroom_detail_viewall);
        ClassRoomPayStep1 step1 = Ui.next(detail);
        // The coupon line's text is kept so it can be compared after the order is cancelled.
        String offer = Ui.text(step1, R.id.hotline_step1_ponous);
        Ui.click(step1, R.id.hotline_step1_ponous);
        Intent asked = shadowOf(step1).getNextStartedActivityForResult().intent;
        // The coupon list is built from the requested intent and its result returned to step 1 by
        // hand.
        PayCouponsSelect coupons = Robolectric.buildActivity(PayCouponsSelect.class, new Intent(asked)).setup().get();
        tap(coupons, "无门槛");
        shadowOf(step1).receiveResult(asked, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The chosen coupon takes ¥ 5.00 off.
        assertEquals("-¥ 5.00", Ui.text(step1, R.id.hotline_step1_total_price1));
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        ClassRoomPayStep2 step2 = Ui.next(step1);
        // The class costs ¥ 29.00 (see myClassesCancelAndResume), and 29.00 − 5.00 gives the ¥
        // 24.00 charged.
        assertEquals("¥ 24.00", Ui.text(step2, R.id.hotline_step1_price));
        Ui.click(step2, R.id.hotline_step2_order_cancel);
        assertEquals("订单已取消", Ui.toast());
        Ui.click(detail, R.id.classroom_detail_viewall);
        // After cancelling, step 1 shows the same coupon offer as before, so the coupon came back.
        assertEquals(offer, Ui.text(Ui.next(detail), R.id.hotline_step1_ponous));
    }

    @Test
    public void studyFreeClassChapter() throws Exception {
        Ui.login("13800000000", "123456");
        ClassRoomDetailActivity detail = open("新手妈妈的第一堂课");
        Ui.click(detail, R.id.classroom_detail_viewall);
        // The chapter screen is built through a controller so it can be paused, stopped and
        // destroyed at the end.
        ActivityController<ClassRoomNodeActivity> screen = Robolectric.buildActivity(ClassRoomNodeActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ClassRoomNodeActivity node = screen.get();
        WebView web = node.findViewById(R.id.node_content);
        String page = shadowOf(web).getLastLoadedUrl();
        // With its fixed-length prefix dropped, the loaded URL names an asset file, which must
        // contain the element with id content.
        assertTrue(new String(node.getAssets().open(page.substring(22)).readAllBytes(), "UTF-8").contains("id=\"content\""));
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        Ui.settle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The script ends with replaceWith(<JS string literal>); 12 is the length of
        // "replaceWith(", and the last character, the closing parenthesis, is cut off. Wrapping
        // the literal in brackets lets JSONArray unescape it into the body HTML.
        String body = new JSONArray("[" + js.substring(js.indexOf("replaceWith(") + 12, js.length() - 1) + "]").getString(0);
        assertTrue(body.startsWith("<p>产后情绪低落很常见") && body.contains("<img src='")); // quotes arrive as one string
        // Answering the script's callback, then letting a second pass on the main looper, must
        // lead to the page's success function being called by URL.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("javascript:onLoadBodySuccess()", shadowOf(web).getLastLoadedUrl());
        assertEquals("产后心理小课", Ui.text(node, R.id.tv_name));
        // The chapter audio URL is registered with a 60 000 ms length so the shadow player can
        // prepare it when play is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.start().url() + "audio/k2-1.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Ui.click(node, R.id.img_play);
        assertEquals(R.mipmap.btn_on, shadowOf(((ImageView) node.findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId());

        ((AndroidCallBack) shadowOf(web).getJavascriptInterface("Android")).onImgClick("b.png", new String[]{"a.png", "b.png"});
        // Tapping the second of two images opens the image browser on index 1.
        ImageBrowseActivity images = Ui.next(node);
        assertEquals(1, ((ViewPager) images.findViewById(R.id.image_browse_pager)).getCurrentItem());
        // The screen's player is read by reflection before it is destroyed, so the MediaPlayer's
        // state can still be checked afterwards.
        Field player = ClassRoomNodeActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        MediaPlayer audio = ((Player) player.get(node)).mediaPlayer;
        // Back stops playback, as the icon shows, and finishes the screen.
        node.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(R.mipmap.icon_off, shadowOf(((ImageView) node.findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId());
        assertTrue(node.isFinishing());
        // Tearing the screen down must move the MediaPlayer to the END state.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio).getState()); // the audio is released with the screen
    }

    @Test
    public void myClassesCancelAndResume() {
        Ui.login("13800000000", "123456");
        ClassRoomDetailActivity detail = open("如何与宝宝建立安全依恋");
        Ui.click(detail, R.id.classroom_detail_viewall);
        ClassRoomPayStep1 step1 = Ui.next(detail);
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        // An unpaid order is created and its number kept; it is looked up in 我的课堂 below.
        String orderNo = Ui.text(Ui.next(step1), R.id.classroom_pay_order_no);

        MainActivity main = Ui.main(8);
        Ui.click(main, R.id.ll_classroom);
        MyClassroomActivity mine = Ui.next(main);
        View row = (View) shown(mine, orderNo).getParent();
        assertEquals("待支付", text(row, R.id.item_mycompany_order_status));
        // The unpaid row's pay button opens the payment screen at the full ¥ 29.00.
        Ui.click(row.findViewById(R.id.item_coupon_touse));
        assertEquals("¥ 29.00", Ui.text(Ui.next(mine), R.id.hotline_step1_price));
        // Cancelling drops the row from the unpaid list in view.
        Ui.click(row.findViewById(R.id.item_coupon_cancle));
        assertNull(shown(mine.getWindow().getDecorView(), orderNo));
        // The other tab lists the same order as cancelled.
        Ui.click(mine, R.id.myconpany_use);
        row = (View) shown(mine, orderNo).getParent();
        assertEquals("已取消", text(row, R.id.item_mycompany_order_status));
        // A cancelled row opens the class, and buying again starts over at step 1 instead of going
        // to the old order.
        Ui.click(row);
        detail = Ui.next(mine);
        Ui.click(detail, R.id.classroom_detail_viewall);
        assertTrue(Ui.next(detail) instanceof ClassRoomPayStep1);
    }

    /** Opens the class from the classes page. */
    static ClassRoomDetailActivity open(String name) {
        MainActivity main = Ui.main(2);
        tap(main, name);
        return Ui.next(main);
    }

    static String text(View row, int id) {
        // The id must name a TextView inside row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the list row showing this text. */
    static void tap(Activity a, String text) {
        // The text must appear in a RecyclerView row: the loop climbs from the matching text view
        // until its parent is the list, so the view clicked is the whole row.
        View v = shown(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        Ui.click(v);
    }

    /** The shown text view holding this text, scrolling the lists down to it; or null. */
    static View shown(Activity a, String text) {
        // Up to 10 rounds of scrolling each visible list 400 px, about 4000 px in all, before
        // giving up with null.
        View v = shown(a.getWindow().getDecorView(), text);
        for (int i = 0; i < 10 && v == null; i++) {
            scroll(a.getWindow().getDecorView());
            Ui.settle();
            v = shown(a.getWindow().getDecorView(), text);
        }
        return v;
    }

    static void scroll(View v) {
        // Only lists that are shown scroll, and every nested list also moves because the walk goes
        // into all children.
        if (v instanceof RecyclerView && v.isShown()) v.scrollBy(0, 400);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    static View shown(View v, String text) {
        // Matching is by substring, and the first shown match in depth-first order wins, so a text
        // that is part of a longer one can match that row.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
