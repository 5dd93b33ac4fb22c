/*
 * Holds one record of ten string values covering transaction, payment, visit, patient and
 * appointment details, which Gson reads from JSON into final fields. equals and hashCode both use
 * all ten fields, so two records are equal only when every field matches, and toString prints
 * every field. Only amount, appDateTime and appNumber have getters; the other seven fields are
 * read only by equals, hashCode and toString.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordItem {
   /**
    * Every field, including the amount and both date values, is kept as a raw string with no
    * parsing or validation.
    */
   @SerializedName("transaction_id")
   private final String transactionId;
   @SerializedName("pay_date")
   private final String payDate;
   @SerializedName("amount")
   private final String amount;
   @SerializedName("visit_status")
   private final String visitStatus;
   @SerializedName("patient_id")
   private final String patientId;
   @SerializedName("app_date_time")
   private final String appDateTime;
   @SerializedName("payment_status")
   private final String paymentStatus;
   @SerializedName("app_number")
   private final String appNumber;
   @SerializedName("patient_name")
   private final String patientName;
   @SerializedName("visit_type")
   private final String visitType;

   public RecordItem() {
      // Mask 1023 sets the low ten bits, one per parameter, so every field starts null and stays
      // null for any key missing from the JSON.
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 1023, (DefaultConstructorMarker)null);
   }

   public RecordItem(String transactionId, String payDate, String amount, String visitStatus, String patientId, String appDateTime, String paymentStatus, String appNumber, String patientName, String visitType) {
      this.transactionId = transactionId;
      this.payDate = payDate;
      this.amount = amount;
      this.visitStatus = visitStatus;
      this.patientId = patientId;
      this.appDateTime = appDateTime;
      this.paymentStatus = paymentStatus;
      this.appNumber = appNumber;
      this.patientName = patientName;
      this.visitType = visitType;
   }

   // Replaces every argument whose bit is set in the mask with its default value.
   public RecordItem(String transactionId, String payDate, String amount, String visitStatus, String patientId, String appDateTime, String paymentStatus, String appNumber, String patientName, String visitType, int mask, DefaultConstructorMarker marker) {
      // Bit 1 maps to transactionId and each higher bit to the next parameter, ending with 512 for
      // visitType. The marker argument is never read.
      this((mask & 1) != 0 ? (String)null : transactionId,
            (mask & 2) != 0 ? (String)null : payDate,
            (mask & 4) != 0 ? (String)null : amount,
            (mask & 8) != 0 ? (String)null : visitStatus,
            (mask & 16) != 0 ? (String)null : patientId,
            (mask & 32) != 0 ? (String)null : appDateTime,
            (mask & 64) != 0 ? (String)null : paymentStatus,
            (mask & 128) != 0 ? (String)null : appNumber,
            (mask & 256) != 0 ? (String)null : patientName,
            (mask & 512) != 0 ? (String)null : visitType);
   }

   /**
    * Returns the amount text untouched, so callers must parse it, and handle null, before doing
    * arithmetic.
    */
   public final String getAmount() {
      return this.amount;
   }

   /**
    * Returns the date and time as the raw JSON string, in whatever format the server sent.
    */
   public final String getAppDateTime() {
      return this.appDateTime;
   }

   public final String getAppNumber() {
      return this.appNumber;
   }

   @Override
   public boolean equals(Object o) {
      // Fields are compared in declaration order with null-safe equality and the check stops at
      // the first mismatch. Two nulls count as equal, so two all-null records are equal.
      if(this != o) {
         if(o instanceof RecordItem) {
            RecordItem other = (RecordItem)o;
            if(Intrinsics.areEqual(this.transactionId, other.transactionId) && Intrinsics.areEqual(this.payDate, other.payDate) && Intrinsics.areEqual(this.amount, other.amount) && Intrinsics.areEqual(this.visitStatus, other.visitStatus) && Intrinsics.areEqual(this.patientId, other.patientId) && Intrinsics.areEqual(this.appDateTime, other.appDateTime) && Intrinsics.areEqual(this.paymentStatus, other.paymentStatus) && Intrinsics.areEqual(this.appNumber, other.appNumber) && Intrinsics.areEqual(this.patientName, other.patientName) && Intrinsics.areEqual(this.visitType, other.visitType)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // visitTypeHash starts at 0, so a null visitType needs no else branch; this matches the 0
      // that every other null field contributes.
      int visitTypeHash = 0;
      String value = this.transactionId;
      int transactionIdHash;
      if(value != null) {
         transactionIdHash = value.hashCode();
      } else {
         transactionIdHash = 0;
      }

      value = this.payDate;
      int payDateHash;
      if(value != null) {
         payDateHash = value.hashCode();
      } else {
         payDateHash = 0;
      }

      value = this.amount;
      int amountHash;
      if(value != null) {
         amountHash = value.hashCode();
      } else {
         amountHash = 0;
      }

      value = this.visitStatus;
      int visitStatusHash;
      if(value != null) {
         visitStatusHash = value.hashCode();
      } else {
         visitStatusHash = 0;
      }

      value = this.patientId;
      int patientIdHash;
      if(value != null) {
         patientIdHash = value.hashCode();
      } else {
         patientIdHash = 0;
      }

      value = this.appDateTime;
      int appDateTimeHash;
      if(value != null) {
         appDateTimeHash = value.hashCode();
      } else {
         appDateTimeHash = 0;
      }

      value = this.paymentStatus;
      int paymentStatusHash;
      if(value != null) {
         paymentStatusHash = value.hashCode();
      } else {
         paymentStatusHash = 0;
      }

      value = this.appNumber;
      int appNumberHash;
      if(value != null) {
         appNumberHash = value.hashCode();
      } else {
         appNumberHash = 0;
      }

      value = this.patientName;
      int patientNameHash;
      if(value != null) {
         patientNameHash = value.hashCode();
      } else {
         patientNameHash = 0;
      }

      value = this.visitType;
      if(value != null) {
         visitTypeHash = value.hashCode();
      }

      // Folds the ten hashes in declaration order as h = h * 31 + next, starting from
      // transactionIdHash, and int overflow wraps without error. For example, if only visitType is
      // "a" (hash 97) the result is 97, but if only patientName is "a" it is 97 * 31 = 3007, so
      // the same value in a different field hashes differently.
      return (patientNameHash + (appNumberHash + (paymentStatusHash + (appDateTimeHash + (patientIdHash + (visitStatusHash + (amountHash + (payDateHash + transactionIdHash * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31 + visitTypeHash;
   }

   @Override
   public String toString() {
      // Prints all ten fields, patient name included, and a null field appears as the text null.
      return "RecordItem(transactionId=" + this.transactionId + ", payDate=" + this.payDate + ", amount=" + this.amount + ", visitStatus=" + this.visitStatus + ", patientId=" + this.patientId + ", appDateTime=" + this.appDateTime + ", paymentStatus=" + this.paymentStatus + ", appNumber=" + this.appNumber + ", patientName=" + this.patientName + ", visitType=" + this.visitType + ")";
   }
}
