/*
 * Backs a data-bound dialog where the user picks a visit duration for a new schedule and confirms
 * it. The radio-group callback turns the checked option into an "HH:MM" string in
 * selectedDuration, and refuses 90 minutes unless the range held by TimeSlotGap is long enough.
 * Done then copies that string into the activity's view-model form data, calls saveTimeSlot, and
 * dismisses the dialog the view model holds. A duration must be picked before Done for anything to
 * be saved. Text watchers copy the hour and minute fields into hours and minutes, and the hour
 * watcher moves focus on to the minutes field.
 */
package com.velrelor.dialog

import android.databinding.BaseObservable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity
import com.velrelor.activity.addNewSchedule.TimeSlotGap
import com.velrelor.binding.MinutesBinding
import com.velrelor.util.showToast
import com.velrelor.R

class TimeSlotDialog(context: AddNewScheduleActivity, timeSlotDialogBinding: MinutesBinding) : BaseObservable() {

    private var hourFocused: Boolean = false
    private var minuteFocused: Boolean = false
    val binding: MinutesBinding = timeSlotDialogBinding
    val activity: AddNewScheduleActivity = context
    var hours: String = ""
    var minutes: String = ""
    /**
     * An empty string means no usable duration; it is set only to "00:30", "01:00" or "01:30", and
     * Done saves only when it is non-empty.
     */
    var selectedDuration: String = ""
    /**
     * Only ever set to "90", by the refused 90-minute branch; Done reads it to choose which toast
     * to show when no duration is held.
     */
    var durationCheck: String = ""
        private set
    val remarks: String = ""

    /**
     * Acts only on visitGroup; any other group id, or an unlisted checked id, leaves
     * selectedDuration as it was.
     */
    fun onDurationChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (radioGroup.id) {
            R.id.visitGroup -> {
                when (checkedId) {
                    R.id.minutes30 -> {
                        selectedDuration = "00:30"
                    }
                    R.id.minutes60 -> {
                        selectedDuration = "01:00"
                    }
                    // Because && binds tighter than ||, a gap of 1 h 45 passes on the first test
                    // and 2 h 00 on the second, while 1 h 20 fails both and is refused.
                    R.id.minutes90 -> {
                        // 90 minutes are only allowed when the chosen time range is long enough
                        if (TimeSlotGap.getHours() == 1 && TimeSlotGap.getMinutes() >= 30 || TimeSlotGap.getHours() > 1) {
                            selectedDuration = "01:30"
                        } else {
                            durationCheck = "90"
                            // Clears any earlier 30 or 60 minute choice, so Done cannot save it
                            // after the 90-minute option was rejected.
                            selectedDuration = ""
                            showToast("Start time and End time is less than 90 minutes. Please select another visit duration", activity)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Each edit stores the trimmed hour text in hours.
     */
    val hoursWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val value: String = s.toString()
            hours = value.trim()
            // The length is checked after trimming, so focus moves to minutesEdit only once two
            // non-blank characters are typed.
            if (hours.length == 2) {
                binding.minutesEdit.requestFocus()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Mirrors the minute field into minutes; unlike the hour watcher, it never moves focus.
     */
    val minutesWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val value: String = s.toString()
            minutes = value.trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Flips the flag for etHH or etMM on every focus event, whether focus is gained or lost; other
     * views are ignored.
     */
    val focusListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            when (v.id) {
                R.id.etHH -> {
                    hourFocused = !hourFocused
                }
                R.id.etMM -> {
                    minuteFocused = !minuteFocused
                }
            }
        }
    }

    /**
     * Each call builds a new listener; Done commits the held duration and close just dismisses.
     */
    fun onClick(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.btnDone -> {
                        if (selectedDuration != "") {
                            // The !! throws if the view model holds no dialog; timeSlot is written
                            // before saveTimeSlot is called.
                            activity.viewModel.timeSlotDialog!!.dismiss()
                            activity.viewModel.formData.timeSlot = selectedDuration
                            activity.viewModel.saveTimeSlot()
                        } else {
                            if (durationCheck == "90") {
                                showToast("Start time and End time is less than 90 minutes. Please select another visit duration", activity)
                            } else {
                                showToast(activity.getString(R.string.selectduration), activity)
                            }
                        }

                    }
                    R.id.close -> {
                        activity.viewModel.timeSlotDialog!!.dismiss()
                    }
                }
                // Runs after every click, whatever the view id, and hides the soft keyboard.
                activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }
        }
    }


}
