/*
 * Helpers that drive the app under Robolectric the way a user would: they build and set up
 * activities, click and fill views, and after each step call settle so that replies from OkGo's
 * HTTP calls and the callbacks they post to the main looper have run before a test looks at the
 * screen. next and result follow the intents and results that activities leave in their
 * Robolectric shadows, and the text helpers search only visible views, depth first. login and main
 * start Backend before building their screens.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import java.util.ArrayList;
import android.widget.AbsListView;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.widget.TextView;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.YueBanApplication;

import com.lanvolin.yb.yueban.activity.login.LoginActivity;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lzy.okgo.OkGo;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user would: screens, taps, typing, and waiting for the backend's answers. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the app's HTTP calls have come back and their callbacks ran. */
    public static void settle() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0, quiet = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // quiet counts consecutive rounds with no running or queued call; a call seen in any
            // round resets it to 0, so three idle rounds in a row are needed, which gives a
            // callback posted just after the last call ended a chance to run.
            quiet = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet + 1 : 0;
            try {
                // Once no call is left the wait is shortened, since only posted callbacks still
                // need rounds.
                Thread.sleep(quiet > 0 ? 5 : 20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Makes the intent explicit for cls; a caller's intent is changed in place.
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), cls.getName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Consumes the most recently started intent, so a second call on the same activity sees
        // the one started before it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started from " + from);
        try {
            // An intent without a component is resolved through the package manager, as an
            // implicit startActivity would be.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName()
                    : org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.name);
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result that {@code done} finished with back to {@code caller}, which started it for a result. */
    public static void result(Activity caller, Activity done) {
        // Delivers done's result code and result intent to caller's onActivityResult, matched by
        // the intent that started done.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    public static MainActivity main(int page) {
        Backend.start();
        MainActivity main = start(MainActivity.class);
        // settle runs again because switching the page can start loads of its own.
        main.setCurrentItem(page);
        settle();
        return main;
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(View v) {
        // A missing view fails as an assertion instead of a NullPointerException inside
        // performClick.
        if (v == null) throw new AssertionError("no such view");
        v.performClick();
        settle();
    }

    /** Drags a pull-to-refresh layout down from its top by 300 dp and lets go, then waits for the reload. */
    public static void pull(View layout) {
        settle();
        // All events share one down time; moves come 10 ms apart and the release at 110 ms. At
        // density 2, step is 60 px, so the finger goes from y 1 to y 601.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, step = 30 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 1 + i * step, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 1 + 10 * step, 0));
        settle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen, as the login-gated actions lead a user there. */
    public static UserBean login(String mobile, String password) {
        Backend.start();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_phone_et, mobile);
        type(login, R.id.login_password_et, password);
        click(login, R.id.btn_login);
        // Success is judged by the application holding a user after settling; on failure the
        // latest toast is put in the message.
        UserBean user = YueBanApplication.getInstance().userBean();
        if (user == null) throw new AssertionError("login failed: " + toast());
        return user;
    }

    public static void confirm() {
        // Only the most recent AlertDialog is confirmed, so with two dialogs in a row confirm must
        // be called once per dialog.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    public static View page(MainActivity main, Class<? extends Fragment> cls) {
        // Only fragments registered directly with the activity's support fragment manager are
        // searched; the first instance of cls wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls);
    }

    public static View popup() {
        Ui.settle();
        // Settles first so a popup opened from a callback has been shown before the latest one is
        // taken.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Texts of the TextViews under root containing part. */
    public static List<String> texts(View root, String part) {
        List<String> out = new ArrayList<>();
        collect(root, part, out, null);
        return out;
    }

    public static void collect(View v, String part, List<String> out, List<View> views) {
        // A view that is GONE or INVISIBLE hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return;
        // Matches on a substring; when views is not null it receives the matching TextViews in the
        // same depth-first order as out.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            out.add(((TextView) v).getText().toString());
            if (views != null) views.add(v);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), part, out, views);
    }

    /** Taps the nth view showing exactly this text, as a list row when it is one. */
    public static void tap(View root, String text, int nth) {
        List<View> views = new ArrayList<>();
        collect(root, text, new ArrayList<>(), views);
        // The substring search is narrowed to exact text, so nth counts only views showing exactly
        // text, from 0.
        views.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        if (views.size() <= nth) throw new AssertionError("no view shows " + text);
        View v = views.get(nth), row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        if (row.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) row.getParent();
            // A ListView row is clicked through performItemClick with its adapter position, so the
            // list's OnItemClickListener runs rather than any listener on the row.
            list.performItemClick(row, list.getPositionForView(row), 0);
            Ui.settle();
        } else {
            // In a RecyclerView the row is clicked unless the text view has a listener of its own;
            // outside any list the text view itself is clicked.
            Ui.click(v.hasOnClickListeners() || !(row.getParent() instanceof RecyclerView) ? v : row);
        }
    }
}
