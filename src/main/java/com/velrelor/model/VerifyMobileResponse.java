/*
 * Models the reply to a mobile-verification request: an otp number plus error, message and status,
 * which Gson maps from keys of the same names. The otp and status are boxed Integers, so each is
 * null when the JSON leaves it out, since mask 15 in the no-argument constructor clears it.
 * Getters expose otp, message and status. Equality and hashing cover all four fields.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents verify mobile response
 */

public final class VerifyMobileResponse {
    @SerializedName("otp")
    private final Integer otp;

    @SerializedName("error")
    private final String error;

    @SerializedName("message")
    private final String message;

    @SerializedName("status")
    private final Integer status;

    public final Integer getOtp() {
        return this.otp;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public VerifyMobileResponse(Integer otp, String error, String message, Integer status) {
        this.otp = otp;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public VerifyMobileResponse(Integer otp, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 replace otp, error, message and status with null; mask 8 keeps otp,
        // error and message as given.
        this((mask & 1) != 0 ? (Integer) null : otp, (mask & 2) != 0 ? (String) null : error,
                (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? (Integer) null : status);
    }

    public VerifyMobileResponse() {
        this((Integer) null, (String) null, (String) null, (Integer) null, 15, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VerifyMobileResponse) {
                VerifyMobileResponse response = (VerifyMobileResponse) other;
                // Otp and status compare through Integer.equals, so equal values held in different
                // Integer objects still match, and two nulls also match.
                if (Intrinsics.areEqual(this.otp, response.otp) && Intrinsics.areEqual((Object) this.error, (Object) response.error) && Intrinsics.areEqual((Object) this.message, (Object) response.message) && Intrinsics.areEqual(this.status, response.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "VerifyMobileResponse(otp=" + this.otp + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public int hashCode() {
        Integer number = this.otp;
        // With otp 1234 and the rest null, the steps give 38254, then 1185874, then 36762094,
        // which is 1234 × 31³.
        int result = (number != null ? number.hashCode() : 0) * 31;
        String text = this.error;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.status;
        return result + (number != null ? number.hashCode() : 0);
    }
}
