/*
 * Holds the single notification_count value nested under "data" in the count reply. The value is
 * null when built by the no-argument constructor.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationCountResponseData {
    @SerializedName("notification_count")
    private final Integer notificationCount;

    public NotificationCountResponseData(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    public NotificationCountResponseData() {
        this(null);
    }

    public final Integer getNotificationCount() {
        return notificationCount;
    }

    @Override
    public String toString() {
        return "NotificationCountResponseData(notificationCount=" + this.notificationCount + ")";
    }

    @Override
    public int hashCode() {
        // A present count hashes to its own int value, so 5 gives 5, and null gives 0. A count of
        // 0 and a missing count therefore share hash 0, though equals still tells them apart.
        if (this.notificationCount != null) {
            return this.notificationCount.hashCode();
        }
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationCountResponseData)) {
            return false;
        }
        if (Intrinsics.areEqual(this.notificationCount, ((NotificationCountResponseData) obj).notificationCount)) {
            return true;
        }
        return false;
    }
}
