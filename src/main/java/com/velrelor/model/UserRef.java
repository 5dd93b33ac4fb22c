package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserRef {
   @SerializedName("user_id")
   private final String userId;

   /**
    * Mask 1 defaults userId, so it starts null and stays null when "user_id" is absent.
    */
   public UserRef() {
      this((String)null, 1, (DefaultConstructorMarker)null);
   }

   public UserRef(String userId) {
      this.userId = userId;
   }

   // Replaces the argument with its default value when its bit is set in the mask.
   public UserRef(String userId, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (String)null : userId);
   }

   public final String getUserId() {
      return this.userId;
   }
}
