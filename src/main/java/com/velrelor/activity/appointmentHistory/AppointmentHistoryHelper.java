/*
 * One static boolean behind a setter and isRefreshed. It stays set until some caller sets it
 * false, across every screen change in the process.
 */
package com.velrelor.activity.appointmentHistory;

/**
 * Set once a visit has been rated: the history screen then closes when it comes back (its list is
 * out of date) and Home clears the mark. Static, shared by every screen in the process.
 */
public final class AppointmentHistoryHelper {
   private static boolean refreshed;

   public static final void setRefreshed(boolean refreshed) {
      AppointmentHistoryHelper.refreshed = refreshed;
   }

   public static final boolean isRefreshed() {
      return refreshed;
   }
}
