/*
 * Click listener that closes its constructor's dialog, whichever view was clicked.
 */
package com.velrelor.activity.addNewSchedule

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
