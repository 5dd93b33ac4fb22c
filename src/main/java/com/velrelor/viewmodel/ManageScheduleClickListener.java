/*
 * Dialog button listener that dismisses the dialog, then opens ManageScheduleActivity from the
 * context it was built with. AppointmentViewModel.showDialog attaches it to its Ok button.
 */
package com.velrelor.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velrelor.activity.manageSchedule.ManageScheduleActivity;

final class ManageScheduleClickListener implements DialogInterface.OnClickListener {

    final Context context;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.context, ManageScheduleActivity.class);
        this.context.startActivity(intent);
    }

    ManageScheduleClickListener(Context context) {
        this.context = context;
    }
}
