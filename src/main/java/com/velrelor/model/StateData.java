/*
 * Wraps the states list of StatesItem that sits inside a state reply's data object. The
 * no-argument constructor passes mask 1, so states starts null and stays null if the JSON lacks
 * the key. equals and hashCode delegate to the list, so they follow StatesItem's field-by-field
 * equality in list order.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StateData {
   @SerializedName("states")
   private final List<StatesItem> states;

   public StateData() {
      this((List)null, 1, (DefaultConstructorMarker)null);
   }

   public StateData(List<StatesItem> states) {
      this.states = states;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public StateData(List states, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (List)null : states);
   }

   public final List<StatesItem> getStates() {
      return this.states;
   }

   public String toString() {
      return "StateData(states=" + this.states + ")";
   }

   /**
    * A null list hashes to 0, while an empty list hashes to 1.
    */
   public int hashCode() {
      List states = this.states;
      return states != null ? states.hashCode() : 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof StateData) {
            StateData that = (StateData)other;
            if (Intrinsics.areEqual(this.states, that.states)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
