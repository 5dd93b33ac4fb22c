/*
 * Represents one appointment as read by Gson from JSON: twenty-two string fields and one nested
 * StatusLogItem, keyed by the names in the annotations. Values stay as raw strings, so readers
 * must parse dates, times, fees, ratings and coordinates themselves. Three fields,
 * appointmentStatus, appDate and generalCondition, can change through setters; the rest are fixed
 * after construction. equals, hashCode and toString walk the same twenty-three fields in the same
 * order. Two items are equal exactly when every field matches, and equal items hash alike.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentDetailItem {
    @SerializedName(value = "app_time")
    private final String appTime;
    @SerializedName(value = "address")
    private final String address;
    /**
     * Not final: setAppointmentStatus can replace it, and because it feeds equals and hashCode, a
     * change alters both results.
     */
    @SerializedName(value = "appointment_status")
    private String appointmentStatus;
    @SerializedName(value = "patient_id")
    private final String patientId;
    @SerializedName(value = "app_number")
    private final String appNumber;
    /**
     * Mutable through setAppDate. It is kept as whatever string arrives, with no format check.
     */
    @SerializedName(value = "app_date")
    private String appDate;
    @SerializedName(value = "patient_name")
    private final String patientName;
    @SerializedName(value = "profile_pic")
    private final String profilePic;
    @SerializedName(value = "app_id")
    private final String appId;
    /**
     * Mutable through setGeneralCondition. It takes part in equality and hashing like every other
     * field.
     */
    @SerializedName(value = "general_condition")
    private String generalCondition;
    @SerializedName(value = "your_rating")
    private final String yourRating;
    @SerializedName(value = "rating")
    private final String rating;
    @SerializedName(value = "no_of_rates")
    private final String noOfRates;
    @SerializedName(value = "mobile_no")
    private final String mobileNo;
    @SerializedName(value = "longitude")
    private final String longitude;
    /**
     * The key here is latitude, unlike the lattitude key that Location and AddressDetails use. The
     * same coordinate therefore maps from differently named keys across these classes.
     */
    @SerializedName(value = "latitude")
    private final String latitude;
    @SerializedName(value = "gender")
    private final String gender;
    @SerializedName(value = "patient_dob")
    private final String patientDob;
    @SerializedName(value = "payment_status")
    private final String paymentStatus;
    @SerializedName(value = "consult_fee")
    private final String consultFee;
    /**
     * The only non-string field. For this field, comparing and hashing an item hand off to
     * StatusLogItem's own equals and hashCode.
     */
    @SerializedName(value = "status_log")
    private final StatusLogItem statusLog;
    /**
     * Filled from the JSON key avb_id, so the field name and the wire name differ. A rename on
     * either side must keep the annotation value in step.
     */
    @SerializedName(value = "avb_id")
    private final String scheduleId;
    @SerializedName(value = "title")
    private final String title;

    public AppointmentDetailItem() {
        // Mask 8388607 is 2^23 - 1, which sets all 23 bits, so every string field becomes "" and
        // statusLog becomes null. Gson uses a no-argument constructor when one exists, so keys
        // missing from the JSON keep these defaults.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388607, null);
    }

    /**
     * Stores each argument as given, with no null check, copy or trimming. The mask constructor
     * forwards here in the same argument order.
     */
    public AppointmentDetailItem(String appTime, String address, String appointmentStatus, String patientId, String appNumber, String appDate, String patientName, String profilePic, String appId, String generalCondition, String yourRating, String rating, String noOfRates, String mobileNo, String longitude, String latitude, String gender, String patientDob, String paymentStatus, String consultFee, StatusLogItem statusLog, String scheduleId, String title) {
        this.appTime = appTime;
        this.address = address;
        this.appointmentStatus = appointmentStatus;
        this.patientId = patientId;
        this.appNumber = appNumber;
        this.appDate = appDate;
        this.patientName = patientName;
        this.profilePic = profilePic;
        this.appId = appId;
        this.generalCondition = generalCondition;
        this.yourRating = yourRating;
        this.rating = rating;
        this.noOfRates = noOfRates;
        this.mobileNo = mobileNo;
        this.longitude = longitude;
        this.latitude = latitude;
        this.gender = gender;
        this.patientDob = patientDob;
        this.paymentStatus = paymentStatus;
        this.consultFee = consultFee;
        this.statusLog = statusLog;
        this.scheduleId = scheduleId;
        this.title = title;
    }

    /**
     * Bit k (value 2^k) of mask swaps argument k, counting from 0, for its default. For example,
     * mask = 1 | 32 = 33 sets appTime and appDate to "" and keeps the rest. statusLog, bit 20, is the
     * only one that defaults to null.
     */
    public AppointmentDetailItem(String appTime, String address, String appointmentStatus, String patientId, String appNumber, String appDate, String patientName, String profilePic, String appId, String generalCondition, String yourRating, String rating, String noOfRates, String mobileNo, String longitude, String latitude, String gender, String patientDob, String paymentStatus, String consultFee, StatusLogItem statusLog, String scheduleId, String title, int mask, DefaultConstructorMarker marker) {
        // Because a string default is "" rather than null, a defaulted field can take string
        // method calls without a null check; statusLog still needs one.
        this((mask & 1) != 0 ? "" : appTime, (mask & 2) != 0 ? "" : address, (mask & 4) != 0 ? "" : appointmentStatus, (mask & 8) != 0 ? "" : patientId, (mask & 16) != 0 ? "" : appNumber, (mask & 32) != 0 ? "" : appDate, (mask & 64) != 0 ? "" : patientName, (mask & 128) != 0 ? "" : profilePic, (mask & 256) != 0 ? "" : appId, (mask & 512) != 0 ? "" : generalCondition, (mask & 1024) != 0 ? "" : yourRating, (mask & 2048) != 0 ? "" : rating, (mask & 4096) != 0 ? "" : noOfRates, (mask & 8192) != 0 ? "" : mobileNo, (mask & 16384) != 0 ? "" : longitude, (mask & 32768) != 0 ? "" : latitude, (mask & 65536) != 0 ? "" : gender, (mask & 131072) != 0 ? "" : patientDob, (mask & 262144) != 0 ? "" : paymentStatus, (mask & 524288) != 0 ? "" : consultFee, (mask & 1048576) != 0 ? null : statusLog, (mask & 2097152) != 0 ? "" : scheduleId, (mask & 4194304) != 0 ? "" : title);
    }

    public final String getAppTime() {
        return this.appTime;
    }

    /**
     * Replaces the status in place. Any HashSet or HashMap already holding this item as a key will
     * then search the wrong bucket, because hashCode includes this field.
     */
    public final void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public final String getAddress() {
        return this.address;
    }

    /**
     * Follows the same hashing rule as setAppointmentStatus: change it only on items not held as
     * hash keys.
     */
    public final void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public final String getAppointmentStatus() {
        return this.appointmentStatus;
    }

    /**
     * Follows the same rule as the other two setters, since generalCondition feeds hashCode.
     */
    public final void setGeneralCondition(String generalCondition) {
        this.generalCondition = generalCondition;
    }

    public final String getPatientId() {
        return this.patientId;
    }

    public final String getAppNumber() {
        return this.appNumber;
    }

    public final String getAppDate() {
        return this.appDate;
    }

    /**
     * Returns true at once for the same reference, and false for null or any other type. Otherwise
     * it compares all 23 fields in declaration order and stops at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal and null versus non-null as different, so an
     * item holding "" and one holding null differ.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppointmentDetailItem) {
                AppointmentDetailItem appointmentDetailItem = (AppointmentDetailItem) obj;
                if (Intrinsics.areEqual((Object) this.appTime, (Object) appointmentDetailItem.appTime) && Intrinsics.areEqual((Object) this.address, (Object) appointmentDetailItem.address) && Intrinsics.areEqual((Object) this.appointmentStatus, (Object) appointmentDetailItem.appointmentStatus) && Intrinsics.areEqual((Object) this.patientId, (Object) appointmentDetailItem.patientId) && Intrinsics.areEqual((Object) this.appNumber, (Object) appointmentDetailItem.appNumber) && Intrinsics.areEqual((Object) this.appDate, (Object) appointmentDetailItem.appDate) && Intrinsics.areEqual((Object) this.patientName, (Object) appointmentDetailItem.patientName) && Intrinsics.areEqual((Object) this.profilePic, (Object) appointmentDetailItem.profilePic) && Intrinsics.areEqual((Object) this.appId, (Object) appointmentDetailItem.appId) && Intrinsics.areEqual((Object) this.generalCondition, (Object) appointmentDetailItem.generalCondition) && Intrinsics.areEqual((Object) this.yourRating, (Object) appointmentDetailItem.yourRating) && Intrinsics.areEqual((Object) this.rating, (Object) appointmentDetailItem.rating) && Intrinsics.areEqual((Object) this.noOfRates, (Object) appointmentDetailItem.noOfRates) && Intrinsics.areEqual((Object) this.mobileNo, (Object) appointmentDetailItem.mobileNo) && Intrinsics.areEqual((Object) this.longitude, (Object) appointmentDetailItem.longitude) && Intrinsics.areEqual((Object) this.latitude, (Object) appointmentDetailItem.latitude) && Intrinsics.areEqual((Object) this.gender, (Object) appointmentDetailItem.gender) && Intrinsics.areEqual((Object) this.patientDob, (Object) appointmentDetailItem.patientDob) && Intrinsics.areEqual((Object) this.paymentStatus, (Object) appointmentDetailItem.paymentStatus) && Intrinsics.areEqual((Object) this.consultFee, (Object) appointmentDetailItem.consultFee) && Intrinsics.areEqual((Object) this.statusLog, (Object) appointmentDetailItem.statusLog) && Intrinsics.areEqual((Object) this.scheduleId, (Object) appointmentDetailItem.scheduleId) && Intrinsics.areEqual((Object) this.title, (Object) appointmentDetailItem.title)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final String getPatientName() {
        return this.patientName;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    /**
     * Folds the fields left to right as h = (h + fieldHash) * 31, with null counting as 0, then
     * adds title's hash last without the multiply. For example, if only title is "a", every
     * earlier step stays 0 and the result is 97. appTime's hash is multiplied by 31 twenty-two
     * times, so int overflow wraps, but the result stays deterministic.
     */
    public int hashCode() {
        String str = this.appTime;
        // A default-constructed item hashes to 0, since "".hashCode() is 0 and null adds 0.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.address;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.appointmentStatus;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.patientId;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.appNumber;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.appDate;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.patientName;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.profilePic;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.appId;
        int hashCode9 = (hashCode8 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.generalCondition;
        int hashCode10 = (hashCode9 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.yourRating;
        int hashCode11 = (hashCode10 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = this.rating;
        int hashCode12 = (hashCode11 + (str12 != null ? str12.hashCode() : 0)) * 31;
        String str13 = this.noOfRates;
        int hashCode13 = (hashCode12 + (str13 != null ? str13.hashCode() : 0)) * 31;
        String str14 = this.mobileNo;
        int hashCode14 = (hashCode13 + (str14 != null ? str14.hashCode() : 0)) * 31;
        String str15 = this.longitude;
        int hashCode15 = (hashCode14 + (str15 != null ? str15.hashCode() : 0)) * 31;
        String str16 = this.latitude;
        int hashCode16 = (hashCode15 + (str16 != null ? str16.hashCode() : 0)) * 31;
        String str17 = this.gender;
        int hashCode17 = (hashCode16 + (str17 != null ? str17.hashCode() : 0)) * 31;
        String str18 = this.patientDob;
        int hashCode18 = (hashCode17 + (str18 != null ? str18.hashCode() : 0)) * 31;
        String str19 = this.paymentStatus;
        int hashCode19 = (hashCode18 + (str19 != null ? str19.hashCode() : 0)) * 31;
        String str20 = this.consultFee;
        int hashCode20 = (hashCode19 + (str20 != null ? str20.hashCode() : 0)) * 31;
        StatusLogItem statusLogItem = this.statusLog;
        int hashCode21 = (hashCode20 + (statusLogItem != null ? statusLogItem.hashCode() : 0)) * 31;
        String str21 = this.scheduleId;
        int hashCode22 = (hashCode21 + (str21 != null ? str21.hashCode() : 0)) * 31;
        String str22 = this.title;
        if (str22 != null) {
            i = str22.hashCode();
        }
        return hashCode22 + i;
    }

    /**
     * Returned as the raw JSON string. Double.parseDouble throws on the "" default, so check for
     * empty before converting.
     */
    public final String getLongitude() {
        return this.longitude;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getPatientDob() {
        return patientDob;
    }

    public final String getPaymentStatus() {
        return this.paymentStatus;
    }

    public final String getGeneralCondition() {
        return this.generalCondition;
    }

    public final String getYourRating() {
        return this.yourRating;
    }

    /**
     * A raw string: parse it before comparing numerically, since string order puts "10" before
     * "9".
     */
    public final String getRating() {
        return this.rating;
    }

    public final String getNoOfRates() {
        return this.noOfRates;
    }

    public final String getMobileNo() {
        return this.mobileNo;
    }

    public final String getAppId() {
        return this.appId;
    }

    /**
     * May be null, both from the defaults and when status_log decodes to null.
     */
    public final StatusLogItem getStatusLog() {
        return this.statusLog;
    }

    /**
     * Concatenation prints null fields as the text null and renders statusLog through its own
     * toString. Labels match field names except patient_dob and consult_fee, which use
     * underscores, so log searches must use those exact labels.
     */
    public String toString() {
        return "AppointmentDetailItem(appTime=" + this.appTime + ", " +
                "address=" + this.address + ", " +
                "appointmentStatus=" + this.appointmentStatus + ", " +
                "patientId=" + this.patientId + ", " +
                "appNumber=" + this.appNumber + ", " +
                "appDate=" + this.appDate + ", " +
                "patientName=" + this.patientName + ", " +
                "profilePic=" + this.profilePic + ", " +
                "appId=" + this.appId + ", " +
                "generalCondition=" + this.generalCondition + ", " +
                "yourRating=" + this.yourRating + ", " +
                "rating=" + this.rating + ", " +
                "noOfRates=" + this.noOfRates + ", " +
                "mobileNo=" + this.mobileNo + ", " +
                "longitude=" + this.longitude + ", " +
                "latitude=" + this.latitude + ", " +
                "gender=" + this.gender + ", " +
                "patient_dob=" + this.patientDob + ", " +
                "paymentStatus=" + this.paymentStatus + ", " +
                "consult_fee=" + this.consultFee + ", " +
                "statusLog=" + this.statusLog + ", " +
                "scheduleId=" + this.scheduleId + ", " +
                "title=" + this.title + ")";
    }

    public final String getTitle() {
        return this.title;
    }
}
