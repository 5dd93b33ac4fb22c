/*
 * Gson target for an error reply with error, message and status keys; only message and status have
 * getters. The no-argument constructor passes mask 7 (binary 111), so error and message start null
 * and status starts 0. That is what a caller sees when the JSON omits a key, because Gson fills an
 * object made by that constructor.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorResponse {
   @SerializedName("error")
   private String error;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private int status;

   public ErrorResponse() {
      this((String)null, (String)null, 0, 7, (DefaultConstructorMarker)null);
   }

   public ErrorResponse(String error, String message, int status) {
      this.error = error;
      this.message = message;
      this.status = status;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public ErrorResponse(String error, String message, int status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (String)null : error, (mask & 2) != 0 ? (String)null : message, (mask & 4) != 0 ? 0 : status);
   }

   public final String getMessage() {
      return this.message;
   }

   public final int getStatus() {
      return this.status;
   }
}
