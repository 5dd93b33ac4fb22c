/*
 * Wraps an appointment for rating display and parses its rating string into a float once, at
 * construction.
 */
package com.velrelor.viewmodel;

import android.content.Context;

import com.velrelor.model.AppointmentDetailItem;

public final class PatientRatingViewModel extends android.databinding.BaseObservable {
    private final AppointmentDetailItem patientModel;
    private final Context context;

    public PatientRatingViewModel(AppointmentDetailItem mPaitentModel, Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mPaitentModel, "mPaitentModel");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        this.patientModel = mPaitentModel;
        this.context = context;
        String ratingText = this.patientModel.getRating();
        // A null rating throws NullPointerException. A non-numeric rating makes Float.parseFloat
        // throw NumberFormatException. For example, "4.5" gives 4.5f.
        if (ratingText == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }

        this.rating = Float.parseFloat(ratingText);
        // notifyChange tells any registered listeners that every property may have changed.
        notifyChange();
    }

    private float rating;

    public final float getRating() {
        return this.rating;
    }

    public final AppointmentDetailItem getPatientModel() {
        return this.patientModel;
    }
}
