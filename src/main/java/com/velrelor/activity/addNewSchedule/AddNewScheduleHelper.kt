/*
 * Drives the add-or-edit schedule form. It holds the form state that data binding reads, opens the
 * picker and dialog for each field, checks the form and sends it to the schedule API. The
 * constructor picks the mode from activity.clickTo. For a new schedule it fills formData with
 * prompt strings and clears the selected schedule in ScheduleStateHolder; otherwise it copies the
 * stored schedule into formData, the time fields, the locations and the clinic address. Clicks on
 * the form rows go through the listener from onClick. The dialog handlers are given this helper or
 * the activity, and the public setters and saveTimeSlot update formData and call notifyChange. The
 * done button runs validateForm, then either createSchedule or, in edit mode after a confirmation,
 * updateSchedule; a 200 status flags ScheduleStateHolder for a refresh and finishes the activity.
 */
package com.velrelor.activity.addNewSchedule

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.databinding.BaseObservable
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TimePicker
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.velrelor.activity.manageSchedule.ScheduleStateHolder
import com.velrelor.adapter.LocationAddAdapter
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.location.AddressDetails
import com.velrelor.location.Location
import com.velrelor.model.GenericResponse
import com.velrelor.binding.DoctorSettingsBinding
import com.velrelor.binding.MinutesBinding
import com.velrelor.binding.RecyclerListBinding
import com.velrelor.binding.TitledFormBinding
import com.velrelor.binding.VisitFrequencyBinding
import com.velrelor.binding.VisitTypeBinding
import com.velrelor.dialog.CustomScheduleDialogViewModel
import com.velrelor.dialog.LocationDialogViewModel
import com.velrelor.dialog.LocationPickerHandler
import com.velrelor.dialog.ScheduleTypeHandler
import com.velrelor.dialog.TimeSlotDialog
import com.velrelor.dialog.VisitTypeHandler
import com.velrelor.util.AppUtils
import com.velrelor.util.PermissionHelper
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import com.velrelor.R
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * As a BaseObservable this object is the binding variable for the screen, and notifyChange marks
 * every bound property as changed at once, so each update to formData or the lists here is
 * followed by a single notifyChange rather than per-field notifications. It also receives the
 * results of both time pickers through onTimeSet.
 */
class AddNewScheduleHelper(val activity: AddNewScheduleActivity) : BaseObservable(), TimePickerDialog.OnTimeSetListener {

    /**
     * One Retrofit service per helper; every add and edit call goes through it, is subscribed on
     * the io scheduler and is observed on the main thread.
     */
    private val retrofit = ApiClient().retrofit
    private val scheduleService = retrofit.create(ApiService::class.java)
    /**
     * Three-letter day names for a custom weekly schedule; each entry is sent as its own text
     * part, or as its own list element in the plain calls.
     */
    val weekDays = ArrayList<String>()
    /**
     * Visit locations for labels other than clinic visit. The same list instance backs
     * locationAdapter and is handed to LocationPickerHandler, so it is always changed in place and
     * the adapter notified, never replaced.
     */
    val locationList = ArrayList<Location>()
    val layoutManager = LinearLayoutManager(activity)
    val locationAdapter = LocationAddAdapter(activity, locationList)
    /**
     * Assigned exactly once, in one of the two init branches. Fields that are still unset hold the
     * prompt strings from resources, and validateForm finds an unset field by comparing it against
     * those same strings.
     */
    val formData: AddNewScheduleModel
    /**
     * The single address of a clinic visit. validateForm rejects a clinic visit while it is null,
     * and createSchedule and updateSchedule depend on that check when they use clinicAddress!!.
     */
    private var clinicAddress: AddressDetails? = null
    // the chosen start and end times, as 24-hour hour and minute
    private var endHour = 0
    private var endMinute = 0
    private var startHour = 0
    private var startMinute = 0
    /**
     * Both pickers share onTimeSet, so these flags tell it which time a result belongs to. onClick
     * sets them before a picker opens, and cancelling either picker clears both.
     */
    private var selectingStartTime = false
    private var selectingEndTime = false
    /**
     * Set only by init in this file: true in edit mode for a clinic visit whose isVerified is not
     * "Yes". It decides whether the full address row opens its dialog.
     */
    var clinicProofRequired = false
    /**
     * The clinic proof image. When non-null it is sent as the clinic_certificate multipart part,
     * and it satisfies the proof check in validateForm.
     */
    var certificateFile: File? = null
    private var scheduleDialogHandler: ScheduleTypeHandler? = null
    var fullAddressDialogHandler: LocationDialogViewModel? = null
        private set
    private var customScheduleDialogHandler: CustomScheduleDialogViewModel? = null
    var locationDialogHandler: LocationPickerHandler? = null
        private set
    private var timeSlotDialogHandler: TimeSlotDialog? = null
    private var labelDialogHandler: VisitTypeHandler? = null
    /**
     * The dialogs are cached in these fields and built on first open, so each later open shows the
     * same instance with the state it had last. The setters are private, so only this class resets
     * them, as onTimeSet does for timeSlotDialog.
     */
    var labelDialog: Dialog? = null
        private set
    var timeSlotDialog: Dialog? = null
        private set
    var scheduleDialog: Dialog? = null
        private set
    var fullAddressDialog: Dialog? = null
        private set
    var customScheduleDialog: Dialog? = null
        private set
    /**
     * Unlike the other cached dialogs, this field is replaced with a new Dialog on every open.
     */
    var locationDialog: Dialog? = null
        private set
    private var startTimePicker: TimePickerDialog? = null
    private var endTimePicker: TimePickerDialog? = null
    /**
     * startActivityForResult takes these request codes, and the activity's onActivityResult gets
     * them back to tell a gallery pick (0) from a camera capture (1).
     */
    private var galleryRequestCode = 0
    private val captureRequestCode = 1
    /**
     * Created by showProgressDialogOnce on the first request and reused for every later one.
     */
    private var progressDialog: ProgressDialog? = null

