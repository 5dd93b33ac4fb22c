package com.velrelor.activity.enterOtp

import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.util.Log
import com.velrelor.activity.BaseActivity
import com.velrelor.activity.login.LoginActivity
import com.velrelor.binding.EnterOtpBinding
import com.velrelor.receiver.MySMSBroadcastReceiver
import com.velrelor.util.AppUtils
import com.velrelor.R
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

//OTP Login Activity

class EnterOTPActivity : BaseActivity(), MySMSBroadcastReceiver.SmsListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    //Declarations
    private var enterOtpBinding: EnterOtpBinding? = null
    private var viewModel: EnterOtpViewModel? = null
    private var googleApiClient: GoogleApiClient? = null
    private val smsReceiver = MySMSBroadcastReceiver()

    //Starting SMS Retriever
    private fun startSmsRetriever() {
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnFailureListener { }
    }

    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionFailed(result: ConnectionResult) {
    }

    //Fetching Otp from SMS
    override fun onSmsReceived(otp: String) {
        applicationContext.unregisterReceiver(smsReceiver)
        viewModel?.submitOtp(otp)
        Log.e("OTP Received", "OTP received")
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onTimeout() {
    }

    //Updating the OTP text
    fun updateOtpText() {

        // Setting the text first, instead of appending, clears the prompt so repeated calls don't
        // stack text.
        enterOtpBinding!!.promptText.text = getString(R.string.otpTextOne)

        enterOtpBinding!!.promptText.append(getString(R.string.otpTextTwo))

        // Only the first true flag is used, checked in this order: forgot password, sign in, sign up. If none
        // is true, the prompt ends after the second string.
        if (forgotPasswordFlow) {
            // substring(6, 10) needs mobileNumber to be at least 10 characters long, or it throws. For
            // example, "9876543210" shows as " ******3210,".
            enterOtpBinding!!.promptText.append(AppUtils.createColoredText(" ******" + mobileNumber.substring(6, 10) + ",", this))
            enterOtpBinding!!.promptText.append(getString(R.string.otpTextThreeChangePassword))
        } else
            if (signInFlow) {
                enterOtpBinding!!.promptText.append(AppUtils.createColoredText(" ******" + mobileNumber.substring(6, 10) + ",", this))
                enterOtpBinding!!.promptText.append(getString(R.string.otpTextThreeSignIn))
            } else
                if (signUpFlow) {
                    // In the sign-up flow, the whole mobileNumber is shown after the +91 prefix and is not
                    // masked.
                    enterOtpBinding!!.promptText.append(AppUtils.createColoredText(" +91 " + mobileNumber + ",", this))
                    enterOtpBinding!!.promptText.append(getString(R.string.otpTextThreeSignUp))
                }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The default back handling runs first. Outside the sign-up flow, Login is started and
        // the whole task is finished. If it was, the flag is cleared so the next back goes to
        // Login.
        if (!signUpFlow) {
            //Intent to Login Activity
            startActivity(Intent(this, LoginActivity::class.java))
            finishAffinity()
        } else {
            signUpFlow = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Creating Binding and View Model instances
        enterOtpBinding = DataBindingUtil.setContentView(this, R.layout.enterotp_activity)
        viewModel = EnterOtpViewModel(this, EnterOtpModel("", signUpFlow))

        //Attaching View Model to the binding
        enterOtpBinding!!.model = viewModel

        //Updating Prompt
        updateOtpText()

        //Starting resend Timer
        viewModel!!.startResendTimer()

        //Starting Google API Client
        googleApiClient = GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Auth.CREDENTIALS_API).build()

        //Starting SMS Retriever
        startSmsRetriever()
        // The listener is set before registering, so any retrieved SMS already has a listener to
        // receive it.
        smsReceiver.setListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        applicationContext.registerReceiver(smsReceiver, intentFilter)
        val task = SmsRetriever.getClient(this@EnterOTPActivity).startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnFailureListener { }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.stopResendTimer()
        // A code that comes after the screen is gone is not submitted. The receiver is already
        // unregistered if one came while it was open.
        try {
            applicationContext.unregisterReceiver(smsReceiver)
        } catch (e: IllegalArgumentException) {
        }
    }
}
