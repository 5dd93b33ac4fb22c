package com.velrelor.activity.editProfile;

import kotlin.jvm.internal.Intrinsics;
import com.velrelor.model.Degree;

import java.util.ArrayList;

/**
 * Static state shared across the process. The static block creates all four lists, and the setters
 * reject null. Kotlin callers read and assign the public fields, Java callers use the getters and
 * setters. selectedListCode starts at 0 and is not
 * range-checked.
 */
public final class EditProfileState {
   public static int selectedListCode;
   public static ArrayList<Degree> degreeList;
   public static ArrayList<Degree> specialityList;
   public static ArrayList<Degree> pgDegreeList;
   public static ArrayList<Degree> superSpecialityList;

   public static final int getSelectedListCode() {
      return selectedListCode;
   }

   public static final void setSelectedListCode(int selectedListCode) {
      EditProfileState.selectedListCode = selectedListCode;
   }

   public static final ArrayList<Degree> getDegreeList() {
      // Returns the shared list itself, not a copy, so a caller's changes are seen by every other
      // reader.
      return degreeList;
   }

   public static final void setDegreeList(ArrayList<Degree> degreeList) {
      Intrinsics.checkParameterIsNotNull(degreeList, "<set-?>");
      EditProfileState.degreeList = degreeList;
   }

   /**
    * specialityList has no setter, so it stays the list built in the static block, though callers can
    * still change its contents.
    */
   public static final ArrayList<Degree> getSpecialityList() {
      return specialityList;
   }

   public static final void setPgDegreeList(ArrayList<Degree> pgDegreeList) {
      Intrinsics.checkParameterIsNotNull(pgDegreeList, "<set-?>");
      EditProfileState.pgDegreeList = pgDegreeList;
   }

   public static final ArrayList<Degree> getPgDegreeList() {
      return pgDegreeList;
   }

   public static final void setSuperSpecialityList(ArrayList<Degree> superSpecialityList) {
      Intrinsics.checkParameterIsNotNull(superSpecialityList, "<set-?>");
      EditProfileState.superSpecialityList = superSpecialityList;
   }

   public static final ArrayList<Degree> getSuperSpecialityList() {
      return superSpecialityList;
   }

   static {
      degreeList = new ArrayList<>();
      specialityList = new ArrayList<>();
      pgDegreeList = new ArrayList<>();
      superSpecialityList = new ArrayList<>();
   }
}
