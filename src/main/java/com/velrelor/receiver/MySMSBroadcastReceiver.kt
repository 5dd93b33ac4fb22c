/*
 * Checks that the broadcast is the SMS Retriever's, then reads its Status and routes by code.
 * SUCCESS passes the message text, or "" when it is missing, and TIMEOUT calls onTimeout. Other
 * actions, missing extras, a status that is not a Status, and any other code are dropped silently.
 * A result that arrives before setListener is dropped the same way.
 */
package com.velrelor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever's broadcast and hands the whole message text (OTP and app hash) or
 * the time-out to the listener, the OTP screen.
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {

    private var listener: SmsListener? = null

    fun setListener(listener: SmsListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> listener?.onSmsReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: "")
            CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
        }
    }

    interface SmsListener {
        fun onSmsReceived(otp: String)
        fun onTimeout()
    }
}
