/*
 * Models the reply that carries city data: a CityData payload with error, message and status, each
 * mapped by Gson from the key of the same name. The fields are not final and no constructor is
 * declared, so all four stay null until deserialization sets them. Getters expose data, message
 * and status; error appears only in equals, hashCode and toString.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/** This class represents city response */

public final class CityResponse {
    @SerializedName("data")
    private  CityData data;

    @SerializedName("error")
    private  String error;

    @SerializedName("message")
    private  String message;

    @SerializedName("status")
    private  Integer status;

    public final CityData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CityResponse) {
                CityResponse response = (CityResponse)other;
                // Nulls compare equal under Intrinsics.areEqual, and data is compared through
                // CityData.equals.
                if (Intrinsics.areEqual(this.data, response.data) && Intrinsics.areEqual((Object) this.error, (Object) response.error) && Intrinsics.areEqual((Object) this.message, (Object) response.message) && Intrinsics.areEqual(this.status, response.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "CityResponse(data=" + this.data + ", error=" + this.error + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public int hashCode() {
        CityData cityData = this.data;
        // Folds the four fields with multiplier 31, a null adding 0; error "a" alone gives (0 +
        // 97) × 31 = 3007, then 3007 × 31 = 93217.
        int result = (cityData != null ? cityData.hashCode() : 0) * 31;
        String text = this.error;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.status;
        return result + (number != null ? number.hashCode() : 0);
    }
}
