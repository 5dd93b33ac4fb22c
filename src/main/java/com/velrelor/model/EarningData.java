/*
 * Gson target of the earning figures. totalAmount stays the reply's string and must be parsed
 * before any arithmetic. totalAppointment is a boxed Integer and, like record, is null when its
 * key is missing.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The payments of the asked range with their total amount and the number of appointments.
 */
public final class EarningData {
   @SerializedName("record")
   private List<RecordItem> record;
   @SerializedName("total_amount")
   private String totalAmount;
   @SerializedName("total_appointment")
   private Integer totalAppointment;

   public final List<RecordItem> getRecord() {
      return this.record;
   }

   public final String getTotalAmount() {
      return this.totalAmount;
   }

   public final Integer getTotalAppointment() {
      return this.totalAppointment;
   }
}