    init {
        // Only the exact string "addshedule" selects add mode. Any other value takes the edit
        // branch, which requires a selected schedule.
        if (activity.clickTo == "addshedule") {
            formData = AddNewScheduleModel(
                    activity.getString(R.string.no_label),
                    activity.getString(R.string.select_days),
                    false,
                    activity.getString(R.string.select_locations),
                    activity.getString(R.string.select_time),
                    activity.getString(R.string.select_time),
                    activity.getString(R.string.enter_time_slot),
                    activity.getString(R.string.enter_address), "", "")
            // With no selected schedule, validateForm treats a clinic visit as new and demands an
            // uploaded certificate.
            ScheduleStateHolder.setSelectedSchedule(null)
        } else {
            // Each !! in this branch throws if the stored schedule or that field is null, so edit
            // mode needs a fully populated selection.
            val scheduleData = ScheduleStateHolder.getSelectedSchedule()
            formData = AddNewScheduleModel(scheduleData?.shLable!!, scheduleData.wkShType!!, false,
                    activity.getString(R.string.select_locations), scheduleData.startTime!!, scheduleData.endTime!!, scheduleData.timeSlot!!,
                    activity.getString(R.string.enter_address), scheduleData.clinicCertificate!!, scheduleData.isVerified!!)
            // Example: a label equal to clinic_visit with isVerified "No" gives true. With "Yes",
            // or with any other label, it gives false and the address row stays closed.
            clinicProofRequired = scheduleData.shLable == activity.getString(R.string.clinic_visit) && !scheduleData.isVerified.equals("Yes")
            // The fee is not part of formData. It lives only in the activity's bound EditText, and
            // validateForm and both requests read it from there.
            activity.addNewScheduleActivityBinding.etFees.text = Editable.Factory().newEditable(scheduleData.consultFee)
            val list = scheduleData.locations!!
            if (list.isNotEmpty()) {
                if (scheduleData.shLable == activity.getString(R.string.clinic_visit)) {
                    // Each location overwrites clinicAddress, so only the last entry of the list
                    // is kept for a clinic visit.
                    list.forEach {
                        clinicAddress = AddressDetails(it?.address, it?.area, it?.latitude, it?.longitude)
                    }
                    // Shown as the address, a line break, then the area. fullAddress!! throws if
                    // that last location had no address.
                    formData.fullAddress = clinicAddress?.fullAddress!! + "\n" + clinicAddress?.area
                } else {
                    // Other labels copy every stored location into locationList without its area,
                    // then tell the adapter its data changed.
                    list.mapTo(locationList) {
                        Location(it?.address, it?.latitude, it?.longitude)
                    }
                    locationAdapter.notifyDataSetChanged()
                }
                // Runs only when the stored list is not empty.
                notifyChange()
            }

            // Converts the stored "h:mm AM/PM" strings to 24-hour values. Example: "1:30 PM"
            // gives 13:30, "12:15 AM" gives 0:15, "12:00 PM" gives 12:00.
            val times = arrayOf(formData.startTime, formData.endTime)
            val endText = times[1]
            endText?.let {
                var endOffset = 0
                // The PM test uses the pm resource string and ignores case. The suffix removal
                // uses the literal " PM" and " AM", the same suffixes onTimeSet writes.
                val endClock = if (it.contains(activity.getString(R.string.pm), true)) {
                    endOffset = 12
                    it.replace(" PM", "")
                } else {
                    it.replace(" AM", "")
                }
                val startText = times[0]
                startText?.let {
                    var startOffset = 0
                    val startClock = if (it.contains(activity.getString(R.string.pm), true)) {
                        startOffset = 12
                        it.replace(" PM", "")
                    } else {
                        it.replace(" AM", "")
                    }
                    val endParts = endClock.split(":".toRegex())
                    val startParts = startClock.split(":".toRegex())
                    // Any parse failure is swallowed, and fields not yet assigned keep their zero
                    // start values. Example: an end time of "9.30 AM" fails at the first toInt, so
                    // all four fields stay 0 and both pickers open at 0:00.
                    try {
                        endHour = if (endParts[0].toInt() == 12) if (endOffset == 12) 12 else 0 else endParts[0].toInt() + endOffset
                        endMinute = endParts[1].toInt()
                        startHour = if (startParts[0].toInt() == 12) if (startOffset == 12) 12 else 0 else startParts[0].toInt() + startOffset
                        startMinute = startParts[1].toInt()
                    } catch (e: Exception) {
                    }
                }
            }
            // Only the literal "Custom" fills weekDays, and only exact three-letter names are
            // kept. Example: "Mon,Wed" gives [Mon, Wed], while "Mon, Wed" gives only [Mon] because
            // " Wed" has a leading space.
            if (scheduleData.wkShType == "Custom") {
                scheduleData.dayOfWeek!!.split(",".toRegex()).forEach {
                    when (it) {
                        "Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri" -> weekDays.add(it)
                    }
                }
            }
        }
    }

