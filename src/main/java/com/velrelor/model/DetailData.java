/*
 * Gson fills appointments from the JSON array; the list is null when the key is missing, so check
 * it before taking item 0.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The asked appointment under "data" of the appointment detail reply, as a one-item list.
 */
public final class DetailData {
   @SerializedName("appointments")
   private List<AppointmentDetailItem> appointments;

   public final List<AppointmentDetailItem> getAppointments() {
      return this.appointments;
   }
}
