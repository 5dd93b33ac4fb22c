/*
 * Holds a reply with error, message and status keys, which Gson parses into three final, nullable
 * fields. The no-argument constructor's mask 7 sets all three default bits, so keys absent from
 * the JSON stay null. status is a boxed Integer, so a missing status is null rather than 0. equals
 * and hashCode use all three fields, but only message and status have getters.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpThreeResponse {
   @SerializedName("error")
   private final String error;
   @SerializedName("message")
   private final String message;
   @SerializedName("status")
   private final Integer status;

   public SignUpThreeResponse() {
      this((String)null, (String)null, (Integer)null, 7, (DefaultConstructorMarker)null);
   }

   public SignUpThreeResponse(String error, String message, Integer status) {
      this.error = error;
      this.message = message;
      this.status = status;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public SignUpThreeResponse(String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (String)null : error, (mask & 2) != 0 ? (String)null : message,
            (mask & 4) != 0 ? (Integer)null : status);
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public String toString() {
      return "SignUpThreeResponse(error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
   }

   /**
    * Computes (error*31 + message)*31 + status, using 0 for any null. For example, an instance
    * with only status 200 set hashes to 200.
    */
   public int hashCode() {
      int statusHash = 0;
      String text = this.error;
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.message;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      Integer status = this.status;
      if (status != null) {
         statusHash = status.hashCode();
      }

      return result + statusHash;
   }

   /**
    * Returns true for the same object, or for another SignUpThreeResponse whose three fields match
    * under null-safe comparison. Any other type, including null, gives false.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SignUpThreeResponse) {
            SignUpThreeResponse that = (SignUpThreeResponse)other;
            if (!Intrinsics.areEqual(this.error, that.error) || !Intrinsics.areEqual(this.message, that.message) || !Intrinsics.areEqual(this.status, that.status)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
