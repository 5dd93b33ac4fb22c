/*
 * Shows the current appointments screen by binding its layout to an AppointmentsPresenter, fitting
 * a toolbar with a back arrow and sending one analytics screen view. Each resume reloads through
 * the presenter unless AppointmentsFlags marks the refresh as skipped. The presenter is disposed
 * on destroy.
 */
package com.velrelor.activity.currentAppointments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.CurrentAppointmentsBinding
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class CurrentAppointmentsActivity : BaseActivity() {
    var binding: CurrentAppointmentsBinding? = null
        private set
    private var presenter: AppointmentsPresenter? = null
    private var tracker: Tracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.current_appointments_activty)
        // The presenter gets this activity and also becomes the layout's binding model.
        presenter = AppointmentsPresenter(this)
        binding!!.model = presenter
        findViewById<TextView>(R.id.heading).text =
                getString(R.string.current_appointment)
        // An empty title keeps the activity label from showing on the toolbar next to the custom
        // heading.
        title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            findViewById<Toolbar>(
                    R.id.toolBar).navigationIcon =
                    ContextCompat.getDrawable(
                            this,
                            R.drawable.back_arrow)
            // Tapping the arrow runs onBackPressed, so it acts like the system back button.
            findViewById<Toolbar>(
                    R.id.toolBar).setNavigationOnClickListener {onBackPressed()}
        }
        tracker = (application as MyApplication).getTracker()
        tracker!!.setScreenName("MY APPOINTMENT")
        tracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }


    override fun onResume() {
        super.onResume()
        // Reload the appointments unless the next refresh was marked to be skipped
        if (!AppointmentsFlags.isRefreshSkipped()) {
            presenter!!.loadAppointments()
            // This resume has just reloaded, so the pending-reload flag is cleared.
            AppointmentsFlags.setNeedsReload(false)
        } else {
            // Clearing the flag means only one resume is skipped.
            AppointmentsFlags.setRefreshSkipped(false)
        }
    }

    override fun onDestroy() {
        presenter?.dispose()
        super.onDestroy()
    }


}
