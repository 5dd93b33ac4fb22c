/*
 * Drives the one-time-code screen: it holds the typed code and a 60-second resend countdown as
 * bindable state, checks the code locally, then sends it to the server through Retrofit and RxJava
 * and routes the user on the result. Input arrives through otpWatcher and the submit button or
 * through submitOtp, and both paths run validateInput before verifyOtp. The signUpFlow, signInFlow
 * and forgotPasswordFlow flags pick the branch. Sign-up only reports a match and finishes the
 * screen, while the other flows start a new screen and clear the task. Every request shows the
 * shared progress dialog first and hides it in onNext or onError.
 */
package com.velrelor.activity.enterOtp

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velrelor.activity.HTMLPagesActivity
import com.velrelor.activity.home.HomeActivity
import com.velrelor.activity.resetPassword.ResetPasswordActivity
import com.velrelor.activity.resetPassword.ResetPasswordStore
import com.velrelor.activity.signUp.stepThree.SignUpActivityThree
import com.velrelor.activity.signUp.stepTwo.SignUpActivityTwo
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.model.ErrorResponse
import com.velrelor.model.GenericResponse
import com.velrelor.model.VerifyMobileResponse
import com.velrelor.util.ActionCallback
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import com.velrelor.R
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

class EnterOtpViewModel(private val activity: EnterOTPActivity, val model: EnterOtpModel) : BaseObservable() {

    /**
     * otpWatcher sets this to the raw text on each edit, and submitOtp sets it to digits only.
     * verifyOtp and the forgot-password branch read it with !!, so validateInput must pass before
     * they run.
     */
    @Bindable
    var otpInput: String?=null

    @Bindable
    var timerText: String? = null

    /**
     * False while the countdown runs. Only onFinish sets it back to true.
     */
    @Bindable
    var canResend = false

    /**
     * Created on the first showProgress and reused for every later request. hideProgress does
     * nothing before that.
     */
    private var progressDialog: ProgressDialog?=null

    private val retrofit = ApiClient().retrofit
    private val apiService = retrofit.create(ApiService::class.java)

    // Property ids passed to notifyPropertyChanged come from the generated binding class
    private val resendTimer = object : CountDownTimer(60000, 1000) {
        // Runs once the full 60000 ms have passed, unless cancel came first. It shows a zero clock
        // and re-enables resend.
        override fun onFinish() {
            timerText = "00:00"
            canResend = true
            notifyPropertyChanged(29)
            notifyPropertyChanged(2)
        }

        override fun onTick(millisUntilFinished: Long) {
            // This is the whole seconds left, rounded down and padded to two digits. For example,
            // 59500 ms gives 59 and "00:59", and 8000 ms gives 8 and "00:08".
            val time = (millisUntilFinished / 1000).toInt()
            timerText = if (time > 9) "00:$time" else "00:0$time"
            notifyPropertyChanged(29)
        }
    }

