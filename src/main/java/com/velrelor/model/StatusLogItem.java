package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents different status of appointment history
 */

public final class StatusLogItem {
    /**
     * This is markup for status reason
     */
    @SerializedName("reason")
    private final String reason;

    /**
     * This is markup for marking status with id
     */
    @SerializedName("status_id")
    private final String statusId;

    /**
     * This is markup for appointment status
     */
    @SerializedName("app_status")
    private final String appStatus;

    /**
     * This is markup for appointment id
     */
    @SerializedName("appointment_id")
    private final String appointmentId;

    /**
     * This is markup for date
     */
    @SerializedName("created_date")
    private final String createdDate;

    /**
     * This is used to get the status reason
     */
    public final String getReason() {
        return this.reason;
    }

    /**
     * This is used to get the appointment status
     */
    public final String getAppStatus() {
        return this.appStatus;
    }

    /**
     * Stores every argument as given, including null; the empty-string defaults apply only through
     * the masked constructor below.
     */
    public StatusLogItem(String reason, String statusId, String appStatus, String appointmentId, String createdDate) {
        this.reason = reason;
        this.statusId = statusId;
        this.appStatus = appStatus;
        this.appointmentId = appointmentId;
        this.createdDate = createdDate;
    }

    /** Each set bit of the mask replaces the matching argument with an empty string */
    public StatusLogItem(String reason, String statusId, String appStatus, String appointmentId, String createdDate, int mask, DefaultConstructorMarker marker) {
        // Bit values follow parameter order: 1 reason, 2 statusId, 4 appStatus, 8 appointmentId,
        // 16 createdDate. The marker argument is never read.
        this((mask & 1) != 0 ? "" : reason, (mask & 2) != 0 ? "" : statusId, (mask & 4) != 0 ? "" : appStatus,
                (mask & 8) != 0 ? "" : appointmentId, (mask & 16) != 0 ? "" : createdDate);
    }

    /**
     * Mask 31 sets all five bits, so a no-argument instance holds empty strings rather than null.
     * Gson builds objects through this constructor and then overwrites only the keys present in
     * the JSON.
     */
    public StatusLogItem() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, 31, (DefaultConstructorMarker) null);
    }

    /**
     * Compares all five fields and treats two nulls as equal. Keep this field set identical to
     * hashCode so that equal items hash alike.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StatusLogItem) {
                StatusLogItem item = (StatusLogItem) other;
                if (Intrinsics.areEqual((Object) this.reason, (Object) item.reason) && Intrinsics.areEqual((Object) this.statusId, (Object) item.statusId) && Intrinsics.areEqual((Object) this.appStatus, (Object) item.appStatus) && Intrinsics.areEqual((Object) this.appointmentId, (Object) item.appointmentId) && Intrinsics.areEqual((Object) this.createdDate, (Object) item.createdDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "StatusLogItem(reason=" + this.reason + ", statusId=" + this.statusId + ", appStatus=" + this.appStatus + ", appointmentId=" + this.appointmentId + ", createdDate=" + this.createdDate + ")";
    }

    /**
     * Each field's hash is added and then multiplied by 31, and a null field adds 0.
     */
    public int hashCode() {
        String value = this.reason;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.statusId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.appStatus;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.appointmentId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.createdDate;
        return result + (value != null ? value.hashCode() : 0);
    }
}
