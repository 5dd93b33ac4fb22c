/*
 * Hosts the first sign-up step, binding a SignUpViewModel built over a new SignUpModel and keeping
 * its verify button in step with the shared mobileVerified flag. onCreate resets that flag to
 * false, so each new instance starts unverified. onResume reads the flag each time, so a
 * verification done on another screen shows once the user returns here.
 */
package com.velrelor.activity.signUp

import android.databinding.DataBindingUtil
import android.os.Bundle
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.activity.enterOtp.mobileVerified
import com.velrelor.binding.SignUpBinding
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class SignUpActivity : BaseActivity() {
    private lateinit var binding: SignUpBinding
    private lateinit var viewModel: SignUpViewModel
    private lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.signup_activity)
        mobileVerified = false
        viewModel = SignUpViewModel(SignUpModel(), this)
        binding.viewModel = viewModel
        // Turning off long-press on the password field keeps its copy and paste menu from opening.
        binding.etPassword.setLongClickable(false)

        tracker = (application as MyApplication).getTracker()
        tracker.setScreenName("SIGN UP ONE")
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the button text and the verified state always follow
        // mobileVerified.
        if (mobileVerified) {
            viewModel.buttonText = "Verified"
            viewModel.phoneVerified = true
        }else{
            viewModel.buttonText = "Verify"
            viewModel.phoneVerified = false
        }

        // Bound views only pick up the new buttonText and phoneVerified after this change
        // notification.
        viewModel.notifyChange()
    }
}
