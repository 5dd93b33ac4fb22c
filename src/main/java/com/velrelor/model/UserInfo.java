/*
 * Holds a user id and mobile number that Gson reads from user_id and mobile_no, and is the type of
 * UserResponse's data field. Both are final and start null through mask 3, and with no equals
 * override, instances compare by identity.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserInfo {
    @SerializedName("user_id")
    private final String userId;

    @SerializedName("mobile_no")
    private final String mobileNo;

    public UserInfo(String userId, String mobileNo) {
        this.userId = userId;
        this.mobileNo = mobileNo;
    }

    public UserInfo(String userId, String mobileNo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : userId, (mask & 2) != 0 ? (String) null : mobileNo);
    }

    public UserInfo() {
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }
}
