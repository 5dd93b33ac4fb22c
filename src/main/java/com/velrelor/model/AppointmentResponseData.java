package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents data response
 */

public final class AppointmentResponseData {
    /**
     * This is markup for current appointment list
     **/
    @SerializedName("current_appointment")
    private ArrayList<AppointmentDetailItem> currentAppointment;

    /**
     * This is markup for appointment history list
     **/
    @SerializedName("appointment_history")
    private ArrayList<AppointmentDetailItem> appointmentHistory;

    /**
     * This is used to get the list of current appointments
     */
    public final ArrayList<AppointmentDetailItem> getCurrentAppointment() {
        // Returns the stored list itself, not a copy, so changes made by the caller alter this
        // object and its hash code. Null when the key was absent.
        return this.currentAppointment;
    }
    /**
     * This is used to get the list of appointment history
     */
    public final ArrayList<AppointmentDetailItem> getAppointmentHistory() {
        return this.appointmentHistory;
    }

    /**
     * ArrayList equality is order-sensitive, so the same appointments in a different order are
     * unequal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppointmentResponseData) {
                AppointmentResponseData responseData = (AppointmentResponseData)other;
                if (Intrinsics.areEqual(this.currentAppointment, responseData.currentAppointment) && Intrinsics.areEqual(this.appointmentHistory, responseData.appointmentHistory)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "AppointmentResponseData(currentAppointment=" + this.currentAppointment + ", appointmentHistory=" + this.appointmentHistory + ")";
    }

    /**
     * Example: with both lists null the hash is 0*31+0 = 0. With two empty lists it is 1*31+1 =
     * 32.
     */
    public int hashCode() {
        ArrayList<AppointmentDetailItem> list = this.currentAppointment;
        int result = (list != null ? list.hashCode() : 0) * 31;
        list = this.appointmentHistory;
        return result + (list != null ? list.hashCode() : 0);
    }
}
