/*
 * Drives the reschedule-appointment screen as a data-binding model. It fetches the doctor's slots
 * for a date, lets the user pick a listed slot or a free time, then collects a reason and posts
 * the reschedule. Construction fills the patient's gender and age line and starts both the slot
 * request and the reason request at once. Picking a date reloads the slots, and picking a slot or
 * a time sets slotSelected. The reason dialog's submit button checks for a reason, then a slot or
 * time, before calling the API. All requests share one progress dialog, run on the io scheduler
 * and deliver results on the main thread.
 */
package com.velrelor.activity.rescheduleAppointment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.databinding.BaseObservable
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.PopupMenu
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import com.velrelor.activity.appointmentDetails.AppointmentDetailsFlags
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState
import com.velrelor.activity.currentAppointments.AppointmentsFlags
import com.velrelor.adapter.bookLaterExpanded.BookLaterSections
import com.velrelor.binding.RescheduleAppointmentBinding
import com.velrelor.binding.RescheduleReasonBinding
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.model.CommonResponse
import com.velrelor.model.DoctorTimeSlotItem
import com.velrelor.model.DoctorTimeSlotResponse
import com.velrelor.model.GetReasonResponse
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Serves as the layout's binding model through BaseObservable and as the listener for the reason
 * popup, so every screen state lives in the fields below.
 */
