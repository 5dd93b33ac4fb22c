/*
 * Plain static getters and setters over two ints, so every later reader sees the last value any
 * caller set.
 */
package com.velrelor.activity.addNewSchedule;

/**
 * The hours and minutes between the chosen start and end times, handed to the time slot dialog.
 * Static, shared by the whole process. Both start at 0, and nothing here resets them.
 */
public final class TimeSlotGap {

    public static final int getHours() {
        return hours;
    }

    public static final void setHours(int hours) {
        TimeSlotGap.hours = hours;
    }

    public static final int getMinutes() {
        return minutes;
    }

    public static final void setMinutes(int minutes) {
        TimeSlotGap.minutes = minutes;
    }

    private static int hours;
    private static int minutes;
}
