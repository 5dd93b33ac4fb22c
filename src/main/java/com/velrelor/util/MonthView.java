/*
 * Holds what a month cell needs to draw: the selection, the allowed range, the special-day map and
 * the click listener, all handed in by MonthAdapter through the setters. A change to any of them
 * shows only on the next draw, which refresh requests.
 */
package com.velrelor.util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * The month cell of MonthAdapter: holds the selection, the selectable range, the special days
 * and the listener that MonthAdapter gives it.
 */
class MonthView extends View {
    private HashMap<String, Integer> specialDays;
    private OnDayClickListener onDayClickListener;
    private int selectedMonth;
    private int minMonth;
    private int maxMonth;

    MonthView(Context context) {
        super(context);
    }

    void setSpecialDays(HashMap<String, Integer> specialDays) {
        // Keeps the caller's map itself, so later changes to it are seen on the next draw.
        this.specialDays = specialDays;
    }

    void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    void setMonthParams(int selectedMonth, int minMonth, int maxMonth) {
        this.selectedMonth = selectedMonth;
        this.minMonth = minMonth;
        this.maxMonth = maxMonth;
    }

    /** Redraws with the params given last. */
    void refresh() {
        invalidate();
    }

    interface OnDayClickListener {
        void onMonthClick(MonthView monthView, int month);
    }
}
