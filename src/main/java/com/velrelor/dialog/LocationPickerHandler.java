/*
 * Backs the location-picker dialog of the add-schedule screen. It keeps a working copy of
 * locations shown through a LocationAdapter and a vertical layout manager, and launches the Places
 * autocomplete screen, filtered to one country, to add entries. Close discards the working list
 * and Done hands it to AddNewScheduleHelper, while addLocation appends an entry and refreshes both
 * the adapter and bound views.
 */
package com.velrelor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velrelor.activity.addNewSchedule.AddNewScheduleHelper;
import com.velrelor.adapter.LocationAdapter;
import com.velrelor.location.Location;
import com.velrelor.R;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import java.util.ArrayList;

public final class LocationPickerHandler extends BaseObservable {


    private Intent placeIntent;

    /**
     * Sent with the autocomplete request so that its result can be told apart from other activity
     * results.
     */
    private final int requestCode = 111;
    private boolean placePickerRequested;
    private final AutocompleteFilter filter;
    private final AddNewScheduleHelper scheduleHelper;
    /**
     * The constructor replaces this list with its own, so the initializer value is never used
     * after construction.
     */
    private  ArrayList<Location> locations =  new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private LocationAdapter adapter;


    /**
     * The adapter holds this same list object, so notifyDataSetChanged is enough for it to show
     * the new entry; notifyChange then makes the bound views reread every property.
     */
    public final void addLocation(Location location) {
        locations.add(location);
        adapter.notifyDataSetChanged();
        this.notifyChange();
    }

    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            public final void onClick(View it) {
                int id = it.getId();
                Dialog dialog;
                switch(id) {
                    case R.id.close:
                        // Clearing the working list drops entries added since the dialog opened;
                        // the caller's list passed to the constructor is a separate ArrayList and
                        // is not touched.
                        LocationPickerHandler.this.getLocations().clear();
                        dialog = LocationPickerHandler.this.getScheduleHelper().getLocationDialog();
                        dialog.dismiss();
                        break;
                    case R.id.addLocation:
                        try {
                            // The intent is built only on the first tap and then reused, so the
                            // filter and activity fixed then apply to every later request.
                            if (placeIntent == null) {
                                if (!LocationPickerHandler.this.isPlacePickerRequested()) {
                                    LocationPickerHandler.this.setPlacePickerRequested(true);
                                }

                                placeIntent = new PlaceAutocomplete.IntentBuilder(1).setFilter(filter).build(LocationPickerHandler.this.getScheduleHelper().getActivity());
                            }

                            Activity activity = LocationPickerHandler.this.getScheduleHelper().getActivity();
                            Intent intent = placeIntent;
                            if (intent == null) {
                                throw new NullPointerException();
                            }

                            // The progress dialog is shown only after the launch call returns; if
                            // build throws, control jumps to a catch before this point.
                            ActivityCompat.startActivityForResult(activity, intent, LocationPickerHandler.this.getRequestCode(), Bundle.EMPTY);
                            LocationPickerHandler.this.getScheduleHelper().showProgressDialogOnce();
                        } catch (GooglePlayServicesRepairableException exception) {
                            LocationPickerHandler.this.getScheduleHelper().hideProgressDialogOnce();
                        } catch (GooglePlayServicesNotAvailableException exception) {
                            LocationPickerHandler.this.getScheduleHelper().hideProgressDialogOnce();
                        }
                        break;
                    case R.id.btnDone:
                        // Done passes the working list object itself, not a copy, to the helper
                        // before dismissing.
                        LocationPickerHandler.this.getScheduleHelper().setLocationList(LocationPickerHandler.this.getLocations());
                        dialog = LocationPickerHandler.this.getScheduleHelper().getLocationDialog();
                        dialog.dismiss();
                }

            }
        };
    }

    public final ArrayList<Location> getLocations() {
        return this.locations;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final LocationAdapter getAdapter() {
        return this.adapter;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final void setPlacePickerRequested(boolean placePickerRequested) {
        this.placePickerRequested = placePickerRequested;
    }

    public final boolean isPlacePickerRequested() {
        return this.placePickerRequested;
    }

    public final AddNewScheduleHelper getScheduleHelper() {
        return this.scheduleHelper;
    }

    public LocationPickerHandler(AddNewScheduleHelper scheduleHelper, ArrayList<Location> locations) {
        super();
        this.scheduleHelper = scheduleHelper;
        // The entries of the passed list are copied into a new ArrayList, so adds and clears here
        // leave the caller's list unchanged.
        this.locations = new ArrayList<>();
        this.layoutManager = new LinearLayoutManager(this.scheduleHelper.getActivity());
        this.locations.addAll(locations);
        this.adapter = new LocationAdapter(this.scheduleHelper.getActivity(), this.locations);
        // setCountry("IN") limits suggestions to that country code.
        this.filter = new AutocompleteFilter.Builder().setTypeFilter(1005).setCountry("IN").build();

    }

}
