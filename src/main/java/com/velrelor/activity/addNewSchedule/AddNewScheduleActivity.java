/*
 * Hosts a data-bound form whose model is an AddNewScheduleHelper created in onCreate. onCreate
 * must run before any getter or result handling, because both getters throw
 * UninitializedPropertyAccessException while binding or viewModel is unset. When launched with the
 * "clickTo" extra equal to "editSchedule", the screen switches its heading and previews the
 * selected schedule's certificate image. onActivityResult routes place-picker results by request
 * code to the helper's location or full-address handler, then separately turns camera and gallery
 * results into a compressed certificate file held by the helper and shown on screen.
 */
package com.velrelor.activity.addNewSchedule;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestManager;
import com.velrelor.activity.BaseActivity;
import com.velrelor.activity.manageSchedule.ScheduleStateHolder;
import com.velrelor.binding.AddNewScheduleBinding;
import com.velrelor.dialog.LocationDialogViewModel;
import com.velrelor.dialog.LocationPickerHandler;
import com.velrelor.location.Location;
import com.velrelor.model.ScheduleData;
import com.velrelor.util.AppUtils;
import com.velrelor.R;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.util.HashMap;

/**
 * Activity class to add any new schedule. It is also used to edit an existing schedule.
 */
public final class AddNewScheduleActivity extends BaseActivity {


    /**
     * Assigned once in onCreate from the inflated layout; read it through
     * getAddNewScheduleActivityBinding, which throws if onCreate has not run yet.
     */
    public AddNewScheduleBinding binding;


    /**
     * Overwritten in onCreate with the launching intent's "clickTo" extra; the value
     * "editSchedule" puts the screen in edit mode.
     */
    private String clickTo="";


    /**
     * Created in onCreate with this activity and bound as the layout's model; result handling
     * reads its two location handlers and stores the chosen certificate file in it.
     */
    public AddNewScheduleHelper viewModel;


    /**
     * Resolves a content URI to a file path by querying the MediaStore DATA column and reading it
     * from the first row; returns null only when the resolver gives back no cursor.
     */
    private String getPathFromUri(Uri contentUri) {


        String[] projection = {MediaStore.Images.Media.DATA};


        android.database.Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);


        if (cursor != null) {


            // Throws IllegalArgumentException if the result has no DATA column, rather than
            // returning -1.
            int columnIndex =


                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);


            cursor.moveToFirst();


            String path = cursor.getString(columnIndex);


            // The path is already copied out as a String, so the cursor can be closed before
            // returning it.
            cursor.close();


