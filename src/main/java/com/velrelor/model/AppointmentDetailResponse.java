/*
 * Holds a server reply that Gson parses from the keys data, error, message and status, with data
 * nested as a DetailData. Values are set only by the constructors. Gson uses the no-argument
 * constructor when one exists, and that constructor leaves all four fields null, so any key
 * missing from the JSON stays null. equals and hashCode compare all four fields and treat null as
 * a value. There is no getter for error, so it shows only through toString and equals.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentDetailResponse {
   @SerializedName("data")
   private final DetailData data;
   @SerializedName("error")
   private final String error;
   @SerializedName("message")
   private final String message;
   @SerializedName("status")
   private final Integer status;

   public AppointmentDetailResponse() {
      // Mask 15 is binary 1111, which sets all four default bits, so every field starts null.
      this((DetailData)null, (String)null, (String)null, (Integer)null, 15, (DefaultConstructorMarker)null);
   }

   public AppointmentDetailResponse(DetailData data, String error, String message, Integer status) {
      this.data = data;
      this.error = error;
      this.message = message;
      this.status = status;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public AppointmentDetailResponse(DetailData data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (DetailData)null : data, (mask & 2) != 0 ? (String)null : error,
            (mask & 4) != 0 ? (String)null : message, (mask & 8) != 0 ? (Integer)null : status);
   }

   public final DetailData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public String toString() {
      return "AppointmentDetailResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
   }

   /**
    * Folds the fields in declaration order as ((data*31 + error)*31 + message)*31 + status, using
    * 0 for a null field. An instance whose fields are all null hashes to 0.
    */
   public int hashCode() {
      int statusHash = 0;
      DetailData data = this.data;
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
    * Intrinsics.areEqual is null-safe: two null fields count as equal, and a null against a
    * non-null counts as different.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppointmentDetailResponse) {
            AppointmentDetailResponse that = (AppointmentDetailResponse)other;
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
