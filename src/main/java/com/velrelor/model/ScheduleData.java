/*
 * Carries one schedule entry read by Gson from snake_case keys, including a list of LocationsItem
 * values. The no-argument constructor sets every string to an empty string, locations to null and
 * active to true. As a result, a string field whose key is missing reads as "" rather than null.
 * Callers read values through getters and may later change status and active. Both changes also
 * alter equals and hashCode, which cover all eighteen fields.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Schedule entry read by Gson. Every field except active and status is final and assigned only in
 * a constructor here. They are the values that can change later, through setActive and setStatus.
 */
public final class ScheduleData {
   @SerializedName("end_time")
   private final String endTime;
   /**
    * The Java name differs from the JSON key vs_slot. Only the annotation string ties the field to
    * the server, so renaming the field changes nothing read, but editing the string does.
    */
   @SerializedName("vs_slot")
   private final String timeSlot;
   @SerializedName("doctor_id")
   private final String doctorId;
   @SerializedName("start_time")
   private final String startTime;
   @SerializedName("time_slots")
   private final String timeSlots;
   @SerializedName("sh_lable")
   private final String shLable;
   @SerializedName("consult_fee")
   private final String consultFee;
   @SerializedName("wk_sh_type")
   private final String wkShType;
   @SerializedName("locations")
   private final List<LocationsItem> locations;
   @SerializedName("slot_count")
   private final String slotCount;
   @SerializedName("created_date")
   private final String createdDate;
   @SerializedName("updated_date")
   private final String updatedDate;
   /**
    * Read from the key avb_id, not from a key named like the field.
    */
   @SerializedName("avb_id")
   private final String scheduleId;
   /**
    * Not final, so setStatus can replace it after parsing; it takes part in equals and hashCode.
    */
   @SerializedName("status")
   private String status;
   @SerializedName("day_of_week")
   private final String dayOfWeek;
   @SerializedName("clinic_certificate")
   private final String clinicCertificate;
   @SerializedName("is_verified")
   private final String isVerified;
   /**
    * Has no SerializedName annotation, unlike every other field here. When the no-argument
    * constructor is used, it starts as true.
    */
   private Boolean active;