class RescheduleAppointmentPresenter(private val activity: RescheduleAppointmentActivity, private var binding: RescheduleAppointmentBinding) : BaseObservable(),
        PopupMenu.OnMenuItemClickListener {
    private var progressDialog: ProgressDialog? = null
    private val retrofit = ApiClient().retrofit
    private val apiService : ApiService
    /**
     * Starts as today in dd-MM-yyyy and is the date sent to both getTimeSlots and
     * rescheduleAppointment.
     */
    private var selectedDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
    /**
     * The three visit lists hold only the slots from the latest successful response, because
     * onNext clears them before refilling.
     */
    private val dayVisits = ArrayList<DoctorTimeSlotItem>()
    private val nightVisits = ArrayList<DoctorTimeSlotItem>()
    private val clinicVisits = ArrayList<DoctorTimeSlotItem>()
    /**
     * Built once, and loadTimeSlots clears and refills it for each date rather than replacing it.
     */
    private var slotAdapter: BookLaterSections = BookLaterSections(activity, activity.binding.bookLaterList, 3)
    private val dateFormat = SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault())
    /**
     * Only showDatePicker changes the year, month and day here, so its hour and minute stay at the
     * moment the presenter was created.
     */
    private var calendar = Calendar.getInstance()
    var slotSelected = false
    /**
     * A selectedYear of 0 means no date has been picked yet, which the date and time pickers both
     * test.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    /**
     * The chosen slot's label and id, cleared when a free time is set instead.
     */
    private var selectedTimeSlot = ""
    private var selectedTimeSlotId = ""
    /**
     * Created lazily and reused on every later call.
     */
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * Set true only when the slot request answers status 202. It switches date picks to clearing
     * the free time instead of reloading slots, and lets submit send that free time as the slot.
     * The setter notifies only on a real change.
     */
    var dateSelected = false
    private set(value) {
        if (value != dateSelected) {
            field = value
            notifyPropertyChanged(39)
        }
    }
    var popupMenu : PopupMenu? = null
    private var reasonDialog : Dialog? = null
    /**
     * Written only by onMenuItemClick; an empty value blocks submission.
     */
    var reason = ""
    private set
    var displayDate = dateFormat.format(Calendar.getInstance().time)!!
    var selectedTime = ""
    /**
     * Filled by loadRescheduleReasons and read each time the reason popup is built.
     */
    private val reasonOptions = ArrayList<String>()

    init {
        apiService = retrofit.create(ApiService::class.java)
        if (AppointmentDetailsState.getAppointmentDetail() != null)
            // Capitalises the first letter of the gender and appends the age, so "male" with a dob
            // about 29 years back shows "Male (29 yrs.)". A null gender leaves just " (29 yrs.)".
            binding.patientDetail!!.tvAgeGender.text = (if (AppointmentDetailsState.getAppointmentDetail()!!.gender != null)AppointmentDetailsState.getAppointmentDetail()!!.gender!!.substring(0, 1).uppercase() + AppointmentDetailsState.getAppointmentDetail()!!.gender!!.substring(1) else "" ) +
                    " (" + calculateAge(AppointmentDetailsState.getAppointmentDetail()!!.patientDob!!) + " yrs.)"
        // Both requests start here back to back. Since they share one progress dialog, whichever
        // finishes first dismisses it.
        loadTimeSlots()
        loadRescheduleReasons()
    }

    /**
     * Sets a listed slot and refreshes every bound property. Any free time already chosen stays,
     * but submit prefers a non-empty slot.
     */
    fun selectTimeSlot(selectedTimeSlot: String, selectedTimeSlotId: String) {
        slotSelected = true
        this.selectedTimeSlot = selectedTimeSlot
        this.selectedTimeSlotId = selectedTimeSlotId
        notifyChange()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The item's text is the reason string added when the popup was built, so it becomes the
        // reason sent with the reschedule.
        reason = item.toString()
        notifyPropertyChanged(36)
        return true
    }

    /**
     * Any parse failure, such as a bad date string, returns an empty text instead of a number.
     */
    fun calculateAge(dob: String): String {
        return try {
            val formatter = SimpleDateFormat("dd-MM-yyyy")
            val today = Calendar.getInstance().time
            // Formatting and reparsing today drops the time of day, so both dates fall at
            // midnight.
            val fixedDate= formatter.parse(formatter.format(today))
            val startDate  = formatter.parse(dob)
            // Divides days by 365.25 and floors the result. For dob 15-06-1990 and today
            // 14-06-2020, 10957 days / 365.25 ≈ 29.998 gives 29.
            val age: Double = Math.floor((fixedDate.time - startDate.time).toDouble() / (1000.0 * 60.0 * 60.0 * 24.0 * 365.25))
            age.toInt().toString()
        } catch (e: Throwable) {
            ""
        }
    }

    @SuppressLint("CheckResult")
    private fun loadTimeSlots() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        // Old sections are cleared before the request, so they are gone even if it fails.
        slotAdapter.clear()
        slotAdapter.refresh()
        apiService.getTimeSlots(PreferenceHelper.getString(activity, "userId", "")!!, selectedDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<DoctorTimeSlotResponse>() {
                    override fun onNext(it: DoctorTimeSlotResponse) {
                        hideProgress()
                        // On 200 the slots are rebuilt, 202 turns on free-time mode, and any other
                        // status shows the server message.
                        if (it.status == 200) {
                            dateSelected = false
                            dayVisits.clear()
                            nightVisits.clear()
                            clinicVisits.clear()
                            dayVisits.addAll(it.data!!.slots!!.dayVisit)
                            nightVisits.addAll(it.data!!.slots!!.nightVisit)
                            clinicVisits.addAll(it.data!!.slots!!.clincVisit)
                            // Only non-empty groups become sections, always in the order day,
                            // night, clinic.
                            if (dayVisits.size > 0) {
                                val strDayVisits = activity.getString(R.string.day_visit)
                                slotAdapter.addSection(strDayVisits, dayVisits)
                            }
                            if (nightVisits.size > 0) {
                                val strNightVisits = activity.getString(R.string.night_visit)
                                slotAdapter.addSection(strNightVisits, nightVisits)
                            }
                            if (clinicVisits.size > 0) {
                                val strClinicVisits = activity.getString(R.string.clinic_visit)
                                slotAdapter.addSection(strClinicVisits, clinicVisits)
                            }
                            slotAdapter.refresh()
                        } else if (it.status == 202) {
                            dateSelected = true
                        } else {
                            dateSelected = false
                            AppUtils.showMessageDialog(it.message!!, activity)
                        }
                    }

                    override fun onError(e: Throwable) {
                        dateSelected = false
                        hideProgress()
                        if(e is HttpException){
                            // The error body is parsed as JSON for its message. If it is not JSON,
                            // the raw body is shown, or the exception text when the body is empty.
                            // Errors that are neither HTTP nor no-connection only hide the
                            // progress dialog.
                            val errorBody = e.response().errorBody()!!.string()
                            try {
                                val jsonObject = JSONObject(errorBody)
                                val message = jsonObject.optString("message")
                                AppUtils.showMessageDialog(message, activity)
                            } catch (ex: JSONException) {
                                if(errorBody != null && errorBody != ""){
                                    AppUtils.showMessageDialog(errorBody, activity)
                                }else {
                                    AppUtils.showMessageDialog(e.toString(), activity)
                                }
                            }
                        } else if(e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {

                    }

                })
    }

    @SuppressLint("CheckResult")
    private fun rescheduleAppointment() {
        // Returns before showing progress when no appointment is held, so nothing is sent.
        if (AppointmentDetailsState.getAppointmentDetail() == null) return
        showProgress()
        apiService.rescheduleAppointment(PreferenceHelper.getString(activity, "userId", "")!!, AppointmentDetailsState.getAppointmentDetail()!!.patientId!!, selectedDate, selectedTimeSlot,
                AppointmentDetailsState.getAppointmentDetail()!!.generalCondition!!, AppointmentDetailsState.getAppointmentDetail()!!.appId!!, reason, selectedTimeSlotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CommonResponse>() {
                    override fun onNext(it: CommonResponse) {
                        hideProgress()
                        showToast(it.message!!, activity)
                        // The server message is toasted for any status, and a null status stops
                        // further handling.
                        if(it.status == null) return
                        // On success the screen closes and the shared flags ask the appointment
                        // list and details screens to reload.
                        if (it.status == 200) {
                            activity.finish()
                            AppointmentsFlags.setNeedsReload(true)
                            AppointmentsFlags.setRefreshSkipped(false)
                            AppointmentDetailsFlags.setNeedsRefresh(true)
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        if(e is HttpException){
                            val errorBody = e.response().errorBody()!!.string()
                            try {
                                val jsonObject = JSONObject(errorBody)
                                val message = jsonObject.optString("message")
                                AppUtils.showMessageDialog(message, activity)
                            } catch (ex: JSONException) {
                                AppUtils.showMessageDialog(errorBody, activity)
                            }
                        } else if(e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {

                    }

                })
    }

    private fun showReasonDialog(){
        // The dialog is built and bound on first use and only re-shown afterwards.
        if(reasonDialog == null) {
            reasonDialog = Dialog(activity)
            reasonDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val reasonDialogBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater
                    .from(activity), R.layout.reason_reschedule, null, false) as RescheduleReasonBinding
            reasonDialog!!.setContentView(reasonDialogBinding.root)
            // It cannot be dismissed by back or outside taps, so only closeReason or a finished
            // screen closes it.
            reasonDialog!!.setCancelable(false)
            reasonDialogBinding.rescheduleModel = this@RescheduleAppointmentPresenter
            reasonDialog!!.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            reasonDialog!!.show()
            // Reasons load again while the list is still empty, for example after the request in
            // init failed.
            if(reasonOptions.size == 0) loadRescheduleReasons()
        } else {
            reasonDialog!!.show()
            if(reasonOptions.size == 0) loadRescheduleReasons()
        }
    }

    @SuppressLint("CheckResult")
    private  fun loadRescheduleReasons() {
        showProgress()
        apiService.getReason("Reschedule", "Doctor")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<GetReasonResponse>() {
                    override fun onNext(it: GetReasonResponse) {
                        hideProgress()
                        if (it.status == 200) {
                            // Each reason is appended, and a null reasonMsg adds an empty entry.
                            for(reason in it.data!!.reasons!!){
                                reasonOptions.add(reason!!.reasonMsg ?: "")
                            }
                        } else {
                            showToast(it.message!!, activity)
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        if(e is HttpException){
                            val errorBody = e.response().errorBody()!!.string()
                            try {
                                val jsonObject = JSONObject(errorBody)
                                val message = jsonObject.optString("message")
                                AppUtils.showMessageDialog(message, activity)
                            } catch (ex: JSONException) {
                                if(errorBody != null && errorBody != ""){
                                    AppUtils.showMessageDialog(errorBody, activity)
                                }else {
                                    AppUtils.showMessageDialog(e.toString(), activity)
                                }
                            }
                        } else if(e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }
                    override fun onComplete() {
                    }
                })
    }




    private fun showTimePicker() {
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val today = Calendar.getInstance()
        // The listener is created only with the first dialog, so it keeps the hour, minute and
        // today captured on that first call. A time is rejected only when no date was picked or
        // the picked date is today, and it is earlier than that captured time.
        timePickerDialog = timePickerDialog ?: TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { _, selectedHour, selectedMinute ->

            if (selectedDay != 0 && (today.get(Calendar.YEAR) != selectedYear || today.get(Calendar.MONTH) != selectedMonth || today.get(Calendar.DAY_OF_MONTH) != selectedDay)) {
                // on another date, time can be anything
            } else if (selectedHour < hour) {
                // on today's date time is less than current time
                showToast(activity.getString(R.string.time_not_select_error), activity)
                return@OnTimeSetListener
            } else if (selectedHour == hour && selectedMinute < minute) {
                // on today's date time is less than current time
                showToast(activity.getString(R.string.time_not_select_error), activity)
                return@OnTimeSetListener
            }

            // Converts to 12-hour form: 13 gives 1 PM, 12 stays 12 PM, and 0 becomes 12 AM, as set
            // a few lines below.
            var hourOfDay = selectedHour
            val amPm: String
            when {
                selectedHour > 11 -> {
                    amPm = "PM"
                    if (selectedHour != 12) {
                        hourOfDay = selectedHour - 12
                    }
                }
                else -> amPm = "AM"
            }
            if (selectedHour == 0)
                hourOfDay = 12

            val hourString = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
            val minuteString = if (selectedMinute < 10) "0$selectedMinute" else selectedMinute.toString()

            // Zero padding yields, for example, "01:05 PM".
            selectedTime = "$hourString:$minuteString $amPm"
            notifyPropertyChanged(60)
            // Clearing the slot makes a later submit rely on the free time alone.
            selectedTimeSlot = ""
            selectedTimeSlotId = ""
            // A free time counts as the selection, so Confirm can be pressed
            slotSelected = true
            notifyChange()
        }, 12, 0, false)
        timePickerDialog!!.show()

    }

    private fun showDatePicker() {
        val datePickerDialog = DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { _, year, month, day ->
            selectedYear = year
            // DatePicker months are 0-based, and they are stored that way for reinitialising the
            // picker and for the today check.
            selectedMonth = month
            selectedDay = day
            calendar.set(year, month, day)
            displayDate = dateFormat.format(calendar.time)
            notifyPropertyChanged(58)
            // This form is d-M-yyyy with no zero padding, while selectedDate's starting value is
            // dd-MM-yyyy. DatePicker months are 0-based, hence month + 1.
            selectedDate = "" + day + "-" + (month + 1) + "-" + year
            slotSelected = false
            // In free-time mode a new date keeps the existing mode and clears the chosen time.
            // Otherwise slots are refetched, and that response decides the mode again.
            if(!dateSelected) {
                loadTimeSlots()
            }else{
                selectedTime = ""
                notifyPropertyChanged(60)
            }
            notifyChange()
        }, 1900, 0, 1)
        val datePicker = datePickerDialog.datePicker
        // The 1900-01-01 start date is replaced only once a date has been picked, so the last pick
        // is shown again.
        if (selectedYear != 0) {
            datePicker.init(selectedYear, selectedMonth, selectedDay, null)
        }
        // Dates before the current moment cannot be picked.
        datePicker.minDate = System.currentTimeMillis()
        datePickerDialog.show()

    }

    private fun showProgress() {
        // One dialog is created lazily and shared by every request.
        progressDialog = progressDialog ?: AppUtils.createProgressDialog(activity)
        progressDialog!!.show()
    }

    private fun hideProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Returns one listener that dispatches on view id, so a single binding covers every button on
     * the screen and in the reason dialog.
     */
    fun onClick() : View.OnClickListener{
        return View.OnClickListener { v ->
            when (v.id) {
                R.id.tvSelectDate -> showDatePicker()
                R.id.tvSelectTime -> showTimePicker()
                R.id.btnConfirm -> showReasonDialog()
                R.id.closeReason -> if (reasonDialog != null && reasonDialog!!.isShowing) {
                    reasonDialog!!.dismiss()
                }
                R.id.tvReason -> {
                    val wrapper =
                            ContextThemeWrapper(activity, R.style.PopupMenuOverlapAnchor)
                    // The popup is rebuilt on each tap so that it lists whatever reasons have
                    // loaded by then.
                    popupMenu = PopupMenu(wrapper, v)
                    val menu = popupMenu!!.menu
                    for (menuItem in reasonOptions) {
                        menu.add(menuItem)
                    }
                    popupMenu!!.setOnMenuItemClickListener(this@RescheduleAppointmentPresenter)
                    popupMenu!!.show()
                }
                // Submission needs a reason first, then either a slot or a free time.
                R.id.btnSubmitReason -> if(reason != ""){
                    if(selectedTimeSlot != "" || selectedTime != ""){
                        // In free-time mode with no listed slot, the chosen time is sent as the
                        // slot value.
                        if(dateSelected && selectedTimeSlot == ""){
                            selectedTimeSlot = selectedTime
                        }
                        rescheduleAppointment()
                    }else {
                        // The first message shows when any of the three slot groups is empty, and
                        // the second only when all three have entries.
                        if(dayVisits.isEmpty() || nightVisits.isEmpty() || clinicVisits.isEmpty()){
                            showToast(activity.getString(R.string.time_slots_not_select), activity)
                        }else {
                            showToast(activity.getString(R.string.time_not_select), activity)
                        }
                    }
                } else{
                    showToast(activity.getString(R.string.pls_enter_reason), activity)
                }
            }
        }
    }
}
