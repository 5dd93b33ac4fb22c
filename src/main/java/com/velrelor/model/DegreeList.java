/*
 * Gson fills each list from the JSON array named in its @SerializedName, keeping the reply's
 * order; a missing key leaves that list null rather than empty. The getters return the held lists
 * themselves, so a change to an item there is also a change here.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The three degree lists offered for selection: bachelor, post-graduate and super speciality.
 */
public final class DegreeList {
   @SerializedName("bachelor_degrees")
   private ArrayList<Degree> bachelorDegrees;
   @SerializedName("post_degrees")
   private ArrayList<Degree> postDegrees;
   @SerializedName("super_degrees")
   private ArrayList<Degree> superDegrees;

   public final ArrayList<Degree> getBachelorDegrees() {
      return this.bachelorDegrees;
   }

   public final ArrayList<Degree> getPostDegrees() {
      return this.postDegrees;
   }

   public final ArrayList<Degree> getSuperDegrees() {
      return this.superDegrees;
   }
}
