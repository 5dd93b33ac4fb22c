/*
 * Holds one reason entry, a message and an id read from the reason_msg and reason_id JSON keys. It
 * defines value equality over both fields, so equal entries match in sets and maps.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonsItem {
   @SerializedName("reason_msg")
   private final String reasonMsg;
   @SerializedName("reason_id")
   private final String reasonId;

   public ReasonsItem() {
      // Mask 3 sets both bits, so both fields start null and stay null for any key missing from
      // the JSON.
      this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
   }

   public ReasonsItem(String reasonMsg, String reasonId) {
      this.reasonMsg = reasonMsg;
      this.reasonId = reasonId;
   }

   // Replaces every argument whose bit is set in the mask with its default value.
   public ReasonsItem(String reasonMsg, String reasonId, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (String)null : reasonMsg,
            (mask & 2) != 0 ? (String)null : reasonId);
   }

   public final String getReasonMsg() {
      return this.reasonMsg;
   }

   @Override
   public boolean equals(Object o) {
      // The identity check returns true at once. Otherwise both fields must match under null-safe
      // equality, so two entries with null ids and equal messages are equal.
      if(this != o) {
         if(o instanceof ReasonsItem) {
            ReasonsItem other = (ReasonsItem)o;
            if(Intrinsics.areEqual(this.reasonMsg, other.reasonMsg) && Intrinsics.areEqual(this.reasonId, other.reasonId)) {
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
      int reasonIdHash = 0;
      String value = this.reasonMsg;
      int reasonMsgHash;
      if(value != null) {
         reasonMsgHash = value.hashCode();
      } else {
         reasonMsgHash = 0;
      }

      value = this.reasonId;
      if(value != null) {
         reasonIdHash = value.hashCode();
      }

      // A null field hashes as 0. With reasonMsg "a" (hash 97) and reasonId null the result is 97
      // * 31 + 0 = 3007, consistent with equals.
      return (reasonMsgHash + 0) * 31 + reasonIdHash;
   }

   @Override
   public String toString() {
      return "ReasonsItem(reasonMsg=" + this.reasonMsg + ", reasonId=" + this.reasonId + ")";
   }
}
