/*
 * Holds one address record that Gson fills from the JSON keys in the annotations, with the
 * coordinates kept as strings. Only fullAddress can change after construction, through its setter.
 */
package com.velrelor.location;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddressDetails {
    @SerializedName(value = "full_address")
    private String fullAddress;
    @SerializedName(value = "area")
    private final String area;
    /**
     * The JSON key is spelled lattitude, so incoming data must use exactly that key to fill this
     * field.
     */
    @SerializedName(value = "lattitude")
    private final String latitude;
    @SerializedName(value = "longitude")
    private final String longitude;

    public AddressDetails() {
        // Mask 15 sets bits 0 to 3, so every argument takes its default. That is null for
        // fullAddress, latitude and longitude, but the empty string for area.
        this(null, null, null, null, 15, null);
    }

    public AddressDetails(String fullAddress, String area, String latitude, String longitude) {
        this.fullAddress = fullAddress;
        this.area = area;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public AddressDetails(String fullAddress, String area, String latitude, String longitude, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : fullAddress, (mask & 2) != 0 ? "" : area, (mask & 4) != 0 ? null : latitude, (mask & 8) != 0 ? null : longitude);
    }

    public final String getFullAddress() {
        return this.fullAddress;
    }

    public final void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getLatitude() {
        return this.latitude;
    }
}
