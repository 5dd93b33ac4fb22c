/*
 * Backs a sign-up form: it collects name, phone, email and password as the user types, verifies
 * the phone through an OTP request, and then registers the account. One focus listener and one
 * text watcher are shared by all four inputs, and a single click listener dispatches on the
 * clicked view's id. Verification state lives in the shared EnterOtpState: sendOtp records the
 * number, the phone watcher clears verification when the number changes, and validateForm refuses
 * to pass until the number is verified. So the phone must be verified before submit leads to
 * register.
 */
package com.velrelor.activity.signUp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.databinding.BaseObservable
import android.support.v7.widget.ListPopupWindow
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.velrelor.activity.HTMLPagesActivity
import com.velrelor.activity.enterOtp.EnterOTPActivity
import com.velrelor.activity.enterOtp.EnterOtpState
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.model.DataResponse
import com.velrelor.model.VerifyMobileResponse
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import com.velrelor.R
import com.google.firebase.iid.FirebaseInstanceId
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * The context is used both to show dialogs and as an Activity for finish and finishAffinity, so it
 * must be the hosting Activity.
 */
class SignUpViewModel(var signUpModel: SignUpModel, private var context: Context) : BaseObservable() {

    private var name:String? = null

    var buttonText = "Verify"

    private var email:String? = null

    private var phone:String? = null

    private var password:String? = null

    /**
     * Each flag starts false and is flipped on every focus change of its input, so gaining focus
     * sets it true and losing focus sets it false again.
     */
    private var nameFocused = false
    private var phoneFocused = false
    private var emailFocused = false
    private var passwordFocused = false

    var privacyChecked = false
    var phoneVerified=false
    var allDocumentsChecked = false

    private var progressDialog: ProgressDialog? = null

    private val retrofit = ApiClient().retrofit

    private val apiService: ApiService = retrofit.create(ApiService::class.java)

    var doctorTitle = "Dr."

    val focusListener = View.OnFocusChangeListener { v, _ ->
        when (v.id) {
            R.id.etName -> nameFocused = !nameFocused
            R.id.etPhone -> phoneFocused = !phoneFocused
            R.id.etEmail -> emailFocused = !emailFocused
            R.id.etPassword -> passwordFocused = !passwordFocused
        }
    }

    /**
     * One watcher serves every input, and it decides which field to update from the focus flags,
     * checked in the order name, phone, email, password. The first flag that is true takes the
     * trimmed text; if no flag is set, the edit is dropped.
     */
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (nameFocused) {
                name = editable.toString().trim()
                return
            }
            if (phoneFocused) {
                phone = editable.toString().trim()
                // a changed number needs to be verified again
                if (EnterOtpState.mobileVerified  && phone != EnterOtpState.mobileNumber) {
                    EnterOtpState.mobileVerified=false
                    buttonText = "Verify"
                    phoneVerified = false
                    // Refreshes the bound views so the button text and verified state show the
                    // reset.
                    notifyChange()
                    return
                }
                return
            }

            if (emailFocused) {
                email = editable.toString().trim()
                return
            }

