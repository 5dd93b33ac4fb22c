/*
 * Wraps one appointment for a data-bound list row. The constructor reads the appointment status
 * once and sets the reschedule flag and a payment suffix that the getters return afterwards.
 * onClick returns one listener for two views. A reschedule tap checks the stored schedule count
 * and either puts the appointment into AppointmentDetailsState and opens the reschedule screen, or
 * shows a dialog whose Ok button opens schedule management. A row tap stores the appointment the
 * same way before opening the detail screen.
 */
package com.velrelor.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import kotlin.text.StringsKt;

import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState;
import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentActivity;
import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppointmentViewModel extends BaseObservable {

    private final AppointmentDetailItem appointment;

    @NotNull
    private final Context context;

    @NotNull
    private final String type;

    private boolean canReschedule;

    @NotNull
    private String statusText;

    public AppointmentViewModel(@NotNull AppointmentDetailItem appointment, @NotNull Context context, @NotNull String type) {
        super();
        this.appointment = appointment;
        this.context = context;
        this.type = type;
        // These defaults stay for a null status and for any status other than the two cases below;
        // for example "Pending" leaves canReschedule true and statusText empty.
        this.canReschedule = true;
        this.statusText = "";
        String status = this.appointment.getAppointmentStatus();
        // A switch on a null String throws NullPointerException, so a missing status returns here
        // with the defaults.
        if(status == null) {
            return;
        }

        // The cases match exactly and are case-sensitive, so "approved" falls through with the
        // defaults.
        switch(status) {
            case "Approved":
                this.canReschedule = true;
                // The payment comparison ignores case: "completed" gives ", Payment Completed",
                // while "Pending" gives ", Payment Pending".
                this.statusText = StringsKt.equals(this.appointment.getPaymentStatus(), "Completed", true) ? ", Payment Completed" : ", Payment " + this.appointment.getPaymentStatus();
                break;
            case "Rescheduled":
                this.canReschedule = false;
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so only its Ok button closes it, and that button also opens
     * the schedule-management screen through ManageScheduleClickListener. It uses the context
     * argument, not the field.
     */
    public final void showDialog(@NotNull String title, @NotNull String msg, @NotNull Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(title).setMessage(msg).setPositiveButton("Ok", new ManageScheduleClickListener(context));
        AlertDialog alert = builder.create();
        alert.show();
    }

    public final boolean getCanReschedule() {
        return this.canReschedule;
    }

    @NotNull
    public final String getStatusText() {
        return this.statusText;
    }

    public final AppointmentDetailItem getAppointment() {
        return this.appointment;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            public final void onClick(View view) {
                // Clicks on views with any other id do nothing.
                switch(view.getId()) {
                    case R.id.btnReschedule:
                        // A missing "schedule_count" reads as 0, so only a stored count above zero
                        // opens the reschedule screen; otherwise the not-added-schedule message is
                        // shown.
                        if(PreferenceHelper.INSTANCE.getInt(AppointmentViewModel.this.getContext(), "schedule_count", 0) > 0) {
                            // The appointment goes through shared state rather than the Intent, so
                            // it has to be set before the activity starts.
                            AppointmentDetailsState.setAppointment(AppointmentViewModel.this.getAppointment());
                            AppointmentViewModel.this.getContext().startActivity(new Intent(AppointmentViewModel.this.getContext(), RescheduleAppointmentActivity.class));
                        } else {
                            String message = AppointmentViewModel.this.getContext().getString(R.string.not_added_schedule);
                            AppointmentViewModel.this.showDialog("", message, AppointmentViewModel.this.getContext());
                        }
                        break;
                    case R.id.layAppointmentDetail:
                        AppointmentDetailsState.setAppointment(AppointmentViewModel.this.getAppointment());
                        Intent intent = new Intent(AppointmentViewModel.this.getContext(), AppointmentDetailActivity.class);
                        // Only a type of exactly "history" sends "AppointmentHistoryActivity";
                        // every other type sends "CurrentAppointmentsActivity".
                        intent.putExtra("from", Intrinsics.areEqual(AppointmentViewModel.this.getType(), "history")?"AppointmentHistoryActivity":"CurrentAppointmentsActivity");
                        intent.putExtra("app_id", "");
                        AppointmentViewModel.this.getContext().startActivity(intent);
                }

            }
        };
    }

}
