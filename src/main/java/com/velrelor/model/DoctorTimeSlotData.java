/*
 * The data object of the slot reply; slots is null when its key is missing.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;

public final class DoctorTimeSlotData {
   @SerializedName("slots")
   private Slots slots;

   public final Slots getSlots() {
      return this.slots;
   }
}
