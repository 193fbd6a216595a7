/*
 * Shows a list of strings in a focusable popup sized to its content. Callers build it with an
 * activity and an optional anchor, fill it with setData, attach a tap handler with setOnItemClick,
 * and then call show. The ListView passed to the superclass is also kept as listView, and both
 * setters work on that one view.
 */
package com.lanvolin.yb.yueban.popw;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A popup list of strings; a tap reports the item and closes the popup. Shown below the anchor, or
 * in the middle of the screen when there is none.
 */
public class ListPopupWindow extends PopupWindow {
    private final Activity activity;
    private final View anchor;
    private final ListView listView;

    public ListPopupWindow(Activity activity, View anchor) {
        // The last argument makes the popup focusable, so it takes key events such as Back while
        // open.
        super(new ListView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.anchor = anchor;
        listView = (ListView) getContentView();
        listView.setBackgroundColor(0xFFFFFFFF);
        // A transparent background drawable is set so that, together with setOutsideTouchable, a
        // tap outside dismisses the popup on platform versions that require a background for this.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setData(List<String> data) {
        // Each call replaces the adapter with a new one over the given list.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data));
    }

    public void setOnItemClick(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is closed before the caller's listener runs, so the listener sees it
                // already dismissed.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    public void show() {
        if (anchor != null) showAsDropDown(anchor);
        else showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
