/*
 * Holds the radio selection in the visit-type dialog of the add-schedule screen. onVisitChecked
 * maps the checked radio id to a label string. On Done, the label is written into the view model's
 * form data and clinic proof is flagged when needed; Close only dismisses the label dialog.
 */
package com.velrelor.dialog;

import android.app.Dialog;
import android.databinding.BaseObservable;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

public final class VisitTypeHandler extends BaseObservable {

    /**
     * The constructor sets the same value, so a new handler always starts with no selection.
     */
    private String selectedVisit = "";
    private final AddNewScheduleActivity activity;

    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            public final void onClick(View view) {
                Log.e(">> ", VisitTypeHandler.this.getSelectedVisit());
                int id = view.getId();
                // Clicks from views other than Close and Done are ignored.
                if (id != R.id.close) {
                    if (id != R.id.btnDone) {
                        return;
                    }
                    // An empty selection means no radio was checked; a toast asks for one and the
                    // dialog stays open.
                    if (!VisitTypeHandler.this.getSelectedVisit().equals("")) {
                        // The dialog is dismissed before the form data changes, and notifyChange
                        // then refreshes every bound property at once.
                        Dialog labelDialog = VisitTypeHandler.this.getActivity().getViewModel().getLabelDialog();
                        labelDialog.dismiss();
                        VisitTypeHandler.this.getActivity().getViewModel().getFormData().setLabel(VisitTypeHandler.this.getSelectedVisit());
                        // Proof is required only for a clinic visit that the admin has not
                        // approved. Example: clinic visit with adminApprove "No" gives true,
                        // clinic visit with "Yes" gives false, and a day or night visit always
                        // gives false.
                        VisitTypeHandler.this.getActivity().getViewModel().setClinicProofRequired( VisitTypeHandler.this.getSelectedVisit().equals(VisitTypeHandler.this.getActivity().getString(R.string.clinic_visit)) && !VisitTypeHandler.this.getActivity().getViewModel().getFormData().getAdminApprove().equals("Yes") );
                        VisitTypeHandler.this.getActivity().getViewModel().notifyChange();


                    } else {
                        String message = VisitTypeHandler.this.getActivity().getString(R.string.selectalabel);
                        ToastKt.showToast( message,  VisitTypeHandler.this.getActivity(), 0);
                    }
                } else {
                    Dialog labelDialog = VisitTypeHandler.this.getActivity().getViewModel().getLabelDialog();
                    labelDialog.dismiss();
                }

            }
        };
    }

    /**
     * Events from other radio groups are ignored, and an unlisted id keeps the previous selection.
     */
    public final void onVisitChecked(RadioGroup radioGroup, int id) {
        if (radioGroup.getId() == R.id.visitGroup) {
            switch(id) {
                case R.id.dayVisit:
                    this.selectedVisit = this.activity.getString(R.string.day_visit);
                    break;
                case R.id.nightVisit:
                    this.selectedVisit = this.activity.getString(R.string.night_visit);
                    break;
                case R.id.clinicVisit:
                    this.selectedVisit = this.activity.getString(R.string.clinic_visit);
            }


        }
    }

    public final void setSelectedVisit(String selectedVisit) {
        this.selectedVisit = selectedVisit;
    }

    public final String getSelectedVisit() {
        return this.selectedVisit;
    }

    public final AddNewScheduleActivity getActivity() {
        return this.activity;
    }

    public VisitTypeHandler(AddNewScheduleActivity context) {
        super();
        this.activity = context;
        this.selectedVisit = "";
    }
}
