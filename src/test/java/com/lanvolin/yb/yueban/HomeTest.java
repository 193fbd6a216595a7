/*
 * Robolectric tests drive MainActivity's home page and the message screens end to end. Each test
 * opens activities through the Ui helpers, clicks views, and then checks either the next started
 * activity's intent or text read back from the screen. Tests that need a session call Ui.login
 * before building MainActivity, so the home page loads with it. The private helpers at the end
 * find list rows by the exact text of any TextView inside them and parse counters from row text.
 * They look only at rows the RecyclerView has already laid out, so callers scroll before using
 * them.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brisarex.app.YueBanApplication;
import cn.jpush.android.api.JPushInterface;

import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.activity.other.ActivityHomeSearch;
import com.lanvolin.yb.yueban.activity.other.ActivityMessageDetail;
import com.lanvolin.yb.yueban.activity.other.ActivityMessageList2;
import com.lanvolin.yb.yueban.view.MessageTagView;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home page and messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Banners and featured classes from the stand-in, shortcuts and banners route, pull-to-refresh reloads. */
    @Test
    @SuppressWarnings("unchecked")
    public void homeShowsBannersAndClassesAndRoutes() throws Exception {
        MainActivity main = Ui.main(0);
        ViewPager pages = main.findViewById(R.id.main_viewpager);
        View banner = main.findViewById(R.id.home_header_banner);
        // The banner's inner pager is reached through StartTest.field by its field name viewPager,
        // not through a view id.
        assertEquals(3 + 2, ((ViewPager) StartTest.field(banner, "viewPager")).getAdapter().getCount()); // 3 home ads + 2 wrap copies
        RecyclerView rv = main.findViewById(R.id.home_rv);
        // Scrolling by exactly the first child's height moves the header away so the class rows
        // get laid out; row() only sees current children.
        rv.scrollBy(0, rv.getChildAt(0).getHeight()); // below the header
        Ui.settle();
        View row = row(rv, "孕期情绪管理");
        assertTrue(((TextView) row.findViewById(R.id.home_star)).getText().toString().endsWith("赞"));
        assertTrue(row(rv, "新手妈妈的第一堂课") != null);
        // The count is read before opening the class, because after the pull-to-refresh below the
        // same row must show exactly one more, e.g. 12 before gives 13.
        int visits = visits(row);
        Ui.click(row);
        // The clicked class is passed on as the string extra "extraIndex", here "1".
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("extraIndex"));
        Ui.click(main, R.id.home_search);
        assertEquals(ActivityHomeSearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Header shortcuts in order: the i-th one must switch MainActivity's pager to page i+1,
        // e.g. home_header_test (i=0) to page 1 and home_header_consulting (i=5) to page 6. Each
        // round resets to page 0 first, so every click starts from the home page.
        int[] ids = {R.id.home_header_test, R.id.home_header_classroom, R.id.home_header_question,
                R.id.home_header_cityshop, R.id.home_header_hotline, R.id.home_header_consulting};
        for (int i = 0; i < ids.length; i++) {
            main.setCurrentItem(0);
            Ui.click(main, ids[i]);
            assertEquals(i + 1, pages.getCurrentItem());
        }
        main.setCurrentItem(0);
        // The banner's slide views are read through the field name pages, and slides 1 and 2 are
        // tapped below.
        List<View> slides = (List<View>) StartTest.field(banner, "pages");
        Ui.click(slides.get(1)); // ad 1: type 1 → consultation page
        // Page 6 is the same page the consulting shortcut reached in the loop above.
        assertEquals(6, pages.getCurrentItem());
        main.setCurrentItem(0);
        Ui.click(slides.get(2)); // ad 2: type 8 → class 1
        // Ui.next builds the activity that main started, so its intent extras can be checked.
        ClassRoomDetailActivity detail = Ui.next(main);
        assertEquals("1", detail.getIntent().getStringExtra("extraIndex"));

        // The list goes back to the top so the pull on home_lrl can refresh it. It is then
        // scrolled past the header again and the row is found anew, since the refresh may bind new
        // row views.
        rv.scrollToPosition(0);
        Ui.pull(main.findViewById(R.id.home_lrl));
        rv.scrollBy(0, rv.getChildAt(0).getHeight());
        Ui.settle();
        assertEquals(visits + 1, visits(row(rv, "孕期情绪管理")));

        // With no login the unread tag stays hidden, and tapping it leads to LoginActivity instead
        // of the message list.
        MessageTagView tag = main.findViewById(R.id.home_messsage_tag);
        assertFalse(tag.isTagShown());
        Ui.click(tag);
        assertTrue(Ui.next(main) instanceof LoginActivity);
    }

    /** The unread dot opens the list; reading a message clears its badge, and the server's count drops with it. */
    @Test
    public void readMessageClearsUnread() {
        // Here the unread tag shows only with a logged-in session, and tapping it opens the
        // message list, not LoginActivity as in the test above.
        Ui.login("13900000001", "123456");
        MainActivity main = Ui.main(0);
        MessageTagView tag = main.findViewById(R.id.home_messsage_tag);
        assertTrue(tag.isTagShown());
        Ui.click(tag);
        ActivityMessageList2 list = Ui.next(main);
        RecyclerView lrv = list.findViewById(R.id.lrv);
        // Only laid-out rows are counted, and the same count is taken again after reading and
        // after a refresh.
        int unread = unread(lrv);
        View row = null;
        // This takes the first laid-out row whose badge is visible; the loop has no upper bound
        // and ends only when one is found.
        for (int i = 0; row == null; i++) {
            if (lrv.getChildAt(i).findViewById(R.id.message_home_item_num).getVisibility() == View.VISIBLE) row = lrv.getChildAt(i);
        }
        View mark = row.findViewById(R.id.message_home_item_num);
        // A width above zero shows the dot was actually laid out, not just set visible.
        assertTrue(mark.getBackground() != null && mark.getWidth() > 0); // a red dot shows
        String title = ((TextView) row.findViewById(R.id.message_home_item_content)).getText().toString();
        Ui.click(row);
        ActivityMessageDetail detail = Ui.next(list);
        assertEquals(title, Ui.text(detail, R.id.message_title));
        assertTrue(Ui.text(detail, R.id.tv_key).startsWith("关键字："));
        Ui.click(detail, R.id.base_nav_back);
        assertTrue(detail.isFinishing());
        // The detail's intent and result code are handed back to the list by hand. After that the
        // list must draw that row without its badge.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        Ui.settle();
        assertEquals(unread - 1, unread(lrv));
        // Pulling to refresh reloads from the server, so an equal count shows the read state was
        // stored there and not only in the adapter.
        Ui.pull(list.findViewById(R.id.lrl));
        assertEquals(unread - 1, unread(lrv));
    }

    /** From a push: tapping the notification opens its message, back goes to MainActivity. */
    @Test
    public void pushOpensMessageAndBackGoesHome() {
        Ui.login("13800000000", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // This is the JPush notification-opened broadcast, with the app's package as its category,
        // and it carries message id 3 in its extra JSON. The detail screen is then built from the
        // intent this starts.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"3\"}"));
        Ui.settle();
        ActivityMessageDetail detail = Ui.start(ActivityMessageDetail.class, shadowOf(app).getNextStartedActivity());
        assertEquals("资料完善", Ui.text(detail, R.id.message_title));
        assertEquals("关键字：资料", Ui.text(detail, R.id.tv_key));
        Ui.click(detail, R.id.base_nav_back);
        // Unlike the list case above, back from a detail opened by a push keeps that detail alive
        // and starts MainActivity.
        assertFalse(detail.isFinishing());
        assertTrue(Ui.next(detail) instanceof MainActivity);
    }

    /** A session replaced by a login elsewhere: the home page's unread check shows the offline prompt and logs out. */
    @Test
    public void staleSessionOnHomeLogsOut() throws Exception {
        Ui.login("13800000000", "123456");
        // Logging the same account in again straight against Backend's URL, outside the app,
        // replaces the session the app holds.
        new OkHttpClient().newCall(new Request.Builder().url(Backend.start().url()).post(new FormBody.Builder()
                .add("service", "User.Login").add("mobile", "13800000000").add("password", "123456").build()).build()).execute().close();
        // Building the home page runs its unread check with the replaced session. Afterwards the
        // user bean is cleared, a dialog is showing and the tag stays hidden.
        MainActivity main = Ui.main(0);
        assertNull(YueBanApplication.getInstance().userBean());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((MessageTagView) main.findViewById(R.id.home_messsage_tag)).isTagShown());
    }

    /**
     * Parses the number before the "人参与" suffix of home_visit, e.g. "12人参与" gives 12. Without the
     * suffix, indexOf gives -1 and substring(0, -1) throws.
     */
    private static int visits(View row) {
        String s = ((TextView) row.findViewById(R.id.home_visit)).getText().toString();
        return Integer.parseInt(s.substring(0, s.indexOf("人参与")));
    }

    /**
     * Counts visible message badges among the RecyclerView's current children only, so off-screen
     * rows are not counted.
     */
    private static int unread(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.message_home_item_num).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** The list row showing this text, or null. */
    private static View row(RecyclerView rv, String text) {
        // Only current children are checked, so the row must already be on screen, and the text
        // must match exactly through has().
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search: a TextView matches on its exact full text, and a ViewGroup matches if
     * any descendant does. Any other view never matches.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
