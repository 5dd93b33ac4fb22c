/*
 * A shared, stateless dialog button listener that only dismisses its dialog.
 */
package com.velrelor.activity.myNotifications

import android.content.DialogInterface

object DismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {

        di.dismiss()

    }

}
