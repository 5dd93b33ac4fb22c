/*
 * Runnable that sets a ListPopupWindow's width to a view's measured width at the moment it runs.
 */
package com.velrelor.activity.editProfile

import android.support.v7.widget.ListPopupWindow
import android.view.View

internal class MeasuredWidthRunnable(private val target: ListPopupWindow, private val view: View) : Runnable {
    override fun run() {
        target.width = view.measuredWidth
    }
}
