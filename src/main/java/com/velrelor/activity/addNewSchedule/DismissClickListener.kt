/*
 * Shared dialog button listener; it dismisses the dialog that reports the click.
 */
package com.velrelor.activity.addNewSchedule

import android.content.DialogInterface

object DismissClickListener:DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0!!.dismiss()
    }
}
