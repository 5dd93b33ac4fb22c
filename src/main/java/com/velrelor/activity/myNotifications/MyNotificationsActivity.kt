/*
 * Shows the user's notifications, with swipe-to-delete for single items and a menu action that
 * clears them all. onCreate binds a MyNotificationsViewModel, sets up the toolbar back arrow to go
 * through onBackPressed, and attaches a swipe handler that deletes by adapter position. The
 * options menu is kept in a field once created so hideDeleteAllItem and showDeleteAllItem can
 * toggle the deleteall item later. The delete-all action asks for confirmation and runs only while
 * notifications exist. Back navigation reads a "fromNotification" preference to decide whether to
 * open HomeActivity first.
 */
package com.velrelor.activity.myNotifications

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.activity.home.HomeActivity
import com.velrelor.binding.MyNotificationsBinding
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.SwipeToDeleteCallback
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class MyNotificationsActivity : BaseActivity() {

    /**
     * Readable from outside but assigned only here. The field is null until onCreate, so the !!
     * uses elsewhere throw if reached earlier.
     */
    var binding: MyNotificationsBinding? = null
        private set
    var viewModel: MyNotificationsViewModel? = null
        private set

    private lateinit var tracker: Tracker

    private var menu: Menu? = null

    /**
     * "Yes" clears every notification through the view model. "No" uses the shared
     * DismissClickListener, which only closes the dialog.
     */
    fun showDeleteConfirmation(title: String, msg: String, context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)

        builder.setTitle(title).setMessage(msg)
            .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {


                    di.dismiss()
                    viewModel!!.clearNotifications()


                }
            })

        builder.setTitle(title).setMessage(msg)
            .setNegativeButton("No", DismissClickListener)

        val alert = builder.create()
        alert.show()
    }

    /**
     * When "fromNotification" is true, HomeActivity is started and the flag is reset, so this
     * happens once per arrival. super.onBackPressed then finishes this screen as usual.
     */
    override fun onBackPressed() {
        val isFromNotification = PreferenceHelper.getBoolean(this, "fromNotification", false)
        if (isFromNotification) {
            startActivity(Intent(this, HomeActivity::class.java))
            PreferenceHelper.saveBoolean(this, "fromNotification", false)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<MyNotificationsBinding>(this, R.layout.my_notification_activity)

        viewModel = MyNotificationsViewModel(this)

        binding!!.notificationsModel = viewModel

        val heading: TextView = findViewById(R.id.heading)
        heading.text = getString(R.string.my_notification)
        title = ""
        val toolbar: Toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            val actionBar = supportActionBar!!
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            findViewById<Toolbar>(R.id.toolBar).navigationIcon = ContextCompat.getDrawable(this, R.drawable.back_arrow)
            findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener {
                onBackPressed()
            }
        }
        val swipeHandler = object : SwipeToDeleteCallback(this) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Unlike the delete-all action, a swipe deletes at once with no confirmation,
                // passing the swiped row's position.
                viewModel!!.deleteNotification(viewHolder.adapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.my_notification_recycle))

        // Obtain the shared Tracker instance.
        val application = application as MyApplication
        tracker = application.defaultTracker
        tracker.setScreenName("NOTIFICATION")
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * menu stays null until onCreateOptionsMenu runs, so calls made before then have no effect.
     */
    fun hideDeleteAllItem() {
        if (menu != null) {
            menu!!.findItem(R.id.deleteall).isVisible = false
        }
    }

    fun showDeleteAllItem() {
        if (menu != null) {
            menu!!.findItem(R.id.deleteall).isVisible = true
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is stored so hideDeleteAllItem and showDeleteAllItem can reach the deleteall
        // item later.
        this.menu = menu
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.notification_delete, menu)
        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.deleteall -> {
                // The confirmation is offered only when there is something to clear. With an empty
                // list, the item does nothing.
                if (viewModel!!.notifications.size > 0) {
                    showDeleteConfirmation("", getString(R.string.aredeletenoti), this)
                }
            }

        }
        return super.onOptionsItemSelected(item)

    }


}
