/*
 * Shows one message fetched by id and decides where Back leads. The caller passes the id in
 * ExtraMessageId and may set an IsPush flag. loadData posts Ucenter.GetMessageInfo with the stored
 * user's token and user id, then fills title, time, content and an optional keyword line. When the
 * screen was opened from a push, both the header back button and the hardware Back key start
 * MainActivity instead of finishing.
 */
package com.lanvolin.yb.yueban.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.MessageDetailBean;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityMessageDetail extends BaseHeadActivity {

    /**
     * ActivityMessageList2 puts the tapped item's id under this key, and loadData reads it back as
     * a string.
     */
    public static final String ExtraMessageId = "ExtraMessageId";
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.message_date)
    TextView messageDate;
    @BindView(R.id.message_content)
    TextView messageContent;
    @BindView(R.id.tv_key)
    TextView tvKey;

    private boolean isPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setTitle("消息详情", 0);
        initView();
    }

    private void initView() {
        // IsPush defaults to false, so an ordinary launch just finishes on Back.
        isPush = getIntent().getBooleanExtra("IsPush", false);
    }

    @Override
    protected void onBackClick() {
        // In the push case MainActivity is started and this activity is not finished, so it stays
        // in the back stack.
        if (isPush) {
            Intent intent2MainActivity = new Intent(this,MainActivity.class);
            startActivity(intent2MainActivity);
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware Back repeats the header-back logic. Returning true keeps the base handler from
        // finishing the activity as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPush) {
                Intent intent2MainActivity = new Intent(this,MainActivity.class);
                startActivity(intent2MainActivity);
            }else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        UserBean userInfo = UserBeanUtils.getUserBean(this, false);
        // With no stored user no request is sent, and the views keep their layout text.
        if (userInfo != null) {
            UserBean.DataBean.InfoBean infoBean = userInfo.getData().getInfo();
            String id = getIntent().getStringExtra(ExtraMessageId);
            HttpX.post()
                    .params("service", "Ucenter.GetMessageInfo")
                    .params("token", infoBean.getToken())
                    .params("user_id", infoBean.getUser_id())
                    .params("id", id)
                    .tag(this)
                    .execute(new SimpleCommonCallback<MessageDetailBean>(this) {
                @Override
                public void onSuccess(MessageDetailBean messageDetailBean, Call call, Response response) {
                    MessageDetailBean.ItemsBean items = messageDetailBean.getData().getItems();
                    messageTitle.setText(items.getTitle());
                    messageDate.setText(items.getTime());
                    messageContent.setText(items.getContent());
                    // The keyword line is set only for a non-empty keyword; otherwise tvKey keeps
                    // its layout text.
                    if (!TextUtils.isEmpty(items.getKeyword())) {
                        tvKey.setText("关键字：" + items.getKeyword());
                    }
                    // RESULT_OK is set only after a successful load.
                    setResult(RESULT_OK);
                }
            }.setShowProgress(true));
        }
    }
}
