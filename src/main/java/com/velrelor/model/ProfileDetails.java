/*
 * Maps a user profile record from JSON through Gson: each of the 48 final fields takes the value
 * under its @SerializedName key, 47 of them as strings and allStarPercentage as an Integer. The
 * no-argument constructor runs every field through the mask constructor, so keys absent from the
 * JSON read as empty strings and 0 rather than null. Fields are final and have no setters. Getters
 * expose most fields, but roleId, roleName, userID, countryCode, DOB and status are read only by
 * toString.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileDetails {
   @SerializedName("role_id")
   private final String roleId;
   @SerializedName("role_name")
   private final String roleName;
   @SerializedName("member_id")
   private final String memberId;
   @SerializedName("user_id")
   private final String userID;
   @SerializedName("user_name")
   private final String userName;
   @SerializedName("email")
   private final String emailId;
   @SerializedName("profile_pic")
   private final String profilePic;
   @SerializedName("country_code")
   private final String countryCode;
   @SerializedName("mobile_no")
   private final String mobileNo;
   /**
    * Kept as a plain string; nothing in this class parses it as a date or checks its format.
    */
   @SerializedName("dob")
   private final String DOB;
   @SerializedName("gender")
   private final String gender;
   @SerializedName("speciality_id")
   private final String specialityId;
   /**
    * Holds all the ids in one string rather than a list; the class never splits or validates it,
    * and pgDegreeIds and superSpecialityIds are stored the same way.
    */
   @SerializedName("degree_ids")
   private final String degreeIds;
   @SerializedName("speciality")
   private final String speciality;
   @SerializedName("location")
   private final String location;
   /**
    * A string status with no getter, unlike the status fields of the two response wrappers, which
    * are numeric.
    */
   @SerializedName("status")
   private final String status;
   @SerializedName("step_2")
   private final String step2;
   @SerializedName("step_3")
   private final String step3;
   @SerializedName("about")
   private final String about;
   @SerializedName("available")
   private final String available;
   /**
    * Rating and noOfRates arrive as text like every field except allStarPercentage, so callers
    * must parse them before any arithmetic and must handle the empty-string default.
    */
   @SerializedName("rating")
   private final String rating;
   @SerializedName("no_of_rates")
   private final String noOfRates;
   @SerializedName("license_no")
   private final String licenseNo;
   @SerializedName("bk_ac_no")
   private final String bkAcNo;
   @SerializedName("degrees")
   private final String degrees;
   @SerializedName("ifc_code")
   private final String ifcCode;
   @SerializedName("awrd_and_cert")
   private final String awardCert;
   @SerializedName("admin_approved")
   private final String adminApproved;
   /**
    * Coordinates are stored as strings, with no parsing or range check on either latitude or
    * longitude.
    */
   @SerializedName("latitude")
   private final String latitude;
   @SerializedName("longitude")
   private final String longitude;
   @SerializedName("experience")
   private final String experience;
   @SerializedName("pan_number")
   private final String panNumber;
   @SerializedName("title")
   private final String title;
   @SerializedName("pg_degree_ids")
   private final String pgDegreeIds;
   @SerializedName("pg_degree")
   private final String pgDegree;
   @SerializedName("super_speciality")
   private final String superSpeciality;
   @SerializedName("super_speciality_ids")
   private final String superSpecialityIds;
   @SerializedName("dr_web_url")
   private final String drWebUrl;
   @SerializedName("country_id")
   private final String countryId;
   @SerializedName("state_id")
   private final String stateId;
   @SerializedName("city_id")
   private final String cityId;
   @SerializedName("country_name")
   private final String countryName;
   @SerializedName("state_name")
   private final String stateName;
   @SerializedName("city_name")
   private final String cityName;
   @SerializedName("reg_year")
   private final String regYear;
   @SerializedName("issuing_state")
   private final String issuingState;
   /**
    * This is the only numeric field. Its mask bit yields 0 rather than an empty string, so a
    * record built without this key reports 0 percent.
    */
   @SerializedName("all_star_percentage")
   private final Integer allStarPercentage;
   @SerializedName("all_star_msg")
   private final String allStarMsg;

   public ProfileDetails() {
      // Mask -1 has all 32 bits set and mask2 65535 has the low 16 bits set, so together they
      // cover all 48 parameters. Every string therefore becomes empty and allStarPercentage
      // becomes 0, whatever nulls are written here.
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (Integer)null, (String)null, -1, 65535, (DefaultConstructorMarker)null);
   }

   /**
    * Stores each argument exactly as given, nulls included. Only the mask constructor substitutes
    * defaults, so an object built here can hold null where a Gson-built one holds an empty string.
    */
   public ProfileDetails(String roleId, String roleName, String memberId, String userID, String userName, String emailId, String profilePic, String countryCode, String mobileNo, String DOB, String gender, String specialityId, String degreeIds, String speciality, String location, String status, String step2, String step3, String about, String available, String rating, String noOfRates, String licenseNo, String bkAcNo, String degrees, String ifcCode, String awardCert, String adminApproved, String latitude, String longitude, String experience, String panNumber, String title, String pgDegreeIds, String pgDegree, String superSpeciality, String superSpecialityIds, String drWebUrl, String countryId, String stateId, String cityId, String countryName, String stateName, String cityName, String regYear, String issuingState, Integer allStarPercentage, String allStarMsg) {
      this.roleId = roleId;
      this.roleName = roleName;
      this.memberId = memberId;
      this.userID = userID;
      this.userName = userName;
      this.emailId = emailId;
      this.profilePic = profilePic;
      this.countryCode = countryCode;
      this.mobileNo = mobileNo;
      this.DOB = DOB;
      this.gender = gender;
      this.specialityId = specialityId;
      this.degreeIds = degreeIds;
      this.speciality = speciality;
      this.location = location;
      this.status = status;
      this.step2 = step2;
      this.step3 = step3;
      this.about = about;
      this.available = available;
      this.rating = rating;
      this.noOfRates = noOfRates;
      this.licenseNo = licenseNo;
      this.bkAcNo = bkAcNo;
      this.degrees = degrees;
      this.ifcCode = ifcCode;
      this.awardCert = awardCert;
      this.adminApproved = adminApproved;
      this.latitude = latitude;
      this.longitude = longitude;
      this.experience = experience;
      this.panNumber = panNumber;
      this.title = title;
      this.pgDegreeIds = pgDegreeIds;
      this.pgDegree = pgDegree;
      this.superSpeciality = superSpeciality;
      this.superSpecialityIds = superSpecialityIds;
      this.drWebUrl = drWebUrl;
      this.countryId = countryId;
      this.stateId = stateId;
      this.cityId = cityId;
      this.countryName = countryName;
      this.stateName = stateName;
      this.cityName = cityName;
      this.regYear = regYear;
      this.issuingState = issuingState;
      this.allStarPercentage = allStarPercentage;
      this.allStarMsg = allStarMsg;
   }

   // Replaces every argument whose bit is set in the masks with its default value.
   public ProfileDetails(String roleId, String roleName, String memberId, String userID, String userName, String emailId, String profilePic, String countryCode, String mobileNo, String DOB, String gender, String specialityId, String degreeIds, String speciality, String location, String status, String step2, String step3, String about, String available, String rating, String noOfRates, String licenseNo, String bkAcNo, String degrees, String ifcCode, String awardCert, String adminApproved, String latitude, String longitude, String experience, String panNumber, String title, String pgDegreeIds, String pgDegree, String superSpeciality, String superSpecialityIds, String drWebUrl, String countryId, String stateId, String cityId, String countryName, String stateName, String cityName, String regYear, String issuingState, Integer allStarPercentage, String allStarMsg, int mask, int mask2, DefaultConstructorMarker marker) {
      // Bits of mask follow parameter order from roleId at 1 up to panNumber, whose bit 32 is
      // Integer.MIN_VALUE, the sign bit. mask2 restarts at 1 with title and ends at 32768 with
      // allStarMsg. For example, mask 3 with mask2 0 empties only roleId and roleName and keeps
      // the other 46 arguments as passed. The marker argument is never read.
      this((mask & 1) != 0 ? "" : roleId,
            (mask & 2) != 0 ? "" : roleName,
            (mask & 4) != 0 ? "" : memberId,
            (mask & 8) != 0 ? "" : userID,
            (mask & 16) != 0 ? "" : userName,
            (mask & 32) != 0 ? "" : emailId,
            (mask & 64) != 0 ? "" : profilePic,
            (mask & 128) != 0 ? "" : countryCode,
            (mask & 256) != 0 ? "" : mobileNo,
            (mask & 512) != 0 ? "" : DOB,
            (mask & 1024) != 0 ? "" : gender,
            (mask & 2048) != 0 ? "" : specialityId,
            (mask & 4096) != 0 ? "" : degreeIds,
            (mask & 8192) != 0 ? "" : speciality,
            (mask & 16384) != 0 ? "" : location,
            (mask & 32768) != 0 ? "" : status,
            (mask & 65536) != 0 ? "" : step2,
            (mask & 131072) != 0 ? "" : step3,
            (mask & 262144) != 0 ? "" : about,
            (mask & 524288) != 0 ? "" : available,
            (mask & 1048576) != 0 ? "" : rating,
            (mask & 2097152) != 0 ? "" : noOfRates,
            (mask & 4194304) != 0 ? "" : licenseNo,
            (mask & 8388608) != 0 ? "" : bkAcNo,
            (mask & 16777216) != 0 ? "" : degrees,
            (mask & 33554432) != 0 ? "" : ifcCode,
            (mask & 67108864) != 0 ? "" : awardCert,
            (mask & 134217728) != 0 ? "" : adminApproved,
            (mask & 268435456) != 0 ? "" : latitude,
            (mask & 536870912) != 0 ? "" : longitude,
            (mask & 1073741824) != 0 ? "" : experience,
            (mask & Integer.MIN_VALUE) != 0 ? "" : panNumber,
            (mask2 & 1) != 0 ? "" : title,
            (mask2 & 2) != 0 ? "" : pgDegreeIds,
            (mask2 & 4) != 0 ? "" : pgDegree,
            (mask2 & 8) != 0 ? "" : superSpeciality,
            (mask2 & 16) != 0 ? "" : superSpecialityIds,
            (mask2 & 32) != 0 ? "" : drWebUrl,
            (mask2 & 64) != 0 ? "" : countryId,
            (mask2 & 128) != 0 ? "" : stateId,
            (mask2 & 256) != 0 ? "" : cityId,
            (mask2 & 512) != 0 ? "" : countryName,
            (mask2 & 1024) != 0 ? "" : stateName,
            (mask2 & 2048) != 0 ? "" : cityName,
            (mask2 & 4096) != 0 ? "" : regYear,
            (mask2 & 8192) != 0 ? "" : issuingState,
            (mask2 & 16384) != 0 ? Integer.valueOf(0) : allStarPercentage,
            (mask2 & 32768) != 0 ? "" : allStarMsg);
   }

   /**
    * Each getter returns the stored value unchanged. After the no-argument constructor a missing
    * key comes back as an empty string; after the full constructor it comes back as whatever was
    * passed, null included.
    */
   public final String getTitle() {
      return this.title;
   }

   public final String getPgDegreeIds() {
      return this.pgDegreeIds;
   }

   public final String getPgDegree() {
      return this.pgDegree;
   }

   public final String getSuperSpeciality() {
      return this.superSpeciality;
   }

   public final String getSuperSpecialityIds() {
      return this.superSpecialityIds;
   }

   public final String getDrWebUrl() {
      return this.drWebUrl;
   }

   public final String getCountryId() {
      return this.countryId;
   }

   public final String getStateId() {
      return this.stateId;
   }

   public final String getCityId() {
      return this.cityId;
   }

   public final String getCountryName() {
      return this.countryName;
   }

   public final String getStateName() {
      return this.stateName;
   }

   public final String getCityName() {
      return this.cityName;
   }

   public final String getRegYear() {
      return this.regYear;
   }

   public final String getIssuingState() {
      return this.issuingState;
   }

   /**
    * From the no-argument constructor this is 0 when the key is absent. From the full constructor
    * it may be null, so unboxing it without a check can throw.
    */
   public final Integer getAllStarPercentage() {
      return this.allStarPercentage;
   }

   /**
    * Returns the message stored beside the percentage; the class does not tie the two values
    * together or check that they agree.
    */
   public final String getAllStarMsg() {
      return this.allStarMsg;
   }

   public final String getMemberId() {
      return this.memberId;
   }

   public final String getUserName() {
      return this.userName;
   }

   public final String getEmailId() {
      return this.emailId;
   }

   public final String getProfilePic() {
      return this.profilePic;
   }

   /**
    * Returns the number exactly as stored, without the separately stored countryCode, which has no
    * getter.
    */
   public final String getMobileNo() {
      return this.mobileNo;
   }

   public final String getGender() {
      return this.gender;
   }

   public final String getSpecialityId() {
      return this.specialityId;
   }

   public final String getDegreeIds() {
      return this.degreeIds;
   }

   public final String getSpeciality() {
      return this.speciality;
   }

   public final String getLocation() {
      return this.location;
   }

   public final String getStep2() {
      return this.step2;
   }

   public final String getStep3() {
      return this.step3;
   }

   public final String getAbout() {
      return this.about;
   }

   public final String getAvailable() {
      return this.available;
   }

   public final String getRating() {
      return this.rating;
   }

   public final String getNoOfRates() {
      return this.noOfRates;
   }

   public final String getLicenseNo() {
      return this.licenseNo;
   }

   public final String getBkAcNo() {
      return this.bkAcNo;
   }

   public final String getDegrees() {
      return this.degrees;
   }

   public final String getIfcCode() {
      return this.ifcCode;
   }

   @Override
   public String toString() {
      // Prints the seventeen fields from roleId to step3, skipping degreeIds, so fields from about
      // onward never appear. This method is the only place where roleId, roleName, userID,
      // countryCode, DOB and status are read, and the output includes the email and mobile number
      // as stored.
      return "ProfileDetails(roleId=" + this.roleId + ", roleName=" + this.roleName + ", memberId=" + this.memberId + ", userID=" + this.userID + ", userName=" + this.userName + ", emailId=" + this.emailId + ", profilePic=" + this.profilePic + ", countryCode=" + this.countryCode + ", mobileNo=" + this.mobileNo + ", DOB=" + this.DOB + ", gender=" + this.gender + ", specialityId=" + this.specialityId + ", speciality=" + this.speciality + ", location=" + this.location + ", status=" + this.status + ", step2=" + this.step2 + ", step3=" + this.step3 + ")";
   }

   public final String getAwardCert() {
      return this.awardCert;
   }

   public final String getAdminApproved() {
      return this.adminApproved;
   }

   public final String getLatitude() {
      return this.latitude;
   }

   public final String getLongitude() {
      return this.longitude;
   }

   public final String getExperience() {
      return this.experience;
   }

   /**
    * Returns the field that the sign bit of the first mask controls in the mask constructor.
    */
   public final String getPanNumber() {
      return this.panNumber;
   }
}
