/*
 * Wraps a reply carrying a list of notification items under "data", together with error, message
 * and status. It declares no constructor, so the fields stay null until Gson fills them from JSON.
 * getData returns the mutable ArrayList field itself, so any change a caller makes shows up in
 * this object and in its hash and equality.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationResponse {

    @SerializedName("data")
    private ArrayList<NotificationResponseDataItem> data;

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    /**
     * Status is a boxed Integer and stays null when the reply omits "status", so callers must
     * null-check it before unboxing.
     */
    @SerializedName("status")
    private Integer status;

    public final ArrayList<NotificationResponseDataItem> getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "NotificationResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    @Override
    public int hashCode() {
        // The list's hashCode combines every item's hashCode in order, so reordering the items
        // changes the result.
        int result = (((((this.data != null ? this.data.hashCode() : 0) * 31) + (this.error != null ? this.error.hashCode() : 0)) * 31) + (this.message != null ? this.message.hashCode() : 0)) * 31;
        return result + (this.status != null ? this.status.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationResponse)) {
            return false;
        }
        NotificationResponse other = (NotificationResponse) obj;
        // ArrayList equality is element-wise and order-sensitive, and it delegates to each item's
        // equals.
        if (!Intrinsics.areEqual(this.data, other.data) || !Intrinsics.areEqual(this.error, other.error) || !Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (Intrinsics.areEqual(this.status, other.status)) {
            return true;
        }
        return false;
    }



}
