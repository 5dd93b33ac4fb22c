/*
 * Wraps the JSON reply that reports a notification count. It holds a nested
 * NotificationCountResponseData, error and message text, and a boxed status. Callers reach the
 * count through getData().getNotificationCount(), and either step can yield null when its key is
 * absent. All four fields are final and compared by value.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationCountResponse {


    @SerializedName("data")
    private final NotificationCountResponseData data;

    @SerializedName("error")
    private final String error;

    @SerializedName("message")
    private final String message;

    public final NotificationCountResponseData getData() {
        return data;
    }

    /**
     * Status is a boxed Integer, so a missing "status" stays null, and unboxing it to compare with
     * an int throws NullPointerException.
     */
    @SerializedName("status")
    private final Integer status;

    public NotificationCountResponse(NotificationCountResponseData data, String error, String message, Integer status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public NotificationCountResponse() {
        this(null, null, null,null);
    }

    public final Integer getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "NotificationCountResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based fold over the four fields. With only status set to 1, the result
        // is ((0*31+0)*31+0)*31+1 = 1.
        int result = (((((this.data != null ? this.data.hashCode() : 0) * 31) + (this.error != null ? this.error.hashCode() : 0)) * 31) + (this.message != null ? this.message.hashCode() : 0)) * 31;
        return result + (this.status != null ? this.status.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationCountResponse)) {
            return false;
        }
        NotificationCountResponse other = (NotificationCountResponse) obj;
        // A difference in any of the first three fields rejects early, and status is checked last.
        if (!Intrinsics.areEqual(this.data, other.data) || !Intrinsics.areEqual(this.error, other.error) || !Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (Intrinsics.areEqual(this.status, other.status)) {
            return true;
        }
        return false;
    }
}
