/*
 * Wraps a response whose data is a list of HTMLPagesResponseData pages, alongside error, message
 * and a boxed status, decoded by Gson from the annotated keys. equals, hashCode and toString cover
 * all four fields. The list compares element by element through HTMLPagesResponseData.equals. Only
 * the page list and the status have getters here.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HTMLPagesResponse {
    @SerializedName(value = "data")
    private final List<HTMLPagesResponseData> data;
    @SerializedName(value = "error")
    private final String error;
    @SerializedName(value = "message")
    private final String message;
    @SerializedName(value = "status")
    private final Integer status;

    public HTMLPagesResponse() {
        // Mask 15 sets bits 0 to 3, so data, error, message and status all start null.
        this(null, null, null, null, 15, null);
    }

    public HTMLPagesResponse(List<HTMLPagesResponseData> data, String error, String message, Integer status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public HTMLPagesResponse(List data, String error, String message, Integer status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) null : data, (mask & 2) != 0 ? (String) null : error, (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? (Integer) null : status);
    }

    public final List<HTMLPagesResponseData> getData() {
        return this.data;
    }

    public final Integer getStatus() {
        return this.status;
    }

    /**
     * Checks the reference first, then the type, then compares each field with null-safe equality.
     * Two lists match only when they hold equal pages in the same order.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HTMLPagesResponse) {
                HTMLPagesResponse hTMLPagesResponse = (HTMLPagesResponse) obj;
                if (Intrinsics.areEqual(this.data, hTMLPagesResponse.data) && Intrinsics.areEqual((Object) this.error, (Object) hTMLPagesResponse.error) && Intrinsics.areEqual((Object) this.message, (Object) hTMLPagesResponse.message) && Intrinsics.areEqual((Object) this.status, (Object) hTMLPagesResponse.status)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same 31-multiplier fold as GetReasonResponse. With an empty page list (hash 1),
     * null error and message, and status 1: 1 * 31 = 31, 31 * 31 = 961, 961 * 31 = 29791, plus 1
     * gives 29792.
     */
    public int hashCode() {
        List<HTMLPagesResponseData> list = this.data;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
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
        return "HTMLPagesResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