   public ScheduleData() {
      // 262143 is 0x3FFFF, with the low eighteen bits set, one per parameter. So all eighteen
      // arguments take their defaults: "" for strings, null for locations and true for active.
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            262143, null);
   }

   public ScheduleData(String endTime, String timeSlot, String doctorId, String startTime, String timeSlots,
         String shLable, String consultFee, String wkShType, List<LocationsItem> locations, String slotCount,
         String createdDate, String updatedDate, String scheduleId, String status, String dayOfWeek,
         String clinicCertificate, String isVerified, Boolean active) {
      this.endTime = endTime;
      this.timeSlot = timeSlot;
      this.doctorId = doctorId;
      this.startTime = startTime;
      this.timeSlots = timeSlots;
      this.shLable = shLable;
      this.consultFee = consultFee;
      this.wkShType = wkShType;
      this.locations = locations;
      this.slotCount = slotCount;
      this.createdDate = createdDate;
      this.updatedDate = updatedDate;
      this.scheduleId = scheduleId;
      this.status = status;
      this.dayOfWeek = dayOfWeek;
      this.clinicCertificate = clinicCertificate;
      this.isVerified = isVerified;
      this.active = active;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public ScheduleData(String endTime, String timeSlot, String doctorId, String startTime, String timeSlots,
         String shLable, String consultFee, String wkShType, List locations, String slotCount,
         String createdDate, String updatedDate, String scheduleId, String status, String dayOfWeek,
         String clinicCertificate, String isVerified, Boolean active, int mask, DefaultConstructorMarker marker) {
      // Bits run in parameter order, from 0x1 for endTime to 0x20000 for active. For example, mask
      // 0x2000 alone replaces only status with "" and keeps every other argument as passed.
      this((mask & 1) != 0 ? "" : endTime, (mask & 2) != 0 ? "" : timeSlot, (mask & 4) != 0 ? "" : doctorId,
            (mask & 8) != 0 ? "" : startTime, (mask & 0x10) != 0 ? "" : timeSlots, (mask & 0x20) != 0 ? "" : shLable,
            (mask & 0x40) != 0 ? "" : consultFee, (mask & 0x80) != 0 ? "" : wkShType,
            (mask & 0x100) != 0 ? (List) null : locations, (mask & 0x200) != 0 ? "" : slotCount,
            (mask & 0x400) != 0 ? "" : createdDate, (mask & 0x800) != 0 ? "" : updatedDate,
            (mask & 0x1000) != 0 ? "" : scheduleId, (mask & 0x2000) != 0 ? "" : status,
            (mask & 0x4000) != 0 ? "" : dayOfWeek, (0x8000 & mask) != 0 ? "" : clinicCertificate,
            (0x10000 & mask) != 0 ? "" : isVerified, (mask & 0x20000) != 0 ? Boolean.valueOf(true) : active);
   }

   public final String getEndTime() {
      return this.endTime;
   }

   /**
    * Changes a value that equals and hashCode read. An instance already stored in a hash-based
    * set, or used as a map key, will hash differently afterwards.
    */
   public final void setActive(Boolean active) {
      this.active = active;
   }

   public final String getTimeSlot() {
      return this.timeSlot;
   }

   public final String getStartTime() {
      return this.startTime;
   }

   public final String getShLable() {
      return this.shLable;
   }

   public final String getConsultFee() {
      return this.consultFee;
   }

   /**
    * Compares all eighteen fields with null-safe Intrinsics.areEqual, including the mutable status
    * and active. locations is compared through the list's own equals, which relies on
    * LocationsItem equality.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ScheduleData) {
            ScheduleData that = (ScheduleData)other;
            if (Intrinsics.areEqual(this.endTime, that.endTime) && Intrinsics.areEqual(this.timeSlot, that.timeSlot)
                  && Intrinsics.areEqual(this.doctorId, that.doctorId) && Intrinsics.areEqual(this.startTime, that.startTime)
                  && Intrinsics.areEqual(this.timeSlots, that.timeSlots) && Intrinsics.areEqual(this.shLable, that.shLable)
                  && Intrinsics.areEqual(this.consultFee, that.consultFee) && Intrinsics.areEqual(this.wkShType, that.wkShType)
                  && Intrinsics.areEqual(this.locations, that.locations) && Intrinsics.areEqual(this.slotCount, that.slotCount)
                  && Intrinsics.areEqual(this.createdDate, that.createdDate) && Intrinsics.areEqual(this.updatedDate, that.updatedDate)
                  && Intrinsics.areEqual(this.scheduleId, that.scheduleId) && Intrinsics.areEqual(this.status, that.status)
                  && Intrinsics.areEqual(this.dayOfWeek, that.dayOfWeek)
                  && Intrinsics.areEqual(this.clinicCertificate, that.clinicCertificate)
                  && Intrinsics.areEqual(this.isVerified, that.isVerified) && Intrinsics.areEqual(this.active, that.active)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   public final String getWkShType() {
      return this.wkShType;
   }

   /**
    * Returns the stored list reference. It is null for an instance built by the no-argument
    * constructor when the JSON has no locations key.
    */
   public final List<LocationsItem> getLocations() {
      return this.locations;
   }

   public final String getScheduleId() {
      return this.scheduleId;
   }

   /**
    * Folds all eighteen fields as a base-31 polynomial in declaration order, using 0 for null. A
    * default instance hashes to 1231: every "" hashes to 0 and a null locations gives 0, so only
    * Boolean.TRUE, whose hash is 1231, is added at the end.
    */
   public int hashCode() {
      int result = (this.endTime != null ? this.endTime.hashCode() : 0) * 31;
      result = (result + (this.timeSlot != null ? this.timeSlot.hashCode() : 0)) * 31;
      result = (result + (this.doctorId != null ? this.doctorId.hashCode() : 0)) * 31;
      result = (result + (this.startTime != null ? this.startTime.hashCode() : 0)) * 31;
      result = (result + (this.timeSlots != null ? this.timeSlots.hashCode() : 0)) * 31;
      result = (result + (this.shLable != null ? this.shLable.hashCode() : 0)) * 31;
      result = (result + (this.consultFee != null ? this.consultFee.hashCode() : 0)) * 31;
      result = (result + (this.wkShType != null ? this.wkShType.hashCode() : 0)) * 31;
      result = (result + (this.locations != null ? this.locations.hashCode() : 0)) * 31;
      result = (result + (this.slotCount != null ? this.slotCount.hashCode() : 0)) * 31;
      result = (result + (this.createdDate != null ? this.createdDate.hashCode() : 0)) * 31;
      result = (result + (this.updatedDate != null ? this.updatedDate.hashCode() : 0)) * 31;
      result = (result + (this.scheduleId != null ? this.scheduleId.hashCode() : 0)) * 31;
      result = (result + (this.status != null ? this.status.hashCode() : 0)) * 31;
      result = (result + (this.dayOfWeek != null ? this.dayOfWeek.hashCode() : 0)) * 31;
      result = (result + (this.clinicCertificate != null ? this.clinicCertificate.hashCode() : 0)) * 31;
      result = (result + (this.isVerified != null ? this.isVerified.hashCode() : 0)) * 31;
      Boolean active = this.active;
      return result + (active != null ? active.hashCode() : 0);
   }

   public final String getStatus() {
      return this.status;
   }

   /**
    * Like setActive, this changes the hash and equality of the instance.
    */
   public final void setStatus(String status) {
      this.status = status;
   }

   public final String getDayOfWeek() {
      return this.dayOfWeek;
   }

   public final String getClinicCertificate() {
      return this.clinicCertificate;
   }

   public final String getIsVerified() {
      return this.isVerified;
   }

   public final Boolean getActive() {
      return this.active;
   }

   /**
    * Prints fourteen fields, ending with dayOfWeek. status, clinicCertificate, isVerified and
    * active are not printed, so two instances that print alike can still be unequal.
    */
   public String toString() {
      return "ScheduleData(endTime=" + this.endTime + ", timeSlot=" + this.timeSlot + ", doctorId=" + this.doctorId
            + ", startTime=" + this.startTime + ", timeSlots=" + this.timeSlots + ", shLable=" + this.shLable
            + ", consultFee=" + this.consultFee + ", wkShType=" + this.wkShType + ", locations=" + this.locations
            + ", slotCount=" + this.slotCount + ", createdDate=" + this.createdDate + ", updatedDate=" + this.updatedDate
            + ", scheduleId=" + this.scheduleId + ", dayOfWeek=" + this.dayOfWeek + ")";
   }
}
