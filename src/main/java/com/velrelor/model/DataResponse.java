/*
 * Gson target for a reply with data, error, message and status keys; its fields are not final.
 * status is a primitive int, so a reply without a status key leaves it at the 0 set by the
 * no-argument constructor. data maps to DataPayload, which declares no fields, so nothing inside
 * the data object is kept. Only message and status have getters.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataResponse {
   @SerializedName("data")
   private DataResponse.DataPayload data;
   @SerializedName("error")
   private String error;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private int status;

   public DataResponse() {
      // Mask 15 defaults all four arguments: three nulls and a status of 0.
      this((DataResponse.DataPayload)null, (String)null, (String)null, 0, 15, (DefaultConstructorMarker)null);
   }

   public DataResponse(DataResponse.DataPayload data, String error, String message, int status) {
      this.data = data;
      this.error = error;
      this.message = message;
      this.status = status;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public DataResponse(DataResponse.DataPayload data, String error, String message, int status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (DataResponse.DataPayload)null : data, (mask & 2) != 0 ? (String)null : error,
            (mask & 4) != 0 ? (String)null : message, (mask & 8) != 0 ? 0 : status);
   }

   public final String getMessage() {
      return this.message;
   }

   public final int getStatus() {
      return this.status;
   }

   /**
    * Declares no fields and is a non-static inner class, so instances belong to an enclosing
    * DataResponse.
    */
   public final class DataPayload {
   }
}
