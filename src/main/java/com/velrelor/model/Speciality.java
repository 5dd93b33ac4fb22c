/*
 * A speciality as Gson reads it: a string id and a display name, each null when its key is
 * missing.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;

public final class Speciality {
   @SerializedName("speciality_id")
   private String specialityId;
   @SerializedName("speciality_name")
   private String specialityName;

   public final String getSpecialityId() {
      return this.specialityId;
   }

   public final String getSpecialityName() {
      return this.specialityName;
   }
}
