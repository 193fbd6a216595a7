// Stand-in for the iOS-style alert dialog: a framework AlertDialog with a message and two buttons.
package com.adorkable.iosdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class IosAlertDialog {
    private final Context context;
    private AlertDialog dialog;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    public IosAlertDialog builder() {
        dialog = new AlertDialog.Builder(context).create();
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        dialog.setMessage(msg);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    /** The dialog closes itself after running the listener. */
    private IosAlertDialog button(int which, String text, final View.OnClickListener listener) {
        dialog.setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                if (listener != null) listener.onClick(dialog.getButton(w));
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
