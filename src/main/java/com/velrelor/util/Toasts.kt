package com.velrelor.util

import android.content.Context
import android.widget.Toast

/**
 * Kotlin callers show a toast with showToast(message, context); it is ToastKt.showToast under
 * Kotlin's top-level form (ToastKt.java already holds that class name).
 */
fun showToast(message: Any, context: Context, duration: Int = 0): Toast = ToastKt.showToast(message, context, duration)
