/*
 * A single static int, starting at 0, behind a plain getter and setter, so raising it by one takes
 * a get followed by a set.
 */
package com.velrelor.activity.home;

/**
 * The unread notification count shown on Home's badge: set from the server's count, raised by one
 * for each push message while Home is open.
 */
public final class NotificationCounter {

    private static int count = 0;

    public static final int getCount() {
        return count;
    }

    public static final void setCount(int count) {
        NotificationCounter.count = count;
    }
}
