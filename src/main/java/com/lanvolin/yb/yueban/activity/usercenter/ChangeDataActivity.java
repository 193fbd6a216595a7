/*
 * Edits one text value in a mode chosen by the integer extra "nameid". Mode 0 pre-fills the "name"
 * extra and posts it as the user's nickname. Mode 3 pre-fills the "desc" extra and posts it as the
 * introduction. Mode 1 posts nothing, and returns the trimmed text to the caller with RESULT_OK.
 * Both posts go to the User.Info service through UseInfoHttpCallBack, which closes the screen only
 * when the reply code is 0.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.UserInfoBean;
import com.lanvolin.yb.yueban.view.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeDataActivity extends BaseHeadActivity {

    @BindView(R.id.chaneg_data_et)
    ClearEditText DataEt;
    @BindView(R.id.chaneg_data_btn)
    SuperTextView DataBtn;
    /**
     * Set once in initView from "nameid". An absent extra gives 0, which is nickname mode.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changedata);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        mode = getIntent().getIntExtra("nameid",0);
        // Mode 1 sets no title or text here, so the field starts empty.
        if(mode==0){
            setTitle("修改昵称",0);//nickname
            DataEt.setText(getIntent().getStringExtra("name"));
        }else if(mode==3){
            setTitle("修改简介",0);//introduce
            DataEt.setText(getIntent().getStringExtra("desc"));
            DataEt.setHint("修改简介");
        }

    }

    /**
     * 昵称提交
     */
    private void submitUseInfo01(){
        // With no user returned, nothing is sent and the screen stays open.
        UserBean userBean = UserBeanUtils.getUserBean(this,true);
        if(null!=userBean){
            // The text goes unchanged and untrimmed, so leading or trailing spaces reach the
            // server.
            HttpX.post()
                    .params("service","User.Info")
                    .params("user_id",userBean.getData().getInfo().getUser_id())
                    .params("token",userBean.getData().getInfo().getToken())
                    .params("nickname",DataEt.getText().toString())
                    .execute(new UseInfoHttpCallBack());
        }
    }

    /**
     * 简介提交
     */
    private void submitUseInfo02(){
        UserBean userBean = UserBeanUtils.getUserBean(this,true);
        if(null!=userBean){
            // Same request as the nickname post, except the text is sent as "introduce".
            HttpX.post()
                    .params("service","User.Info")
                    .params("user_id",userBean.getData().getInfo().getUser_id())
                    .params("token",userBean.getData().getInfo().getToken())
                    .params("introduce",DataEt.getText().toString())
                    .execute(new UseInfoHttpCallBack());
        }
    }

    @OnClick(R.id.chaneg_data_btn)
    public void onViewClicked() {
        if (mode == 0) { //这里有三个 0是昵称
            // Length counts untrimmed characters. "ab" passes, while an empty field or 11
            // characters shows the toast and sends nothing.
            if (DataEt.getText().length()==0||DataEt.getText().length()>10){
                toast("昵称的长度为1~10个字符");
            }else{
                submitUseInfo01();
            }
        }else if(mode==1){//这里是为父类页面所用，还要返回
            if (DataEt.getText().length()==0||DataEt.getText().length()>10){
                toast("昵称的长度为1~10个字符");
            }else{
                Intent intent = new Intent();
                // The returned value is trimmed after the length check. Three spaces pass the
                // check and return "", which the caller ignores because it is empty.
                intent.putExtra("name", DataEt.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if(mode==3){
            // The introduction has no upper limit. Only an empty field is rejected.
            if(DataEt.getText().length()==0)
            {
                toast("简历不能为空");
            }else{
                submitUseInfo02();
            }
        }

    }


    /**
     * Handles both User.Info posts. Every reply shows its message, and only code 0 finishes the
     * screen, so a rejected edit can be corrected and resent.
     */
    private class UseInfoHttpCallBack extends SimpleCommonCallback<UserInfoBean>{

        public UseInfoHttpCallBack() {
            super(ChangeDataActivity.this);
        }

        @Override
        public void onSuccess(UserInfoBean userInfoBean, Call call, Response response) {
            if(userInfoBean.getData().getCode()==0){
                toast(userInfoBean.getResultMsg());
                finish();
            }else{
                toast(userInfoBean.getResultMsg());
            }

        }
    }
}
