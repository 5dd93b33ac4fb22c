/*
 * Gson target for the signed-in user. Each private field is filled from the JSON key named in its
 * @SerializedName, and there are no setters, so values come only from parsing. Every value is a
 * String, ids and the phone number included. A key missing from the reply leaves its field null,
 * so any getter can return null.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user under "data" of a sign-in reply. The login screen stores each value in the
 * preferences.
 */
public final class DataItem {
   @SerializedName("user_id")
   private String userId;
   @SerializedName("user_name")
   private String userName;
   /** "Incomplete" or "Completed". */
   @SerializedName("step_2")
   private String step2;
   @SerializedName("step_3")
   private String step3;
   @SerializedName("address")
   private String address;
   @SerializedName("profile_pic")
   private String profilePic;
   @SerializedName("mobile_no")
   private String mobileNo;
   @SerializedName("degree")
   private String degree;

   public final String getUserId() {
      return this.userId;
   }

   public final String getUserName() {
      return this.userName;
   }

   public final String getStep2() {
      return this.step2;
   }

   public final String getStep3() {
      return this.step3;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getProfilePic() {
      return this.profilePic;
   }

   public final String getMobileNo() {
      return this.mobileNo;
   }

   public final String getDegree() {
      return this.degree;
   }
}
