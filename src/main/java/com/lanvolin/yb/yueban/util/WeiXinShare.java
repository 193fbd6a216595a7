/*
 * Sends a web page link to WeChat or copies it. share chooses a path by type. Type 4 copies the
 * title and URL to the clipboard on the main thread and shows a toast; any other type builds a web
 * page message from the model's url, title and description, chooses the scene, and sends it
 * through a WeChat API created with the app id kept in PayStep2Activity. The context is held as
 * the application context, so the object can outlive the screen that made it.
 */
package com.lanvolin.yb.yueban.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.brisarex.app.YueBanApplication;

import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.http.bean.ShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page link: type 1 to a WeChat chat, 2 to Moments, 3 to WeChat favourites, 4 copies
 * the link to the clipboard.
 */
public class WeiXinShare {
    private final Context context;

    public WeiXinShare(Context context) {
        // ShareDialog builds this on a thread while dismissing itself; its context may be gone by then.
        this.context = context != null ? context.getApplicationContext() : YueBanApplication.getInstance();
    }

    public void share(final ShareModel model, int type) {
        // Posted to the main looper because the caller may be on a worker thread, and a Toast
        // needs a thread with a Looper.
        if (type == 4) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The title becomes the clip's label; only the URL is the copied text.
                    cm.setPrimaryClip(ClipData.newPlainText(model.title, model.url));
                    Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = model.url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = model.title;
        msg.description = model.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Type 2 goes to Moments and 3 to favourites; 1 and any other value go to a chat.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline
                : type == 3 ? SendMessageToWX.Req.WXSceneFavorite : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, PayStep2Activity.APP_ID);
        api.sendReq(req);
    }
}
