package com.velrelor.activity.appointmentDetails

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.BaseObservable
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.support.v7.widget.PopupMenu
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrelor.activity.appointmentHistory.AppointmentHistoryHelper
import com.velrelor.activity.currentAppointments.AppointmentsFlags
import com.velrelor.activity.home.HomeActivity
import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentActivity
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.model.AppointmentDetailItem
import com.velrelor.model.AppointmentDetailResponse
import com.velrelor.model.AppointmentResponse
import com.velrelor.model.CommonResponse
import com.velrelor.model.GetReasonResponse
import com.velrelor.model.StatusLogItem
import com.velrelor.model.SubmitRatingResponse
import com.velrelor.binding.AppointmentDetailsBinding
import com.velrelor.binding.AppointmentEditBinding
import com.velrelor.binding.AppointmentRateBinding
import com.velrelor.binding.ReasonDialogBinding
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import com.velrelor.viewmodel.PatientRatingViewModel
import com.velrelor.R

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class AppointmentDetailsPresenter(
    val context: AppointmentDetailActivity,
    val binding: AppointmentDetailsBinding
) : BaseObservable(), PopupMenu.OnMenuItemClickListener {
    // action codes sent with the appointment status update
    private val approve = 1
    private val complete: Int = 2
    private val decline: Int = 3

    private val reasonList: ArrayList<String> = arrayListOf()

    private var appointmentId = ""
    var rating = 0f
    private var progressDialog: ProgressDialog? = null

    private val retrofit: Retrofit = ApiClient().getRetrofit()
    private val appointmentApi: ApiService = retrofit.create(ApiService::class.java)
    private var popupMenu: PopupMenu? = null
    private var bookVisitDialog: Dialog? = null
    private var bookVisitBinding: AppointmentEditBinding? = null
    private var rateDialog: Dialog? = null
    private var ratePatientBinding: AppointmentRateBinding? = null
    var appointmentDetail: AppointmentDetailItem? = null
    var paymentText = ""
    var isPaymentCompleted = true
    var isRescheduleAllowed = true
        private set
    var isApprovable = false

    var hasReason = false
    var isTimerFinished = false
    var countdown: String? = null
    var otp = ""
    var canDecline = true
        private set
    var hasAppointmentId = false
        private set
    var selectedReason: String? = ""

    var primaryButtonText = ""

    var reasonText = "N/A"
    var cancelReasonText = ""
    var reasonSuffix = ""
    var fromScreen = ""
    var listTab = ""
        private set
    var reasonDetail: StatusLogItem? = null
    private var reasonBinding: ReasonDialogBinding? = null
    private var reasonDialog: Dialog? = null

    var callButtonText = "Call"

    init {
        try {
            appointmentId = context.intent.getStringExtra("app_id")
        } catch (e: Exception) {
            Log.e("--------error", e.printStackTrace().toString())
        }
        try {
            fromScreen = context.intent.getStringExtra("from")
        } catch (e: Exception) {
            Log.e("--------error", e.printStackTrace().toString())
        }

        if (appointmentId != "") {
            hasAppointmentId = true
            loadAppointmentDetails(true)
        } else if (AppointmentDetailsState.getAppointmentDetail() != null) {
            hasAppointmentId = false
            appointmentId = AppointmentDetailsState.getAppointmentDetail()?.appId!!
            loadAppointmentDetails(false)
        }
    }

    private val countdownTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            countdown = "00:00"
            isTimerFinished = true
            notifyPropertyChanged(29)
            notifyPropertyChanged(2)
        }

        override fun onTick(p0: Long) {
            val secs = (p0 / 1000).toInt()
            countdown = if (secs > 9) {
                "00:$secs"
            } else {
                "00:0$secs"
            }
            notifyPropertyChanged(29)
        }
    }

    val otpWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            otp = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    var remarks = ""

    fun onClick(): View.OnClickListener =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_deny -> {
                    if (isApprovable) {
                        showReasonDialog()
                    }
                }
                R.id.tv_approve -> {
                    if (isApprovable) {
                        showConfirmDialog(
                            "",
                            context.getString(R.string.areyouapprove),
                            context,
                            approve
                        )
                    } else {
                        showBookVisitDialog()
                    }
                }
                R.id.tvResendOTP -> {
                    if (!AppUtils.isNetworkAvailable(context)) {
                        AppUtils.showMessageDialog(
                            context.getString(R.string.network_unavailable),
                            context
                        )
                    } else {
                        requestOtp()
                    }
                }

                R.id.rate_visit -> {
                    showRatePatientDialog()
                }

                R.id.lay_callnow -> {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + "+91${appointmentDetail?.mobileNo}")
                        context.startActivity(intent)
                    } catch (e: Exception) {

                    }

                }

                R.id.btnBookLater -> {
                    bookVisitBinding?.model!!.bookVisitDialog!!.dismiss()
                }

                R.id.btnReschedule -> {
                    if (PreferenceHelper.getInt(context, "schedule_count", 0) > 0) {

                        val intent = Intent(context, RescheduleAppointmentActivity::class.java)
                        context.startActivityForResult(intent, 100)
                    } else {
                        showMessageDialog(
                            "",
                            context.getString(R.string.not_added_schedule),
                            context
                        )

                    }
                }

                R.id.btnBookNow -> {
                    if (isOtpValid()) {
                        performAction(complete)
                    }
                }

                R.id.close_visit -> {
                    bookVisitBinding?.model!!.bookVisitDialog!!.dismiss()
                }

                R.id.btnSubmit -> {
                    if (rating == 0f || appointmentDetail == null) {
                        showToast(
                            context.getString(R.string.rating_error),
                            context
                        )
                    } else {
                        remarks = ratePatientBinding!!.etDescribe.text.toString()
                        ratePatientBinding!!.model!!.rateDialog!!.dismiss()
                        submitRating()
                    }
                }

                R.id.close -> {
                    ratePatientBinding?.model!!.rateDialog!!.dismiss()
                }

                R.id.tvReason -> {
                    popupMenu = PopupMenu(context, v)
                    val popup = popupMenu!!
                    val menu = popup.menu

                    for (i in reasonList) {
                        menu.add(i)
                    }
                    popup.setOnMenuItemClickListener(this)
                    popup.show()
                }

                R.id.btnSubmitReason -> {
                    if (selectedReason.isNullOrEmpty()) {
                        showToast(context.getString(R.string.select_reason), context)
                        return@OnClickListener
                    }
                    reasonDialog?.apply {
                        if (isShowing) {
                            reasonDialog!!.dismiss()
                            showConfirmDialog(
                                "",
                                context.getString(R.string.areyoudeny),
                                this@AppointmentDetailsPresenter.context,
                                decline
                            )
                        }
                    }
                }

                R.id.closeReason -> {
                    reasonDialog?.apply {
                        if (isShowing) {
                            reasonDialog!!.dismiss()
                        }
                    }
                }

            }
        }


    private fun showBookVisitDialog() {
        if (bookVisitDialog == null) {
            bookVisitDialog = Dialog(context)
            bookVisitDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.book_visit_dialog, null, false
            )
            bookVisitBinding = view as AppointmentEditBinding
            bookVisitDialog?.setContentView(bookVisitBinding!!.root)

            bookVisitBinding!!.model = this
            bookVisitDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            bookVisitDialog!!.show()

            if (countdown == null || countdown!!.startsWith("00:00") || countdown == "") {
                startCountdown()
                requestOtp()
            }
        } else {
            bookVisitDialog!!.show()

            if (countdown == null || countdown!!.startsWith("00:00") || countdown == "") {
                requestOtp()
            }
        }
    }

    private fun showRatePatientDialog() {
        if (rateDialog == null) {
            rateDialog = Dialog(context)
            rateDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.rate_patient_dialog, null, false
            )
            ratePatientBinding = view as AppointmentRateBinding
            rateDialog?.setContentView(ratePatientBinding!!.root)

            Glide.with(context)
                .load(appointmentDetail?.profilePic)
                .apply(RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor))
                .into(ratePatientBinding!!.imgPatient)

            ratePatientBinding!!.model = this
            ratePatientBinding!!.ratingBar.setOnRatingBarChangeListener { _, value, _ ->
                rating = value
            }
            rateDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        rateDialog!!.show()
    }

    private fun isOtpValid(): Boolean {
        val (valid, msg) = when {
            otp.isEmpty() -> false to context.getString(R.string.otppl)
            otp.length != 6 -> false to context.getString(R.string.otpError)
            else -> true to ""
        }
        if (valid) {
            notifyPropertyChanged(0)
        } else {
            showToast(msg, context)
        }
        return valid
    }

    private fun populateDetails(): Boolean {
        if (fromScreen.equals("CurrentAppointmentsActivity", true)) {
            binding.layApproved.visibility = View.VISIBLE
            if (appointmentDetail?.appointmentStatus.equals("Approval Pending")) {
                primaryButtonText = context.getString(R.string.approve)
                isApprovable = true
            } else if (appointmentDetail?.appointmentStatus.equals("Approved")) {
                primaryButtonText = context.getString(R.string.visit_completed)
                isApprovable = false
                callButtonText = "Call Now"
                binding.layApproved.visibility = View.VISIBLE
                paymentText = if (appointmentDetail?.paymentStatus.equals("Completed", true)) {
                    isPaymentCompleted = true
                    ", Payment Completed"
                } else {
                    isPaymentCompleted = false
                    ", Payment ${appointmentDetail?.paymentStatus}"
                }
            } else if (appointmentDetail?.appointmentStatus.equals("Rescheduled")) {
                canDecline = false
                isApprovable = false
            } else if (appointmentDetail?.appointmentStatus.equals("Declined")) {
                canDecline = false
                isApprovable = false
            }
            binding.historylay.visibility = View.GONE
            when (appointmentDetail!!.appointmentStatus) {
                "Approved" -> {
                    isRescheduleAllowed = true
                    paymentText = if (appointmentDetail!!.paymentStatus.equals("Completed", true)) {
                        ", Payment Completed"
                    } else {
                        ", Payment ${appointmentDetail!!.paymentStatus}"
                    }
                }
                "Declined" -> isRescheduleAllowed = true
                "Rescheduled" -> isRescheduleAllowed = false
            }
            listTab = "current"
        } else if (fromScreen.equals("AppointmentHistoryActivity", true)) {
            listTab = ""
            binding.currentlay.visibility = View.GONE
            binding.layApproved.visibility = View.VISIBLE
            if (appointmentDetail?.appointmentStatus.equals("Declined", true)
                || appointmentDetail?.appointmentStatus.equals("Cancelled", true)
                || appointmentDetail?.appointmentStatus.equals("Expired", true)
                || appointmentDetail?.appointmentStatus.equals("Completed", true)
            ) {
                binding.btnReschedule.visibility = View.GONE
            } else {
                binding.btnReschedule.visibility = View.VISIBLE
            }
            try {
                if (appointmentDetail?.yourRating?.toFloat()!! > 0.0f) {
                    binding.youRated.rating = appointmentDetail?.yourRating!!.toFloat()
                    binding.rateVisit.visibility = View.GONE
                    binding.ratedLay.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }
            if (appointmentDetail?.appointmentStatus.equals("Cancelled", true)
                || appointmentDetail?.appointmentStatus.equals("Expired", true)
                || appointmentDetail?.appointmentStatus.equals("Declined", true)
                || appointmentDetail?.appointmentStatus.equals("Auto Declined", true)
            ) {
                binding.historylay.visibility = View.GONE
            }
        }
        if (appointmentDetail!!.gender != null) {
            val gender = appointmentDetail!!.gender!!.substring(0, 1).uppercase() +
                    appointmentDetail!!.gender!!.substring(1)
            binding.patientAppointmentDetail!!.tvAgeGender.text =
                "$gender (" + getAge(appointmentDetail!!.patientDob!!) + " yrs.)"
        } else {
            binding.patientAppointmentDetail!!.tvAgeGender.text =
                "" + " (" + getAge(appointmentDetail!!.patientDob!!) + " yrs.)"
        }
        if (appointmentDetail?.generalCondition!! == "") {
            appointmentDetail?.generalCondition = "N/A"
        }
        notifyChange()
        return true
    }

    @SuppressLint("CheckResult")
    private fun requestOtp() {
        AppUtils.hideKeyboard(context)
        showProgress()
        appointmentApi.sendAppointmentOtp(appointmentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<CommonResponse>() {
                override fun onNext(value: CommonResponse) {
                    hideProgress()
                    showToast(value.message!!, context)
                    when (value.status?.toInt()) {
                        200 -> {
                            startCountdown()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is HttpException) {
                        val body = e.response().errorBody()
                        val errorMessage = body!!.string()
                        try {
                            val jsonObject = JSONObject(errorMessage)
                            val message = jsonObject.optString("message")
                            AppUtils.showMessageDialog(message, context)
                        } catch (ex: JSONException) {
                            AppUtils.showMessageDialog(errorMessage, context)
                        }
                    }

                }

                override fun onComplete() {
                    /*Do nothing*/
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun loadDeclineReasons() {
        showProgress()
        appointmentApi.getReason("Declined", "Doctor")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GetReasonResponse>() {
                override fun onNext(value: GetReasonResponse) {
                    hideProgress()
                    when (value.status?.toInt()) {
                        200 -> {
                            for (item in value.data!!.reasons!!) {
                                reasonList.add(item!!.reasonMsg ?: "")
                            }
                        }
                        else -> {
                            showToast(value.message!!, context)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is HttpException) {
                        val body = e.response().errorBody()
                        val errorMessage = body!!.string()
                        try {
                            val jsonObject = JSONObject(errorMessage)
                            val message = jsonObject.optString("message")
                            AppUtils.showMessageDialog(message, context)
                        } catch (ex: JSONException) {
                            if (errorMessage == null || errorMessage == "") {
                                AppUtils.showMessageDialog(e.toString(), context)
                            } else {
                                AppUtils.showMessageDialog(errorMessage, context)
                            }
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, context)
                    }
                }

                override fun onComplete() {
                    /*Do nothing*/
                }
            })
    }

    private fun showReasonDialog() {
        if (reasonDialog == null) {
            reasonDialog = Dialog(context)
            reasonDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.reason_dialog, null, false
            )
            reasonBinding = view as ReasonDialogBinding
            reasonDialog?.setContentView(reasonBinding!!.root)

            reasonBinding!!.model = this
            reasonDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            reasonDialog!!.show()
            loadDeclineReasons()
        } else {
            reasonDialog!!.show()
            if (reasonList.size == 0)
                loadDeclineReasons()
        }
    }

    @SuppressLint("CheckResult")
    private fun submitRating() {
        showProgress()
        appointmentApi.submitRating(
            PreferenceHelper.getString(context, "userId", "")!!,
            "2",
            appointmentDetail?.appId!!,
            remarks,
            rating.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SubmitRatingResponse>() {
                override fun onNext(value: SubmitRatingResponse) {
                    hideProgress()
                    when (value.status?.toInt()) {
                        200 -> {
                            showToast(value.message!!, context)
                            binding.youRated.rating = rating
                            binding.rateVisit.visibility = View.GONE
                            binding.ratedLay.visibility = View.VISIBLE
                            notifyChange()
                            AppointmentHistoryHelper.setRefreshed(true)
                            if (hasAppointmentId) {
                                AppointmentDetailsState.setFinished(false)
                                context.finishAffinity()
                                context.startActivity(
                                    Intent(
                                        context,
                                        HomeActivity::class.java
                                    )
                                )
                            } else {
                                context.finish()
                                AppointmentDetailsState.setFinished(false)
                            }
                        }
                        else -> {
                            AppUtils.showMessageDialog(value.message!!, context)
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is HttpException) {
                        val body = e.response().errorBody()
                        val errorMessage = body!!.string()
                        try {
                            val jsonObject = JSONObject(errorMessage)
                            val message = jsonObject.optString("message")
                            AppUtils.showMessageDialog(message, context)
                        } catch (ex: JSONException) {
                            AppUtils.showMessageDialog(errorMessage, context)
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, context)
                    }
                }

                override fun onComplete() {
                    /*Do nothing*/
                }
            })
    }

    private fun showProgress() {
        if (progressDialog == null) progressDialog = AppUtils.createProgressDialog(context)
        progressDialog!!.show()
    }

    private fun hideProgress() {
        if (progressDialog != null) progressDialog!!.dismiss()
    }


    @SuppressLint("CheckResult")
    private fun performAction(action: Int) {
        AppUtils.hideKeyboard(context)
        showProgress()
        if (action == decline) {
            otp = ""
        } else {
            if (action != complete) {
                otp = ""
            }
            selectedReason = ""
        }
        appointmentApi.changeAppointmentStatus(
            PreferenceHelper.getString(context, "userId", "")!!,
            "2", appointmentId, action.toString(), otp, selectedReason!!
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<AppointmentResponse>() {
                override fun onNext(value: AppointmentResponse) {
                    hideProgress()
                    when (value.status?.toInt()) {
                        200 -> {
                            AppointmentsFlags.setNeedsReload(true)
                            if (action == approve) {
                                binding.layApproved.visibility = View.VISIBLE
                                callButtonText = context.getString(R.string.callnow)
                                appointmentDetail?.appointmentStatus = "Approved"
                                primaryButtonText = context.getString(R.string.visit_completed)
                                isApprovable = false
                                paymentText =
                                    if (appointmentDetail?.paymentStatus.equals("Completed", true)) {
                                        isPaymentCompleted = true
                                        ", Payment Completed"
                                    } else {
                                        isPaymentCompleted = false
                                        ", Payment ${appointmentDetail?.paymentStatus}"
                                    }
                                notifyChange()
                            } else if (action == decline) {
                                if (hasAppointmentId) {
                                    AppointmentDetailsState.setFinished(false)
                                    context.finishAffinity()
                                    context.startActivity(Intent(context, HomeActivity::class.java))
                                } else {
                                    context.finish()
                                    AppointmentDetailsState.setFinished(false)
                                }
                            } else {
                                try {
                                    bookVisitBinding?.model!!.bookVisitDialog!!.dismiss()
                                    binding.currentlay.visibility = View.GONE
                                    binding.layApproved.visibility = View.VISIBLE
                                    binding.historylay.visibility = View.VISIBLE
                                    notifyChange()
                                    showRatePatientDialog()
                                } catch (e: java.lang.Exception) {
                                }
                            }

                        }
                        else -> {
                            showToast(value.message!!, context)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is HttpException) {
                        val body = e.response().errorBody()
                        val errorMessage = body!!.string()
                        try {
                            val jsonObject = JSONObject(errorMessage)
                            val message = jsonObject.optString("message")
                            AppUtils.showMessageDialog(message, context)
                        } catch (ex: JSONException) {
                            AppUtils.showMessageDialog(errorMessage, context)
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, context)
                    }
                }

                override fun onComplete() {
                    /*Do nothing*/
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadAppointmentDetails(fromIntent: Boolean) {
        showProgress()
        appointmentApi.getAppointmentDetail(
            PreferenceHelper.getString(context, "userId", "")!!,
            "2",
            appointmentId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<AppointmentDetailResponse>() {
                override fun onNext(value: AppointmentDetailResponse) {
                    hideProgress()
                    when (value.status?.toInt()) {
                        200 -> {
                            if (value.data!!.appointments != null && value.data!!.appointments!!.isNotEmpty()) {
                                appointmentDetail = value.data!!.appointments!![0]!!
                                AppointmentDetailsState.setAppointment(value.data!!.appointments!![0]!!)
                                // closed appointments are shown as history
                                if (appointmentDetail!!.appointmentStatus!!.contains("Completed", true)
                                    || appointmentDetail!!.appointmentStatus!!.contains("Cancelled", true)
                                    || appointmentDetail!!.appointmentStatus!!.contains("Expired", true)
                                    || appointmentDetail!!.appointmentStatus!!.contains("Auto Declined", true)
                                    || appointmentDetail!!.appointmentStatus!!.contains("Appointment Rat", true)
                                ) {
                                    if (fromScreen == "CurrentAppointmentsActivity") {
                                        fromScreen = "AppointmentHistoryActivity"
                                    }
                                }
                                populateDetails()
                                binding.patientAppointmentDetail!!.model =
                                    PatientRatingViewModel(appointmentDetail!!, context)
                                Glide.with(context)
                                    .load(appointmentDetail!!.profilePic)
                                    .apply(RequestOptions().placeholder(R.drawable.male_doctor).error(R.drawable.male_doctor))
                                    .into(binding.patientAppointmentDetail.avatar)
                                appointmentDetail!!.appDate = formatDate(appointmentDetail!!.appDate!!)
                                if (appointmentDetail!!.gender != null) {
                                    val gender = appointmentDetail!!.gender!!.substring(0, 1).uppercase() +
                                            appointmentDetail!!.gender!!.substring(1)
                                    binding.patientAppointmentDetail.tvAgeGender.text =
                                        "$gender (" + getAge(appointmentDetail!!.patientDob!!) + " yrs.)"
                                } else {
                                    binding.patientAppointmentDetail.tvAgeGender.text =
                                        "" + " (" + getAge(appointmentDetail!!.patientDob!!) + " yrs.)"
                                }
                                reasonDetail = value.data!!.appointments!![0]!!.statusLog
                                if (reasonDetail != null) {
                                    reasonText = if (reasonDetail!!.reason!!.equals("")) {
                                        "N/A"
                                    } else {
                                        reasonDetail!!.reason!!
                                    }
                                    if (reasonDetail!!.appStatus.equals("3")) {
                                        cancelReasonText = context.getString(R.string.resonforcancel)
                                        reasonSuffix = " (by Doctor)"
                                    } else if (reasonDetail!!.appStatus.equals("5")) {
                                        cancelReasonText = context.getString(R.string.reasonfor_re)
                                        reasonSuffix = " (by Doctor)"
                                    } else {
                                        cancelReasonText = context.getString(R.string.reasonfor_decline)
                                        reasonSuffix = " (by Patient)"
                                    }
                                    hasReason = true
                                } else {
                                    hasReason = false
                                }
                                notifyChange()
                            }
                        }
                        else -> {
                            showToast(value.message!!, context)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is HttpException) {
                        val body = e.response().errorBody()
                        val errorMessage = body!!.string()
                        try {
                            val jsonObject = JSONObject(errorMessage)
                            val message = jsonObject.optString("message")
                            AppUtils.showMessageDialog(message, context)
                        } catch (ex: JSONException) {
                            if (errorMessage == null || errorMessage == "") {
                                AppUtils.showMessageDialog(e.toString(), context)
                            } else {
                                AppUtils.showMessageDialog(errorMessage, context)
                            }
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, context)
                    }
                }

                override fun onComplete() {
                    /*Do nothing*/
                }
            })
    }

    fun getAge(dob: String): String {
        val floor: Double
        try {
            val simDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val dateNow = Calendar.getInstance().time
            val currentDate = simDateFormat.format(dateNow)
            val today = simDateFormat.parse(currentDate)
            val birthDate = simDateFormat.parse(dob)
            // average year length in milliseconds
            floor = Math.floor((today.time - birthDate.time) / 3.15576E10)
        } catch (e: Throwable) {
            return ""
        }
        return floor.toInt().toString()
    }

    fun formatDate(dateText: String): String {
        var result = dateText
        try {
            val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(dateText)
            result = SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(date)
        } catch (e: Exception) {
        }
        return result
    }

    fun startCountdown() {
        isTimerFinished = false
        notifyPropertyChanged(2)
        countdownTimer.start()
    }

    fun showMessageDialog(title: String, msg: String, context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
            .setMessage(msg)
            .setPositiveButton("Ok", ManageScheduleOpenListener(context))
        builder.create().show()
    }

    fun showConfirmDialog(title: String, msg: String, context: Context, action: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
            .setMessage(msg)
            .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, _ ->
                dialog!!.dismiss()
                performAction(action)
            })
        builder.setTitle(title)
            .setMessage(msg)
            .setNegativeButton("No", DismissClickListener.dismissListener)
        builder.create().show()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        selectedReason = item.toString()
        notifyPropertyChanged(46)
        return true
    }
}
