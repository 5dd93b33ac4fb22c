package com.velrelor.viewmodel;

import android.content.Context;

import com.velrelor.model.AppointmentDetailItem;

public final class PatientRatingViewModel extends android.databinding.a_2 {
    private final AppointmentDetailItem patientModel;
    private final Context context;

    public PatientRatingViewModel(AppointmentDetailItem mPaitentModel, Context context) {
        b.c.b.c_2.b(mPaitentModel, "mPaitentModel");
        b.c.b.c_2.b(context, "context");
        this.patientModel = mPaitentModel;
        this.context = context;
        String ratingText = this.patientModel.getRating();
        if (ratingText == null) {
            b.c.b.c_2.a();
        }

        // Float.parseFloat trims surrounding whitespace, so " 4.5" gives 4.5f. Non-numeric or
        // empty text throws NumberFormatException from the constructor.
        this.rating = Float.parseFloat(ratingText);
        a();
    }

    private float rating;

    public final float getRating() {
        return this.rating;
    }

    public final AppointmentDetailItem getPatientModel() {
        return this.patientModel;
    }
}