    /**
     * This is the resend path in sign-up mode. It hides the keyboard and shows the progress dialog
     * before the request, and every outcome hides the dialog again.
     */
    @SuppressLint("CheckResult")
    private fun resendSignUpOtp() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        apiService.verifyMobile(mobileNumber, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<VerifyMobileResponse>() {
                    override fun onNext(value: VerifyMobileResponse) {
                        hideProgress()
                        // Only an explicit 200 status counts as success. A null status falls to
                        // the dialog branch, and message is asserted non-null in both branches.
                        if (value.status != null && value.status == HttpURLConnection.HTTP_OK) {
                            showToast(value.message!!, activity)
                            startResendTimer()
                        } else AppUtils.showMessageDialog(value.message!!, activity)
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        // For an HTTP error, the error body is parsed as JSON and its "message"
                        // field is shown. A body that is not JSON is shown as raw text. Other
                        // errors, apart from NoConnectionException, show nothing to the user.
                        if (e is HttpException) {
                            val body = e.response()?.errorBody()!!
                            val error = body.string()
                            try {
                                val json = JSONObject(error)
                                val message = json.optString("message")
                                AppUtils.showMessageDialog(message, activity)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(error, activity)
                            }
                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * This is the resend path outside sign-up mode. Unlike resendSignUpOtp, it toasts the server
     * message whatever the status, and it restarts the countdown only on 200.
     */
    @SuppressLint("CheckResult")
    private fun sendMobileOtp() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        apiService.sendOtp("+91", mobileNumber, "", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ErrorResponse>() {
                    override fun onNext(value: ErrorResponse) {
                        hideProgress()
                        showToast(value.message!!, activity)
                        if (value.status == HttpURLConnection.HTTP_OK)
                            startResendTimer()
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        if (e is HttpException) {
                            val body = e.response()?.errorBody()!!
                            val error = body.string()
                            try {
                                val json = JSONObject(error)
                                val message = json.optString("message")
                                AppUtils.showMessageDialog(message, activity)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(error, activity)
                            }
                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /** In sign-up mode the server checks the code and answers onSignUpCheck with whether it matched. */
    @SuppressLint("CheckResult")
    private fun verifyOtp(onSignUpCheck: ((Boolean) -> Unit)? = null) {
        AppUtils.hideKeyboard(activity)
        showProgress()
        apiService.verifyOtp(mobileNumber, otpInput!!, "", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<GenericResponse>() {
                    override fun onNext(value: GenericResponse) {
                        hideProgress()
                        // When a callback is given, the result is only reported, true on status
                        // 200, and none of the navigation below runs.
                        if (onSignUpCheck != null) return onSignUpCheck(value.status == HttpURLConnection.HTTP_OK)
                        if (value.status == HttpURLConnection.HTTP_OK) {

                            // A successful sign-in marks the user logged in. It then resumes
                            // sign-up at the first stored step equal to "Incomplete" (ignoring
                            // case), checking step_2 before step_3. If neither matches, it goes
                            // home.
                            val intent: Intent = if (signInFlow) {
                                PreferenceHelper.saveBoolean(activity, "isLogin", true)
                                val step2: String = PreferenceHelper.getString(activity, "step_2", "")
                                val step3: String = PreferenceHelper.getString(activity, "step_3", "")

                                when {
                                    step2.equals("Incomplete", true) -> {
                                        Intent(activity, SignUpActivityTwo::class.java)
                                    }
                                    step3.equals("Incomplete", true) -> {
                                        Intent(activity, SignUpActivityThree::class.java)
                                    }
                                    else -> {
                                        Intent(activity, HomeActivity::class.java)
                                    }
                                }
                            } else {
                                // When neither sign-in nor forgot-password is set, success shows
                                // the thank-you dialog and returns before startActivity is
                                // reached.
                                if (!forgotPasswordFlow) {
                                    showThankYouDialog()
                                    return
                                } else {
                                    // The verified code is stored in ResetPasswordStore so it is
                                    // there when ResetPasswordActivity starts.
                                    ResetPasswordStore.otp = otpInput!!
                                    Intent(activity, ResetPasswordActivity::class.java)
                                }
                            }
                            activity.startActivity(intent)
                            // finishAffinity closes this screen and the ones below it in the task,
                            // so Back cannot return to code entry.
                            activity.finishAffinity()

                        } else AppUtils.showMessageDialog(value.message!!, activity)
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        // In sign-up mode an HTTP error counts as a mismatch. A
                        // NoConnectionException still falls through to the toast, and the callback
                        // is never called for it.
                        if (onSignUpCheck != null && e is HttpException) return onSignUpCheck(false)
                        if (e is HttpException) {
                            val body = e.response()?.errorBody()!!
                            val error = body.string()
                            try {
                                val json = JSONObject(error)
                                val message = json.optString("message")
                                AppUtils.showMessageDialog(message, activity)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(error, activity)
                            }
                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Accepts a code from outside the text field, trims it, stores it and runs the same validation
     * and verification as the submit button. Any exception thrown on the way is caught and only
     * printed.
     */
    fun submitOtp(otp: String) {

        try {
            val input: String
            // Input longer than 12 characters loses its last 12, so an 18-character string keeps
            // its first 6. Shorter input instead has a fixed literal removed.
            input = if (otp.length > 12) {
                otp.substring(0, otp.length - 12)
            } else {
                otp.replace("4Qwhhjvg6ib", "", false)
            }

            // Every non-digit is then dropped, so "12 34-56" becomes "123456".
            otpInput = input.replace("[^0-9]".toRegex(), "")
            notifyPropertyChanged(28)
            if (validateInput()) {
                if (AppUtils.isNetworkAvailable(activity)) {
                    if (signUpFlow) {
                        // On a match, mobileVerified is set and sign-up mode is cleared before the
                        // screen closes. A mismatch toasts and leaves the screen open.
                        verifyOtp { matched -> if (matched) {
                            mobileVerified = true
                            signUpFlow = false
                            activity.finish()
                        } else {
                            showToast("Otp does not match", activity)
                            mobileVerified = false
                        } }
                    } else
                        verifyOtp()

                } else AppUtils.showMessageDialog(activity.getString(R.string.network_unavailable), activity)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Writes model.otpNumberError on every call, using the blank string on success, so an earlier
     * error disappears once the code is valid. Exactly six characters are needed. For example,
     * "12345" fails with otpError, and null or empty fails with the enter-OTP prompt.
     */
    private fun validateInput(): Boolean {

        val error: String
        when {
            otpInput.isNullOrEmpty() -> {
                error = "Please enter OTP"
            }
            otpInput!!.length != 6 -> {
                error = activity.getString(R.string.otpError)
            }
            else -> {
                error = activity.getString(R.string.blank)
                model.otpNumberError = error
                notifyPropertyChanged(0)
                return true
            }
        }
        model.otpNumberError = error
        notifyPropertyChanged(0)
        return false
    }

    /**
     * Copies the field text into otpInput without calling notifyPropertyChanged, so only the field
     * itself reflects the edit.
     */
    val otpWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            otpInput = editable.toString()
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun showProgress() {
        if (progressDialog == null)
            progressDialog = AppUtils.createProgressDialog(activity)
        progressDialog!!.show()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * One listener serves the resend link, the submit button and the change-number link, and picks
     * its action by the clicked view's id.
     */
    fun onClick(): View.OnClickListener {
        return View.OnClickListener {
            when (it.id) {
                R.id.tvResendOTP -> {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (signUpFlow)
                            resendSignUpOtp()
                        else sendMobileOtp()
                    } else AppUtils.showMessageDialog(activity.getString(R.string.network_unavailable), activity)
                }
                R.id.btnSubmit -> {
                    // Validation runs before the network check, so an invalid code shows its field
                    // error even when the device is offline.
                    if (!validateInput()) return@OnClickListener
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (signUpFlow) {
                            verifyOtp { matched -> if (matched) {
                                mobileVerified = true
                                signUpFlow = false
                                activity.finish()
                            } else {
                                showToast("Otp does not match", activity)
                                mobileVerified = false
                            } }
                        } else
                            verifyOtp()

                    } else AppUtils.showMessageDialog(activity.getString(R.string.network_unavailable), activity)
                }
                R.id.tvChangeNumber -> {
                    // Changing the number clears mobileVerified and closes the screen without any
                    // request.
                    mobileVerified = false
                    activity.finish()
                }
            }
        }
    }

    /**
     * Disables resend before starting the 60-second countdown. Both resend calls call this again
     * after a successful send.
     */
    fun startResendTimer() {
        canResend = false
        notifyPropertyChanged(2)
        resendTimer.start()
    }

    fun stopResendTimer() {
        // Cancel stops further onTick and onFinish calls and leaves timerText and canResend as
        // they were.
        resendTimer.cancel()
    }

    private fun showThankYouDialog() {
        val message = activity.getString(R.string.thank_you_msg)
        // Only confirming opens the thank-you page with its HEADER extra and clears the task.
        // Cancelling does nothing.
        AppUtils.showConfirmDialog(message, "ok", "", activity, object : ActionCallback {
            override fun onConfirm() {
                val intent = Intent(activity, HTMLPagesActivity::class.java)
                intent.putExtra("HEADER", activity.getString(R.string.thank_you_patient))
                activity.startActivity(intent)
                activity.finishAffinity()
            }

            override fun onCancel() {

            }
        })
    }
}
