/*
 * Stand-in for LatLng of play-services-maps (no dependency of the app serves it), used by the
 * Places stand-in: only the members the app reads, with the library's names.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // The values are kept as given; the library clamps latitude to [-90, 90] and wraps
        // longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
