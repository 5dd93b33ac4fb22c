/*
 * Groups three lists of DoctorTimeSlotItem that Gson reads from the keys night_visit, clinc_visit
 * and day_visit. No constructor is declared, so the implicit one leaves each list null until the
 * JSON supplies it. Callers must handle a null list as well as an empty one.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class Slots {
   @SerializedName("night_visit")
   private ArrayList<DoctorTimeSlotItem> nightVisit;
   @SerializedName("clinc_visit")
   private ArrayList<DoctorTimeSlotItem> clincVisit;
   @SerializedName("day_visit")
   private ArrayList<DoctorTimeSlotItem> dayVisit;

   public final ArrayList<DoctorTimeSlotItem> getNightVisit() {
      return this.nightVisit;
   }

   public final ArrayList<DoctorTimeSlotItem> getClincVisit() {
      return this.clincVisit;
   }

   public final ArrayList<DoctorTimeSlotItem> getDayVisit() {
      return this.dayVisit;
   }

   public String toString() {
      return "Slots(nightVisit=" + this.nightVisit + ", clincVisit=" + this.clincVisit + ", dayVisit=" + this.dayVisit + ")";
   }

   /**
    * Combines the three list hashes as (night*31 + clinc)*31 + day. A null list contributes 0 and
    * an empty one contributes 1, since an empty ArrayList hashes to 1.
    */
   public int hashCode() {
      ArrayList visits = this.nightVisit;
      int result = (visits != null ? visits.hashCode() : 0) * 31;
      visits = this.clincVisit;
      result = (result + (visits != null ? visits.hashCode() : 0)) * 31;
      visits = this.dayVisit;
      return result + (visits != null ? visits.hashCode() : 0);
   }

   /**
    * Compares the lists element by element, in order, so the same items in a different order make
    * two Slots unequal.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Slots) {
            Slots that = (Slots)other;
            if (!Intrinsics.areEqual(this.nightVisit, that.nightVisit) || !Intrinsics.areEqual(this.clincVisit, that.clincVisit) || !Intrinsics.areEqual(this.dayVisit, that.dayVisit)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
