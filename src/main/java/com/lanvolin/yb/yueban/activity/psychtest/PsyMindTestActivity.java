/*
 * Runs a psychological test one question at a time, asking the server for each next question based
 * on the previous question and the chosen answer, and posts the total score at the end. onCreate
 * loads the first question through setData(null). Each successful response in
 * PsyMindTestHttpListCallBack appends the question to questionList, points answerlist at its
 * answers and advances index. Tapping an answer marks it checked and, while index is below
 * totalnum, calls setData for the next question; on the last question it reveals submit. The back
 * view pops the current question through comback, and submit sums the checked scores in setResult
 * and opens PsyResultActivity.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.PsyMindTestBean;
import com.lanvolin.yb.yueban.http.bean.TestResultBean;

import java.util.ArrayList;
import java.util.List;

public class PsyMindTestActivity extends BaseHeadActivity {

    /**
     * Number of questions in the test, read from the "totalnum" intent extra; it decides when
     * submit appears and divides the progress percentage.
     */
    private int totalnum;
    /**
     * One-based number of the question on screen; after each successful load it equals
     * questionList.size(), so the current question is questionList.get(index - 1).
     */
    private int index = 0;//题目索引
    /**
     * Questions along the answered path; comback removes the last one, so setResult scores only
     * the current path.
     */
    private List<PsyMindTestBean.DataBean.InfoBean> questionList;
    /**
     * Overwritten on every onCreate and cleared when that activity is destroyed.
     */
    public static PsyMindTestActivity instance;
    /**
     * Answers of the question on screen, shared by reference with that question, so checking one
     * here also marks it inside questionList.
     */
    private List<PsyMindTestBean.DataBean.InfoBean.AnswerBean> answerlist;
    private AnswerAdapter answerAdapter;
    /**
     * Row whose tap is still waiting for the next question; getView keeps it unclickable until the
     * response clears it.
     */
    private View pendingRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psy_mind_test);
        ButterKnife.bind(this);
        instance = this;
        setTitle("心理测试", 0);
        initView();
        setData(null);

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // activity does not clear a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        questionList = new ArrayList<>();
        totalnum = getIntent().getIntExtra("totalnum", 0);

    }

    private void initData() {
        // With index 3 of totalnum 8 this shows "3/8" and progress 300 / 8 = 37 by integer
        // division.
        txtProgress.setText(index + "/" + totalnum);
        progressBar.setProgress(index * 100 / totalnum);
        // Question 1 hides back and submit, middle questions show back and hide submit, and the
        // last question shows back but leaves submit to the answer tap.
        if (index == 1) {
            back.setVisibility(View.GONE);
            testSubmit.setVisibility(View.GONE);
        } else if (index > 1 && index < totalnum) {
            back.setVisibility(View.VISIBLE);
            testSubmit.setVisibility(View.GONE);
        } else {
            back.setVisibility(View.VISIBLE);

        }
    }

    private void setData(View v) {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        String exam_id = getIntent().getStringExtra("id");
        int parent_question = 0;
        int parent_answer = 0;
        // On the first call index is 0, so both parent values are sent as 0.
        if (index > 0) {
            parent_question = questionList.get(index - 1).getQuestion().getId();
            // The click handler unchecks all other answers, so this finds the chosen answer's id;
            // with none checked it stays 0.
            for (PsyMindTestBean.DataBean.InfoBean.AnswerBean bean : answerlist) {
                if (bean.isIscheck()) {
                    parent_answer = bean.getId();
                }
            }
        }

        // Sends the exam id with the previous question and chosen answer; the tapped row v, or
        // null for the first question, goes to the callback so it can be made clickable again.
        HttpX.post()
                .params("service", "Exam.GetQuestion")
                .params("token", userBean.getData().getInfo().getToken())
                .params("exam_id", exam_id)
                .params("parent_question", "" + parent_question)
                .params("parent_answer", "" + parent_answer)
                .tag(this)
                .execute(new PsyMindTestHttpListCallBack(v).setShowProgress(true));
    }

    private void setResult() {
        int score = 0;
        // Sums the score of every checked answer across questionList, so checked answers scoring
        // 2, 5 and 3 send score 10.
        for (PsyMindTestBean.DataBean.InfoBean bean : questionList) {
            for (PsyMindTestBean.DataBean.InfoBean.AnswerBean answerBean : bean.getAnswer()) {
                if (answerBean.isIscheck()) {
                    score += answerBean.getScore();
                }
            }
        }
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        HttpX.post()
                .params("service", "Exam.GetResult")
                .params("token", userBean.getData().getInfo().getToken())
                .params("exam_id", getIntent().getStringExtra("id"))
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("score", "" + score)
                .tag(this)
                .execute(new PsyResultHttpListCallBack());
    }

    class AnswerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both branches give answerlist.size(); answerlist is set in the load callback before
            // the adapter is created.
            return answerlist.size() != 0 ? answerlist.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return answerlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ListViewHolder viewHolder;
            // Rows are reused through the holder kept in the view tag, so child lookups happen
            // only when a row is first inflated.
            if (view == null) {
                viewHolder = new ListViewHolder();
                view = LayoutInflater.from(PsyMindTestActivity.this).inflate(R.layout.item_anwser_list, null);
                viewHolder.txtItemAnsewr = view.findViewById(R.id.txt_item_ansewr);
                viewHolder.imgRadiao = view.findViewById(R.id.img_radiao);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ListViewHolder) view.getTag();
            }
            viewHolder.txtItemAnsewr.setText(answerlist.get(i).getContents());
            if (answerlist.get(i).isIscheck()) {
                viewHolder.imgRadiao.setImageResource(R.mipmap.checked_radio);
            } else {
                viewHolder.imgRadiao.setImageResource(R.mipmap.unchecked_radio);
            }


            final View finalConvertView = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling the row stops a second tap on it from sending another request
                    // before the next question arrives.
                    finalConvertView.setClickable(false);
                    for (PsyMindTestBean.DataBean.InfoBean.AnswerBean answerBean : answerlist) {
                        answerBean.setIscheck(false);
                    }
                    answerlist.get(i).setIscheck(true);
                    // The answer is checked before setData reads it as parent_answer.
                    // Before the last question a tap loads the next one. On the last question it
                    // only reveals the submit button.
                    if (index < totalnum) {
                        pendingRow = finalConvertView;
                        setData(finalConvertView);
                    } else {
                        testSubmit.setVisibility(View.VISIBLE);
                    }
                    answerAdapter.notifyDataSetChanged();
                }
            });
            // setOnClickListener above makes the view clickable again and notifyDataSetChanged
            // reruns getView, so a row whose request is pending must be disabled again here.
            if (view == pendingRow) {
                view.setClickable(false);
            }
            return view;
        }

        class ListViewHolder {
            TextView txtItemAnsewr;
            ImageView imgRadiao;
        }
    }


    @BindView(R.id.mind_test_txt_num)
    TextView back;
    @BindView(R.id.mind_test_txt_progress)
    TextView txtProgress;
    @BindView(R.id.mind_test_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mind_test_txt_list)
    ListView txtList;
    @BindView(R.id.mind_test_submit)
    Button testSubmit;
    @BindView(R.id.answer)
    TextView answer;

    @OnClick({R.id.mind_test_txt_num, R.id.mind_test_submit})
    public void onViewClicked(View view) {
        // back is bound to mind_test_txt_num and steps back one question; submit posts the result.
        switch (view.getId()) {
            case R.id.mind_test_txt_num:
                comback();
                break;
            case R.id.mind_test_submit:
                setResult();
                break;
        }
    }

    private void comback() {
        // Nothing happens on question 1, where back is hidden anyway.
        if (index != 1) {
            // index is lowered first, so with index 3 the screen shows questionList.get(1) and
            // remove(2) then drops the question that was showing, leaving the size equal to the
            // new index.
            index -= 1;
            // Submit is hidden because a question before the last is now on screen.
            testSubmit.setVisibility(View.GONE);
            txtProgress.setText(index + "/" + totalnum);
            progressBar.setProgress(index * 100 / totalnum);
            answerlist = questionList.get(index - 1).getAnswer();
            answer.setText(questionList.get(index - 1).getQuestion().getContents());
            answerAdapter.notifyDataSetChanged();
            questionList.remove(index);
            if (index == 1) {
                back.setVisibility(View.GONE);
            }

        }
    }

    private class PsyResultHttpListCallBack extends HttpCallBack<TestResultBean> {

        public PsyResultHttpListCallBack() {
            super(PsyMindTestActivity.this);
        }

        @Override
        protected void onSuccess(TestResultBean result) {
            // A non-zero code is ignored and the screen stays as it was.
            if (result.getData().getCode() == 0) {
                Intent intent = new Intent(PsyMindTestActivity.this, PsyResultActivity.class);
                // Score and result come from the server response, not from the locally summed
                // score.
                intent.putExtra("score", result.getData().getInfo().getScore());
                intent.putExtra("result", result.getData().getInfo().getResult());
                startActivity(intent);
            }
        }
    }

    /**
     * Handles each question load; v is the tapped answer row, or null for the first question.
     */
    private class PsyMindTestHttpListCallBack extends HttpCallBack<PsyMindTestBean> {
        View v;

        public PsyMindTestHttpListCallBack(View v) {
            super(PsyMindTestActivity.this);
            this.v = v;
        }

        @Override
        protected void onSuccess(PsyMindTestBean result) {
            if (result.getData().getCode() == 0) {
                // The new question lands at position index, since questionList held index items
                // before this add; answerlist is read before index is raised.
                questionList.add(result.getData().getInfo());
                answerlist = questionList.get(index).getAnswer();
                answer.setText(result.getData().getInfo().getQuestion().getContents());
                if (answerAdapter == null) {
                    answerAdapter = new AnswerAdapter();
                    txtList.setAdapter(answerAdapter);
                }
                answerAdapter.notifyDataSetChanged();
                // Raising index here keeps it equal to questionList.size().
                index += 1;
                // Clearing pendingRow and re-enabling v lets rows be tapped again for the new
                // question.
                pendingRow = null;
                if (v != null) {
                    v.setClickable(true);
                }
                // initData runs after index is raised so the progress and button visibility match
                // the question now shown.
                initData();
            }
        }
    }
}
