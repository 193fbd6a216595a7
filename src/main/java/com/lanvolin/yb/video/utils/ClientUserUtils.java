/*
 * Logs in to the video server with a token and dials video calls. The shorter connect overloads
 * pass null for the context and the listener. The login callback first notifies the optional
 * listener, then logs the result. It shows a short failure toast when a context was given and the
 * reason code is anything but 300107.
 */
package com.lanvolin.yb.video.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.yzx.api.CallType;
import com.yzx.api.UCSCall;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

public class ClientUserUtils {

  public static void connect(String token) {
    connect(null, token, null);
  }

  public static void connect(Context c, String token) {
    connect(c, token, null);
  }

  /**
   * 用token连接视频服务器.
   * @param context 用于提示登录失败,可为null.
   * @param token 用户token.
   * @param listener 登录结果监听,可为null.
   */

  public static void connect(final Context context, final String token, final ILoginListener listener) {
    try {
      UCSManager.connect(token, new ILoginListener() {
        /*
        * 异步返回登录结果.
        * 对于登录失败，请根据reason的错误码做具体分析调试.
        * */
        @Override
        public void onLogin(UcsReason ucsReason) {
          if (listener != null) listener.onLogin(ucsReason);
          log("onLogin() called with: ucsReason = [" + ucsReason + "]");
          // Only code 300107 skips the toast, and its branch does nothing. Every other code shows
          // the failure message when a context is present.
          if (ucsReason.getReason() == 300107) {
            if (context != null) {
            }
          } else {
            if (context != null)
              Toast.makeText(context, "视频服务登录失败" , Toast.LENGTH_SHORT).show();
          }
        }
      });
    } catch (Exception e) {
      // Only exceptions thrown synchronously by UCSManager.connect are caught here. The login
      // callback runs outside this try.
      e.printStackTrace();
    }
  }

  /**
   * Dials a video call to s and passes clientCallback to the SDK unchanged.
   */
  public static void call(String s, String clientCallback) {
    UCSCall.dial(CallType.VIDEO, s, clientCallback);
  }


  private static void log(String s) {
    Log.d(ClientUserUtils.class.getSimpleName(), s);
  }
}
