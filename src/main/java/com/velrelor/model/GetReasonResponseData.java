/*
 * Holds the list of reasons carried inside a GetReasonResponse, with equality and hashing
 * delegated to that list.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetReasonResponseData {
    @SerializedName(value = "reasons")
    private final List<ReasonsItem> reasons;

    public GetReasonResponseData() {
        // Mask 1 sets bit 0, so reasons starts null rather than as an empty list.
        this(null, 1, null);
    }

    public GetReasonResponseData(List<ReasonsItem> reasons) {
        this.reasons = reasons;
    }

    public GetReasonResponseData(List reasons, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) null : reasons);
    }

    public final List<ReasonsItem> getReasons() {
        return this.reasons;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GetReasonResponseData) {
                if (Intrinsics.areEqual((Object) this.reasons, (Object) ((GetReasonResponseData) obj).reasons)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * A null list hashes to 0, while an empty list hashes to 1 under the List contract. Null and
     * empty reasons therefore neither hash nor compare alike.
     */
    public int hashCode() {
        List<ReasonsItem> list = this.reasons;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "GetReasonResponseData(reasons=" + this.reasons + ")";
    }
}
