/*
 * Hosts the appointment history screen. It binds a view model to the layout, preselects the
 * complete segment, sets the heading and a toolbar whose back arrow calls onBackPressed, and logs
 * an analytics screen view. Every time the screen resumes, it closes itself if
 * AppointmentHistoryHelper reports a refresh.
 */
package com.velrelor.activity.appointmentHistory

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.AppointmentHistoryBinding
import com.velrelor.util.SegmentedGroup
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class AppointmentHistoryActivity : BaseActivity() {
    internal lateinit var binding: AppointmentHistoryBinding
    internal lateinit var viewModel: AppointmentHistoryViewModel
    private var tracker: Tracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.appointment_history_activity)
        // The view model gets this activity as its constructor argument, and the binding exposes
        // it to the layout as model.
        viewModel = AppointmentHistoryViewModel(this)
        binding.model = viewModel

        // Preselects the complete option in the segmented control.
        findViewById<SegmentedGroup>(R.id.segmented3).check(R.id.complete)
        val heading = findViewById<TextView>(R.id.heading)
        heading.text = getString(R.string.appointment_history)


        // Clearing the activity title leaves the heading TextView as the only title text shown.
        title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            findViewById<Toolbar>(R.id.toolBar).navigationIcon = ContextCompat.getDrawable(this, R.drawable.back_arrow)
            findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener { onBackPressed() }
        }

        tracker = (application as MyApplication).defaultTracker
        tracker!!.setScreenName("APPOINTMENT HISTORY")
        tracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so a refresh flag that is already set closes
        // the screen as soon as it first appears.
        if(AppointmentHistoryHelper.isRefreshed()){
            finish()
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }
}
