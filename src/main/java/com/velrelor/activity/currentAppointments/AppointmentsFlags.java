/*
 * Keeps three process-wide boolean flags in static fields, read and written only through plain
 * static getters and setters. All start false, and every class in the process sees the same
 * values, so the order of writes and reads across screens decides what each one sees.
 */
package com.velrelor.activity.currentAppointments;

public final class AppointmentsFlags {
   private static boolean needsReload;
   private static boolean visible;
   private static boolean refreshSkipped;

   public static final void setNeedsReload(boolean needsReload) {
      AppointmentsFlags.needsReload = needsReload;
   }

   public static final boolean getNeedsReload() {
      return needsReload;
   }

   public static final void setVisible(boolean visible) {
      AppointmentsFlags.visible = visible;
   }

   public static final boolean getVisible() {
      return visible;
   }

   public static final void setRefreshSkipped(boolean refreshSkipped) {
      AppointmentsFlags.refreshSkipped = refreshSkipped;
   }

   public static final boolean isRefreshSkipped() {
      return refreshSkipped;
   }
}
