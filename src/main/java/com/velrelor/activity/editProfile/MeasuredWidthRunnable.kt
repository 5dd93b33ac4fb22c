package com.velrelor.activity.editProfile

import android.support.v7.widget.ar
import android.view.View

internal class MeasuredWidthRunnable(private val target: ar, private val view: View) : Runnable {
    override fun run() {
        // Reads the view's measured width when run, which is zero before measurement.
        target.f(view.measuredWidth)
    }
}
