/*
 * Gson target of the forgot-password reply. statusCode is a primitive int bound to the JSON key
 * status, so it is never null, unlike the boxed status of the other replies; title and message are
 * null when absent.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of forgot password: status 200 goes on to the OTP screen, 202 shows title and message.
 * A missing status reads as 0.
 */
public final class ForgotPasswordResponse {
   @SerializedName("status")
   private int statusCode;
   @SerializedName("title")
   private String title;
   @SerializedName("message")
   private String message;

   public final int getStatusCode() {
      return this.statusCode;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getMessage() {
      return this.message;
   }
}
