/*
 * Holds the list of CityItem entries found under the JSON key city, and is the type of
 * CityResponse's data field. The no-argument constructor passes mask 1 so the list starts null,
 * and equality and hashing use only that list.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityData {
    @SerializedName("city")
    private final List<CityItem> city;

    public final List<CityItem> getCity() {
        return this.city;
    }

    public CityData(List<CityItem> city) {
        this.city = city;
    }

    public CityData(List city, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces the list with null; no other bit and not the marker has any
        // effect.
        this((mask & 1) != 0 ? (List) null : city);
    }

    public CityData() {
        this((List)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CityData) {
                CityData cityData = (CityData)other;
                // Lists compare element by element through List.equals, and two null lists are
                // equal.
                if (Intrinsics.areEqual(this.city, cityData.city)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "CityData(city=" + this.city + ")";
    }

    public int hashCode() {
        List<CityItem> list = this.city;
        return list != null ? list.hashCode() : 0;
    }
}
