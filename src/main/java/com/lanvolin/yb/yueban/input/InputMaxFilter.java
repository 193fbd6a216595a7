package com.lanvolin.yb.yueban.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is empty or a whole number between min and max; a
 * whole-text replacement above max becomes max, a keystroke that would pass it is dropped.
 */
public class InputMaxFilter implements InputFilter {
    private final int min, max;

    public InputMaxFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) return null;
            if (value > max && dstart == 0 && dend == dest.length()) return String.valueOf(max);
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
