/*
 * Holds the radio selection in the schedule-type dialog of the add-schedule screen.
 * onScheduleChecked turns the checked radio id into a label string. On Done, the custom label
 * opens the custom-schedule dialog, and any other label is written into the view model's form
 * data. Done with a choice and Close both dismiss the schedule dialog.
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

public final class ScheduleTypeHandler extends BaseObservable {

	private String selectedSchedule;
	private final AddNewScheduleActivity activity;

	public final View.OnClickListener onClick() {
		return new View.OnClickListener() {
			public final void onClick(View it) {
				Log.e(">> ", getSelectedSchedule());

				Dialog scheduleDialog;
				switch (it.getId()) {
				case R.id.btnDone:
					// "" means no radio has been checked yet; the toast is shown and the dialog
					// stays open.
					if (selectedSchedule.equals("")){
						ToastKt.showToast("Please Select Schedule",  activity, 0);
						return;
					}
					// case-insensitive comparison with the custom schedule label
					if (kotlin.text.StringsKt.equals(selectedSchedule, activity.getString(R.string.custom), true)){
						activity.getViewModel().showCustomScheduleDialog();
					}
					else {
						// The preset label text is what gets stored as the weekly schedule.
						activity.getViewModel().getFormData().setWeeklySchedule(selectedSchedule);
						// a preset replaces days picked in the custom dialog, so it is sent as itself
						activity.getViewModel().getFormData().setWeekDaysCustom(false);
						activity.getViewModel().notifyChange();
					}

					// Reached from both branches, so the schedule dialog closes whether a preset
					// was saved or the custom dialog was opened.
					scheduleDialog = activity.getViewModel().getScheduleDialog();
					scheduleDialog.dismiss();
					break;
				case R.id.close:
					scheduleDialog = activity.getViewModel().getScheduleDialog();
					scheduleDialog.dismiss();
				}

			}
		};
	}

	/**
	 * Events from other radio groups are ignored, and an unlisted id keeps the previous selection.
	 */
	public final void onScheduleChecked(RadioGroup radioGroup, int id) {
		if (radioGroup.getId() == R.id.scheduleGroup) {
			switch (id) {
			case R.id.everydayVisit:
				selectedSchedule = activity.getString(R.string.everyday);
				break;
			case R.id.monToFriVisit:
				selectedSchedule = activity.getString(R.string.monToFri);
				break;
			case R.id.monToSatVisit:
				selectedSchedule = activity.getString(R.string.monToSat);
				break;
			case R.id.customVisit:
				selectedSchedule = activity.getString(R.string.custom);
			}

		}
	}

	public final void setSelectedSchedule(String selectedSchedule) {
		this.selectedSchedule = selectedSchedule;
	}

	public final String getSelectedSchedule() {
		return selectedSchedule;
	}

	public final AddNewScheduleActivity getActivity() {
		return activity;
	}

	public ScheduleTypeHandler(AddNewScheduleActivity context) {
		super();
		activity = context;
		// Starting from "" makes Done refuse to proceed until a radio is checked.
		selectedSchedule = "";
	}

}
