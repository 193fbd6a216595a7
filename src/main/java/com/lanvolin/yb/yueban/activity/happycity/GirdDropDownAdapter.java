package com.lanvolin.yb.yueban.activity.happycity;

import android.app.Activity;

import com.lanvolin.yb.yueban.drop.ListDropDownAdapter;

import java.util.List;

/**
 * The drop-down list rows of the shop filter menu (same rows as the other drop-down lists).
 */
public class GirdDropDownAdapter extends ListDropDownAdapter {
    public GirdDropDownAdapter(Activity context, List<String> list) {
        super(context, list);
    }
}
