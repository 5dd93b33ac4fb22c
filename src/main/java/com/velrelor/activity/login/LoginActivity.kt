/*
 * Builds the login screen by inflating its layout through data binding and binding a
 * LoginPresenter that starts from a LoginModel with two empty strings. It then registers the
 * presenter's deviceTokenReceiver for local "TOKEN" broadcasts and reports a "SIGN IN" screen view
 * to the shared tracker. The receiver registered in onCreate is removed in onDestroy, so the two
 * calls must stay paired.
 */
package com.velrelor.activity.login

import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.LoginBinding
import com.velrelor.util.PermissionHelper
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class LoginActivity : BaseActivity() {

    private lateinit var binding: LoginBinding
    private lateinit var viewModel: LoginPresenter
    private lateinit var permissionHelper: PermissionHelper

    private lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        binding = DataBindingUtil.setContentView(this, R.layout.login_activity)
        viewModel = LoginPresenter(LoginModel("", ""), this)
        binding.viewModel = viewModel
        permissionHelper = PermissionHelper(this)


        binding.passwordField.isLongClickable = false

        // receive the device token broadcast
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(binding.viewModel.deviceTokenReceiver, IntentFilter("TOKEN"))

        // Obtain the shared Tracker instance.
        val application = application as MyApplication
        tracker = application.defaultTracker
        tracker.setScreenName("SIGN IN")
        tracker.send(HitBuilders.ScreenViewBuilder().build())

    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the same receiver object registered in onCreate, because binding.viewModel was
        // assigned from viewModel.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(viewModel.deviceTokenReceiver)
    }
}
