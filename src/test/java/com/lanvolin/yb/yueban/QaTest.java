/*
 * Robolectric tests for the question-and-answer screens: searching, reading a question, asking
 * with photos and paying, picking a best answer, and listing one's own questions. Gallery is a
 * content provider that answers media queries with the JPEG files that photos writes, so the image
 * picker sees two files; photos has to run before any picker opens. Lists are read through item,
 * which scrolls to an adapter position and waits before reading; position 0 is the search header
 * and questions start at 1. Several tests switch between two fixed accounts with Ui.login so an
 * action by one user can be checked from the other's view.
 */
package com.lanvolin.yb.yueban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvolin.yb.yueban.activity.psyquan.PsyQuDetailActivity;
import com.lanvolin.yb.yueban.activity.psyquan.QuestionActivity;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyQAListActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Find questions, read one, ask a paid question with photos, pick the best answer, my questions. */
@RunWith(RobolectricTestRunner.class)
public class QaTest {

    /** The device's photo gallery: a media provider listing the image files put in the pictures folder. */
    public static class Gallery extends ContentProvider {
        /**
         * Files live in the app's external DCIM files folder; photos writes there and query lists
         * it.
         */
        static File dir() {
            return RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row per file, path then name, filling the first two requested columns
         * whatever they are called; uri, selection, arguments and order are not used.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            // The caller must request exactly two columns, because MatrixCursor.addRow throws
            // IllegalArgumentException when the row length differs from the column count.
            for (File f : dir().listFiles()) c.addRow(new Object[]{f.getPath(), f.getName()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Two photos taken with the device's camera. */
    static void photos() throws Exception {
        for (int i = 0; i < 2; i++) {
            BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            // Each 640×480 image gets a filled box of a different width, 100 then 200 px, so the
            // two files differ.
            img.getGraphics().fillRect(0, 0, 100 + i * 100, 100);
            ImageIO.write(img, "jpg", new File(Gallery.dir(), "IMG_" + i + ".jpg"));
        }
        // Registers Gallery under the MediaStore authority so the app's media queries reach it.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The row at adapter position {@code i} (0 = the list's header), scrolled into view. */
    static View item(RecyclerView list, int i) {
        // Scrolling first ensures a holder exists for position i, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(i);
        Ui.settle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String row(RecyclerView list, int i, int id) {
        return ((TextView) item(list, i).findViewById(id)).getText().toString();
    }

    /**
     * Sets the keyword and fires the search IME action as the keyboard's search key would, then
     * waits before the list is read.
     */
    static void search(View header, int id, String keyword) {
        TextView box = header.findViewById(id);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.settle();
    }

    static void ok() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    /** From the Q&A page: 我要提问, types the question, ticks the terms and submits; the pay panel shows. */
    static QuestionActivity ask(String text) {
        // Uses the ask button in the list's header row; the checkbox is ticked before submitting,
        // so only the text decides whether the pay panel appears.
        Activity main = Ui.main(3);
        Ui.click(item(list(main, R.id.question_rv), 0).findViewById(R.id.btn_qusetion));
        QuestionActivity q = Ui.next(main);
        Ui.type(q, R.id.edit_question, text);
        Ui.click(q, R.id.checkbox);
        Ui.click(q, R.id.btn_submit);
        return q;
    }

    @Test
    public void searchQuestions() {
        Activity main = Ui.main(3);
        RecyclerView list = list(main, R.id.question_rv);
        search(item(list, 0), R.id.qalist_search, "宝宝");
        // Two children are the header plus one matching question.
        assertEquals(2, list.getChildCount());
        assertEquals("两岁宝宝一离开妈妈就大哭，怎么办？", row(list, 1, R.id.txt_content));
        assertEquals("匿名用户", row(list, 1, R.id.txt_user_name));
        assertEquals("赏金 ￥10", row(list, 1, R.id.txt_price));
        assertEquals("已完成", row(list, 1, R.id.tv_time));
    }

    @Test
    public void readQuestionWithAnswers() {
        Activity main = Ui.main(3);
        RecyclerView list = list(main, R.id.question_rv);
        search(item(list, 0), R.id.qalist_search, "宝宝");
        Ui.click(item(list, 1));
        PsyQuDetailActivity d = Ui.next(main);
        RecyclerView answers = list(d, R.id.qudetail_rv);
        assertEquals("两岁宝宝一离开妈妈就大哭，怎么办？", row(answers, 0, R.id.txt_content));
        // The detail screen writes the bounty as "¥ 10", while the list writes "￥10".
        assertEquals("赏金 ¥ 10", row(answers, 0, R.id.txt_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.txt_imgdetail).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.txt_imgdetail2).getVisibility());
        // Three adapter items: the question at position 0 and two answers.
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals("陈晓 | 心理咨询师", row(answers, 1, R.id.txt_answer_nane));
        // Only the first answer carries the best-answer mark.
        assertEquals(View.VISIBLE, item(answers, 1).findViewById(R.id.txt_goodanswer).getVisibility());
        assertEquals(View.GONE, item(answers, 2).findViewById(R.id.txt_goodanswer).getVisibility());
    }

    @Test
    public void askWithTwoPhotosPayingByBalance() throws Exception {
        photos();
        Ui.login("13800000000", "123456");
        // A balance of 10 exactly matches the ¥10 bounty shown on the ask screen.
        Backend.start().addMoney("13800000000", 10);
        Activity main = Ui.main(3);
        Ui.click(item(list(main, R.id.question_rv), 0).findViewById(R.id.btn_qusetion));
        QuestionActivity q = Ui.next(main);
        assertEquals("¥10", Ui.text(q, R.id.txt_quprice));
        assertEquals("余额：￥10.00", Ui.text(q, R.id.txt_fee));
        Ui.click(q, R.id.img_detail);
        assertEquals("责任说明", Ui.text(Ui.next(q), R.id.base_toolbar_title));
        Ui.click(q, R.id.agree);
        AgreeActivity terms = Ui.next(q);
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.node_content)).getLastLoadedUrl().endsWith("service/PsychQA.htm"));
        Ui.type(q, R.id.edit_question, "孩子晚上总做噩梦怎么办？");
        GridView grid = q.findViewById(R.id.qu_gridview);
        // The grid's first cell opens the picker; after two photos are chosen, it holds three
        // cells.
        shadowOf(grid).performItemClick(0);
        ImageGridActivity picker = Ui.next(q);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView images = (ListView) root.getChildAt(0);
        shadowOf(images).performItemClick(0);
        shadowOf(images).performItemClick(1);
        Ui.click(root.getChildAt(1));
        Ui.result(q, picker);
        assertEquals(3, grid.getAdapter().getCount());
        // Ticking the box and submitting shows the pay panel with the balance; paying by balance
        // and confirming the dialog sends the question and closes the screen.
        Ui.click(q, R.id.checkbox);
        Ui.click(q, R.id.btn_submit);
        assertEquals(View.VISIBLE, q.findViewById(R.id.pay_re).getVisibility());
        assertEquals("(余额：￥10.00)", Ui.text(q, R.id.hotline_step2_remaining_balance));
        Ui.click(q, R.id.hotline_step2_pay_remaining_balance);
        ok();
        assertEquals("提交成功", Ui.toast());
        assertTrue(q.isFinishing());

        main = Ui.main(3);
        RecyclerView list = list(main, R.id.question_rv);
        assertEquals("孩子晚上总做噩梦怎么办？", row(list, 1, R.id.txt_content));
        assertEquals("赏金 ￥10", row(list, 1, R.id.txt_price));
        // The new question is still open, so its row shows the time left instead of 已完成.
        assertTrue(row(list, 1, R.id.tv_time).startsWith("还剩2天"));
        Ui.click(item(list, 1));
        PsyQuDetailActivity d = Ui.next(main);
        // With two photos the second image slot shows and the third stays hidden.
        assertEquals(View.VISIBLE, d.findViewById(R.id.txt_imgdetail2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.txt_imgdetail3).getVisibility());
    }

    /** From 我的问答 on the My page, the newest of my questions. */
    static PsyQuDetailActivity myNewest() {
        Activity main = Ui.main(8);
        Ui.click(main, R.id.ll_question);
        MyQAListActivity mine = Ui.next(main);
        // Position 1 is the first question after the header, the newest one.
        Ui.click(item(list(mine, R.id.myqa_lr), 1));
        return Ui.next(mine);
    }

    @Test
    public void authorPicksBestAnswer() {
        Ui.login("13900000001", "123456");
        Backend.start().addMoney("13900000001", 10);
        QuestionActivity q = ask("产检前一晚总是失眠，怎么调节？");
        Ui.click(q, R.id.hotline_step2_pay_remaining_balance);
        ok();
        // An answer is added to the new question directly in the backend.
        Backend.start().addAnswer("产检前一晚总是失眠，怎么调节？", "王静", "睡前做几分钟腹式呼吸。");
        Ui.login("13800000000", "123456");
        Activity main = Ui.main(3);
        Ui.click(item(list(main, R.id.question_rv), 1));
        RecyclerView answers = list(Ui.next(main), R.id.qudetail_rv);
        // Another user sees the answer without the best-answer mark, so only the asker is offered
        // the choice.
        assertEquals(View.GONE, item(answers, 1).findViewById(R.id.txt_goodanswer).getVisibility());

        Ui.login("13900000001", "123456");
        PsyQuDetailActivity d = myNewest();
        answers = list(d, R.id.qudetail_rv);
        assertEquals("王静 | 心理咨询师", row(answers, 1, R.id.txt_answer_nane));
        assertEquals("设为最佳答案", row(answers, 1, R.id.txt_goodanswer));
        // Adopting changes the label to 最佳答案 and marks the question 已完成.
        Ui.click(item(answers, 1).findViewById(R.id.txt_goodanswer));
        assertEquals("采纳成功", Ui.toast());
        assertEquals("最佳答案", row(answers, 1, R.id.txt_goodanswer));
        assertEquals("已完成", row(answers, 0, R.id.tv_time));
    }

    @Test
    public void searchMyQuestions() {
        Ui.login("13800000000", "123456");
        Activity main = Ui.main(3);
        // The header's btn_my opens the signed-in user's own question list.
        Ui.click(item(list(main, R.id.question_rv), 0).findViewById(R.id.btn_my));
        MyQAListActivity mine = Ui.next(main);
        RecyclerView list = list(mine, R.id.myqa_lr);
        search(item(list, 0), R.id.head_search, "宝宝");
        assertEquals(2, list.getChildCount());
        assertEquals("两岁宝宝一离开妈妈就大哭，怎么办？", row(list, 1, R.id.item_qa_content));
        assertEquals("赏金 ￥10", row(list, 1, R.id.item_qa_price));
        Ui.click(item(list, 1));
        PsyQuDetailActivity d = Ui.next(mine);
        assertEquals("两岁宝宝一离开妈妈就大哭，怎么办？", row(list(d, R.id.qudetail_rv), 0, R.id.txt_content));
    }

    @Test
    public void emptyQuestionIsRefused() {
        Ui.login("13800000000", "123456");
        QuestionActivity q = ask("");
        assertEquals("你还没有提出问题", Ui.toast());
        // An empty question is refused before payment, so the pay panel stays hidden.
        assertEquals(View.GONE, q.findViewById(R.id.pay_re).getVisibility());
    }

    /** WeChat Pay's stand-in answers unpaid: the question is not sent. */
    @Test
    public void weChatPayLeavesQuestionUnsent() {
        Ui.login("13900000001", "123456");
        QuestionActivity q = ask("宝宝夜里频繁醒来正常吗？");
        assertEquals(View.VISIBLE, q.findViewById(R.id.pay_re).getVisibility());
        Ui.click(q, R.id.hotline_step2_pay_wx);
        // After WeChat Pay the screen stays open, and the search below finds only the header, so
        // the question was never listed.
        assertFalse(q.isFinishing());
        Activity main = Ui.main(3);
        RecyclerView list = list(main, R.id.question_rv);
        search(item(list, 0), R.id.qalist_search, "频繁醒来");
        assertEquals(1, list.getChildCount());
    }
}
