package com.velrelor.activity.editProfile;

import kotlin.jvm.internal.Intrinsics;
import com.velrelor.model.Degree;

import java.util.ArrayList;

/**
 * Static state shared across the process. The static block creates all four lists, and the setters
 * reject null. Kotlin callers read and assign the public fields, Java callers use the getters and
 * setters. selectedPosition starts at 0 and is not
 * range-checked.
 */
public final class EditProfileState {
   public static int selectedPosition;
   public static ArrayList<Degree> firstList;
   public static ArrayList<Degree> secondList;
   public static ArrayList<Degree> thirdList;
   public static ArrayList<Degree> fourthList;

   public static final int getSelectedPosition() {
      return selectedPosition;
   }

   public static final void setSelectedPosition(int selectedPosition) {
      EditProfileState.selectedPosition = selectedPosition;
   }

   public static final ArrayList<Degree> getFirstList() {
      // Returns the shared list itself, not a copy, so a caller's changes are seen by every other
      // reader.
      return firstList;
   }

   public static final void setFirstList(ArrayList<Degree> firstList) {
      Intrinsics.checkParameterIsNotNull(firstList, "<set-?>");
      EditProfileState.firstList = firstList;
   }

   /**
    * secondList has no setter, so it stays the list built in the static block, though callers can
    * still change its contents.
    */
   public static final ArrayList<Degree> getSecondList() {
      return secondList;
   }

   public static final void setThirdList(ArrayList<Degree> thirdList) {
      Intrinsics.checkParameterIsNotNull(thirdList, "<set-?>");
      EditProfileState.thirdList = thirdList;
   }

   public static final ArrayList<Degree> getThirdList() {
      return thirdList;
   }

   public static final void setFourthList(ArrayList<Degree> fourthList) {
      Intrinsics.checkParameterIsNotNull(fourthList, "<set-?>");
      EditProfileState.fourthList = fourthList;
   }

   public static final ArrayList<Degree> getFourthList() {
      return fourthList;
   }

   static {
      firstList = new ArrayList<>();
      secondList = new ArrayList<>();
      thirdList = new ArrayList<>();
      fourthList = new ArrayList<>();
   }
}