            if (passwordFocused) {
                password = editable.toString().trim()
                return
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            return
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            return
        }
    }

    /**
     * Requests an OTP for the current phone. The caller checks first that the phone is non-null
     * and valid, because phone!! would throw otherwise. Work runs on the IO scheduler and results
     * come back on the main thread, where it is safe to touch dialogs and start activities.
     */
    @SuppressLint("CheckResult")
    private fun sendOtp () {
        AppUtils.hideKeyboard(context)
        showProgress()
        this.apiService.verifyMobile(phone!!, "2")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<VerifyMobileResponse>() {
                override fun onComplete() {
                }

                override fun onNext(response: VerifyMobileResponse) {
                    dismissProgress()
                    if (response.status == 200) {
                        // Records the number so the phone watcher can later tell whether the user
                        // has edited it.
                        EnterOtpState.mobileNumber=phone!!
                        EnterOtpState.markSignUpFlow()
                        val intent = Intent(context, EnterOTPActivity::class.java)
                        context.startActivity(intent)
                    } else {
                        AppUtils.showMessageDialog(response.message!!, context)
                        return
                    }
                }

                // Only two failure types produce a message. For other errors, the progress dialog
                // is closed and nothing is shown.
                override fun onError(t: Throwable) {
                    dismissProgress()
                    if (t is HttpException) {
                        // The error body is read once as text. If it is JSON, only its message
                        // field is shown; otherwise the raw body is shown.
                        val stringResponse: String = t.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(stringResponse)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), context)
                        } catch (e: JSONException) {
                            AppUtils.showMessageDialog(stringResponse, context)
                        }
                    } else if (t is NoConnectionException) {
                        showToast(t.message!!, context)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun register() {
        AppUtils.hideKeyboard(context)
        showProgress()
        // A stored token is preferred. If none is stored, the Firebase token is fetched; a null or
        // a thrown exception leaves it empty, so signUp still receives a non-null string.
        var deviceToken: String? = PreferenceHelper.getString(context, "deviceToken", "")
        if (deviceToken == "") {
            try {
                deviceToken = FirebaseInstanceId.getInstance().token ?: ""
            }catch (e:Exception){
            }
        }
        // All of these fields are force-unwrapped, so this must only be reached after validateForm
        // has returned true, which rules out null values.
        this.apiService.signUp(email!!, password!!, deviceToken!!,
            "2", name!!, phone!!,  "+91", "Android","Yes", doctorTitle)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<DataResponse>() {
                override fun onComplete() {
                }

                override fun onNext(response: DataResponse) {
                    dismissProgress()
                    if (response.status == 200) {
                        EnterOtpState.markSignUpFlow()
                        val intent = Intent(context, HTMLPagesActivity::class.java)
                        intent.putExtra("HEADER", context.getString(R.string.thank_you_patient))
                        context.startActivity( intent)
                        (context as Activity).finishAffinity()
                    } else {
                        AppUtils.showMessageDialog(response.message!!, context)
                        return
                    }
                }

                override fun onError(t: Throwable) {
                    dismissProgress()
                    if (t is HttpException) {
                        val stringResponse: String = t.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(stringResponse)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), context)
                        } catch (e: JSONException) {
                            AppUtils.showMessageDialog(stringResponse, context)
                        }
                    } else if (t is NoConnectionException) {
                        showToast(t.message!!, context)
                    }
                }
            })
    }

    /**
     * Checks the fields one at a time and stops at the first failure, writing that field's error
     * into signUpModel. Fields already passed have their errors cleared with the blank string.
     * Field errors appear inline, while checkbox and verification problems go to a dialog at the
     * end.
     */
    private fun validateForm(): Boolean {
        val error: String
        if (EnterOtpState.mobileVerified) {
            if (name.isNullOrEmpty()) {
                signUpModel.nameError = context.getString(R.string.nameEmpty)
                return false
            } else {
                signUpModel.nameError = context.getString(R.string.blank)
            }

            if (email.isNullOrEmpty()) {
                signUpModel.emailError = context.getString(R.string.emailEmpty)
                return false
            } else if (!AppUtils.isValidEmail(email)) {
                signUpModel.emailError = context.getString(R.string.emailError)
                return false
            } else {
                signUpModel.emailError = context.getString(R.string.blank)
            }

            if (phone.isNullOrEmpty()) {
                signUpModel.phoneError = context.getString(R.string.enter_phone_number1)
                return false
            } else if (!(phone!!.length > 9 && AppUtils.isValidPhone(phone))) {
                signUpModel.phoneError = context.getString(R.string.phoneError)
                return false
            } else {
                signUpModel.phoneError = context.getString(R.string.blank)
            }

            if (password.isNullOrEmpty()) {
                signUpModel.passwordError = context.getString(R.string.passwordEmpty)
                return false
            } else if (!(password!!.length > 5)) {
                signUpModel.passwordError = context.getString(R.string.passwordError)
                return false
            } else {
                signUpModel.passwordError = context.getString(R.string.blank)
            }

            // Both boxes must be ticked to return true, and the privacy error takes priority when
            // neither is ticked.
            if (privacyChecked) {
                if (allDocumentsChecked)
                    return true
                else
                    error = context.getString(R.string.confirm_doc)
            } else {
                error = context.getString(R.string.privacy_error)
            }
        }else{
            // When the number is unverified, no field is checked and only this message is shown.
            error=" Please verify your mobile number"
        }

        AppUtils.showMessageDialog(error, context)
        return false
    }

    /**
     * The dialog is created once on first use and then reused for every later request.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(context)
        }
        progressDialog!!.show()
    }

    /**
     * A dismiss before any show is ignored, because the dialog is only created in showProgress.
     */
    private fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    fun createClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The checkbox toggles call notifyChange so every binding that depends on them is
            // refreshed.
            when (it.id) {
                R.id.tvalldocuments -> {
                    AppUtils.showMessageDialog(context.getString(R.string.i_agree_1), context)
                }
                R.id.alldocuments -> {
                    allDocumentsChecked = !allDocumentsChecked
                    notifyChange()
                }
                R.id.checkPrivacy -> {
                    privacyChecked = !privacyChecked
                    notifyChange()
                }
                R.id.termsAndCondition -> {
                    val intent = Intent(context, HTMLPagesActivity::class.java)
                    intent.putExtra("HEADER", context.getString(R.string.termsAndCondition))
                    context.startActivity(intent)
                }
                // This sends the OTP request when the number is not verified yet. It uses the same
                // phone rule as validateForm but reports problems inline, and it makes no network
                // availability check, unlike submit.
                R.id.tvPasswordText
                ->
                    if (!EnterOtpState.mobileVerified) {
                        if(!phone.isNullOrEmpty()) {
                            if(!(phone!!.length > 9 && AppUtils.isValidPhone(phone))){
                                signUpModel.phoneError=context.getString(R.string.phoneError)
                            }else {
                                // Clears the inline error before the request so an older message
                                // does not stay on screen.
                                signUpModel.phoneError = ""
                                sendOtp()
                            }
                        }else{
                            signUpModel.phoneError=context.getString(R.string.enter_phone_number1)
                        }
                } else {
                        showToast("Mobile Number is already verified",context)
                    }
                R.id.signIn -> (context as Activity).finish()
                R.id.submit ->
                    if (validateForm())
                        if (AppUtils.isNetworkAvailable(context))
                            register()
                        else
                            AppUtils.showMessageDialog(context.getString(R.string.network_unavailable), context)
                // Explains which checkbox is still missing, with the privacy box checked first and
                // no message once both are ticked.
                R.id.submitError ->
                    if (!privacyChecked)
                        showToast(context.getString(R.string.privacy_error), context)
                    else if (!allDocumentsChecked)
                        showToast(context.getString(R.string.confirm_doc), context)
                R.id.selectTitle -> {
                    // The popup lists entries from a string array, and the chosen entry replaces
                    // doctorTitle, which register sends as the last signUp argument.
                    val titles   = context.resources.getStringArray(R.array.place_types).toCollection(ArrayList())

                    val popup = ListPopupWindow(context)
                    val adapter = ArrayAdapter<String>(context, R.layout.row_spinner, titles)
                    popup.setAdapter(adapter)
                    popup.anchorView = it
                    popup.setContentWidth(300)
                    popup.isModal = true
                    // The anchor's measured width is read in a posted runnable, after layout has
                    // run, so the popup matches the anchor's on-screen width.
                    it.post { popup.width = it.getMeasuredWidth() }
                    popup.setOnItemClickListener(
                        AdapterView.OnItemClickListener { adapterView, _, position, _ ->
                            doctorTitle = titles[position]
                            // doctor title binding
                            notifyPropertyChanged (52)
                            popup.dismiss()
                        })
                    popup.show()
                }
            }
            // Runs after every click, whichever id matched.
            notifyPropertyChanged(0)
        }
    }
}
