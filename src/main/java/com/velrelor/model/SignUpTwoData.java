/*
 * Wraps the user_id value of a reply's data object as a nullable string. The no-argument
 * constructor passes mask 1, so userId starts null and stays null if the JSON lacks the key.
 * Equality and the hash depend only on userId, and a null id hashes to 0.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpTwoData {
   @SerializedName("user_id")
   private final String userId;

   public SignUpTwoData() {
      this((String)null, 1, (DefaultConstructorMarker)null);
   }

   public SignUpTwoData(String userId) {
      this.userId = userId;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public SignUpTwoData(String userId, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (String)null : userId);
   }

   public final String getUserId() {
      return this.userId;
   }

   public String toString() {
      return "SignUpTwoData(userId=" + this.userId + ")";
   }

   public int hashCode() {
      String userId = this.userId;
      return userId != null ? userId.hashCode() : 0;
   }

   /**
    * Two instances match when their userId values match, including when both are null.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SignUpTwoData) {
            SignUpTwoData that = (SignUpTwoData)other;
            if (Intrinsics.areEqual(this.userId, that.userId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
