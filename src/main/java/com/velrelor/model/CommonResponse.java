/*
 * Represents a reply that carries only error, message and status, mapped by Gson from keys of the
 * same names. The masked constructor substitutes an empty string for error or message and null for
 * status. The no-argument constructor passes mask 7 to apply all three. Gson uses a no-argument
 * constructor when one exists, so a reply with no message key gives an empty string from
 * getMessage rather than null.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** This class represents error and message */

public final class CommonResponse {
    /**This is markup for error*/
    @SerializedName("error")
    private final String error;

    /**This is markup for message*/
    @SerializedName("message")
    private final String message;

    /**This is markup  for status*/
    @SerializedName("status")
    private final Integer status;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public CommonResponse(String error, String message, Integer status) {
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public CommonResponse(String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 turn error and message into "", and bit 4 turns status into null; mask 5
        // keeps only message as passed.
        this((mask & 1) != 0 ? "" : error, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? (Integer) null : status);
    }

    public CommonResponse() {
        this((String) null, (String) null, (Integer) null, 7, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CommonResponse) {
                CommonResponse response = (CommonResponse) other;
                // Two instances are equal when each of the three fields matches, with null
                // matching null.
                if (Intrinsics.areEqual((Object) this.error, (Object) response.error) && Intrinsics.areEqual((Object) this.message, (Object) response.message) && Intrinsics.areEqual(this.status, response.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "CommonResponse(error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public int hashCode() {
        String text = this.error;
        // With error null, message "a" and status 1: 0 × 31 = 0, then (0 + 97) × 31 = 3007, and
        // the result is 3007 + 1 = 3008.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.status;
        return result + (number != null ? number.hashCode() : 0);
    }
}
