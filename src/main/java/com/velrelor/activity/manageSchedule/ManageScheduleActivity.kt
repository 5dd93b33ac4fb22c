/*
 * Lists schedules with swipe-to-delete behind a confirmation dialog. onCreate binds a
 * ManageScheduleViewModel, sets up the toolbar with a back arrow, and attaches an ItemTouchHelper
 * to manageRecycle. Its onSwiped opens showDeleteConfirmation for the swiped row. "Yes" removes
 * that row from the adapter and then asks the view model to delete the schedule by id. "No" flags
 * ScheduleStateHolder, redraws the adapter and reloads the schedules, which brings the swiped row
 * back. onResume reloads the list when ScheduleStateHolder reports a pending refresh.
 */
package com.velrelor.activity.manageSchedule

import android.content.Context
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.WindowManager
import android.widget.TextView
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.adapter.ManageScheduleAdapter
import com.velrelor.binding.ManageScheduleBinding
import com.velrelor.util.SwipeToDeleteCallback
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class ManageScheduleActivity : BaseActivity() {

    private lateinit var binding: ManageScheduleBinding
    private lateinit var viewModel: ManageScheduleViewModel

    /**
     * The swiped viewHolder is passed in so both buttons act on that row. Because the dialog
     * cannot be cancelled, every swipe ends in either removal or reload.
     */
    fun showDeleteConfirmation(title: String, msg: String, context: Context, viewHolder: RecyclerView.ViewHolder) {

        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)

        builder.setTitle(title).setMessage(msg)
                .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {


                        di.dismiss()
                        val recyclerView: RecyclerView = findViewById(R.id.manageRecycle)
                        val adapter: ManageScheduleAdapter = recyclerView.adapter as ManageScheduleAdapter
                        // The id is read before removeItem runs, while the row's position still
                        // refers to this entry in viewModel.schedules. The !! throws if the
                        // schedule has no id.
                        val scheduleId = viewModel.schedules[viewHolder.adapterPosition].scheduleId
                        adapter.removeItem(viewHolder.adapterPosition)

                        // Sent after the row is gone, so a refused delete's reload brings it back.
                        viewModel.deleteSchedule(scheduleId!!)


                    }
                })

        // This is the same builder, so setting the title and message again changes nothing and
        // only adds the No button.
        builder.setTitle(title).setMessage(msg)
                .setNegativeButton("No", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {

                        di.dismiss()
                        // The shared state is marked changed before the adapter is redrawn and the
                        // schedules are reloaded. Together these put the swiped-away row back on
                        // screen.
                        ScheduleStateHolder.setDataChanged(true)
                        val recyclerView: RecyclerView = findViewById(R.id.manageRecycle)
                        val adapter: ManageScheduleAdapter = recyclerView.adapter as ManageScheduleAdapter
                        adapter.notifyDataSetChanged()
                        viewModel.loadSchedules()


                    }
                })
        val alert = builder.create()
        alert.show()
    }

    private lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.manageshedule)

        viewModel = ManageScheduleViewModel(this)

        binding.scheduleModel = viewModel
        val scheduleTextView: TextView = findViewById(R.id.heading)
        scheduleTextView.text = getString(R.string.manage_schedule)
        // The activity title is blanked so the toolbar set as the action bar shows only the
        // heading TextView's text.
        title = ""
        val toolbar: Toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        // A swipe never deletes directly. It only opens the confirmation for the swiped row.
        val swipeHandler = object : SwipeToDeleteCallback(this) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                showDeleteConfirmation("", getString(R.string.aredeleteschedule), this@ManageScheduleActivity, viewHolder)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.manageRecycle))

        if (supportActionBar != null) {
            val actionBar = supportActionBar!!
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)

            findViewById<Toolbar>(R.id.toolBar).navigationIcon = ContextCompat.getDrawable(this, R.drawable.back_arrow)
            findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // Obtain the shared Tracker instance.
        val application = application as MyApplication
        tracker = application.defaultTracker
        tracker.setScreenName("MANAGE SCHEDULE")
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onResume() {
        super.onResume()
        // The soft keyboard is kept hidden each time this screen resumes.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The list reloads only when the pending flag is set. Clearing the flag after loading
        // stops later resumes from reloading again.
        if (ScheduleStateHolder.isRefreshPending()) {
            viewModel.loadSchedules()
            ScheduleStateHolder.setRefreshPending(false)
        }

    }
}
