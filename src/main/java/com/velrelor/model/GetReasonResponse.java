/*
 * Wraps a reasons response decoded by Gson, pairing a GetReasonResponseData payload with error,
 * message and a boxed status code that stays null when absent. Equality and hashing cover all four
 * fields, so two responses with the same content compare equal even when decoded separately.
 * Payload equality goes through GetReasonResponseData.equals down to its list of reasons. Getters
 * expose data, message and status; error is read only by equals, hashCode and toString.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetReasonResponse {
    @SerializedName(value = "data")
    private final GetReasonResponseData data;
    @SerializedName(value = "error")
    private final String error;
    @SerializedName(value = "message")
    private final String message;
    @SerializedName(value = "status")
    private final Integer status;

    public GetReasonResponse() {
        // Mask 15 selects every default, so all four fields start null.
        this(null, null, null, null, 15, null);
    }

    public GetReasonResponse(GetReasonResponseData data, String error, String message, Integer status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public GetReasonResponse(GetReasonResponseData data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (GetReasonResponseData) null : data, (mask & 2) != 0 ? (String) null : error, (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? (Integer) null : status);
    }

    public final GetReasonResponseData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    /**
     * Returns true for the same reference and false for null or any other type. Otherwise it
     * compares each field with null-safe equality, so two null statuses match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GetReasonResponse) {
                GetReasonResponse getReasonResponse = (GetReasonResponse) obj;
                if (Intrinsics.areEqual((Object) this.data, (Object) getReasonResponse.data) && Intrinsics.areEqual((Object) this.error, (Object) getReasonResponse.error) && Intrinsics.areEqual((Object) this.message, (Object) getReasonResponse.message) && Intrinsics.areEqual((Object) this.status, (Object) getReasonResponse.status)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Computes ((dataHash * 31 + errorHash) * 31 + messageHash) * 31 + statusHash, with null
     * counting as 0. With only status 200 set, the result is 200.
     */
    public int hashCode() {
        GetReasonResponseData getReasonResponseData = this.data;
        int i = 0;
        int hashCode = (getReasonResponseData != null ? getReasonResponseData.hashCode() : 0) * 31;
        String str = this.error;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.message;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Integer num = this.status;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        return "GetReasonResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
