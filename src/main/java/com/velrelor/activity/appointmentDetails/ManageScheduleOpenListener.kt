package com.velrelor.activity.appointmentDetails

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.velrelor.activity.manageSchedule.ManageScheduleActivity

internal class ManageScheduleOpenListener(private val context: Context) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val manageSchedule = Intent(context, ManageScheduleActivity::class.java)
        context.startActivity(manageSchedule)

    }
}
