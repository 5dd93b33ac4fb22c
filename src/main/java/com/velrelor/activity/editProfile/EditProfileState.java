package com.velrelor.activity.editProfile;

import kotlin.jvm.internal.Intrinsics;
import com.velrelor.model.Degree;

import java.util.ArrayList;

/**
 * Static state shared across the process. The static block creates all four lists, and the setters
 * reject null. Kotlin (EditProfilePresenter) reads and assigns the public fields, Java
 * (MultiSearchActivity) calls the getters. selectedPosition starts at 0 and is not
 * range-checked.
 */
public final class EditProfileState {
   public static int selectedPosition;
   public static ArrayList<Degree> degreeList;
   public static ArrayList<Degree> specialityList;
   public static ArrayList<Degree> postDegreeList;
   public static ArrayList<Degree> superSpecialityList;

   public static final int getSelectedPosition() {
      return selectedPosition;
   }

   public static final void setSelectedPosition(int selectedPosition) {
      EditProfileState.selectedPosition = selectedPosition;
   }

   public static final ArrayList<Degree> getDegreeList() {
      // Returns the shared list itself, not a copy, so a caller's changes are seen by every other
      // reader.
      return degreeList;
   }

   public static final void setFirstList(ArrayList<Degree> firstList) {
      Intrinsics.checkParameterIsNotNull(firstList, "<set-?>");
      EditProfileState.degreeList = firstList;
   }

   /**
    * specialityList has no setter, so it stays the list built in the static block, though callers can
    * still change its contents.
    */
   public static final ArrayList<Degree> getSpecialityList() {
      return specialityList;
   }

   public static final void setThirdList(ArrayList<Degree> thirdList) {
      Intrinsics.checkParameterIsNotNull(thirdList, "<set-?>");
      EditProfileState.postDegreeList = thirdList;
   }

   public static final ArrayList<Degree> getPostGraduationList() {
      return postDegreeList;
   }

   public static final void setFourthList(ArrayList<Degree> fourthList) {
      Intrinsics.checkParameterIsNotNull(fourthList, "<set-?>");
      EditProfileState.superSpecialityList = fourthList;
   }

   public static final ArrayList<Degree> getSuperSpecialityList() {
      return superSpecialityList;
   }

   static {
      degreeList = new ArrayList<>();
      specialityList = new ArrayList<>();
      postDegreeList = new ArrayList<>();
      superSpecialityList = new ArrayList<>();
   }
}
