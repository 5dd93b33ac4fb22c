/*
 * Shows the splash screen and decides whether the user may go on. A version check runs in the
 * background while a 3-second timer counts down, and the two share the canNavigate and
 * isVersionCheckPending flags. When the timer ends, navigateNext opens login or home based on a
 * stored login flag. Only a finished check that blocked navigation keeps the user on the splash,
 * where a non-cancelable dialog sends them to the store listing. Startup also asks Play services
 * to install a security provider and sends an analytics screen view.
 */
package com.velrelor.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.velrelor.MyApplication
import com.velrelor.R.id as ViewIds
import com.velrelor.activity.home.HomeActivity
import com.velrelor.activity.login.LoginActivity
import com.velrelor.binding.AppVersionBinding
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.model.CurrentAppVersionResponse
import com.velrelor.util.PreferenceHelper
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * It is used
 * a) to initialize trackers for google analytics to send data to the console.
 * b) to handle forceful update check
 */
class SplashActivity : BaseActivity() {

    private var tracker: Tracker? = null
    /**
     * Stays false until the version check answers, whether it succeeds or fails.
     */
    private var canNavigate = false
    private lateinit var binding: AppVersionBinding
    private val retrofit = ApiClient().getRetrofit()
    private val apiService: ApiService = retrofit.create(ApiService::class.java)
    /**
     * Starts true, so a check still running when the timer ends does not hold the user on the
     * splash.
     */
    private var isVersionCheckPending = true
    private lateinit var countDownTimer: CountDownTimer

    @SuppressLint("CheckResult")
    private fun checkAppVersion() {
        // The request runs on an IO thread and its results come back on the main thread, so the
        // callbacks can change the flags and show UI without locking.
        apiService.currentAppVersion("ANDROID", "DOCTOR").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CurrentAppVersionResponse>() {
                    override fun onComplete() {
                    }

                    override fun onNext(currentAppVersion: CurrentAppVersionResponse) {
                        // Both flags are set before status is read, so a null status or any
                        // non-200 status still lets the user go on. For example, status 500 leaves
                        // canNavigate true.
                        canNavigate = true
                        isVersionCheckPending = false
                        val status = currentAppVersion.status ?: return
                        if (status == 200) {
                            val data = currentAppVersion.data!!
                            if (!data.currentVersion.isNullOrEmpty()) {
                                try {
                                    // Only a numeric currentVersion above 9 blocks navigation and
                                    // shows the update dialog. A value toInt cannot parse is
                                    // swallowed by the catch, and the user goes on.
                                    // A splash that has already gone on (finished) shows no dialog.
                                    if (9 < data.currentVersion!!.toInt()) {
                                        canNavigate = false
                                        if (!isFinishing) showUpdateDialog(this@SplashActivity)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    // A failed request is treated like a response that allows the user to go on.
                    override fun onError(e: Throwable) {
                        canNavigate = true
                        isVersionCheckPending = false
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.splash_activity)
        // The check starts before the timer, giving it the full 3 seconds to answer before
        // navigateNext reads the flags.
        checkAppVersion()

        // navigateNext runs once, after 3 seconds; the ticks do nothing.
        // Leaving the splash stops the count (onStop), and coming back starts it again (onRestart).
        countDownTimer = object : CountDownTimer(3000, 500) {
            override fun onFinish() {
                navigateNext()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }

        countDownTimer.start()
        try {
            // Both Play services failures are ignored, so startup goes on without the provider
            // update.
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesNotAvailableException) {

        } catch (e: GooglePlayServicesRepairableException) {

        }
        val appVersion = findViewById<TextView>(ViewIds.appVersion)
        appVersion.text = getString(R.string.app_version) + " " + "1.0.8"

        // The tracker comes from the application's shared defaultTracker and reports the screen as
        // SPLASH.
        tracker = (this.application as MyApplication).defaultTracker
        tracker!!.setScreenName("SPLASH")
        tracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops onFinish, so navigation cannot fire while the splash is not visible.
        countDownTimer.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // start() begins a fresh 3-second count rather than resuming the old one.
        countDownTimer.start()
    }

    private fun navigateNext() {
        // Pending check means go on; a finished check that allowed it means go on. Only a finished
        // check with canNavigate false, after a version above 9, stays here.
        if (canNavigate || isVersionCheckPending) {
            // With no stored "isLogin" value, the default false sends the user to LoginActivity.
            val isLogin = PreferenceHelper.getBoolean(this, "isLogin", false)
            val intent: Intent?
            intent = if (!isLogin) {
                Intent(this@SplashActivity, LoginActivity::class.java)
            } else {
                Intent(this@SplashActivity, HomeActivity::class.java)
            }
            startActivity(intent)
            // Finishing removes the splash, so Back from the next screen does not return to it.
            finish()
        }
    }

    /**
     * Because the dialog cannot be cancelled, its update button is the only way out. It opens this
     * package's Play Store page and then closes every activity in this task.
     */
    fun showUpdateDialog(context: Context) {

        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_update)
        val update = dialog.findViewById<TextView>(R.id.update)
        update.setOnClickListener {
            dialog.dismiss()
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
            finishAffinity()
        }
        dialog.show()
    }
}
