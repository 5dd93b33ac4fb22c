/*
 * Holds a reply that carries profile data, which Gson maps from the JSON keys data, error, message
 * and status into final fields. Unlike ActionResponse, status is a primitive int, so a missing key
 * reads as 0 rather than null.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiResponse {
   @SerializedName("data")
   private final ProfileData data;
   @SerializedName("error")
   private final String error;
   @SerializedName("message")
   private final String message;
   @SerializedName("status")
   private final int status;

   public ApiResponse() {
      // Mask 15 defaults all four arguments: data, error and message become null and status
      // becomes 0.
      this((ProfileData)null, (String)null, (String)null, 0, 15, (DefaultConstructorMarker)null);
   }

   public ApiResponse(ProfileData data, String error, String message, int status) {
      this.data = data;
      this.error = error;
      this.message = message;
      this.status = status;
   }

   // Replaces every argument whose bit is set in the mask with its default value.
   public ApiResponse(ProfileData data, String error, String message, int status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (ProfileData)null : data,
            (mask & 2) != 0 ? (String)null : error,
            (mask & 4) != 0 ? (String)null : message,
            (mask & 8) != 0 ? 0 : status);
   }

   public final ProfileData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   /**
    * Returns 0 both when the JSON holds 0 and when it has no status key, so the two cases cannot
    * be told apart here.
    */
   public final int getStatus() {
      return this.status;
   }
}
