/*
 * The earning reply: data holds the records and totals, and message holds the reply's text. A null
 * status or null data must be checked before either is used.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the earning list. Any key absent from the JSON stays null, status included.
 */
public final class EarningResponse {
   @SerializedName("data")
   private EarningData data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private Integer status;

   public final EarningData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }
}