    /**
     * Built once and then reused. After any time change, onTimeSet sets timeSlotDialog to null, so
     * the next open builds a fresh dialog and handler. In edit mode the handler and both text
     * fields are prefilled from formData.timeSlot in "HH:MM" form.
     */
    private fun showTimeSlotDialog() {
        if (timeSlotDialog == null) {
            timeSlotDialog = Dialog(activity)
            timeSlotDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val timeSlotBinding = DataBindingUtil.inflate<MinutesBinding>(LayoutInflater.from(activity), R.layout.time_slot_dialog, null, false)
                timeSlotDialogHandler = TimeSlotDialog(activity, timeSlotBinding)
                if (activity.clickTo.equals("editSchedule", ignoreCase = true)) {
                    try {
                        // Only the three listed durations check a radio button; a value such as
                        // "02:15" fills just the hour and minute fields. A value without a colon
                        // sets hours to the whole string, then throws at split[1], and that
                        // exception is ignored.
                        timeSlotDialogHandler!!.selectedDuration = formData.timeSlot
                        when {
                            formData.timeSlot == "00:30" -> timeSlotBinding.minutes30Radio.isChecked = true
                            formData.timeSlot == "01:00" -> timeSlotBinding.minutes60Radio.isChecked = true
                            formData.timeSlot == "01:30" -> timeSlotBinding.minutes90Radio.isChecked = true
                        }
                        val split = formData.timeSlot.split(":".toRegex())
                        timeSlotDialogHandler!!.hours = split[0]
                        timeSlotDialogHandler!!.minutes = split[1]
                    } catch (e: Exception) {
                    }
                    // These lines are outside the try, so the fields show whatever hours and
                    // minutes the handler holds, even after a failed parse.
                    timeSlotBinding.hoursEdit.text = Editable.Factory().newEditable(timeSlotDialogHandler!!.hours)
                    timeSlotBinding.minutesEdit.text = Editable.Factory().newEditable(timeSlotDialogHandler!!.minutes)
                }
                setContentView(timeSlotBinding.root)
                timeSlotBinding.viewModel = timeSlotDialogHandler
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }
        } else {
            timeSlotDialog?.show()
        }
    }

    /**
     * Opens at the chosen start time. The dialog is built once, so
     * later opens reuse it with its own last state.
     */
    private fun showStartTimePicker() {
        if (startTimePicker == null) {
            startTimePicker = TimePickerDialog(activity, this, startHour, startMinute, false)
            startTimePicker?.show()
            // Cancelling clears both flags. onClick sets them again before each open, so a later
            // result is applied only to the picker that was opened.
            startTimePicker?.setOnCancelListener {
                if (selectingStartTime)
                    selectingStartTime = false
                if (selectingEndTime)
                    selectingEndTime = false
            }
        } else
            startTimePicker?.show()
    }

    private fun showEndTimePicker() {
        if (endTimePicker == null) {
            // Opens at the chosen end time.
            endTimePicker = TimePickerDialog(activity, this, endHour, endMinute, false)
            endTimePicker?.show()
            endTimePicker?.setOnCancelListener {
                if (selectingStartTime)
                    selectingStartTime = false
                if (selectingEndTime)
                    selectingEndTime = false
            }
        } else
            endTimePicker?.show()
    }

    /**
     * Built once. Here show() runs before the edit-mode prefill and before setContentView, so the
     * content is attached to a dialog that is already showing.
     */
    private fun showScheduleDialog() {
        if (scheduleDialog == null) {
            scheduleDialog = Dialog(activity)
            scheduleDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val scheduleBinding = DataBindingUtil.inflate<VisitFrequencyBinding>(LayoutInflater.from(activity), R.layout.schedule_dialog, null, false)
                scheduleDialogHandler = ScheduleTypeHandler(activity)
                show()

                // The stored wkShType is compared with the resource strings. A match on custom
                // checks its radio, dismisses this dialog at once and opens
                // showCustomScheduleDialog, so editing a custom schedule goes straight to the day
                // picker. The !! throws if there is no selection or it has no weekly type.
                if (activity.clickTo.equals("editSchedule", ignoreCase = true)) {
                    scheduleDialogHandler!!.selectedSchedule = ScheduleStateHolder.getSelectedSchedule()?.wkShType!!
                    when {
                        ScheduleStateHolder.getSelectedSchedule()?.wkShType == activity.getString(R.string.everyday) -> scheduleBinding.everydayRadio.isChecked = true
                        ScheduleStateHolder.getSelectedSchedule()?.wkShType == activity.getString(R.string.monToFri) -> scheduleBinding.monToFriRadio.isChecked = true
                        ScheduleStateHolder.getSelectedSchedule()?.wkShType == activity.getString(R.string.monToSat) -> scheduleBinding.monToSatRadio.isChecked = true
                        ScheduleStateHolder.getSelectedSchedule()?.wkShType == activity.getString(R.string.custom) -> {
                            scheduleBinding.customRadio.isChecked = true
                            scheduleDialog!!.dismiss()
                            showCustomScheduleDialog()
                        }
                    }
                }
                setContentView(scheduleBinding.root)
                scheduleBinding.model = scheduleDialogHandler
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } else {
            scheduleDialog?.show()
        }
    }

    /**
     * Built once. In this file it opens only from the rlFullAddress row while clinicProofRequired
     * is true. Its handler receives this helper rather than the activity.
     */
    private fun showFullAddressDialog() {
        if (fullAddressDialog == null) {
            fullAddressDialog = Dialog(activity)
            fullAddressDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val addressBinding = DataBindingUtil.inflate<TitledFormBinding>(LayoutInflater.from(activity), R.layout.full_address_dialog, null, false)
                setContentView(addressBinding.root)
                fullAddressDialogHandler = LocationDialogViewModel(this@AddNewScheduleHelper, addressBinding)
                if (activity.clickTo.equals("editSchedule", ignoreCase = true))
                    // Prefilled from clinicAddress. If that is null, selectedLocation becomes
                    // null, the !! that follows throws, the exception is ignored, and no name or
                    // text is set.
                    try {
                        fullAddressDialogHandler?.selectedLocation = clinicAddress
                        fullAddressDialogHandler!!.locationName = fullAddressDialogHandler!!.selectedLocation!!.area
                        addressBinding.inputField.text = Editable.Factory().newEditable(fullAddressDialogHandler!!.selectedLocation!!.fullAddress)
                    } catch (e: Exception) {
                    }
                addressBinding.viewModel = fullAddressDialogHandler
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }

        } else {
            fullAddressDialog?.show()
        }
    }

    /**
     * Rebuilt on every open with a new handler that receives this helper and the shared
     * locationList. setCancelable(false) stops back presses and outside taps from closing it, so
     * closing depends on the dialog's own views.
     */
    private fun showLocationDialog() {
        locationDialog = Dialog(activity)
        locationDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            val locationBinding = DataBindingUtil.inflate<RecyclerListBinding>(LayoutInflater.from(activity), R.layout.location_dialog, null, false)
            setContentView(locationBinding.root)
            setCancelable(false)
            locationDialogHandler = LocationPickerHandler(this@AddNewScheduleHelper, locationList)
            locationBinding.viewModel = locationDialogHandler
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    /**
     * Builds the add request from formData, the fee field, weekDays and the lists, then shows the
     * result on the main thread. The Disposable returned by subscribeWith is not kept.
     */
    @SuppressLint("CheckResult")
    private fun createSchedule() {
        AppUtils.hideKeyboard(activity)
        showProgressDialogOnce()
        // With weekDaysCustom set, the custom resource string is sent as the weekly label;
        // otherwise formData.weeklySchedule is sent as it is.
        val weeklySchedule = if (formData.weekDaysCustom) activity.getString(R.string.custom)
        else formData.weeklySchedule
        val tempAddressList = ArrayList<AddressDetails>()
        val observable: Observable<GenericResponse>

        val userId = RequestBody.create(MediaType.parse("text/plain"), PreferenceHelper.getString(activity, "userId", "")!!)
        val label = RequestBody.create(MediaType.parse("text/plain"), formData.label)
        val startTime = RequestBody.create(MediaType.parse("text/plain"), formData.startTime)
        val endTime = RequestBody.create(MediaType.parse("text/plain"), formData.endTime)
        val timeslot = RequestBody.create(MediaType.parse("text/plain"), formData.timeSlot)
        val fees = RequestBody.create(MediaType.parse("text/plain"), activity.addNewScheduleActivityBinding.etFees.text.toString())
        val weekSchLabel = RequestBody.create(MediaType.parse("text/plain"), weeklySchedule)
        // The JSON is produced here, before the clinic branch clears locationList, so the
        // multipart call carries the list as it was before the clear.
        val locations = RequestBody.create(MediaType.parse("text/plain"), Gson().toJson(locationList))
        // The multipart call applies only to a clinic visit with a file and an adminApprove other
        // than "Yes". Without a selected schedule, validateForm already demands the file for a
        // clinic visit, so a new clinic visit reaches this branch unless adminApprove is "Yes".
        if (certificateFile != null && formData.label == activity.getString(R.string.clinic_visit) && formData.adminApprove != "Yes") {
            // The clinic address goes in its own one-element list as the options part.
            tempAddressList.add(clinicAddress!!)
            locationList.clear()
            val options = RequestBody.create(MediaType.parse("text/plain"), Gson().toJson(tempAddressList))
            val fileName = certificateFile!!.name
            val body = MultipartBody.Part.createFormData("clinic_certificate", fileName, RequestBody.create(MediaType.parse("image/*"), certificateFile!!))

            // Each weekday becomes its own text part; an empty weekDays list adds none.
            val weekDayParts = ArrayList<RequestBody>()
            weekDays.forEach {
                weekDayParts.add(RequestBody.create(MediaType.parse("text/plain"), it))
            }

            observable = scheduleService.addScheduleWithOptions(userId, label, startTime, endTime, timeslot, fees, weekSchLabel, weekDayParts, locations, options, body)
        } else {
            // The plain call takes raw strings. tempAddressList is still empty on this path, so
            // the address list is sent as "[]".
            observable = scheduleService.addScheduleByWeekDays(PreferenceHelper.getString(activity, "userId", "")!!,
                    formData.label, formData.startTime, formData.endTime, formData.timeSlot, activity.addNewScheduleActivityBinding.etFees.text.toString(),
                    weeklySchedule, weekDays, Gson().toJson(locationList), Gson().toJson(tempAddressList))
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object : io.reactivex.observers.DisposableObserver<GenericResponse>() {
                    // The progress dialog is dismissed first. An HTTP error shows the "message"
                    // field of the JSON body, or the raw body when it is not JSON. A
                    // NoConnectionException shows its message as a toast, and other errors only
                    // close the progress dialog.
                    override fun onError(e: Throwable) {
                        hideProgressDialogOnce()
                        if (e is HttpException) {
                            val body = e.response().errorBody()!!.string()
                            try {
                                val jsonObject = JSONObject(body)
                                AppUtils.showMessageDialog(jsonObject.optString("message"), activity)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(body, activity)
                            }

                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {

                    }

                    // Only status 200 counts as success: the refresh flag in ScheduleStateHolder
                    // is set, the server message is shown as a toast and the activity finishes.
                    // Any other status shows the message in a dialog and keeps the form open.
                    override fun onNext(t: GenericResponse) {
                        hideProgressDialogOnce()
                        if (t.status == 200) {
                            ScheduleStateHolder.setRefreshPending(true)
                            showToast(t.message!!, activity)
                            activity.finish()
                        } else {
                            AppUtils.showMessageDialog(t.message!!, activity)
                        }
                    }

                })
    }

    /**
     * Follows the same request and result flow as createSchedule, with the selected schedule's
     * scheduleId added. In this file it is called from the Yes button of showConfirmDialog.
     */
    @SuppressLint("CheckResult")
    private fun updateSchedule() {
        AppUtils.hideKeyboard(activity)
        showProgressDialogOnce()
        val weeklySchedule = if (formData.weekDaysCustom) activity.getString(R.string.custom)
        else formData.weeklySchedule
        val tempAddressList = ArrayList<AddressDetails>()
        val updateService: Observable<GenericResponse>
        val userId = RequestBody.create(MediaType.parse("text/plain"), PreferenceHelper.getString(activity, "userId", "")!!)
        // The selection must still be set here; init clears it in add mode, and the !! throws
        // without it.
        val scheduleID = RequestBody.create(MediaType.parse("text/plain"), ScheduleStateHolder.getSelectedSchedule()?.scheduleId!!)
        val label = RequestBody.create(MediaType.parse("text/plain"), formData.label)
        val startTime = RequestBody.create(MediaType.parse("text/plain"), formData.startTime)
        val endTime = RequestBody.create(MediaType.parse("text/plain"), formData.endTime)
        val timeslot = RequestBody.create(MediaType.parse("text/plain"), formData.timeSlot)
        val fees = RequestBody.create(MediaType.parse("text/plain"), activity.addNewScheduleActivityBinding.etFees.text.toString())
        val weekSchLabel = RequestBody.create(MediaType.parse("text/plain"), weeklySchedule)
        val locations = RequestBody.create(MediaType.parse("text/plain"), Gson().toJson(locationList))
        val weekDayParts = ArrayList<RequestBody>()
        weekDays.forEach {
            weekDayParts.add(RequestBody.create(MediaType.parse("text/plain"), it))
        }

        // Unlike createSchedule, an unapproved clinic visit sends the clinic address as the
        // options list whether or not a new certificate was chosen.
        if (formData.label == activity.getString(R.string.clinic_visit) && formData.adminApprove != "Yes") {
            tempAddressList.add(clinicAddress!!)
            locationList.clear()
            val options = RequestBody.create(MediaType.parse("text/plain"), Gson().toJson(tempAddressList))
            // With a file, the multipart edit call is used. Without one, the plain call runs after
            // locationList was cleared, so its locations JSON is "[]" and the address list holds
            // the clinic address.
            if (certificateFile != null) {
                val fileName = certificateFile!!.name
                val body = MultipartBody.Part.createFormData("clinic_certificate", fileName, RequestBody.create(MediaType.parse("image/*"), certificateFile!!))
                updateService = scheduleService.editScheduleWithOptions(scheduleID, userId, label, startTime, endTime, timeslot, fees, weekSchLabel, weekDayParts, locations, options, body)
            } else
                updateService = scheduleService.editScheduleByWeekDays(ScheduleStateHolder.getSelectedSchedule()?.scheduleId!!, PreferenceHelper.getString(activity, "userId", "")!!,
                        formData.label, formData.startTime, formData.endTime, formData.timeSlot, activity.addNewScheduleActivityBinding.etFees.text.toString(),
                        weeklySchedule, weekDays, Gson().toJson(locationList), Gson().toJson(tempAddressList))
        } else {
            // An approved clinic visit, like any other label, sends the current locationList with
            // an empty address list.
            updateService = scheduleService.editScheduleByWeekDays(ScheduleStateHolder.getSelectedSchedule()?.scheduleId!!, PreferenceHelper.getString(activity, "userId", "")!!,
                    formData.label, formData.startTime, formData.endTime, formData.timeSlot, activity.addNewScheduleActivityBinding.etFees.text.toString(),
                    weeklySchedule, weekDays, Gson().toJson(locationList), Gson().toJson(tempAddressList))
        }
        updateService.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object : io.reactivex.observers.DisposableObserver<GenericResponse>() {
                    override fun onError(e: Throwable) {
                        hideProgressDialogOnce()
                        if (e is HttpException) {
                            val body = e.response().errorBody()!!.string()
                            try {
                                val jsonObject = JSONObject(body)
                                AppUtils.showMessageDialog(jsonObject.optString("message"), activity)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(body, activity)
                            }

                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onNext(t: GenericResponse) {
                        hideProgressDialogOnce()
                        if (t.status == 200) {
                            ScheduleStateHolder.setRefreshPending(true)
                            showToast(t.message!!, activity)
                            activity.finish()
                        } else {
                            AppUtils.showMessageDialog(t.message!!, activity)
                        }
                    }

                })

    }

    /**
     * Not cancelable, so only Yes or No closes it. Yes dismisses the dialog and runs
     * updateSchedule; No dismisses through the shared DismissClickListener.
     */
    fun showConfirmDialog(title: String, msg: String, context: Context) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setTitle(title).setMessage(msg).setPositiveButton("Yes") { dialog, _ ->
            dialog.dismiss()
            updateSchedule()
        }
        alertDialogBuilder.setTitle(title).setMessage(msg).setNegativeButton("No", DismissClickListener)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

    }

    /**
     * Called by showScheduleDialog when an edited schedule is custom. Built once. In edit mode
     * each exact day name in the stored dayOfWeek checks its box and sets the matching handler
     * flag, so the view and the handler start out in agreement; any other entry is ignored.
     */
    fun showCustomScheduleDialog() {
        if (customScheduleDialog == null) {
            customScheduleDialog = Dialog(activity)
            customScheduleDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val customBinding = DataBindingUtil.inflate<DoctorSettingsBinding>(LayoutInflater.from(activity), R.layout.custom_schedule_dialog, null, false)
                setContentView(customBinding.root)
                customScheduleDialogHandler = CustomScheduleDialogViewModel(activity)
                if (activity.clickTo.equals("editSchedule", ignoreCase = true)) {
                    // This split is outside any try, so a selected schedule without a dayOfWeek
                    // throws here.
                    val split = ScheduleStateHolder.getSelectedSchedule()?.dayOfWeek!!.split(",".toRegex())
                    split.forEach {
                        when (it) {
                            "Mon" -> {
                                customBinding.checkMon.isChecked = true
                                customScheduleDialogHandler?.mon = true
                            }
                            "Tue" -> {
                                customBinding.checkTue.isChecked = true
                                customScheduleDialogHandler?.tue = true
                            }
                            "Wed" -> {
                                customBinding.checkWed.isChecked = true
                                customScheduleDialogHandler?.wed = true
                            }
                            "Thu" -> {
                                customBinding.checkThi.isChecked = true
                                customScheduleDialogHandler?.thu = true
                            }
                            "Fri" -> {
                                customBinding.checkFri.isChecked = true
                                customScheduleDialogHandler?.fri = true
                            }
                            "Sat" -> {
                                customBinding.checkSat.isChecked = true
                                customScheduleDialogHandler?.sat = true
                            }
                            "Sun" -> {
                                customBinding.checkSun.isChecked = true
                                customScheduleDialogHandler?.sun = true
                            }
                        }
                    }
                }
                customBinding.model = customScheduleDialogHandler
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }

        } else {
            customScheduleDialog?.show()
        }
    }

    /**
     * Built once. In edit mode the stored label checks the clinic or day visit radio by resource
     * string, and any other label checks the night radio. A missing selection throws inside the
     * try and is ignored.
     */
    private fun showLabelDialog() {
        if (labelDialog == null) {
            labelDialog = Dialog(activity)
            labelDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val labelBinding = DataBindingUtil.inflate<VisitTypeBinding>(LayoutInflater.from(activity), R.layout.label_dialog, null, false)
                labelDialogHandler = VisitTypeHandler(activity)

                if (activity.clickTo.equals("editSchedule", ignoreCase = true))
                    try {
                        labelDialogHandler?.selectedVisit = ScheduleStateHolder.getSelectedSchedule()?.shLable!!
                        when (ScheduleStateHolder.getSelectedSchedule()?.shLable!!) {
                            activity.getString(R.string.clinic_visit) -> labelBinding.clinicVisit.isChecked = true
                            activity.getString(R.string.day_visit) -> labelBinding.dayVisit.isChecked = true
                            else -> labelBinding.nightVisit.isChecked = true
                        }
                    } catch (e: Exception) {
                    }
                setContentView(labelBinding.root)
                labelBinding.viewModel = labelDialogHandler
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }

        } else {
            labelDialog?.show()
        }
    }

    /**
     * A new dialog on every open that cannot be closed by back or an outside tap. The activity's
     * etFees is written only when Yes is pressed with a non-empty value.
     */
    private fun showFeeDialog() {
        val dialog = Dialog(activity)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.fee_dialog)
            // The lazy delegates put off findViewById until first use, which comes after
            // setContentView, so each lookup finds the inflated view.
            val etFees: EditText by lazy { findViewById<EditText>(R.id.etFees) }
            val btnYes: Button by lazy { findViewById<Button>(R.id.btnYes) }
            val btnNo: Button by lazy { findViewById<Button>(R.id.btnNo) }

            if (activity.addNewScheduleActivityBinding.etFees.text != null) {
                etFees.text = activity.addNewScheduleActivityBinding.etFees.text
            }
            // Puts the cursor after the prefilled text.
            etFees.setSelection(etFees.text.length)

            btnYes.setOnClickListener {
                // Only an exactly empty string is refused; whitespace such as " " is accepted.
                if (etFees.text.toString() == "") {
                    showToast(activity.getString(R.string.enterfee), activity)
                } else {
                    activity.addNewScheduleActivityBinding.etFees.text = etFees.text
                    AppUtils.hideKeyboard(activity)
                    dismiss()
                }
            }
            btnNo.setOnClickListener(DismissDialogListener(dialog))
            show()
        }
    }

    /**
     * Storage and camera permission are both needed, even for a gallery pick. When either is
     * missing, permissions are requested, and this method does not open the chooser afterwards.
     */
    private fun checkPermissionsAndPickImage() {
        val permissionHelper = PermissionHelper(activity)
        if (permissionHelper.hasStoragePermission() && permissionHelper.hasCameraPermission()) {
            showImageSourceDialog()
        } else {
            permissionHelper.requestPermissions()
        }
    }

    /**
     * Choices are matched by their label text, so a renamed option needs its comparison renamed
     * too.
     */
    private fun showImageSourceDialog() {
        val options = arrayOf<CharSequence>("Take Photo", "Upload Photo", "Cancel")
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Select Option")
        builder.setItems(options) { dialog, item ->
            when {
                options[item] == "Upload Photo" -> pickImageFromGallery()
                options[item] == "Take Photo" -> captureImage()
                options[item] == "Cancel" -> dialog.dismiss()
            }
        }
        builder.show()
    }

    private fun captureImage() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera writes the photo to the URI from
            // AppUtils.createImageFileUri instead of returning it in the result. The read flag
            // grants access to that URI.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.createImageFileUri(1, activity))
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The result reaches the activity's onActivityResult with captureRequestCode. A
            // failure to build the URI or start the camera shows a message dialog.
            ActivityCompat.startActivityForResult(activity, takePictureIntent, captureRequestCode, null)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessageDialog("Something went wrong", activity)
        }

    }

    private fun pickImageFromGallery() {
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            // Failures here are only printed, and no message is shown to the user.
            ActivityCompat.startActivityForResult(activity, pickIntent, galleryRequestCode, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the chosen clinic address and shows it as the address, a line break, then the area.
     * Example: fullAddress "A" with area "B" shows "A\nB"; a null area appends the text "null",
     * and a null fullAddress throws. The field is set to "" and notified before the real value is
     * set and notified again.
     */
    fun setClinicAddress(strAddress: AddressDetails) {
        clinicAddress = strAddress
        formData.fullAddress = ""
        notifyChange()
        formData.fullAddress = strAddress.fullAddress!! + "\n" + strAddress.area
        notifyChange()
    }

    /**
     * Replaces the contents of the shared list in place, so the adapter and the picker handler
     * keep the same instance. Because it clears first, passing locationList itself leaves it
     * empty.
     */
    fun setLocationList(locations: ArrayList<Location>) {
        locationList.clear()
        locationList.addAll(locations)
        locationAdapter.notifyDataSetChanged()
        notifyChange()
    }

    /**
     * Checks the fields in a fixed order and shows only the first problem as a toast. An unset
     * field is recognised by its prompt string from init. A return true inside the when leaves at
     * once and skips the toast. Labels other than clinic visit need at least one location.
     */
    fun validateForm(): Boolean {
        val errorMsg = when {
            formData.label == activity.getString(R.string.no_label) -> activity.getString(R.string.selct_no_label)
            formData.startTime == activity.getString(R.string.select_time) -> activity.getString(R.string.selectstartt)
            formData.endTime == activity.getString(R.string.select_time) -> activity.getString(R.string.selectendtime)
            formData.timeSlot == activity.getString(R.string.enter_time_slot) -> activity.getString(R.string.enterTimeSlot)
            formData.weeklySchedule == activity.getString(R.string.select_days) -> activity.getString(R.string.pselect_days)

            activity.addNewScheduleActivityBinding.etFees.text.toString() == "" -> activity.getString(R.string.enterfee)

            // A clinic visit needs an address, then proof. A new schedule needs certificateFile;
            // an edited one passes with a stored certificate of three or more characters, or with
            // a new file. Example: editing with a stored certificate of "ab" and no file fails
            // with the upload message.
            formData.label == activity.getString(R.string.clinic_visit) -> {
                when {
                    clinicAddress == null -> activity.getString(R.string.enterfulladdress)
                    ScheduleStateHolder.getSelectedSchedule() == null -> if (certificateFile != null) return true else activity.getString(R.string.upload_clicnicproof)
                    ScheduleStateHolder.getSelectedSchedule()?.clinicCertificate != null && ScheduleStateHolder.getSelectedSchedule()?.clinicCertificate != "" && ScheduleStateHolder.getSelectedSchedule()?.clinicCertificate?.length!! >= 3 -> return true
                    certificateFile != null -> return true
                    else -> activity.getString(R.string.upload_clicnicproof)
                }
            }

            else -> if (locationList.size == 0) activity.getString(R.string.selctoneloc) else return true
        }
        showToast(errorMsg, activity)
        return false
    }

    /**
     * Called by the time slot dialog once it has put the chosen duration in formData.timeSlot.
     */
    fun saveTimeSlot() {
        notifyChange()
    }

    /**
     * Creates the dialog on the first request and shows the same instance afterwards.
     * hideProgressDialogOnce only dismisses it and keeps the field set.
     */
    fun showProgressDialogOnce() {
        if (progressDialog == null)
            progressDialog = AppUtils.createProgressDialog(activity)
        progressDialog!!.show()
    }

    fun hideProgressDialogOnce() {
        progressDialog?.apply {
            dismiss()
        }

    }

    /**
     * Returns a new listener on each call that routes a click by the view's id; ids not listed do
     * nothing.
     */
    fun onClick(): View.OnClickListener {
        return View.OnClickListener {
            when (it.id) {

                R.id.lay_label -> showLabelDialog()

                // A slot can be picked only once both times are set. The gap between them is
                // handed to TimeSlotGap before the dialog opens.
                R.id.lay_time_slot ->
                    if (formData.startTime != activity.getString(R.string.select_time) && formData.endTime != activity.getString(R.string.select_time)) {
                        // hours and minutes from start to end time, handed to the time slot dialog
                        var minDiff = endMinute - startMinute
                        var hr = endHour - startHour

                        // Borrows an hour when the minutes go negative. Example: 9:45 to 11:15
                        // gives -30 minutes and 2 hours, which become 30 minutes and 1 hour, a gap
                        // of 1:30.
                        if (minDiff < 0) {
                            minDiff += 60
                            hr--
                        }
                        TimeSlotGap.setHours(hr)
                        TimeSlotGap.setMinutes(minDiff)

                        showTimeSlotDialog()

                    } else showToast(activity.getString(R.string.startendtime), activity)

                R.id.lay_weekly_schedule -> showScheduleDialog()

                R.id.lay_location -> showLocationDialog()

                R.id.img_upload_file -> checkPermissionsAndPickImage()

                R.id.etFees -> showFeeDialog()

                // While clinicProofRequired is false, a click on this row does nothing.
                R.id.rlFullAddress -> {
                    if (clinicProofRequired)
                        showFullAddressDialog()
                }
                // The flags must be set before the picker opens because onTimeSet reads them to
                // decide which time the result updates.
                R.id.lay_start_time -> {
                    selectingStartTime = true
                    selectingEndTime = false
                    showStartTimePicker()
                }

                R.id.lay_end_time -> {

                    // The end time needs a chosen start, because onTimeSet compares the end with
                    // startHour and startMinute.
                    if (formData.startTime != activity.getString(R.string.select_time)) {
                        selectingStartTime = false
                        selectingEndTime = true

                        showEndTimePicker()
                    } else showToast(activity.getString(R.string.plsselcttarttime), activity)
                }

                R.id.btn_done1 -> {
                    if (validateForm()) {
                        // Only the exact "editSchedule" asks for confirmation and then updates;
                        // any other clickTo value creates a new schedule.
                        if (activity.clickTo == "editSchedule") {
                            showConfirmDialog("", activity.getString(R.string.areeditchedule), activity)
                        } else
                            createSchedule()
                    }
                }

                R.id.btn_cancel1 -> activity.finish()
            }
        }
    }

    /**
     * Formats the picked 24-hour time as "h:mm AM/PM" and pads the minute to two digits. Examples:
     * 0:05 gives "12:05 AM", 12:30 gives "12:30 PM" and 15:07 gives "3:07 PM". In edit mode, init
     * parses this same text back into hours and minutes.
     */
    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        val min = if (minute < 10) "0$minute" else minute.toString()
        val time: String = when {
            hourOfDay == 12 -> "$hourOfDay:$min PM"
            // Only hours 0 to 11 reach this branch, since 12 is handled above; hour 0 is shown as
            // 12.
            hourOfDay <= 12 -> "${if (hourOfDay == 0) hourOfDay + 12 else hourOfDay}:$min AM"
            else -> "${hourOfDay - 12}:$min PM"
        }

        // Any time change clears the chosen slot and the cached slot dialog, so a slot must be
        // chosen again and the next open builds a new dialog and handler.
        formData.timeSlot = activity.getString(R.string.enter_time_slot)
        timeSlotDialog = null
        // If neither flag is set, only the slot reset above takes effect.
        if (selectingStartTime) {
            formData.startTime = time

            startHour = hourOfDay
            startMinute = minute

            // Here an end equal to the start is kept; only an earlier end is reset. Example: with
            // end 9:30, moving the start to 10:00 resets the end to its prompt string and shows a
            // toast, while moving the start to 9:30 keeps the end.
            if (formData.endTime != activity.getString(R.string.select_time) && (endHour < startHour || (endHour == startHour && endMinute < startMinute))) {
                formData.endTime = activity.getString(R.string.select_time)
                showToast(activity.getString(R.string.selectanothertime), activity)
            }

        } else if (selectingEndTime) {

            // The end must be later than the start. Start 9:00 with end 9:45 is accepted, and with
            // end 8:30 or 9:00 it is rejected; a rejected end leaves the chosen one as it was.
            if (hourOfDay > startHour || (hourOfDay == startHour && minute > startMinute)) {
                endHour = hourOfDay
                endMinute = minute
                formData.endTime = time
            } else
                showToast(activity.getString(R.string.endlaterstart), activity)
        }
        // One notifyChange covers every field updated above.
        notifyChange()
    }


}
