package com.lanvolin.yb.yueban;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.lanvolin.yb.yueban.activity.other.ActivityMessageDetail;

/**
 * A tapped push notification opens its message, whose id comes as "id" in the push's extras; back
 * from there leads to MainActivity.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = JSONObject.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)).getString("id");
        Intent detail = new Intent(context, ActivityMessageDetail.class)
                .putExtra(ActivityMessageDetail.ExtraMessageId, id)
                .putExtra("IsPush", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(detail);
    }
}
