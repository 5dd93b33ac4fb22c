/*
 * Models a reply carrying UserInfo data with error, message and status, where only message and
 * status have getters. Status is a primitive int, so the no-argument constructor's mask 15 leaves
 * it 0 rather than null. Without an equals override, equality is by identity.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**This class represents user response */

public final class UserResponse {

    @SerializedName("data")
    private final UserInfo data;

    @SerializedName("error")
    private final String error;

    @SerializedName("message")
    private final String message;

    @SerializedName("status")
    private final int status;

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public UserResponse(UserInfo data, String error, String message, int status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    public UserResponse(UserInfo data, String error, String message, int status, int mask, DefaultConstructorMarker marker) {
        // Bit 8 sets status to 0 because an int cannot hold null, while bits 1, 2 and 4 null the
        // other three fields.
        this((mask & 1) != 0 ? (UserInfo) null : data, (mask & 2) != 0 ? (String) null : error,
                (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? 0 : status);
    }

    public UserResponse() {
        this((UserInfo)null, (String)null, (String)null, 0, 15, (DefaultConstructorMarker)null);
    }
}
