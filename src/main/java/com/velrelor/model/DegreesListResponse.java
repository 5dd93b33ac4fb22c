/*
 * Gson target of the degree list reply. status is a boxed Integer, so it must be null-checked
 * before unboxing or compared with equals.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the degree list. Any key absent from the JSON stays null, status included.
 */
public final class DegreesListResponse {
   @SerializedName("data")
   private DegreeList data;
   @SerializedName("status")
   private Integer status;

   public final DegreeList getData() {
      return this.data;
   }

   public final Integer getStatus() {
      return this.status;
   }
}
