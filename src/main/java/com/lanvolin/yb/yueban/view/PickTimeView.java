/*
 * Wraps a platform DatePicker that starts on today's date and registers this view as its change
 * listener. Each change is turned into epoch milliseconds in onDateChanged and passed to the
 * listener, if one is set. viewType decides whether the time of day is cleared.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * Date picker that reports every change of date to its listener.
 */
public class PickTimeView extends FrameLayout implements DatePicker.OnDateChangedListener {
    /** View type 1: only the date counts, reported at midnight; otherwise the current time of day is kept. */
    private static final int TYPE_DATE = 1;
    private int viewType = TYPE_DATE;
    private onSelectedChangeListener listener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DatePicker picker = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        // Nothing is reported for the initial date; the listener hears only of later changes.
        picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // The month is 0-based, as DatePicker gives it, and the hour, minute and second stay those
        // of the moment of the change.
        c.set(year, month, day);
        // For example, choosing 5 March at 14:30 reports 5 March 00:00:00.000 local time with type
        // 1; any other type keeps 14:30 and the current seconds.
        if (viewType == TYPE_DATE) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // With no listener set, the change is dropped.
        if (listener != null) listener.onSelected(this, c.getTimeInMillis());
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
