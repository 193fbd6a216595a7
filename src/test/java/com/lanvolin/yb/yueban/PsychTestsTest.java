/*
 * Robolectric tests for the psychological test screens: the list, the summary, buying the paid
 * test, answering, and reading results. open and answer find rows by their visible text and throw
 * AssertionError when nothing matches, so a missing title or option fails loudly instead of
 * tapping the wrong row. Paying from balance needs money added through Backend.start() before the
 * purchase, and each confirmation dialog is accepted in turn with ok. Results depend on what the
 * backend keeps per account, which is why viewEarlierResult first checks that no result exists and
 * then takes the test.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.psychtest.PsyMindTestActivity;
import com.lanvolin.yb.yueban.activity.psychtest.PsyResultActivity;
import com.lanvolin.yb.yueban.activity.psychtest.PsyhSummaryActivity;
import com.lanvolin.yb.yueban.activity.psychtest.TestActivity;
import com.lanvolin.yb.yueban.activity.psychtest.TestStep01;
import com.lanvolin.yb.yueban.activity.psychtest.TestStep02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Browse tests, read one, buy the paid one, take the free one, view an earlier result. */
@RunWith(RobolectricTestRunner.class)
public class PsychTestsTest {
    /**
     * Titles of the two tests the backend lists: PAID must be bought before it can be taken, FREE
     * can be started at once.
     */
    static final String PAID = "产后抑郁自评", FREE = "孕期焦虑小测试";