            return path;


        } else return null;


    }


    public final String getClickTo() {
        return this.clickTo;
    }


    /**
     * Getter method of helper object of the activity.
     *
     * @return the view model of the activity.
     */
    public final AddNewScheduleHelper getViewModel() {
        // Throws UninitializedPropertyAccessException instead of returning null when called before
        // onCreate has created the helper.
        AddNewScheduleHelper helper = this.viewModel;
        if (helper == null) {



            Intrinsics.throwUninitializedPropertyAccessException("mAddNewScheduleViewModel");
        }



        return helper;
    }

    /**
     * Getter method of binding object of the activity.
     *
     * @return mAddNewScheduleActivityBinding.
     */
    public final AddNewScheduleBinding getAddNewScheduleActivityBinding() {
        AddNewScheduleBinding activityBinding = this.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAddNewScheduleActivityBinding");
        }
        return activityBinding;
    }


    /**
     * getting results from location and certificate pick.
     *
     * @param requestCode which type of data we are getting.
     * @param resultCode  is the data status.
     * @param data        picked data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AddNewScheduleHelper helper = this.viewModel;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAddNewScheduleViewModel");
        }
        // Runs before any result code or request code is checked, so a cancelled or unrelated
        // result still reaches the helper.
        helper.hideProgressDialogOnce();
        String address;
        Status status;
        // Only RESULT_OK results and the place picker's error result are handled. A cancelled
        // pick leaves the location, the address and the certificate as they were.
        if (resultCode == Activity.RESULT_OK || resultCode == com.google.android.gms.location.places.ui.PlaceAutocomplete.RESULT_ERROR) {
            // The location handler is tried first; the full-address handler is only consulted when
            // it is null or its request code differs, so the two handlers need distinct codes for
            // both to receive results.
            LocationPickerHandler locationPickerHandler = AddNewScheduleActivity.this.getViewModel().getLocationDialogHandler();
            if (locationPickerHandler != null && requestCode == locationPickerHandler.getRequestCode()) {
                if (resultCode == Activity.RESULT_OK) {
                    com.google.android.gms.location.places.Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(AddNewScheduleActivity.this, data);
                    LocationPickerHandler pickerHandler = AddNewScheduleActivity.this.getViewModel().getLocationDialogHandler();
                    if (pickerHandler == null) {
                        Intrinsics.throwNpe();
                    }
                    Intrinsics.checkExpressionValueIsNotNull(place, "place");
                    // Coordinates are stored as decimal strings, e.g. a latitude of 12.5 becomes
                    // "12.5", and the new location is handed over through addLocation.
                    address = place.getAddress().toString();
                    String lat = String.valueOf(place.getLatLng().latitude);
                    String lng = String.valueOf(place.getLatLng().longitude);
                    pickerHandler.addLocation(new Location(address, lat, lng));
                } else if (resultCode == com.google.android.gms.location.places.ui.PlaceAutocomplete.RESULT_ERROR) {
                    // The status is read from the result intent and shown as "Error " followed by
                    // its toString().
                    status = com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(AddNewScheduleActivity.this, data);
                    AppUtils appUtils = AppUtils.INSTANCE;
                    StringBuilder message = new StringBuilder();
                    appUtils.showMessageDialog(message.append("Error ").append(status).toString(), AddNewScheduleActivity.this);
                }
            } else {



                // Same place parsing as above, but the picked place goes to the full-address
                // handler through selectLocation.
                LocationDialogViewModel fullAddressHandler = this.getViewModel().getFullAddressDialogHandler();
                if (fullAddressHandler != null && requestCode == fullAddressHandler.getRequestCode()) {
                    if (resultCode == Activity.RESULT_OK) {



                        com.google.android.gms.location.places.Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(AddNewScheduleActivity.this, data);
                        LocationDialogViewModel addressHandler = AddNewScheduleActivity.this.getViewModel().getFullAddressDialogHandler();
                        if (addressHandler == null) {
                            Intrinsics.throwNpe();
                        }



                        Intrinsics.checkExpressionValueIsNotNull(place, "place");
                        address = place.getAddress().toString();
                        String lat = String.valueOf(place.getLatLng().latitude);
                        String lng = String.valueOf(place.getLatLng().longitude);
                        addressHandler.selectLocation(new Location(address, lat, lng));
                    } else if (resultCode == com.google.android.gms.location.places.ui.PlaceAutocomplete.RESULT_ERROR) {
                        status = com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(AddNewScheduleActivity.this, data);
                        AppUtils appUtils = AppUtils.INSTANCE;
                        StringBuilder message = (new StringBuilder()).append("Error ");
                        appUtils.showMessageDialog(message.append(status).toString(), AddNewScheduleActivity.this);
                    }
                }
            }



            // Image results are matched after, and independently of, the place-picker branches, so
            // the gallery and camera codes must not equal either handler's request code.
            if (ImageRequestCodes.getCameraRequestCode() == requestCode) {



                StringBuilder imagePath = new StringBuilder();
                // The camera branch never reads the result intent; it rebuilds the expected file
                // path, "<app_name> Images/<last image name>" under the external storage root, so
                // the name held by AppUtils must match the file the camera wrote.
                File storageDirectory = Environment.getExternalStorageDirectory();
                imagePath.append(this.getString(R.string.app_name));
                imagePath.append(" Images/");



                imagePath.append(AppUtils.INSTANCE.getLastImageName());



                File newFile = new File(storageDirectory, imagePath.toString());
                String absolutePath = newFile.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(absolutePath, "newFile1.absolutePath");
                // Only the compressed copy is kept; if no file exists at the returned path, the
                // certificate file and preview stay unchanged.
                String compressedPath = AppUtils.INSTANCE.compressImage(absolutePath, this);
                File compressedFile = new File(compressedPath);
                if (compressedFile.exists()) {
                    AddNewScheduleHelper certificateHelper = this.viewModel;
                    if (certificateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAddNewScheduleViewModel");
                    }
                    certificateHelper.setCertificateFile(compressedFile);
                    // The hospital drawable is shown while loading and again if loading fails.
                    com.bumptech.glide.Glide.with(this).load(Uri.fromFile(compressedFile)).apply((new com.bumptech.glide.request.RequestOptions()).placeholder(R.drawable.hospital).error(R.drawable.hospital)).into((ImageView) this.findCachedViewById(R.id.uploadedImage));
                }
            } else {
                if (ImageRequestCodes.getGalleryRequestCode() == requestCode) {
                    // A gallery result with no intent or no URI throws NullPointerException here
                    // instead of being ignored.
                    if (data == null) {
                        Intrinsics.throwNpe();
                    }



                    Uri selectedImage = data.getData();
                    String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    ContentResolver contentResolver = this.getContentResolver();
                    if (selectedImage == null) {



                        Intrinsics.throwNpe();
                    }



                    android.database.Cursor cursor = contentResolver.query(selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) {
                        Intrinsics.throwNpe();
                    }



                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // Nothing below reads this cursor, so it is closed before the path is read and
                    // the image compressed, either of which may throw.
                    cursor.close();
                    // The path itself comes from a second query through getPathFromUri; a null
                    // path throws NullPointerException before compression.
                    String galleryPath = this.getPathFromUri(selectedImage);
                    if (galleryPath == null) {
                        Intrinsics.throwNpe();
                    }



                    String compressedPath = AppUtils.INSTANCE.compressImage(galleryPath, this);
                    File compressedFile = new File(compressedPath);
                    // As in the camera branch, the certificate file and preview are updated only
                    // when the compressed file exists.
                    if (compressedFile.exists()) {
                        AddNewScheduleHelper certificateHelper = this.viewModel;
                        if (certificateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAddNewScheduleViewModel");
                        }
                        certificateHelper.setCertificateFile(compressedFile);
                        com.bumptech.glide.Glide.with(this).load(Uri.fromFile(compressedFile)).apply((new com.bumptech.glide.request.RequestOptions()).placeholder(R.drawable.hospital).error(R.drawable.hospital)).into((ImageView) this.findCachedViewById(R.id.uploadedImage));
                    }
                }
            }
        }
    }



    /**
     * called on activity create.
     * initialize
     *
     * @param savedInstanceState prev state of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set up; the check below uses it to decide whether heading and
        // certificate preview switch to edit mode.
        this.clickTo=getIntent().getStringExtra("clickTo");
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.add_new_schedule_activity);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…dd_new_schedule_activity)");
        this.binding = (AddNewScheduleBinding) viewDataBinding;
        // Must be assigned before the getters below, which throw while the helper is unset.
        this.viewModel = new AddNewScheduleHelper(this);



        AddNewScheduleBinding activityBinding = this.getAddNewScheduleActivityBinding();
        AddNewScheduleHelper helper = this.viewModel;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAddNewScheduleViewModel");
        }
        activityBinding.setModel(helper);
        TextView heading = (TextView) findCachedViewById(R.id.heading);
        Intrinsics.checkExpressionValueIsNotNull(heading, "heading");
        // Add-mode heading; the edit branch below overwrites it.
        heading.setText(getString(R.string.add_new_schedule));


        if (clickTo.equals("editSchedule")) {
            TextView editHeading = (TextView) findCachedViewById(R.id.heading);
            Intrinsics.checkExpressionValueIsNotNull(editHeading, "heading");
            editHeading.setText(getString(R.string.edit_new_schedule));


            RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            // If no schedule is returned, a null model is passed to load rather than skipping the
            // request.
            ScheduleData value = ScheduleStateHolder.getSelectedSchedule();
            requestManager.load(value != null ? value.getClinicCertificate() : null)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.hospital)
                            .error(R.drawable.hospital))
                    .into((ImageView) findCachedViewById(R.id.uploadedImage));
        }
        // The title is cleared both before and after the toolbar becomes the support action bar,
        // so the toolbar shows no text title beside the heading view.
        setTitle("");
        setSupportActionBar((Toolbar) this.findCachedViewById(R.id.toolBar));
        setTitle("");
        // The action bar can be null; then the up button, navigation icon and back handling are
        // all skipped.
        if (this.getSupportActionBar() != null) {
            android.support.v7.app.ActionBar actionBar = this.getSupportActionBar();
            if (actionBar == null) {
                Intrinsics.throwNpe();
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();
            if (actionBar == null) {
                Intrinsics.throwNpe();
            }
            actionBar.setHomeButtonEnabled(true);
            Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolBar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolBar");
            // The navigation icon is replaced with back_arrow, and tapping it runs the normal back
            // handling through onBackPressed.
            toolbar.setNavigationIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.back_arrow));
            ((Toolbar) this.findCachedViewById(R.id.toolBar))
                    .setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            AddNewScheduleActivity.this.onBackPressed();
                        }
                    });
        }
    }

    /**
     * Maps a view id to the View found for it; created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap cache = this.viewCache;
        View view = (View) cache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
