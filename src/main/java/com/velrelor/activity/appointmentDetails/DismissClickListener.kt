/*
 * A stateless dialog button listener that dismisses its dialog, so the companion's single instance
 * can serve every dialog.
 */
package com.velrelor.activity.appointmentDetails

import android.content.DialogInterface

internal class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    companion object {
        val dismissListener = DismissClickListener()
    }
}