    /** Opens the test titled {@code title} from the tests page (1). */
    static PsyhSummaryActivity open(String title) {
        Activity main = Ui.main(1);
        RecyclerView list = main.findViewById(R.id.test_fragement_list);
        // Only laid-out children are searched, so a title below the visible rows is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.item_text_txt)).getText().toString())) {
                Ui.click(list.getChildAt(i));
                return Ui.next(main);
            }
        }
        throw new AssertionError("no test " + title);
    }

    /**
     * Taps the option row whose text equals text; the options of the current question are the
     * children of this ListView.
     */
    static void answer(Activity a, String text) {
        ListView rows = a.findViewById(R.id.mind_test_txt_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.txt_item_ansewr)).getText().toString())) {
                Ui.click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no answer " + text);
    }

    /**
     * Presses the positive button of the newest AlertDialog; an older dialog that is still showing
     * is left alone.
     */
    static void ok() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    @Test
    public void browseTestsFromMyPage() {
        Ui.login("13800000000", "123456");
        Activity main = Ui.main(8);
        Ui.click(main, R.id.ll_test);
        TestActivity tests = Ui.next(main);
        RecyclerView list = tests.findViewById(R.id.test_fragement_list);
        // Exactly two tests are listed, with PAID first.
        assertEquals(2, list.getChildCount());
        assertEquals(PAID, ((TextView) list.getChildAt(0).findViewById(R.id.item_text_txt)).getText().toString());
    }

    @Test
    public void readIntroduction() {
        PsyhSummaryActivity s = open(FREE);
        assertEquals(FREE, Ui.text(s, R.id.txt_su_title));
        assertEquals("2个问题", Ui.text(s, R.id.psysunmary_txt1));
        assertEquals("不限时", Ui.text(s, R.id.psysunmary_txt2));
        // Only the suffix is checked, because the count of people who took the test is not fixed.
        assertTrue(Ui.text(s, R.id.psysunmary_txt3).endsWith("人测过"));
    }

    @Test
    public void buyPaidTestByBalanceThenTakeIt() {
        Ui.login("13900000001", "123456");
        // A balance of 20 covers the 9.90 price checked below.
        Backend.start().addMoney("13900000001", 20);
        PsyhSummaryActivity s = open(PAID);
        Ui.click(s, R.id.btn_test);
        TestStep01 step1 = Ui.next(s);
        // Submitting without ticking the danger box only toasts the prompt, and no next screen is
        // started.
        Ui.click(step1, R.id.hotline_step1_submit);
        assertEquals(step1.getString(R.string.danger_mind_please), Ui.toast());
        assertNull(shadowOf(step1).getNextStartedActivity());
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        TestStep02 step2 = Ui.next(step1);
        assertEquals("¥ 9.90", Ui.text(step2, R.id.hotline_step1_price));
        Ui.click(step2, R.id.hotline_step2_pay_remaining_balance);
        // Paying by balance is followed by two dialogs; both are confirmed before a summary screen
        // opens again.
        ok();
        ok();
        PsyhSummaryActivity again = Ui.next(step2);
        Ui.click(again, R.id.btn_test);
        PsyMindTestActivity q = Ui.next(again);
        // After payment the test starts at question 1 of 3.
        assertEquals("1/3", Ui.text(q, R.id.mind_test_txt_progress));
    }

    @Test
    public void takeFreeTestGoingBackOnce() {
        Ui.login("13800000000", "123456");
        PsyhSummaryActivity s = open(FREE);
        Ui.click(s, R.id.btn_test);
        PsyMindTestActivity q = Ui.next(s);
        answer(q, "经常");
        // Each answer moves on, so the text checked after the first answer is the second question.
        assertEquals("你是否因为担心而难以入睡？", Ui.text(q, R.id.answer));
        answer(q, "有");
        // Tapping the progress number goes back to question 1, where both answers are given again;
        // the 1分 result comes from the final answers, 很少 and 不太能, not the first pair.
        Ui.click(q, R.id.mind_test_txt_num);
        answer(q, "很少");
        assertEquals("你能在休息时放松下来吗？", Ui.text(q, R.id.answer));
        answer(q, "不太能");
        Ui.click(q, R.id.mind_test_submit);
        PsyResultActivity r = Ui.next(q);
        assertEquals("1分", Ui.text(r, R.id.psy_result_score));
        assertEquals("焦虑水平较低。", Ui.text(r, R.id.psy_result_text));
    }

    @Test
    public void viewEarlierResult() {
        Ui.login("13900000001", "123456");
        PsyhSummaryActivity s = open(FREE);
        Ui.click(s, R.id.btn_check);
        // This account has no result for FREE yet, so checking only toasts and starts nothing.
        assertEquals("您还没有完成该测试", Ui.toast());
        assertNull(shadowOf(s).getNextStartedActivity());
        Ui.click(s, R.id.btn_test);
        PsyMindTestActivity q = Ui.next(s);
        answer(q, "经常");
        answer(q, "总是");
        Ui.click(q, R.id.mind_test_submit);
        // After submitting, the check button on the same summary screen opens the stored result.
        Ui.click(s, R.id.btn_check);
        PsyResultActivity r = Ui.next(s);
        assertEquals("4分", Ui.text(r, R.id.psy_result_score));
        assertEquals("存在一定焦虑，建议学习放松技巧。", Ui.text(r, R.id.psy_result_text));
    }

    /** An order tried with WeChat Pay (whose stand-in never pays) leaves the paid test locked. */
    @Test
    public void unpaidOrderKeepsPaidTestLocked() {
        Ui.login("13800000000", "123456");
        PsyhSummaryActivity s = open(PAID);
        Ui.click(s, R.id.btn_test);
        TestStep01 step1 = Ui.next(s);
        Ui.click(step1, R.id.hotline_step1_danger);
        Ui.click(step1, R.id.hotline_step1_submit);
        // WeChat Pay is tapped on the payment screen, and the order is left unpaid.
        Ui.click(Ui.next(step1), R.id.hotline_step2_pay_wx);
        Ui.click(s, R.id.btn_test);
        // Starting again still leads to TestStep01, the first purchase step, not the questions.
        assertEquals(TestStep01.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // Opening the question screen directly, with the same three-question count as PAID, is
        // refused with a toast and no question text is shown.
        PsyMindTestActivity q = Ui.start(PsyMindTestActivity.class, new Intent().putExtra("id", "1").putExtra("totalnum", 3));
        assertEquals("请先购买该测试", Ui.toast());
        assertEquals("", Ui.text(q, R.id.answer));
    }
}
