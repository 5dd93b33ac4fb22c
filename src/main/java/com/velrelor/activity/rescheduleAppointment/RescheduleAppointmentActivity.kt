/*
 * Inflates the layout and attaches a RescheduleAppointmentPresenter as its model. It binds the
 * included patient panel to the shared appointment, then installs the toolbar with a back arrow
 * that calls onBackPressed.
 */
package com.velrelor.activity.rescheduleAppointment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.velrelor.activity.BaseActivity
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState
import com.velrelor.binding.RescheduleAppointmentBinding
import com.velrelor.viewmodel.PatientRatingViewModel
import com.velrelor.R

/**
 * Moves the appointment held in AppointmentDetailsState to another slot or, on a day without
 * slots, to a free time.
 */
class RescheduleAppointmentActivity : BaseActivity() {
    /**
     * Both are lateinit and public, so reading either before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RescheduleAppointmentBinding
    lateinit var viewModel: RescheduleAppointmentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the presenter reads the binding's slot list as it is built
        binding = DataBindingUtil.setContentView(this, R.layout.reschedule_appointment_activity)
        viewModel = RescheduleAppointmentPresenter(this, binding)
        binding.model = viewModel
        val appointment = AppointmentDetailsState.getAppointmentDetail()
        // With no appointment in AppointmentDetailsState, the patient panel gets no model.
        if (appointment != null) {
            binding.patientDetail.model = PatientRatingViewModel(appointment, this)
        }
        findViewById<TextView>(R.id.heading).text = getString(R.string.appt_reschedule_heading)
        // An empty title keeps the action bar from showing the activity label beside the heading
        // text.
        title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            val toolbar = findViewById<Toolbar>(R.id.toolBar)
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.back_arrow)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }
}
