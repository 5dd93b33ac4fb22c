/*
 * Stand-in for Play services Places (play-services-places), which is not served: only the members
 * the app calls, with the library's names.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** The place picked on the autocomplete screen. */
public final class Place {
    private final CharSequence address;
    private final LatLng latLng;

    /**
     * The library's Place is an interface; this class can be built directly.
     */
    public Place(CharSequence address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
