/*
 * Wraps a schedule response decoded by Gson: a data payload plus error, message and status. status
 * is boxed, so an absent value stays null instead of 0. equals and hashCode are not overridden, so
 * two instances compare by identity.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetMySchedulesResponse {
    @SerializedName(value = "data")
    private final AvailabilityData data;
    @SerializedName(value = "error")
    private final String error;
    @SerializedName(value = "message")
    private final String message;
    @SerializedName(value = "status")
    private final Integer status;

    public GetMySchedulesResponse() {
        // Mask 15 sets bits 0 to 3, so all four fields default to null.
        this(null, null, null, null, 15, null);
    }

    public GetMySchedulesResponse(AvailabilityData data, String error, String message, Integer status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public GetMySchedulesResponse(AvailabilityData data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (AvailabilityData) null : data, (mask & 2) != 0 ? (String) null : error, (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? (Integer) null : status);
    }

    public final AvailabilityData getData() {
        return this.data;
    }

    public final Integer getStatus() {
        return this.status;
    }

    /**
     * Prints data through its own toString and any null field as the text null.
     */
    public String toString() {
        return "GetMySchedulesResponse(data=" + this.data + ", " +
                "error=" + this.error + ", " +
                "message=" + this.message + ", " +
                "status=" + this.status + ")";
    }
}
