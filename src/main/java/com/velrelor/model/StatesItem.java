/*
 * One state entry read by Gson from state_name and state_id. Both are nullable strings, and no
 * declared constructor sets them.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StatesItem {
   @SerializedName("state_name")
   private String stateName;
   @SerializedName("state_id")
   private String stateId;

   public final String getStateName() {
      return this.stateName;
   }

   public final String getStateId() {
      return this.stateId;
   }

   public String toString() {
      return "StatesItem(stateName=" + this.stateName + ", stateId=" + this.stateId + ")";
   }

   /**
    * Returns nameHash*31 + idHash, using 0 for a null value, so an item with both fields null
    * hashes to 0.
    */
   public int hashCode() {
      int idHash = 0;
      String text = this.stateName;
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.stateId;
      if (text != null) {
         idHash = text.hashCode();
      }

      return result + idHash;
   }

   /**
    * Two items match only when both name and id match, with nulls counting as equal.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof StatesItem) {
            StatesItem that = (StatesItem)other;
            if (!Intrinsics.areEqual(this.stateName, that.stateName) || !Intrinsics.areEqual(this.stateId, that.stateId)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
