/*
 * Represents the reply after a rating is submitted, with error, message and status mapped by Gson
 * from keys of those names. The masked constructor puts an empty string in place of error or
 * message and null in place of status. The no-argument constructor uses mask 7 to apply all three.
 * Gson builds the object through the no-argument constructor when one exists, so a missing error
 * or message key leaves an empty string.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents data response for rating
 */

public final class SubmitRatingResponse {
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
     * This is markup  for status
     */
    @SerializedName("status")
    private final Integer status;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public SubmitRatingResponse(String error, String message, Integer status) {
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public SubmitRatingResponse(String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces error, bit 2 replaces message and bit 4 replaces status; the marker is
        // ignored.
        this((mask & 1) != 0 ? "" : error, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? (Integer) null : status);
    }

    public SubmitRatingResponse() {
        this((String) null, (String) null, (Integer) null, 7, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubmitRatingResponse) {
                SubmitRatingResponse response = (SubmitRatingResponse) other;
                // Two replies match only when all three fields do, with a null on both sides
                // counting as a match.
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
        return "SubmitRatingResponse(error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public int hashCode() {
        String text = this.error;
        // Weights error by 31 squared and message by 31; with error "a" and the other two null,
        // the result is 97 × 961 = 93217.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.status;
        return result + (number != null ? number.hashCode() : 0);
    }
}
