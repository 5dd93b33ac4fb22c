/*
 * Shows the earnings screen. It inflates the payment history layout through data binding, attaches
 * a PaymentHistoryPresenter as the binding's paymentModel, turns the layout's toolbar into the
 * action bar with a back arrow, and reports a screen view to the analytics tracker.
 */
package com.velrelor.activity.paymenthistory

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.PaymentHistoryBinding
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class PaymentHistoryActivity : BaseActivity() {

    private lateinit var viewModel: PaymentHistoryPresenter
    private lateinit var binding: PaymentHistoryBinding
    private lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.payment_history)
        viewModel = PaymentHistoryPresenter(this)
        binding.paymentModel = viewModel
        findViewById<TextView>(R.id.heading).text = getString(R.string.myearnings)
        // The activity title is blanked so the action bar shows no title next to the heading text
        // set just above.
        title = ""
        setSupportActionBar(findViewById(R.id.toolBar))
        // The back arrow and its click handler are set only when an action bar exists, and a
        // navigation click simply calls onBackPressed.
        if (supportActionBar != null)
        {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            val toolbar = findViewById<Toolbar>(R.id.toolBar)
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.back_arrow)
            findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener {
                onBackPressed()
            }
        }
        // The cast assumes the running Application is MyApplication, which supplies the shared
        // tracker.
        tracker = (application as MyApplication).getTracker()
        tracker.setScreenName("MY EARNING")
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }
}
