/*
 * Describes one notification entry from the list reply. It holds a read flag, a sender picture,
 * the type, the sender, the date added, the message id, text and title, and the linked
 * appointment's number, id and date-time. All eleven fields are final Strings bound to snake_case
 * JSON keys. Field declarations are interleaved with getters but keep the same order as the
 * constructor parameters. equals and hashCode span all eleven fields.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationResponseDataItem {

    /**
     * is_read arrives as a String rather than a boolean, so callers compare its text.
     */
    @SerializedName("is_read")
    private final String isRead;

    @SerializedName("profile_pic")
    private final String profilePic;

    @SerializedName("notification_type")
    private final String notificationType;

    public final String getIsRead() {
        return isRead;
    }

    public final String getProfilePic() {
        return profilePic;
    }

    public final String getNotificationType() {
        return notificationType;
    }

    public final String getNotificationBy() {
        return notificationBy;
    }

    public final String getDateAdded() {
        return dateAdded;
    }

    @SerializedName("notification_by")
    private final String notificationBy;

    @SerializedName("date_added")
    private final String dateAdded;

    /**
     * The first five arguments describe the notification and its sender, the next three its id and
     * text, and the last three the linked appointment. All are positional Strings, so a swapped
     * pair still compiles.
     */
    public NotificationResponseDataItem(String isRead, String profilePic, String notificationType, String notificationBy, String dateAdded, String notificationId, String notificationMsg, String notificationTitle, String appointmentNumber, String appointmentId, String appDateTime) {
        this.isRead = isRead;
        this.profilePic = profilePic;
        this.notificationType = notificationType;
        this.notificationBy = notificationBy;
        this.dateAdded = dateAdded;
        this.notificationId = notificationId;
        this.notificationMsg = notificationMsg;
        this.notificationTitle = notificationTitle;
        this.appointmentNumber = appointmentNumber;
        this.appointmentId = appointmentId;
        this.appDateTime = appDateTime;
    }

    public NotificationResponseDataItem() {
        // notificationBy alone defaults to an empty string while the other ten start null. When
        // Gson builds through this constructor and "notification_by" is missing, getNotificationBy
        // returns "" rather than null.
        this(null, null, null, "", null, null, null, null,null,null,null);
    }

    public final String getNotificationId() {
        return notificationId;
    }

    public final String getNotificationMsg() {
        return notificationMsg;
    }

    public final String getNotificationTitle() {
        return notificationTitle;
    }

    @SerializedName("notification_id")
    private final String notificationId;

    @SerializedName("notification_msg")
    private final String notificationMsg;

    @SerializedName("notification_title")
    private final String notificationTitle;

    @SerializedName("appointment_number")
    private final String appointmentNumber;

    @SerializedName("appointment_id")
    private final String appointmentId;

    public final String getAppointmentNumber() {
        return appointmentNumber;
    }

    public final String getAppointmentId() {
        return appointmentId;
    }

    public final String getAppDateTime() {
        return appDateTime;
    }

    /**
     * appDateTime stays as raw text, and no parsing or time-zone handling happens in this class.
     */
    @SerializedName("app_date_time")
    private final String appDateTime;


    @Override
    public String toString() {
        return "NotificationResponseDataItem(isRead=" + this.isRead + ", profilePic=" + this.profilePic + ", notificationType=" + this.notificationType + ", notificationBy=" + this.notificationBy + ", dateAdded=" + this.dateAdded + ", notificationId=" + this.notificationId + ", notificationMsg=" + this.notificationMsg + ", notificationTitle=" + this.notificationTitle + ", appointment_number=" + this.appointmentNumber + ", appointment_id=" + this.appointmentId + ", app_date_time=" + this.appDateTime + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, counting null as 0. The ""
        // default for notificationBy also hashes to 0, so a default-built item hashes to 0 just
        // like an all-null one.
        int result = (((((((((((((((((((this.isRead != null ? this.isRead.hashCode() : 0) * 31) + (this.profilePic != null ? this.profilePic.hashCode() : 0)) * 31) + (this.notificationType != null ? this.notificationType.hashCode() : 0)) * 31) + (this.notificationBy != null ? this.notificationBy.hashCode() : 0)) * 31) + (this.dateAdded != null ? this.dateAdded.hashCode() : 0)) * 31) + (this.notificationId != null ? this.notificationId.hashCode() : 0)) * 31) + (this.notificationMsg != null ? this.notificationMsg.hashCode() : 0)) * 31) + (this.notificationTitle != null ? this.notificationTitle.hashCode() : 0)) * 31) + (this.appointmentNumber != null ? this.appointmentNumber.hashCode() : 0)) * 31) + (this.appointmentId != null ? this.appointmentId.hashCode() : 0)) * 31;
        return result + (this.appDateTime != null ? this.appDateTime.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationResponseDataItem)) {
            return false;
        }
        NotificationResponseDataItem other = (NotificationResponseDataItem) obj;
        // areEqual separates "" from null, so a default-built item is not equal to one whose
        // notificationBy is null, even though both hash to 0.
        if (Intrinsics.areEqual(this.isRead, other.isRead) && Intrinsics.areEqual(this.profilePic, other.profilePic) && Intrinsics.areEqual(this.notificationType, other.notificationType) && Intrinsics.areEqual(this.notificationBy, other.notificationBy) && Intrinsics.areEqual(this.dateAdded, other.dateAdded) && Intrinsics.areEqual(this.notificationId, other.notificationId) && Intrinsics.areEqual(this.notificationMsg, other.notificationMsg) && Intrinsics.areEqual(this.notificationTitle, other.notificationTitle) && Intrinsics.areEqual(this.appointmentNumber, other.appointmentNumber) && Intrinsics.areEqual(this.appointmentId, other.appointmentId) && Intrinsics.areEqual(this.appDateTime, other.appDateTime)) {
            return true;
        }
        return false;
    }


}
