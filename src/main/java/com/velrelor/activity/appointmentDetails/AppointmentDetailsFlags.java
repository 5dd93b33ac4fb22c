/*
 * One static boolean behind a setter and getter. The details screen clears it in onResume before
 * reloading, so each set causes one reload.
 */
package com.velrelor.activity.appointmentDetails;

/**
 * Set when the shown appointment changed on another screen (a reschedule); the details screen
 * loads it again when it comes back. Static, shared by every screen in the process.
 */
public final class AppointmentDetailsFlags {
   private static boolean needsRefresh;

   public static final void setNeedsRefresh(boolean needsRefresh) {
      AppointmentDetailsFlags.needsRefresh = needsRefresh;
   }

   public static final boolean getNeedsRefresh() {
      return needsRefresh;
   }
}
