/*
 * Walks the app's start path under Robolectric: the launcher intent must resolve to GuideActivity,
 * paging the guide banner shows the go-next view at item 3 but not at item 2, and tapping it
 * finishes the guide and starts the three guide pages and MainActivity. The MainActivity intent
 * taken from those started activities is then used to build MainActivity, whose tab bar must move
 * the view pager to fixed items. Robolectric's shadow records started intents instead of launching
 * them, so each later screen is built by hand.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.main.Guide1Activity;
import com.lanvolin.yb.yueban.activity.main.Guide2Activity;
import com.lanvolin.yb.yueban.activity.main.Guide3Activity;
import com.lanvolin.yb.yueban.activity.main.GuideActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.view.TabLayoutView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher through the guide and its "go next" to MainActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGuideToMainAndTabs() throws Exception {
        Backend.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The package manager answers with the manifest's launcher activity, so this checks the
        // declared entry point, not just a class that can be built.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();

        View goNext = guide.findViewById(R.id.gonext);
        // The banner keeps its ViewPager in a private field named viewPager, read by reflection,
        // so the test can page it directly instead of swiping.
        ViewPager pager = (ViewPager) field(guide.findViewById(R.id.banner), "viewPager");
        pager.setCurrentItem(2);
        assertTrue(goNext.getVisibility() != View.VISIBLE);
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, goNext.getVisibility());

        goNext.performClick();
        assertTrue(guide.isFinishing());
        Class<?>[] order = {Guide1Activity.class, Guide2Activity.class, Guide3Activity.class, MainActivity.class};
        Intent main = null; // started first, so read last
        // getNextStartedActivity consumes one intent per call, most recent first, so four calls
        // read the started intents in the reverse of launch order and leave main holding
        // MainActivity's intent.
        for (Class<?> cls : order) {
            Intent next = shadowOf(guide).getNextStartedActivity();
            assertEquals(cls.getName(), next.getComponent().getClassName());
            main = next;
        }

        // Built without an intent, on its own, only to check that its next button finishes it.
        Guide1Activity page = Robolectric.buildActivity(Guide1Activity.class).setup().get();
        page.findViewById(R.id.guide_next).performClick();
        assertTrue(page.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pages = activity.findViewById(R.id.main_viewpager);
        TabLayoutView tabs = activity.findViewById(R.id.main_tab);
        assertEquals(5, tabs.getChildCount());
        // expected[i] is the pager item that tab i selects: tab 0 gives item 0, tab 1 item 5, up
        // to tab 4 giving item 8.
        int[] expected = {0, 5, 6, 7, 8};
        // Clicking from the last tab down makes every click change the item (8, 7, 6, 5, then 0),
        // so a tab that did nothing would fail.
        for (int i = 4; i >= 0; i--) {
            View tab = tabs.getChildAt(i);
            tab.performClick();
            assertEquals(expected[i], pages.getCurrentItem());
        }
        // Item 3 is reachable through the activity even though no tab selects it.
        activity.setCurrentItem(3);
        assertEquals(3, pages.getCurrentItem());
        // Child 1 of the first tab is read as its text label.
        assertEquals("首页", ((TextView) ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    /**
     * getDeclaredField looks only in the target's own class, not its superclasses; a name not
     * declared there throws NoSuchFieldException.
     */
    static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
