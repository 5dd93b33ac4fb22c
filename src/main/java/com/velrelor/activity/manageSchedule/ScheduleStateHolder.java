/*
 * Keeps a selected schedule and two boolean flags in static fields, so any code in the process
 * that calls it reads and writes the same values, which last until overwritten or until the
 * process ends. Nothing here synchronizes access.
 */
package com.velrelor.activity.manageSchedule;

import com.velrelor.model.ScheduleData;

public final class ScheduleStateHolder {
    private static boolean dataChanged;
    private static boolean refreshPending;
    private static ScheduleData selectedSchedule;

    public static final void setSelectedSchedule(ScheduleData schedule) {
        selectedSchedule = schedule;
    }

    public static final boolean isRefreshPending() {
        return refreshPending;
    }

    public static final void setDataChanged(boolean changed) {
        dataChanged = changed;
    }

    public static final void setRefreshPending(boolean pending) {
        refreshPending = pending;
    }

    public static final ScheduleData getSelectedSchedule() {
        return selectedSchedule;
    }
}
