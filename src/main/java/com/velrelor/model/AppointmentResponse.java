/*
 * Holds the top-level reply to an appointment request as Gson maps it from JSON: a nested
 * AppointmentResponseData plus error, message and status. Every field is final and may be null.
 * The four-argument constructor stores its values as given. The masked constructor swaps chosen
 * arguments for null before delegating to it. The no-argument constructor passes mask 15, so all
 * four fields start null. Equality and hashing compare all four fields by value.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**This class represents Appointment response */

public final class AppointmentResponse{
    /**
     * This is markup for data response */

    @SerializedName("data")
    private final AppointmentResponseData data;

    /**
     * This is markup for error
     */
    @SerializedName("error")
    private final String error;

    /**
     * This is markup for message
     */
    @SerializedName("message")
    private final String message;

    /**
     * This is markup for response status
     */
    @SerializedName("status")
    private final Integer status;

    public final AppointmentResponseData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public AppointmentResponse(AppointmentResponseData data, String error, String message, Integer status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    /**
     * Bit 1 nulls data, 2 nulls error, 4 nulls message and 8 nulls status, and the marker is
     * ignored; for mask 6, data and status are kept while error and message become null.
     */
    public AppointmentResponse(AppointmentResponseData data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (AppointmentResponseData) null : data, (mask & 2) != 0 ? (String) null : error,
                (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? (Integer) null : status);
    }

    public AppointmentResponse() {
        this((AppointmentResponseData)null, (String)null, (String)null, (Integer)null, 15, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppointmentResponse) {
                AppointmentResponse response = (AppointmentResponse)other;
                // Intrinsics.areEqual treats two nulls as equal, so two replies with every field
                // null compare equal; data is compared through AppointmentResponseData.equals.
                if (Intrinsics.areEqual(this.data, response.data) && Intrinsics.areEqual((Object) this.error, (Object) response.error) && Intrinsics.areEqual((Object) this.message, (Object) response.message) && Intrinsics.areEqual(this.status, response.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "AppointmentResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public int hashCode() {
        AppointmentResponseData responseData = this.data;
        // Each null field adds 0; with data, error and message null and status 200, the terms stay
        // 0 through each multiply and the result is 200.
        int result = (responseData != null ? responseData.hashCode() : 0) * 31;
        String text = this.error;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.status;
        return result + (number != null ? number.hashCode() : 0);
    }
}
