package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** This class represents data for generic response */

public final class GenericResponse {
   /**This is markup for data */
    @SerializedName("data")
     private   ResponseData data;

    /**This is markup for response error */
    @SerializedName("error")
    private    String error;

    /**This is markup for message */
    @SerializedName("message")
    private  String message;

    /**This is markup for response status  */
    @SerializedName("status")
    private  int status;

    public final String getMessage() {
        return this.message;
    }

    /**
     * Status is a primitive int, so a missing status reads as 0 rather than null.
     */
    public final int getStatus() {
        return this.status;
    }
    public final class ResponseData{}

    /**
     * No equals or hashCode is defined, so instances compare by identity.
     */
    public GenericResponse(ResponseData data, String error, String message, int status) {
        this.data = data;
        this.error = error;
        this.message = message;
        this.status = status;
    }

    /**
     * Bits 1, 2, 4 and 8 map to data, error, message and status. Status defaults to 0 and the rest
     * to null.
     */
    public GenericResponse(ResponseData data, String error, String message, int status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (ResponseData) null : data, (mask & 2) != 0 ? (String) null : error,
                (mask & 4) != 0 ? (String) null : message, (mask & 8) != 0 ? 0 : status);
    }

    public GenericResponse() {
        this((ResponseData)null, (String)null, (String)null, 0, 15, (DefaultConstructorMarker)null);
    }
}
