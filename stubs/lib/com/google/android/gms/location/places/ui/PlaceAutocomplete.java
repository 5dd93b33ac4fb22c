/*
 * Stand-in for Play services Places (play-services-places), which is not served: only the members
 * the app calls, with the library's names. The autocomplete screen is not part of it: the Intent
 * that IntentBuilder builds carries ACTION_AUTOCOMPLETE and the filter, and whoever answers it (a
 * test, through the result of startActivityForResult) returns the picked place built with
 * newResultIntent, or RESULT_ERROR with a Status under EXTRA_STATUS.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {
    /** Result code of a failed pick; the Status is under EXTRA_STATUS. */
    public static final int RESULT_ERROR = 2;

    public static final String ACTION_AUTOCOMPLETE = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_TYPE_FILTER = "type_filter";
    public static final String EXTRA_COUNTRY = "country";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_STATUS = "status";

    /** The place in the result Intent of a pick. */
    public static Place getPlace(Context context, Intent data) {
        // The context is ignored and the place is read from plain extras. Without them,
        // getDoubleExtra gives 0 for each coordinate and the address is null.
        return new Place(data.getStringExtra(EXTRA_ADDRESS),
                new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    /** The error of a failed pick (result code RESULT_ERROR). */
    public static Status getStatus(Context context, Intent data) {
        return data.getParcelableExtra(EXTRA_STATUS);
    }

    /** The result Intent that answers a pick (with Activity.RESULT_OK) with this place. */
    public static Intent newResultIntent(String address, double latitude, double longitude) {
        // The library has no such method; its own screen writes the result.
        return new Intent().putExtra(EXTRA_ADDRESS, address).putExtra(EXTRA_LATITUDE, latitude)
                .putExtra(EXTRA_LONGITUDE, longitude);
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        /** The library throws when Play services are missing or need an update; this never does. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_AUTOCOMPLETE).putExtra(EXTRA_MODE, mode);
            if (filter != null) {
                intent.putExtra(EXTRA_TYPE_FILTER, filter.getTypeFilter()).putExtra(EXTRA_COUNTRY, filter.getCountry());
            }
            return intent;
        }
    }
}
