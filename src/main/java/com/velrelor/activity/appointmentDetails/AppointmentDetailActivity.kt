/*
 * Inflates the data-binding layout, hands the binding to an AppointmentDetailsPresenter and makes
 * that presenter the layout's model, then sets up the toolbar with a back arrow. On every resume
 * it checks the process-wide AppointmentDetailsFlags mark and asks the presenter to load the
 * appointment again when the mark is set.
 */
package com.velrelor.activity.appointmentDetails

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.AppointmentDetailsBinding
import com.velrelor.R

/**
 * One appointment: opened from a list row (the appointment in AppointmentDetailsState, "app_id"
 * empty) or from a notification ("app_id" set); "from" names the list it belongs to.
 */
class AppointmentDetailActivity : BaseActivity() {
    private lateinit var binding: AppointmentDetailsBinding
    private lateinit var presenter: AppointmentDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.appointment_detail_activity)
        // The presenter is made after the binding because it takes the binding, and before
        // binding.model so the layout has a model to read.
        presenter = AppointmentDetailsPresenter(this, binding)
        binding.model = presenter
        findViewById<TextView>(R.id.heading).text = getString(R.string.appt_details_heading)
        // An empty title keeps the action bar from showing the activity label next to the heading
        // TextView.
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

    override fun onResume() {
        super.onResume()
        // After a reschedule the appointment is loaded again
        if (AppointmentDetailsFlags.getNeedsRefresh()) {
            // Cleared before loading so the next resume does not load again unless another screen
            // sets the mark.
            AppointmentDetailsFlags.setNeedsRefresh(false)
            presenter.loadAppointmentDetails(presenter.hasAppointmentId)
        }
    }
}
