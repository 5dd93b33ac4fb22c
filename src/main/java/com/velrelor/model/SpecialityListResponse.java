/*
 * Holds a reply whose data key is a list of Speciality, plus error, message and status. No
 * constructor is declared, so any field Gson does not find stays null. Only data and status have
 * getters. hashCode and equals cover all four fields and compare data as an ordered list.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialityListResponse {
   @SerializedName("data")
   private ArrayList<Speciality> data;
   @SerializedName("error")
   private String error;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private Integer status;

   public final ArrayList<Speciality> getData() {
      return this.data;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public String toString() {
      return "SpecialityListResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
   }

   /**
    * Computes ((data*31 + error)*31 + message)*31 + status, using 0 for nulls. An empty data list
    * adds 1*29791 (31 cubed) rather than 0.
    */
   public int hashCode() {
      int statusHash = 0;
      ArrayList data = this.data;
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
    * Compares each field with null-safe comparison, so a reply with a null data list never equals
    * one with an empty list.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SpecialityListResponse) {
            SpecialityListResponse that = (SpecialityListResponse)other;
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
