/*
 * Holds one appointment reference and two booleans in static fields. setAppointment stores the
 * reference itself, so every screen that calls getAppointmentDetail shares the same object and
 * sees changes made to it.
 */
package com.velrelor.activity.appointmentDetails;

import com.velrelor.model.AppointmentDetailItem;

/**
 * The appointment handed from a list row (or loaded by the details screen) to the details and
 * reschedule screens, and the details screen's state marks. Static, shared by every screen in the
 * process.
 */
public final class AppointmentDetailsState {
   /**
    * Null until the first setAppointment call, and readers such as RescheduleAppointmentActivity
    * check for null.
    */
   private static AppointmentDetailItem appointment;
   private static boolean finished;
   private static boolean loading;

   public static final void setAppointment(AppointmentDetailItem appointment) {
      AppointmentDetailsState.appointment = appointment;
   }

   public static final AppointmentDetailItem getAppointmentDetail() {
      return appointment;
   }

   public static final void setFinished(boolean finished) {
      AppointmentDetailsState.finished = finished;
   }

   public static final void setLoading(boolean loading) {
      AppointmentDetailsState.loading = loading;
   }
}
