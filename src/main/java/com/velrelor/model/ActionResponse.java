/*
 * Holds the reply to an action request as Gson reads it from JSON, with the data, error, message
 * and status keys mapped onto final fields. The no-argument constructor sets all four to null, so
 * any key the JSON lacks stays null. The data part carries only a UserRef, and error has no getter
 * here.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionResponse {
   @SerializedName("data")
   private final UserRef data;
   @SerializedName("error")
   private final String error;
   @SerializedName("message")
   private final String message;
   @SerializedName("status")
   private final Integer status;

   public ActionResponse() {
      // Mask 15 sets bits 1, 2, 4 and 8, one for each parameter, so all four arguments are
      // replaced by null.
      this((UserRef)null, (String)null, (String)null, (Integer)null, 15, (DefaultConstructorMarker)null);
   }

   public ActionResponse(UserRef data, String error, String message, Integer status) {
      this.data = data;
      this.error = error;
      this.message = message;
      this.status = status;
   }

   // Replaces every argument whose bit is set in the mask with its default value.
   public ActionResponse(UserRef data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (UserRef)null : data,
            (mask & 2) != 0 ? (String)null : error,
            (mask & 4) != 0 ? (String)null : message,
            (mask & 8) != 0 ? (Integer)null : status);
   }

   public final UserRef getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }
}
