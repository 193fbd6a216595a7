/*
 * Shows one question and its answers, and lets the question's author pick a best answer. intiView
 * builds the header and an adapter over an empty list. loadData posts Question.GetInfo for the
 * "id" extra, and PsyQuDetailHttpListCallBack fills the header, sets isuser and isBest, then hands
 * the answers to the adapter. convert reads both flags, so they are set before setNewData binds
 * rows. Tapping the set-as-best label posts Question.SetBestAnswer and, on success, reloads
 * through loadDataForce.
 */
package com.lanvolin.yb.yueban.activity.psyquan;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.GoodQuestionBean;
import com.lanvolin.yb.yueban.http.bean.QusetionDetaiBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;

import java.util.ArrayList;

public class PsyQuDetailActivity  extends BaseHeadActivity  {

    @BindView(R.id.qudetail_rv)
    ListRecycleView qudetailRv;
    ImageView img,imageView,imageView2,imageView3;
    TextView tv1,tv2,tv3,tvTime;
    QusetionDetaiBean.DataBean.InfoBean info;
    private PsyQuDetailAdapter psyQuDetailAdapter;


    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_psyqu_detail);
        setTitle("问答详情",0);
        // Must follow setContentView and precede intiView, which uses qudetailRv.
        ButterKnife.bind(this);
        intiView();
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        // The request is tagged with the activity and shows a progress indicator while it runs.
        super.loadData(_hasLoadData);
        HttpX.post()
                .params("service", "Question.GetInfo")
                .params("question_id",getIntent().getStringExtra("id"))
                .tag(this)
                .execute(new PsyQuDetailHttpListCallBack().setShowProgress(true));
    }

    private void intiView() {
        qudetailRv.setLayoutManager(new LinearLayoutManager(this));
        View header = LayoutInflater.from(this).inflate(R.layout.item_questiondetail_list,null );
       // Header views must be looked up before the detail callback writes to them.
       initView(header);
        psyQuDetailAdapter = new PsyQuDetailAdapter(this);
        psyQuDetailAdapter.bindToRecyclerView(qudetailRv);
        psyQuDetailAdapter.addHeaderView(header);
    }

    private void initView(View header) {
        img = (ImageView) header.findViewById(R.id.img_user);
        tv1 = (TextView) header.findViewById(R.id.txt_user_name);
        tv2 = (TextView) header.findViewById(R.id.txt_content);
        tv3 = (TextView) header.findViewById(R.id.txt_price);
        tvTime=(TextView)header.findViewById(R.id.tv_time);
         imageView = (ImageView)header.findViewById(R.id.txt_imgdetail);
         imageView2 = (ImageView)header.findViewById(R.id.txt_imgdetail2);
         imageView3 = (ImageView)header.findViewById(R.id.txt_imgdetail3);
    }


    private class PsyQuDetailAdapter extends BaseQuickAdapter<QusetionDetaiBean.DataBean.InfoBean.AnswerBean, BaseViewHolder>
    {
        Activity context;
        public PsyQuDetailAdapter(Activity context) {
            super(R.layout.item_psydetail_list, new ArrayList<QusetionDetaiBean.DataBean.InfoBean.AnswerBean>() );
            this.context =context;

        }
        @Override
        protected void convert(BaseViewHolder helper, QusetionDetaiBean.DataBean.InfoBean.AnswerBean item) {
            // The name line joins the answerer's name and author type, e.g. "Li | 2".
            helper.setText(R.id.txt_answer_nane,item.getName()+" | "+item.getAuthor_type());
            helper.setText(R.id.txt_qu_content,item.getContent());
            helper.setText(R.id.tv_time,item.getCreate_time());
            ImageView imageView = (ImageView) helper.getView(R.id.img_user);
            Glide.with(PsyQuDetailActivity.this).load(item.getAuthor_avatar()).into(imageView);
            TextView textView = (TextView) helper.getView(R.id.txt_goodanswer);
            // Rows are recycled, so each bind resets clickability before choosing a case.
            textView.setClickable(false);
            // Example: the author views a question with no best answer, so every row offers
            // "设为最佳答案". Once one is chosen and the page reloads, isBest is true, and only the row
            // whose is_best is "1" shows "最佳答案".
            if(isuser && !isBest){
                textView.setText("设为最佳答案");
                textView.setClickable(true);
                textView.setOnClickListener(new HotLineItemClick(item));
             }else {
                textView.setText("最佳答案");
                textView.setVisibility(item.getIs_best().equals("1") ? View.VISIBLE : View.GONE);
                textView.setClickable(false);
            }
        }


    }

    /**
     * Written by the detail callback and read by convert; they are only ever set to true.
     */
    private boolean isuser = false;
    private boolean isBest =false;
    private class HotLineItemClick implements View.OnClickListener {

        String id;

        public HotLineItemClick(QusetionDetaiBean.DataBean.InfoBean.AnswerBean answerBean) {
            // Keeps the id of the answer this row was bound to.
            this.id = answerBean.getId();
        }
        @Override
        public void onClick(View v) {
            setdata();
        }

        private void setdata() {
            // The label is only clickable when isuser is true, which needed a non-null user bean
            // at load time.
            UserBean userBean = UserBeanUtils.getUserBean(PsyQuDetailActivity.this, false);
            HttpX.post()
                    .params("service", "Question.SetBestAnswer")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("question_id", getIntent().getStringExtra("id"))
                    .params("answer_id", id)
                    .tag(this)
                    .execute(new PsyQuGoodHttpCallBack());
        }

        private class PsyQuGoodHttpCallBack extends HttpCallBack<GoodQuestionBean> {
            public PsyQuGoodHttpCallBack() {
                super(PsyQuDetailActivity.this);
            }
            @Override
            protected void onSuccess(GoodQuestionBean _bean) {
                // Success is judged by the data code; both outcomes show the server message, and
                // only success reloads the question.
                if (_bean.getData().getCode()!= 0){
                    toast(_bean.getResultMsg());
                }else {
                    toast(_bean.getResultMsg());
                    loadDataForce();
                }

            }
        }
    }



    private class PsyQuDetailHttpListCallBack extends HttpCallBack<QusetionDetaiBean> {

        public PsyQuDetailHttpListCallBack() {
            super(PsyQuDetailActivity.this);
        }
        @Override
        protected void onSuccess(QusetionDetaiBean _bean) {
            // Result code 0 means the question was returned; any other code only shows the server
            // message.
            if (_bean.getResultCode() == 0) {
                info = _bean.getData().getInfo();
                // When hide_author is "1", the anonymous label is shown and no avatar is loaded.
                if(info.getHide_author().equals("1")){
                    tv1.setText("匿名用户");
                }else{
                    Glide.with(PsyQuDetailActivity.this).load(info.getAuthor_avatar()).error(R.drawable.icon_user2).into(img);
                    tv1.setText(info.getAuthor_name());
                }
                tv2.setText(info.getContent());
                tv3.setText("赏金 ¥ " + info.getPrice());

                // Example: a non-empty last_answer_time "2h" shows "还剩2h". An empty time with
                // status 2 shows "已完成", and status 1 or 3 shows "已关闭".
                tvTime.setText(!TextUtils.isEmpty(info.getLast_answer_time()) ? "还剩" + info.getLast_answer_time() :info.getStatus() != 1 && info.getStatus()!=3 ? "已完成":"已关闭");
                // At most three images are shown, one per image view; any further entries are
                // ignored.
                if (info.getImages().size()>=1) {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(PsyQuDetailActivity.this).load(info.getImages().get(0)).into(imageView);
                }
                if(info.getImages().size()>=2){
                    imageView2.setVisibility(View.VISIBLE);
                    Glide.with(PsyQuDetailActivity.this).load(info.getImages().get(1)).into(imageView2);
                }
                if(info.getImages().size()>=3){
                    imageView3.setVisibility(View.VISIBLE);
                    Glide.with(PsyQuDetailActivity.this).load(info.getImages().get(2)).into(imageView3);
                }

                //判断用户是否登录
                UserBean userBean = UserBeanUtils.getUserBean(PsyQuDetailActivity.this, false);
                // With no logged-in user, isuser stays false and no selection is offered.
                if(userBean !=null) {
                    if (userBean.getData().getInfo().getUser_id().equals(_bean.getData().getInfo().getAuthor_id())) {
                        isuser = true;
                    }
                }
                // Stops at the first answer marked "1"; one best answer is enough to set the flag.
                for (QusetionDetaiBean.DataBean.InfoBean.AnswerBean answerBean :info.getAnswer()){
                    if(answerBean.getIs_best().equals("1")){
                        isBest=true;
                        break;
                    }
                }

                // An empty answer list leaves the adapter's current rows untouched.
                if(info.getAnswer().size()>0){
                    psyQuDetailAdapter.setNewData(info.getAnswer());
                }
            } else {
                toast(_bean.getResultMsg());
            }
        }
    }
}
