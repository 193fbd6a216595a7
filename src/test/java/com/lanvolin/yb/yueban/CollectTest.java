/*
 * Covers collecting items of five kinds from their detail screens and then browsing and acting on
 * them in 我的收藏. Each kind is an index from 0 to 4 into four parallel arrays: the MainActivity
 * page, the list id inside that page's fragment, the fragment class, and the matching tab fragment
 * of the collection screen. detail() opens an item from its main page, tab() selects a collection
 * tab, and row() finds a row by exact text, moving the list to each adapter position in turn.
 * collected() tells the state from the collect icon's drawable, which lives on a different view
 * for goods (kind 4) than for the rest.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.Consultation.ConsulationAppointment;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationDetail;
import com.lanvolin.yb.yueban.activity.classroom.ClassRoomDetailActivity;
import com.lanvolin.yb.yueban.activity.happycity.ShopDetailActivity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep1Activity;
import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.activity.psychtest.PsyhSummaryActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyCollectionActivity;
import com.lanvolin.yb.yueban.fragment.collection.ConsultCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.GoodsCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.HotLineCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.RoomCollFragment;
import com.lanvolin.yb.yueban.fragment.collection.TestCollFragment;
import com.lanvolin.yb.yueban.fragment.main.ConsultationFragment;
import com.lanvolin.yb.yueban.fragment.main.HotLineFragment;
import com.lanvolin.yb.yueban.fragment.main.RoomFragment;
import com.lanvolin.yb.yueban.fragment.main.ShopFragment;
import com.lanvolin.yb.yueban.fragment.main.TestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collect and uncollect from the five detail screens; browse and act on 我的收藏. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /** The five kinds in the order of their type (1-5) and of the tabs in 我的收藏. */
    static final int[] PAGES = {5, 6, 1, 2, 7};
    /**
     * The list id inside each fragment of MAIN, index for index.
     */
    static final int[] LISTS = {R.id.hotline_rv, R.id.home_rv, R.id.test_fragement_list, R.id.fragment_classroom_rv, R.id.shop_rv};
    /**
     * The MainActivity fragment listing each kind, in the same order as PAGES.
     */
    static final Class<?>[] MAIN = {HotLineFragment.class, ConsultationFragment.class, TestFragment.class, RoomFragment.class, ShopFragment.class};
    /**
     * The fragment behind each 我的收藏 tab; a kind's index is also its tab position.
     */
    static final Class<?>[] TABS = {HotLineCollFragment.class, ConsultCollFragment.class, TestCollFragment.class, RoomCollFragment.class, GoodsCollFragment.class};

    /** One item of each kind collected from its detail screen shows under its tab; uncollected, it is gone. */
    @Test
    public void collectAndUncollect() {
        Ui.login("13900000001", "123456");
        String[] names = {"安安", "李明", "孕期焦虑小测试", "新手妈妈的第一堂课", "孕妇护腰枕"};
        // Each kind starts uncollected, is collected once, and must still show as collected on a
        // freshly opened detail screen.
        for (int kind = 0; kind < 5; kind++) {
            Activity detail = detail(kind, names[kind]);
            assertFalse(collected(detail, kind));
            collect(detail, kind);
            assertEquals("添加收藏成功", Ui.toast());
            assertTrue(collected(detail, kind));
            assertTrue(collected(detail(kind, names[kind]), kind));
        }
        MyCollectionActivity mine = mine();
        // The name is passed as the message, so a failure says which item is missing.
        for (int kind = 0; kind < 5; kind++) assertNotNull(names[kind], row(tab(mine, kind), names[kind]));
        // Uncollecting from the goods screen reached through 我的收藏 must remove the row from a
        // freshly opened list.
        Ui.click(row(tab(mine, 4), "孕妇护腰枕"));
        Activity goods = Ui.next(mine);
        assertTrue(collected(goods, 4));
        collect(goods, 4);
        assertEquals("取消收藏成功", Ui.toast());
        assertNull(row(tab(mine(), 4), "孕妇护腰枕"));
        // Removing one kind leaves the others in place.
        assertNotNull(row(tab(mine(), 1), "李明"));
    }

    /** Rows of 我的收藏 open their screens, 连线 and 预约 go on to booking, a goods item taken offline only says so. */
    @Test
    public void actOnMyCollections() {
        Ui.login("13800000000", "123456");
        MyCollectionActivity mine = mine();
        Ui.click(row(tab(mine, 0), "小暖"));
        assertEquals("小暖", Ui.text(Ui.next(mine), R.id.hotline_detail_name));
        // The connect button on a hotline row goes straight to booking with that person's name.
        Ui.click(row(tab(mine, 0), "小暖").findViewById(R.id.hotline_item_connect));
        assertEquals("小暖", Ui.text(Ui.<HotLineStep1Activity>next(mine), R.id.hotline_item_name));

        Ui.click(row(tab(mine, 1), "王静"));
        assertEquals("王静", Ui.text(Ui.<ConsultationDetail>next(mine), R.id.consulation_item_name));
        Ui.click(row(tab(mine, 1), "王静").findViewById(R.id.consulation_item_appointment));
        assertTrue(Ui.next(mine) instanceof ConsulationAppointment);

        Ui.click(row(tab(mine, 2), "产后抑郁自评"));
        assertEquals("产后抑郁自评", Ui.text(Ui.<PsyhSummaryActivity>next(mine), R.id.txt_su_title));
        Ui.click(row(tab(mine, 3), "孕期情绪管理"));
        assertTrue(collected(Ui.<ClassRoomDetailActivity>next(mine), 3));
        View goods = row(tab(mine, 4), "儿童益智积木");
        // The offline tag stays hidden while the goods item is on sale.
        assertEquals(View.GONE, goods.findViewById(R.id.tv_type).getVisibility());
        Ui.click(goods);
        assertTrue(collected(Ui.<ShopDetailActivity>next(mine), 4));

        // Goods item 3 is taken offline; the finally block puts it back even when an assertion
        // fails.
        Backend.start().setGoodsOnline(3, false);
        try {
            mine = mine();
            goods = row(tab(mine, 4), "儿童益智积木");
            assertEquals("已下架", ((TextView) goods.findViewById(R.id.tv_type)).getText().toString());
            Ui.click(goods);
            assertEquals("该商品已下架", Ui.toast());
            // A goods item that is offline only shows a toast and opens no screen.
            assertNull(shadowOf(mine).getNextStartedActivity());
        } finally {
            Backend.start().setGoodsOnline(3, true);
        }
    }

    /** Collecting is login-gated: with no one logged in the tap leads to the login screen and nothing is collected. */
    @Test
    public void collectingNeedsLogin() {
        Activity detail = detail(0, "小暖");
        // The collect tap happens with no one logged in.
        collect(detail, 0);
        assertTrue(Ui.next(detail) instanceof LoginActivity);
        assertFalse(collected(detail, 0));
    }

    /** Opens the item named {@code name} of this kind from its page of MainActivity. */
    static Activity detail(int kind, String name) {
        // The kind picks the main page, the fragment, and the list within it, so PAGES, MAIN and
        // LISTS must stay in step.
        FragmentActivity main = Ui.main(PAGES[kind]);
        Ui.click(row(fragment(main, MAIN[kind]).getView().findViewById(LISTS[kind]), name));
        return Ui.next(main);
    }

    static MyCollectionActivity mine() {
        // Page 8 holds the entry to 我的收藏.
        Activity main = Ui.main(8);
        Ui.click(main, R.id.rl_collection);
        return Ui.next(main);
    }

    /** Taps the tab of this kind and returns its list. */
    static View tab(MyCollectionActivity mine, int kind) {
        ((TabLayout) mine.findViewById(R.id.tb)).getTabAt(kind).select();
        // The selected tab's fragment view is returned only after the selection has settled.
        Ui.settle();
        return fragment(mine, TABS[kind]).getView();
    }

    static void collect(Activity detail, int kind) {
        // The goods screen keeps its collect icon in its own view; the other four use the
        // toolbar's right button.
        Ui.click(detail, kind == 4 ? R.id.iv_collection : R.id.base_nav_right);
    }

    static boolean collected(Activity detail, int kind) {
        View v = detail.findViewById(kind == 4 ? R.id.iv_collection : R.id.base_nav_right);
        Drawable d = kind == 4 ? ((ImageView) v).getDrawable() : v.getBackground();
        // Collected means the drawable comes from btn_click_collect: drawables loaded from one
        // resource share a constant state, so comparing those by identity compares the resource.
        // With no drawable, the answer is false.
        return d != null && d.getConstantState() == detail.getResources().getDrawable(R.mipmap.btn_click_collect).getConstantState();
    }

    static Fragment fragment(FragmentActivity a, Class<?> cls) {
        // The first attached fragment of the class is used; with none, the test fails naming the
        // class.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row of the first list under {@code root} showing this text, scrolled into view; null if none. */
    static View row(View root, String text) {
        // Each adapter position is scrolled to before its holder is looked up, since only laid-out
        // positions have one; a holder still missing is skipped.
        RecyclerView rv = list(root);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Ui.settle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && has(h.itemView, text)) return h.itemView;
        }
        return null;
    }

    static RecyclerView list(View v) {
        // The first RecyclerView found depth-first, the root included.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) v).getChildAt(i));
            if (rv != null) return rv;
        }
        return null;
    }

    static boolean has(View v, String text) {
        // The text must match a whole TextView exactly; a TextView is not searched further.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
