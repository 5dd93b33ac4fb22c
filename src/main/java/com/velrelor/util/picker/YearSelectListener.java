/*
 * Called once for each OK press of a YearPickerDialog, after the dialog reads its wheel.
 */
package com.velrelor.util.picker;

/**
 * Told the pick of a YearPickerDialog. The picker offers years only, so selectedMonth is the
 * month it was opened with.
 */
public interface YearSelectListener {
    void onDateSet(int selectedMonth, int selectedYear);
}
