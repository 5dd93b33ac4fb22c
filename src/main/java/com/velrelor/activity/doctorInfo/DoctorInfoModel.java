/*
 * Holds one doctor's profile values as a mutable record. The 23-argument constructor fills them,
 * getters and setters read and change most of them afterwards, and equals, hashCode and toString
 * treat the constructor values as the record's identity. The constructor and setters refuse null
 * for every String except superSpeciality and postGraduationDegree, which may hold null. The mask
 * constructor forwards to the main one after swapping in "" for those two. anyCase,
 * caseDescription and showDetailIcon have no accessors, so they are fixed at construction and show
 * up only through equals, hashCode and toString.
 */
package com.velrelor.activity.doctorInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoctorInfoModel {
   private String name;
   private String degree;
   private String speciality;
   private String address;
   private String noOfRating;
   /**
    * Kept as a float beside the String noOfRating. Nothing here keeps the two in step, so setting
    * one leaves the other unchanged.
    */
   private float ratingFloat;
   private String noOfUserRating;
   private String status;
   private String about;
   private String awards;
   private String mobNumber;
   /**
    * Compared in equals and hashed as 1 for true and 0 for false, though no method here reads or
    * changes it after construction.
    */
   private boolean showDetailIcon;
   private String licenceNo;
   private String profilePic;
   private String bankAccountNo;
   private String ifscCode;
   private String location;
   private String pan;
   /**
    * Non-null after construction, like caseDescription below, and with no setter it keeps that
    * value for the object's life.
    */
   private String anyCase;
   private String caseDescription;
   private String title;
   /**
    * May be null, as may postGraduationDegree. The constructor does not check them and their
    * setters skip the null check, so readers of these two must handle null.
    */
   private String superSpeciality;
   private String postGraduationDegree;

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      // checkParameterIsNotNull throws on null before the assignment, so a rejected call leaves
      // the old name in place. The other checked setters behave the same way.
      Intrinsics.checkParameterIsNotNull(name, "<set-?>");
      this.name = name;
   }

   public final String getDegree() {
      return this.degree;
   }

   public final void setDegree(String degree) {
      Intrinsics.checkParameterIsNotNull(degree, "<set-?>");
      this.degree = degree;
   }

   public final String getSpeciality() {
      return this.speciality;
   }

   public final void setSpeciality(String speciality) {
      Intrinsics.checkParameterIsNotNull(speciality, "<set-?>");
      this.speciality = speciality;
   }

   public final String getAddress() {
      return this.address;
   }

   public final void setAddress(String address) {
      Intrinsics.checkParameterIsNotNull(address, "<set-?>");
      this.address = address;
   }

   public final String getNoOfRating() {
      return this.noOfRating;
   }

   public final void setNoOfRating(String noOfRating) {
      Intrinsics.checkParameterIsNotNull(noOfRating, "<set-?>");
      this.noOfRating = noOfRating;
   }

   public final float getRatingFloat() {
      return this.ratingFloat;
   }

   /**
    * A primitive needs no null check, so any float, including NaN or a negative value, is stored
    * as given.
    */
   public final void setRatingFloat(float ratingFloat) {
      this.ratingFloat = ratingFloat;
   }

   public final String getNoOfUserRating() {
      return this.noOfUserRating;
   }

   public final void setNoOfUserRating(String noOfUserRating) {
      Intrinsics.checkParameterIsNotNull(noOfUserRating, "<set-?>");
      this.noOfUserRating = noOfUserRating;
   }

   public final String getStatus() {
      return this.status;
   }

   public final void setStatus(String status) {
      Intrinsics.checkParameterIsNotNull(status, "<set-?>");
      this.status = status;
   }

   public final String getAbout() {
      return this.about;
   }

   public final void setAbout(String about) {
      Intrinsics.checkParameterIsNotNull(about, "<set-?>");
      this.about = about;
   }

   public final String getAwards() {
      return this.awards;
   }

   public final void setAwards(String awards) {
      Intrinsics.checkParameterIsNotNull(awards, "<set-?>");
      this.awards = awards;
   }

   public final String getMobNumber() {
      return this.mobNumber;
   }

   public final void setMobNumber(String mobNumber) {
      Intrinsics.checkParameterIsNotNull(mobNumber, "<set-?>");
      this.mobNumber = mobNumber;
   }

   public final String getLicenceNo() {
      return this.licenceNo;
   }

   public final void setLicenceNo(String licenceNo) {
      Intrinsics.checkParameterIsNotNull(licenceNo, "<set-?>");
      this.licenceNo = licenceNo;
   }

   public final String getProfilePic() {
      return this.profilePic;
   }

   public final void setProfilePic(String profilePic) {
      Intrinsics.checkParameterIsNotNull(profilePic, "<set-?>");
      this.profilePic = profilePic;
   }

   public final String getBankAccountNo() {
      return this.bankAccountNo;
   }

   public final void setBankAccountNo(String bankAccountNo) {
      Intrinsics.checkParameterIsNotNull(bankAccountNo, "<set-?>");
      this.bankAccountNo = bankAccountNo;
   }

   public final String getIfscCode() {
      return this.ifscCode;
   }

   public final void setIfscCode(String ifscCode) {
      Intrinsics.checkParameterIsNotNull(ifscCode, "<set-?>");
      this.ifscCode = ifscCode;
   }

   public final String getLocation() {
      return this.location;
   }

   public final void setLocation(String location) {
      Intrinsics.checkParameterIsNotNull(location, "<set-?>");
      this.location = location;
   }

   public final String getPan() {
      return this.pan;
   }

   public final void setPan(String pan) {
      Intrinsics.checkParameterIsNotNull(pan, "<set-?>");
      this.pan = pan;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "<set-?>");
      this.title = title;
   }

   /**
    * Can return null, unlike the getters of the checked String fields.
    */
   public final String getSuperSpeciality() {
      return this.superSpeciality;
   }

   public final void setSuperSpeciality(String superSpeciality) {
      // Unlike most setters here this one accepts null, matching the unchecked constructor
      // parameter.
      this.superSpeciality = superSpeciality;
   }

   /**
    * Not among the constructor's fields: "" until the presenter copies the profile's experience.
    */
   private String experience = "";

   /**
    * Never returns null: the initializer gives "" and setExperience refuses null.
    */
   public final String getExperience() {
      return this.experience;
   }

   public final void setExperience(String experience) {
      Intrinsics.checkParameterIsNotNull(experience, "<set-?>");
      this.experience = experience;
   }

   /**
    * Can return null, like getSuperSpeciality.
    */
   public final String getPostGraduationDegree() {
      return this.postGraduationDegree;
   }

   public final void setPostGraduationDegree(String postGraduationDegree) {
      // Accepts null, like setSuperSpeciality.
      this.postGraduationDegree = postGraduationDegree;
   }

   /**
    * Checks run in parameter order, so with several nulls the thrown error carries the first one's
    * name string, name before degree and so on. None of the argument fields is assigned until all
    * checks pass. experience is not set here and keeps its initializer value.
    */
   public DoctorInfoModel(String name, String degree, String speciality, String address, String noOfRating, float ratingFloat, String noOfUserRating, String status, String about, String awards, String mobNumber, boolean showDetailIcon, String licenceNo, String profilePic, String bankAccountNo, String ifscCode, String location, String pan, String anyCase, String caseDescription, String title, String superSpeciality, String postGraduationDegree) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(degree, "degree");
      Intrinsics.checkParameterIsNotNull(speciality, "speciality");
      Intrinsics.checkParameterIsNotNull(address, "address");
      Intrinsics.checkParameterIsNotNull(noOfRating, "noOfRating");
      Intrinsics.checkParameterIsNotNull(noOfUserRating, "noOfUserRating");
      Intrinsics.checkParameterIsNotNull(status, "status");
      Intrinsics.checkParameterIsNotNull(about, "about");
      Intrinsics.checkParameterIsNotNull(awards, "awards");
      Intrinsics.checkParameterIsNotNull(mobNumber, "mobNumber");
      Intrinsics.checkParameterIsNotNull(licenceNo, "licenceNo");
      Intrinsics.checkParameterIsNotNull(profilePic, "profilePic");
      Intrinsics.checkParameterIsNotNull(bankAccountNo, "bankAccountNo");
      Intrinsics.checkParameterIsNotNull(ifscCode, "ifscCode");
      Intrinsics.checkParameterIsNotNull(location, "location");
      Intrinsics.checkParameterIsNotNull(pan, "pan");
      Intrinsics.checkParameterIsNotNull(anyCase, "anyCase");
      Intrinsics.checkParameterIsNotNull(caseDescription, "caseDescription");
      Intrinsics.checkParameterIsNotNull(title, "title");

      this.name = name;
      this.degree = degree;
      this.speciality = speciality;
      this.address = address;
      this.noOfRating = noOfRating;
      this.ratingFloat = ratingFloat;
      this.noOfUserRating = noOfUserRating;
      this.status = status;
      this.about = about;
      this.awards = awards;
      this.mobNumber = mobNumber;
      this.showDetailIcon = showDetailIcon;
      this.licenceNo = licenceNo;
      this.profilePic = profilePic;
      this.bankAccountNo = bankAccountNo;
      this.ifscCode = ifscCode;
      this.location = location;
      this.pan = pan;
      this.anyCase = anyCase;
      this.caseDescription = caseDescription;
      this.title = title;
      this.superSpeciality = superSpeciality;
      this.postGraduationDegree = postGraduationDegree;
   }

   // Bits in mask select an empty default for superSpeciality and postGraduationDegree
   public DoctorInfoModel(String name, String degree, String speciality, String address, String noOfRating, float ratingFloat, String noOfUserRating, String status, String about, String awards, String mobNumber, boolean showDetailIcon, String licenceNo, String profilePic, String bankAccountNo, String ifscCode, String location, String pan, String anyCase, String caseDescription, String title, String superSpeciality, String postGraduationDegree, int mask, DefaultConstructorMarker marker) {
      // Bit 21 (2097152) and bit 22 (4194304) match the zero-based positions of superSpeciality
      // and postGraduationDegree in the argument list. For example, mask 6291456 sets both bits,
      // so both become "". Mask 2097152 blanks only superSpeciality and passes
      // postGraduationDegree through, null included. All other bits are ignored and marker is
      // never read.
      this(name, degree, speciality, address, noOfRating, ratingFloat, noOfUserRating, status, about, awards, mobNumber, showDetailIcon, licenceNo, profilePic, bankAccountNo, ifscCode, location, pan, anyCase, caseDescription, title,
              (mask & 2097152) != 0 ? "" : superSpeciality, (mask & 4194304) != 0 ? "" : postGraduationDegree);
   }

   @Override
   public String toString() {
      // Lists every constructor field in declaration order but leaves out experience. The last two
      // labels read super_speciality and postGraduationdegree rather than the field names, which
      // matters when searching logged output.
      return "DoctorInfoModel(name=" + this.name + ", degree=" + this.degree + ", speciality=" + this.speciality + ", address=" + this.address + ", noOfRating=" + this.noOfRating + ", ratingFloat=" + this.ratingFloat + ", noOfUserRating=" + this.noOfUserRating + ", status=" + this.status + ", about=" + this.about + ", awards=" + this.awards + ", mobNumber=" + this.mobNumber + ", showDetailIcon=" + this.showDetailIcon + ", licenceNo=" + this.licenceNo + ", profilePic=" + this.profilePic + ", bankAccountNo=" + this.bankAccountNo + ", ifscCode=" + this.ifscCode + ", location=" + this.location + ", pan=" + this.pan + ", anyCase=" + this.anyCase + ", caseDescription=" + this.caseDescription + ", title=" + this.title + ", super_speciality=" + this.superSpeciality + ", postGraduationdegree=" + this.postGraduationDegree + ")";
   }

   @Override
   public int hashCode() {
      // Folds the 23 constructor fields in declaration order: each step adds the field's hash to
      // the running total and then multiplies by 31, and the last field is added with no final
      // multiply. For just two fields hashing to 2 and 3 this gives 2*31+3 = 65. Null Strings
      // count as 0, matching equals, which treats two nulls as equal. experience is left out, so
      // changing it never changes the hash.
      String value = this.name;
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.degree;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.speciality;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.address;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.noOfRating;
      // Two fields in one step: noOfRating is added and multiplied by 31, then the float's bit
      // pattern from floatToIntBits is added and multiplied again, keeping declaration order.
      result = ((result + (value != null ? value.hashCode() : 0)) * 31 + Float.floatToIntBits(this.ratingFloat)) * 31;
      value = this.noOfUserRating;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.status;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.about;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.awards;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.mobNumber;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      // The boolean contributes 1 for true and 0 for false.
      int flag = this.showDetailIcon ? 1 : 0;
      result = (result + flag) * 31;
      value = this.licenceNo;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.profilePic;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.bankAccountNo;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.ifscCode;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.location;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.pan;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.anyCase;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.caseDescription;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.title;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.superSpeciality;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.postGraduationDegree;
      return result + (value != null ? value.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // The same reference returns true at once. Otherwise the argument must be a DoctorInfoModel,
      // and since null fails instanceof it returns false. Every constructor field must then match.
      // experience is not compared, so two models that differ only there are equal.
      if (this != other) {
         if (other instanceof DoctorInfoModel) {
            DoctorInfoModel model = (DoctorInfoModel)other;
            // areEqual treats two nulls as equal and otherwise calls equals on the first value.
            // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, consistent with
            // floatToIntBits in hashCode. The && chain stops at the first mismatch.
            if (Intrinsics.areEqual(this.name, model.name) && Intrinsics.areEqual(this.degree, model.degree) && Intrinsics.areEqual(this.speciality, model.speciality) && Intrinsics.areEqual(this.address, model.address) && Intrinsics.areEqual(this.noOfRating, model.noOfRating) && Float.compare(this.ratingFloat, model.ratingFloat) == 0 && Intrinsics.areEqual(this.noOfUserRating, model.noOfUserRating) && Intrinsics.areEqual(this.status, model.status) && Intrinsics.areEqual(this.about, model.about) && Intrinsics.areEqual(this.awards, model.awards) && Intrinsics.areEqual(this.mobNumber, model.mobNumber) && (this.showDetailIcon == model.showDetailIcon ? 1 : 0) != 0 && Intrinsics.areEqual(this.licenceNo, model.licenceNo) && Intrinsics.areEqual(this.profilePic, model.profilePic) && Intrinsics.areEqual(this.bankAccountNo, model.bankAccountNo) && Intrinsics.areEqual(this.ifscCode, model.ifscCode) && Intrinsics.areEqual(this.location, model.location) && Intrinsics.areEqual(this.pan, model.pan) && Intrinsics.areEqual(this.anyCase, model.anyCase) && Intrinsics.areEqual(this.caseDescription, model.caseDescription) && Intrinsics.areEqual(this.title, model.title) && Intrinsics.areEqual(this.superSpeciality, model.superSpeciality) && Intrinsics.areEqual(this.postGraduationDegree, model.postGraduationDegree)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
