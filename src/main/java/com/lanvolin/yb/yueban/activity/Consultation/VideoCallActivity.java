/*
 * Runs the user side of a video call on top of BaseVideoCallActivity. Once the call connects, it
 * posts a "Consult.StartOrder" request for the order carried in the launching intent. The order
 * number, user id and token all come from the ClientUser stored under "ExtraAppUser"; without that
 * extra no request is sent.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.widget.Toast;

import cn.brisarex.base.BaseVideoCallActivity;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.lanvolin.yb.video.utils.ClientUser;

import okhttp3.Call;
import okhttp3.Response;

public class VideoCallActivity extends BaseVideoCallActivity {
    @Override
    protected boolean isUser() {
        // Tells the base activity that this screen is the user side of the call.
        return true;
    }

    @Override
    protected void onCallSuccess() {
        super.onCallSuccess();
        // Runs after the base handling, so the order is started only once the call has connected.
        updateOrder(true);
    }

    @Override
    protected void onCallFinish(int msg, long duration) {
        super.onCallFinish(msg, duration);
    }

    private void updateOrder(final boolean begin) {
        ClientUser intentUser = getIntent().getParcelableExtra("ExtraAppUser");
        if (intentUser != null) {
            HttpX
                    .post()
                    .params("service", "Consult.StartOrder")
                    .params("order_no", intentUser.getClientNumber())
                    .params("user_id", intentUser.getUserId())
                    .params("token", intentUser.getLoginToken())
                    .execute(new SimpleCommonCallback<GetUserInfoBean>(VideoCallActivity.this) {
                        @Override
                        public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
                            // With begin true, as passed from onCallSuccess, a successful response
                            // leaves the activity open. Only begin false sets RESULT_OK and closes
                            // it.
                            if (!begin) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
        }
    }


    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
