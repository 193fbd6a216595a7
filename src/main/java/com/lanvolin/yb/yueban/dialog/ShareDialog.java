/*
 * Shows a full-width share sheet anchored to the bottom of the screen, with four share buttons and
 * a cancel button. showDialog stores the ShareModel and then shows the dialog; that stored model
 * is what every share click sends, so calling show directly leaves it null. A share click passes
 * the model and a fixed type number to WeiXinShare on a new background thread and closes the
 * dialog at once. Cancel only closes the dialog.
 */
package com.lanvolin.yb.yueban.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.http.bean.ShareModel;
import com.lanvolin.yb.yueban.util.WeiXinShare;

public class ShareDialog extends DialogFragment implements View.OnClickListener {
    private TextView wx;
    private TextView zone;
    private TextView favorite;
    private TextView copy;
    private ShareModel share;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dlg = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_share, null);
        wx = (TextView) view.findViewById(R.id.wx);
        wx.setOnClickListener(this);
        zone = (TextView) view.findViewById(R.id.zone);
        zone.setOnClickListener(this);
        copy = (TextView) view.findViewById(R.id.copy);
        copy.setOnClickListener(this);
        favorite = (TextView) view.findViewById(R.id.favorite);
        favorite.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        dlg.setContentView(view);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, which makes the sheet span the
        // screen width.
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        // The back key and outside touches do not close the dialog; only cancel or a share click
        // do.
        dlg.setCancelable(false);
        return dlg;
    }

    @Override
    public void onClick(View v) {
        // Each share button maps to a fixed type, 1 to 4, that is passed unchanged to WeiXinShare;
        // other ids are ignored.
        switch (v.getId()) {
            case R.id.wx:
                share(1);
                break;
            case R.id.zone:
                share(2);
                break;
            case R.id.favorite:
                share(3);
                break;
            case R.id.copy:
                share(4);
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void showDialog(FragmentManager fm, String tag, ShareModel shareModel){
        this.share = shareModel;
        show(fm,tag);
    }

    private void share(final int type) {
        // Context and model are read on the calling thread before dismiss runs, so the background
        // thread uses these locals rather than reading the fragment after it is dismissed.
        final Context context = getContext();
        final ShareModel model = share;
        new Thread(new Runnable() {
            @Override
            public void run() {
                new WeiXinShare(context).share(model,type);
            }
        }).start();
        dismiss();
    }

}
