/*
 * Carries a login reply decoded by Gson. It holds a nested DataItem payload, error, message and
 * heading text, a numeric status, and the mobile number and user id sent back. The no-argument
 * constructor sets status to 0 and all references to null. equals and hashCode cover all seven
 * fields, including error and mobileNo, which have no getters here. Only the last two fields are
 * final, and the class declares no setters for the others.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResponse {

   

    @SerializedName("data")
    private    DataItem data;

    @SerializedName("error")
    private   String error;

    @SerializedName("message")
    private   String message;

    @SerializedName("heading")
    private   String heading;

    /**
     * This is a primitive int, so it can never be null. A reply without "status" leaves it at 0,
     * which callers cannot tell apart from a sent 0.
     */
    @SerializedName("status")
    private   int status;

    @SerializedName("mobile_no")
    private final String mobileNo;

    @SerializedName("user_id")
    private final String userId;

    public DataItem getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getHeading() {
        return heading;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public LoginResponse(DataItem data, String error, String message, String heading, int status, String mobileNo, String userId) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.heading = heading;
        this.status = status;
        this.mobileNo = mobileNo;
        this.userId = userId;
    }

    public LoginResponse() {
        this(null, null, null, null, 0, null, null);
    }

    @Override
    public String toString() {
        return "LoginResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", heading=" + this.heading + ", status=" + this.status + ", mobile_no=" + this.mobileNo + ", userId=" + this.userId + ")";
    }

    @Override
    public int hashCode() {
        // Status is added as its raw int value rather than through a hashCode call. For status 1
        // with every reference null, the fold is 0, 0, 0, 0, then 1, then 31, then 961, and adding
        // userId's 0 returns 961.
        int result = (((((((((((this.data != null ? this.data.hashCode() : 0) * 31) + (this.error != null ? this.error.hashCode() : 0)) * 31) + (this.message != null ? this.message.hashCode() : 0)) * 31) + (this.heading != null ? this.heading.hashCode() : 0)) * 31) + this.status) * 31) + (this.mobileNo != null ? this.mobileNo.hashCode() : 0)) * 31;
        return result + (this.userId != null ? this.userId.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResponse)) {
            return false;
        }
        LoginResponse other = (LoginResponse) obj;
        // Status is compared with == because it is primitive, while the nested DataItem relies on
        // its own equals.
        if (Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.error, other.error) && Intrinsics.areEqual(this.message, other.message) && Intrinsics.areEqual(this.heading, other.heading) && this.status == other.status && Intrinsics.areEqual(this.mobileNo, other.mobileNo) && Intrinsics.areEqual(this.userId, other.userId)) {
            return true;
        }
        return false;
    }
}
