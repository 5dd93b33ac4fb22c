/*
 * Holds the ten values of a schedule form and gives them value semantics: equals, hashCode and
 * toString each cover every field. The constructor and every setter reject null strings by
 * throwing, so no string field can be set to null through them. location and adminApprove have
 * getters but are only set in the constructor. certificate is set there and otherwise appears only
 * in equals, hashCode and toString.
 */
package com.velrelor.activity.addNewSchedule;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for [AddNewScheduleActivity].
 */
public final class AddNewScheduleModel {

    public final boolean getWeekDaysCustom() {
        return this.weekDaysCustom;
    }




    public final void setWeekDaysCustom(boolean weekDaysCustom) {
        this.weekDaysCustom = weekDaysCustom;
    }



    public final String getLabel() {
        return this.label;
    }




    public final void setLabel(String label) {
        // When label is null the check throws, reporting "<set-?>" as the parameter name.
        Intrinsics.checkParameterIsNotNull(label, "<set-?>");
        this.label = label;
    }



    public final String getWeeklySchedule() {
        return this.weeklySchedule;
    }




    public final void setWeeklySchedule(String weeklySchedule) {
        Intrinsics.checkParameterIsNotNull(weeklySchedule, "<set-?>");
        this.weeklySchedule = weeklySchedule;
    }



    public final String getLocation() {
        return this.location;
    }




    public final String getStartTime() {
        return this.startTime;
    }


    public final void setStartTime(String startTime) {
        Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
        this.startTime = startTime;
    }




    public final String getEndTime() {
        return this.endTime;
    }



    public final void setEndTime(String endTime) {
        Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
        this.endTime = endTime;
    }



    public final String getTimeSlot() {
        return this.timeSlot;
    }



    public final void setTimeSlot(String timeSlot) {
        Intrinsics.checkParameterIsNotNull(timeSlot, "<set-?>");
        this.timeSlot = timeSlot;
    }


    public final String getFullAddress() {
        return this.fullAddress;
    }


    public final void setFullAddress(String fullAddress) {
        Intrinsics.checkParameterIsNotNull(fullAddress, "<set-?>");
        this.fullAddress = fullAddress;
    }


    /**
     * All nine string arguments are checked before any field is assigned, so a null argument
     * throws and no object is produced; weekDaysCustom is a primitive and needs no check.
     */
    public AddNewScheduleModel(String label, String weeklySchedule, boolean weekDaysCustom, String location, String startTime, String endTime, String timeSlot, String fullAddress, String certificate, String adminApprove) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(weeklySchedule, "weeklySchedule");
        Intrinsics.checkParameterIsNotNull(location, "location");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        Intrinsics.checkParameterIsNotNull(timeSlot, "timeSlot");
        Intrinsics.checkParameterIsNotNull(fullAddress, "fullAddress");
        Intrinsics.checkParameterIsNotNull(certificate, "certificate");
        Intrinsics.checkParameterIsNotNull(adminApprove, "adminApprove");
        this.label = label;
        this.weeklySchedule = weeklySchedule;
        this.weekDaysCustom = weekDaysCustom;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeSlot = timeSlot;
        this.fullAddress = fullAddress;
        this.certificate = certificate;
        this.adminApprove = adminApprove;
    }



    public final String getAdminApprove() {
        return this.adminApprove;
    }




    /**
     * Check for equality of two objects of type AddNewScheduleModel.
     *
     * @param other is an object.
     */
    @Override
    public boolean equals(Object other) {


        // Returns true for the same reference and false for null or any other type; otherwise all
        // ten fields must match, strings compared with null-safe areEqual and the flag with ==.
        if (this != other) {
            if (!(other instanceof AddNewScheduleModel)) {
                return false;
            }


            AddNewScheduleModel otherModel = (AddNewScheduleModel) other;


            return Intrinsics.areEqual(this.label, otherModel.label) && Intrinsics.areEqual(this.weeklySchedule, otherModel.weeklySchedule) && this.weekDaysCustom == otherModel.weekDaysCustom && Intrinsics.areEqual(this.location, otherModel.location) && Intrinsics.areEqual(this.startTime, otherModel.startTime) && Intrinsics.areEqual(this.endTime, otherModel.endTime) && Intrinsics.areEqual(this.timeSlot, otherModel.timeSlot) && Intrinsics.areEqual(this.fullAddress, otherModel.fullAddress) && Intrinsics.areEqual(this.certificate, otherModel.certificate) && Intrinsics.areEqual(this.adminApprove, otherModel.adminApprove);
        } else {
            return true;
        }
    }



    /**
     * Hash code method.
     *
     * @return hash code.
     */
    @Override
    public int hashCode() {
        // Folds the fields in with the factor 31 in constructor order, a null string counting as 0
        // and the flag as 1 or 0; int overflow wraps silently. For example a true flag is then
        // multiplied by 31 seven more times, contributing 31^7 = 27512614111, which wraps to
        // 1742810335.
        int customFlag = 0;
        String value = this.label;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.weeklySchedule;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        if (this.weekDaysCustom) {
            customFlag = 1;
        }
        result += customFlag;
        result *= 31;
        value = this.location;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.startTime;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.endTime;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.timeSlot;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.fullAddress;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.certificate;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.adminApprove;
        return result + (value != null ? value.hashCode() : 0);
    }




    @Override
    public String toString() {
        // Lists all ten fields, certificate included even though it has no getter.
        return "AddNewScheduleModel(label=" + this.label + ", weeklySchedule=" + this.weeklySchedule + ", weekDaysCustom=" + this.weekDaysCustom + ", location=" + this.location + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", timeSlot=" + this.timeSlot + ", fullAddress=" + this.fullAddress + ", certificate=" + this.certificate + ", adminApprove=" + this.adminApprove + ")";
    }


    /**
     * Declaration order differs from constructor order; equals, hashCode and toString follow the
     * constructor order, so reordering these declarations leaves hash values unchanged.
     */
    private String label;
    private String weeklySchedule;
    private boolean weekDaysCustom;
    private String location;
    private String certificate;
    private String startTime;
    private String endTime;
    private String timeSlot;
    private String fullAddress;
    private String adminApprove;
}
