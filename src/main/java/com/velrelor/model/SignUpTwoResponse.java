/*
 * Holds a reply whose data object is parsed into SignUpTwoData, alongside error, message and
 * status. Gson fills it through the no-argument constructor, whose mask 15 makes all four fields
 * null until the JSON supplies them. Every field has a getter. Comparison and hashing reach into
 * the nested SignUpTwoData, so two replies match only when their user ids match as well as their
 * three top-level fields.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpTwoResponse {
   @SerializedName("data")
   private final SignUpTwoData data;
   @SerializedName("error")
   private final String error;
   @SerializedName("message")
   private final String message;
   @SerializedName("status")
   private final Integer status;

   public SignUpTwoResponse() {
      this((SignUpTwoData)null, (String)null, (String)null, (Integer)null, 15, (DefaultConstructorMarker)null);
   }

   public SignUpTwoResponse(SignUpTwoData data, String error, String message, Integer status) {
      this.data = data;
      this.error = error;
      this.message = message;
      this.status = status;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public SignUpTwoResponse(SignUpTwoData data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (SignUpTwoData)null : data, (mask & 2) != 0 ? (String)null : error,
            (mask & 4) != 0 ? (String)null : message, (mask & 8) != 0 ? (Integer)null : status);
   }

   /**
    * Null when the reply has no data key, so check for null before reading getUserId.
    */
   public final SignUpTwoData getData() {
      return this.data;
   }

   /**
    * update_profile puts its user-facing text here, and the edit-profile screen shows it.
    */
   public final String getError() {
      return this.error;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public String toString() {
      return "SignUpTwoResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
   }

   /**
    * Starts from data.hashCode(), which is the user id's string hash or 0. It then folds in error,
    * message and status with multiplier 31. A reply with every field null hashes to 0.
    */
   public int hashCode() {
      int statusHash = 0;
      SignUpTwoData data = this.data;
      int result = (data != null ? data.hashCode() : 0) * 31;
      String text = this.error;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.message;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      Integer status = this.status;
      if (status != null) {
         statusHash = status.hashCode();
      }

      return result + statusHash;
   }

   /**
    * Compares data with SignUpTwoData.equals, so a nested object with the same userId counts as
    * equal even when it is a different instance.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SignUpTwoResponse) {
            SignUpTwoResponse that = (SignUpTwoResponse)other;
            if (!Intrinsics.areEqual(this.data, that.data) || !Intrinsics.areEqual(this.error, that.error) || !Intrinsics.areEqual(this.message, that.message) || !Intrinsics.areEqual(this.status, that.status)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
