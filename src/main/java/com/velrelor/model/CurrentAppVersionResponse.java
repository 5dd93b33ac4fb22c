/*
 * Models the reply to a current-version request: a CurrentAppVersionData payload with error,
 * message and status, which Gson maps from the keys data, error, message and status. All fields
 * are final and may be null, and getters expose only data and status. The four-argument
 * constructor stores its inputs, and the masked one nulls each input whose bit is set. The
 * no-argument constructor passes mask 15, so every field starts null.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** This class represents current version response */

public final class CurrentAppVersionResponse {
    @SerializedName("data")
    private final CurrentAppVersionData data;

    @SerializedName("error")
    private final String error;

    @SerializedName("message")
    private final String message;

    @SerializedName("status")
    private final Integer status;

    public final CurrentAppVersionData getData() {
        return this.data;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public CurrentAppVersionResponse(CurrentAppVersionData data, String error, String message, Integer status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public CurrentAppVersionResponse(CurrentAppVersionData data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        // The bit values 1, 2, 4 and 8 select data, error, message and status; mask 9 nulls data
        // and status and keeps the two strings.
        this((mask & 1) != 0 ? (CurrentAppVersionData) null : data, (mask & 2) != 0 ? (String) null : error,
                (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? (Integer) null : status);
    }

    public CurrentAppVersionResponse() {
        this((CurrentAppVersionData)null, (String)null, (String)null, (Integer)null, 15, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CurrentAppVersionResponse) {
                CurrentAppVersionResponse response = (CurrentAppVersionResponse)other;
                // Compares field by field with the null-safe Intrinsics.areEqual; the payload is
                // compared through CurrentAppVersionData.equals.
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
        return "CurrentAppVersionResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public int hashCode() {
        CurrentAppVersionData versionData = this.data;
        // Starts from the payload's hash times 31 and folds in each later field the same way; with
        // all four null the result is 0.
        int result = (versionData != null ? versionData.hashCode() : 0) * 31;
        String text = this.error;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.status;
        return result + (number != null ? number.hashCode() : 0);
    }
}
