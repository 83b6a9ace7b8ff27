package com.galrovex.stopwatchtimer;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an edit only when the text it leaves is empty or a whole number between min and max.
 * Empty stays possible so that the timer dialog can tell a blank field apart.
 */
public class MinMaxFilter implements InputFilter {
    private int min, max;

    public MinMaxFilter(String min, String max) {
        // Both bounds must parse as whole numbers, or the constructor throws
        // NumberFormatException.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text the field would hold after this edit. For example, with dest "5" and "9"
        // appended, result is "59"; "590" would then exceed max 59 and be undone.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a whole number: dropped below
        }
        // Putting back the text that the edit would replace leaves the field as it was.
        return dest.subSequence(dstart, dend);
    }
}
