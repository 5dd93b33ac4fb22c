/*
 * Wraps a single Location for data binding and returns it unchanged; it keeps no other state and
 * sends no change notifications.
 */
package com.velrelor.viewmodel;

import android.databinding.BaseObservable;

import com.velrelor.location.Location;

import org.jetbrains.annotations.NotNull;

public final class LocationViewModel extends BaseObservable {

    private final Location locationModel;

    public LocationViewModel(@NotNull Location locationModel) {
        super();
        this.locationModel = locationModel;
    }

    public final Location getLocationModel() {
        return this.locationModel;
    }

}
