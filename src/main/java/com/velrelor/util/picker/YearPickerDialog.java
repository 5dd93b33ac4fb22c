/*
 * Settings are collected by the constructor and the chained setters, and build then creates a
 * fresh NumberPicker and dialog from them; the caller shows the result. OK reports the month
 * unchanged along with the wheel's current value, and cancel closes the dialog without calling the
 * listener.
 */
package com.velrelor.util.picker;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

/**
 * A year picker (EditProfilePresenter's registration year): a wheel of the years in the range,
 * opened on the given year, that tells the listener the year picked with OK.
 */
public class YearPickerDialog {
    private final Activity activity;
    private final YearSelectListener listener;
    private final int year;
    private final int month;
    private int minYear;
    private int maxYear;

    public YearPickerDialog(Activity activity, YearSelectListener listener, int year, int month) {
        this.activity = activity;
        this.listener = listener;
        this.year = year;
        this.month = month;
        // Both ends start at the opening year, so without setYearRange the wheel offers that year
        // alone.
        this.minYear = year;
        this.maxYear = year;
    }

    /** This picker has no month wheel: it offers years only. */
    public YearPickerDialog setYearOnly() {
        return this;
    }

    public YearPickerDialog setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
        return this;
    }

    /** The dialog; a year outside the range opens on the nearest end of it. */
    public AlertDialog build() {
        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(minYear);
        picker.setMaxValue(maxYear);
        // The wheel stops at its ends instead of wrapping from the last year back to the first.
        picker.setWrapSelectorWheel(false);
        // Set after the range, so NumberPicker clamps it: opened above maxYear, the wheel shows
        // maxYear.
        picker.setValue(year);
        return new AlertDialog.Builder(activity)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onDateSet(month, picker.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
