/*
 * Holds an address and its coordinates as strings, filled by Gson from the JSON keys in the
 * annotations. The address field is not final, but nothing here writes it after construction.
 */
package com.velrelor.location;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Location {
    @SerializedName(value = "full_address")
    private String address;
    @SerializedName(value = "lattitude")
    private final String latitude;
    @SerializedName(value = "longitude")
    private final String longitude;

    public Location() {
        // Mask 7 sets bits 0, 1 and 2, so all three fields start as null. Unlike AddressDetails,
        // no field here defaults to an empty string.
        this(null, null, null, 7, null);
    }

    public Location(String address, String latitude, String longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A set bit k in mask replaces argument k, counting from 0, by its default. The marker is
     * ignored.
     */
    public Location(String address, String latitude, String longitude, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : address, (mask & 2) != 0 ? null : latitude, (mask & 4) != 0 ? null : longitude);
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }
}
