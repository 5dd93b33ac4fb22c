package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**This class represents a city item */

public final class CityItem {
    /**This is markup for city name*/
    @SerializedName("city_name")
    private  String cityName;

    /**This is markup for city id*/
    @SerializedName("city_id")
    private  String cityId;

    /**This is used to get the city name */
    public final String getCityName() {
        // There is no constructor or setter, so values come only from deserialization and stay
        // null when their keys are absent.
        return this.cityName;
    }

    /**This is used to get the city id */
    public final String getCityId() {
        return this.cityId;
    }

    /**
     * Both name and id must match, so the same id with a different name is a different item.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CityItem) {
                CityItem item = (CityItem)other;
                if (Intrinsics.areEqual((Object) this.cityName, (Object) item.cityName) && Intrinsics.areEqual((Object) this.cityId, (Object) item.cityId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "CityItem(cityName=" + this.cityName + ", cityId=" + this.cityId + ")";
    }

    /**
     * Example: with cityName null and cityId "a", the hash is 0*31 + 97 = 97.
     */
    public int hashCode() {
        String text = this.cityName;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.cityId;
        return result + (text != null ? text.hashCode() : 0);
    }
}
