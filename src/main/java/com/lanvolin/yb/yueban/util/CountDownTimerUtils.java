package com.lanvolin.yb.yueban.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Countdown on the "send code" button after an SMS code was sent: the button is disabled and shows
 * the seconds left, the code field gets the focus; at the end the button offers to send again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Activity activity;
    private final TextView button;

    public CountDownTimerUtils(Activity activity, TextView button, EditText codeEdit, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
        if (codeEdit != null) codeEdit.requestFocus();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        button.setEnabled(false);
        button.setText("重新获取(" + (millisUntilFinished + 999) / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
