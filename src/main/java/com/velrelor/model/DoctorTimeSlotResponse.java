/*
 * status is a boxed Integer left null when its key is missing, so such a reply matches neither 200
 * nor 202, and data must be null-checked as well.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the time slot lookup. Status 200 carries the slots under data.slots; 202 means the day
 * has no slots and any time may be picked.
 */
public final class DoctorTimeSlotResponse {
   @SerializedName("data")
   private DoctorTimeSlotData data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private Integer status;

   public final DoctorTimeSlotData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }
}
