/*
 * Groups the payload that ApiResponse carries: a ProfileDetails object, a list of certificates and
 * a schedule count, each mapped from its JSON key by Gson into a final field.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileData {
   @SerializedName("profile_detail")
   private final ProfileDetails profileDetail;
   @SerializedName("certificates")
   private final List<Certificate> certificates;
   @SerializedName("schedule_count")
   private final Integer scheduleCount;

   public ProfileData() {
      // Mask 7 sets bits 1, 2 and 4, so profileDetail and certificates become null and
      // scheduleCount becomes -1. That -1 is the value the count keeps when the JSON has no
      // schedule_count key.
      this((ProfileDetails)null, (List)null, (Integer)null, 7, (DefaultConstructorMarker)null);
   }

   public ProfileData(ProfileDetails profileDetail, List<Certificate> certificates, Integer scheduleCount) {
      this.profileDetail = profileDetail;
      this.certificates = certificates;
      this.scheduleCount = scheduleCount;
   }

   // Replaces every argument whose bit is set in the mask with its default value.
   public ProfileData(ProfileDetails profileDetail, List certificates, Integer scheduleCount, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (ProfileDetails)null : profileDetail,
            (mask & 2) != 0 ? (List)null : certificates,
            (mask & 4) != 0 ? Integer.valueOf(-1) : scheduleCount);
   }

   public final ProfileDetails getProfileDetail() {
      return this.profileDetail;
   }

   public final List<Certificate> getCertificates() {
      return this.certificates;
   }

   public final Integer getScheduleCount() {
      return this.scheduleCount;
   }
}
