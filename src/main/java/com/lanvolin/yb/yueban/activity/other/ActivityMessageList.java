/*
 * Message-center entry screen showing two fixed rows, system notices and reminders, filled with
 * constant text, an unread count of zero and a fixed date string. Each row's click handler starts
 * ActivityMessageList2 with no extras, so the screen that opens does not depend on which row was
 * tapped.
 */
package com.lanvolin.yb.yueban.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.view.MessageItemLayout;

public class ActivityMessageList extends BaseHeadActivity {
    @BindView(R.id.message_1)
    MessageItemLayout message1;
    @BindView(R.id.message_2)
    MessageItemLayout message2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);

        setTitle("消息中心", 0);

        initView();
    }

    private void initView() {
        // The count is zero and the content and date are literal strings; setData receives the
        // date text.
        MessageItemLayout.ItemData messageItemData1 = new MessageItemLayout.ItemData(R.mipmap.icon_notice, "系统通知")
                .setNum(0).setContent("通知内容").setData("20170901");
        message1.setItemData(messageItemData1);

        MessageItemLayout.ItemData messageItemData2 = new MessageItemLayout.ItemData(R.mipmap.icon_remind, "温馨提示")
                .setNum(0).setContent("通知内容").setData("20170901");
        message2.setItemData(messageItemData2);

        message1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNotice();
            }
        });

        message2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHint();
            }
        });
    }

    /**
     * goNotice and goHint build the same intent with no extras, so any difference between the two
     * lists would have to come from ActivityMessageList2 itself.
     */
    private void goNotice() {
        Intent intent = new Intent(this, ActivityMessageList2.class);
        startActivity(intent);
    }

    private void goHint() {
        Intent intent = new Intent(this, ActivityMessageList2.class);
        startActivity(intent);
    }
}
