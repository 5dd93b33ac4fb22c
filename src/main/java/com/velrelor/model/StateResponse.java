/*
 * Top of the state reply: data holds a StateData, which holds the StatesItem list, alongside
 * error, message and status. No constructor is declared, so Gson leaves any missing key null.
 * Equality runs down that chain, from this class through StateData and the list to each
 * StatesItem's name and id.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StateResponse {
   @SerializedName("data")
   private StateData data;
   @SerializedName("error")
   private String error;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private Integer status;

   public final StateData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public String toString() {
      return "StateResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
   }

   /**
    * Uses the same base-31 fold as the other reply types here. data contributes StateData's list
    * hash, and any null field contributes 0.
    */
   public int hashCode() {
      int statusHash = 0;
      StateData data = this.data;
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

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof StateResponse) {
            StateResponse that = (StateResponse)other;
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
