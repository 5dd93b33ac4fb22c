/*
 * Holds one location record decoded by Gson from JSON. Each field maps to the snake_case key in
 * its @SerializedName annotation, and every value, coordinates included, stays a String. Instances
 * cannot change once built: the full constructor sets all eleven fields, and the no-argument one
 * sets each to null. Equality and hashing compare all eleven fields by value, so two items read
 * from identical JSON compare equal and can serve as map keys or set members.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LocationsItem {

    @SerializedName("doctor_id")
    private final String doctorId;

    @SerializedName("address")
    private final String address;

    @SerializedName("area")
    private final String area;

    @SerializedName("address_type")
    private final String addressType;

    /**
     * Coordinates are kept as the text received, so any numeric use needs the caller to parse them
     * and handle null or malformed values.
     */
    @SerializedName("latitude")
    private final String latitude;

    @SerializedName("loc_status")
    private final String locStatus;

    @SerializedName("create_date")
    private final String createDate;

    @SerializedName("schedule_id")
    private final String scheduleId;

    @SerializedName("location_id")
    private final String locationId;

    @SerializedName("update_date")
    private final String updateDate;

    @SerializedName("longitude")
    private final String longitude;

    /**
     * Arguments follow field declaration order, so a caller passing eleven Strings must match this
     * exact sequence, since the compiler cannot catch swapped values.
     */
    public LocationsItem(String doctorId, String address, String area, String addressType, String latitude, String locStatus, String createDate, String scheduleId, String locationId, String updateDate, String longitude) {
        this.doctorId = doctorId;
        this.address = address;
        this.area = area;
        this.addressType = addressType;
        this.latitude = latitude;
        this.locStatus = locStatus;
        this.createDate = createDate;
        this.scheduleId = scheduleId;
        this.locationId = locationId;
        this.updateDate = updateDate;
        this.longitude = longitude;
    }

    /**
     * Leaves every field null, so when Gson builds an item through this constructor any key absent
     * from the JSON reads back as null.
     */
    public LocationsItem() {
        this(null,null,null,null,null,null,null,null,null,null,null);
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LocationsItem(doctorId=" + this.doctorId + ", address=" + this.address + ", addressType=" + this.addressType + ", latitude=" + this.latitude + ", locStatus=" + this.locStatus + ", createDate=" + this.createDate + ", scheduleId=" + this.scheduleId + ", locationId=" + this.locationId + ", updateDate=" + this.updateDate + ", longitude=" + this.longitude + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = result * 31 + fieldHash, with null
        // counting as 0 and int overflow wrapping silently. A default-built item with all fields
        // null hashes to 0.
        int result = (((((((((((((((((((this.doctorId != null ? this.doctorId.hashCode() : 0) * 31) + (this.address != null ? this.address.hashCode() : 0)) * 31) + (this.area != null ? this.area.hashCode() : 0)) * 31) + (this.addressType != null ? this.addressType.hashCode() : 0)) * 31) + (this.latitude != null ? this.latitude.hashCode() : 0)) * 31) + (this.locStatus != null ? this.locStatus.hashCode() : 0)) * 31) + (this.createDate != null ? this.createDate.hashCode() : 0)) * 31) + (this.scheduleId != null ? this.scheduleId.hashCode() : 0)) * 31) + (this.locationId != null ? this.locationId.hashCode() : 0)) * 31) + (this.updateDate != null ? this.updateDate.hashCode() : 0)) * 31;
        return result + (this.longitude != null ? this.longitude.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationsItem)) {
            return false;
        }
        LocationsItem other = (LocationsItem) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // argument, so null fields never throw. The chain stops at the first mismatch.
        if (Intrinsics.areEqual(this.doctorId, other.doctorId) && Intrinsics.areEqual(this.address, other.address) && Intrinsics.areEqual(this.area, other.area) && Intrinsics.areEqual(this.addressType, other.addressType) && Intrinsics.areEqual(this.latitude, other.latitude) && Intrinsics.areEqual(this.locStatus, other.locStatus) && Intrinsics.areEqual(this.createDate, other.createDate) && Intrinsics.areEqual(this.scheduleId, other.scheduleId) && Intrinsics.areEqual(this.locationId, other.locationId) && Intrinsics.areEqual(this.updateDate, other.updateDate) && Intrinsics.areEqual(this.longitude, other.longitude)) {
            return true;
        }
        return false;
    }


}
