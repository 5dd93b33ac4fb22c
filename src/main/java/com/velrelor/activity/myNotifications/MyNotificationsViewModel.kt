/*
 * Drives the notifications screen: it fetches the user's notifications from the server into one
 * list that the adapter shows, and lets the user delete one item or clear them all. Building the
 * object starts the first load, and pull-to-refresh reloads the list and marks everything read.
 * Every request runs on the io scheduler and delivers to the main thread, so the shared list, the
 * single progress dialog and the empty-list text change only there. The callbacks also update the
 * activity's delete-all item and HomeState's selected tab as results arrive.
 */
package com.velrelor.activity.myNotifications

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.databinding.BaseObservable
import android.support.v7.widget.LinearLayoutManager
import com.velrelor.activity.home.HomeState
import com.velrelor.adapter.NotificationsAdapter
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.model.CommonResponse
import com.velrelor.model.NotificationResponse
import com.velrelor.model.NotificationResponseDataItem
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

/**
 * The activity's binding must already be set when this is built, because swipeRefresh reads it
 * with !! and the init block starts loading at once.
 */
class MyNotificationsViewModel (val context: MyNotificationsActivity) : BaseObservable() {
    private val retrofit = ApiClient().retrofit
    private val apiService = retrofit.create(ApiService::class.java)

    public var emptyListText = ""
    /**
     * One list instance is shared with the adapter, so every change here must be followed by an
     * adapter notify call for the rows to update.
     */
    val notifications = ArrayList<NotificationResponseDataItem>()
    val adapter = NotificationsAdapter(context, notifications)
    val layoutManager = LinearLayoutManager(context)

    /**
     * Created on first use by showProgress and then reused, so at most one dialog exists per view
     * model.
     */
    private var progressDialog: ProgressDialog? = null
    @SuppressLint("CheckResult")
    private fun loadNotifications() {
        // A pull-to-refresh already shows the swipe spinner, so the dialog appears only on the
        // first load.
        if (!swipeRefresh.isRefreshing)
            showProgress()


        val userId = PreferenceHelper.getString(context, "userId", "")!!
        apiService.getNotifications(userId, "2")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<NotificationResponse>() {
                    override fun onNext(it: NotificationResponse) {
                        // markAllNotificationsRead sets the tab back to 0 when it succeeds, so
                        // this extra call happens only while the tab is not 0. After a
                        // pull-to-refresh the tab is already 0 when this runs, because the
                        // listener sets it before this main-thread callback can run.
                        if (HomeState.getSelectedTab()!=0)
                            markAllNotificationsRead()

                        swipeRefresh.setRefreshing(false)
                        hideProgress()
                        // Only a 200 status replaces the list with the server's data; any other
                        // status leaves the current rows unless the message matches the no-record
                        // text.
                        if (it.status != null && it.status == 200) {

                            //clear all notification from notifications bar
                            val notificationManager =
                                context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.cancelAll()

                            notifications.clear()
                            notifications.addAll(it.data)
                            adapter.notifyDataSetChanged()
                        } else {
                            // The match ignores case. Any other failure message is shown in a
                            // dialog and the current rows stay.
                            if (!it.message!!.contains("No Record Found", true)) {
                                context.hideDeleteAllItem()
                                AppUtils.showMessageDialog(it.message, context)
                            } else {
                                context.showDeleteAllItem()
                                // None left on the server: the ones shown before go too.
                                notifications.clear()
                                adapter.notifyDataSetChanged()
                            }

                        }

                        // The delete-all item's final visibility is set here whichever branch ran.
                        // For example, a 200 reply with empty data leaves the list at size 0,
                        // which hides the item and sets the empty text.
                        if (notifications.size == 0) {
                            context.hideDeleteAllItem()
                            emptyListText = context.getString(R.string.no_record_found)
                        } else
                            context.showDeleteAllItem()

                        // emptyListText is a plain var, so all bindings are refreshed to pick up its
                        // new text.
                        notifyChange()
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        swipeRefresh.setRefreshing(false)
                        hideProgress()
                        // For an HTTP error, the body's "message" field is shown. optString gives an
                        // empty string when the key is absent. A body that is not JSON is shown as
                        // is. Errors of any other type only stop the progress indicators.
                        if (e is HttpException) {
                            // The error body is read once into a string, so that string can be
                            // parsed or shown as raw text in the fallback.
                            val errorBody = e.response().errorBody()!!
                            val response = errorBody.string()
                            try {
                                val jsonObject = JSONObject(response)
                                val message = jsonObject.optString("message")

                                AppUtils.showMessageDialog(message, context)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(response, context)

                            }


                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, context)
                        }
                    }
                })

    }

    /**
     * Properties and init run in declaration order, so this has to stay above the init block.
     * Otherwise loadNotifications would read swipeRefresh before it is set.
     */
    val swipeRefresh = context.binding!!.refreshLayout

    init{
        loadNotifications()
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_orange_dark)
        // loadNotifications only starts an async request, so setSelectedTab(0) runs before the
        // load's onNext checks the tab. That keeps the refresh to one mark-read call.
        swipeRefresh.setOnRefreshListener({
            loadNotifications()
            markAllNotificationsRead()
            HomeState.setSelectedTab(0)
        })
    }


    // Marks all of the user's notifications as read on the server
    @SuppressLint("CheckResult")
    private fun markAllNotificationsRead() {
        val userId = PreferenceHelper.getString(context, "userId", "")!!
        // Its onError is empty, so a failed mark-read gives no feedback. A non-200 reply shows its
        // message as a toast and leaves the tab unchanged.
        apiService.markNotificationRead(userId, "", "Yes")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<CommonResponse>() {
                    override fun onNext(it: CommonResponse) {
                        if (it.status != null && it.status == 200) {
                            HomeState.setSelectedTab(0)
                        } else {
                            showToast(it.message!!, context)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {

                    }
                })

    }


    /**
     * Reuses the dialog created earlier, so repeated calls show the same dialog.
     */
    private fun showProgress() {
        if (progressDialog == null)
            progressDialog = AppUtils.createProgressDialog(context)

        progressDialog!!.show()
    }

    /**
     * Does nothing if no dialog was ever created, as on a refresh-only load.
     */
    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    @SuppressLint("CheckResult")
    fun deleteNotification(position: Int) {
        showProgress()
        val userId = PreferenceHelper.getString(context, "userId", "")!!
        val notificationId = notifications.get(position).notificationId!!
        apiService.clearNotification(userId, notificationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<CommonResponse>() {
                    override fun onNext(it: CommonResponse) {

                        hideProgress()
                        // The server's message is shown whether or not the delete was accepted.
                        showToast(it.message!!, context)
                        if (it.status != null && it.status == 200) {
                            // For example, with three rows and position 1, the list drops to two
                            // and only row 1 is animated out. When the last row goes, the list
                            // reaches size 0 and the empty text and delete-all item are updated
                            // below.
                            notifications.removeAt(position)
                            adapter.notifyItemRemoved(position)

                            if (notifications.size == 0) {
                                context.hideDeleteAllItem()
                                emptyListText = context.getString(R.string.no_record_found)
                                notifyChange()
                            }
                        } else {
                            // A refused delete only redraws the row, so it stays in the list.
                            adapter.notifyItemChanged(position)
                        }

                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        // The swiped row comes back, as on a refused delete.
                        adapter.notifyItemChanged(position)
                        if (e is HttpException) {
                            val errorBody = e.response().errorBody()!!
                            val response = errorBody.string()
                            try {
                                val jsonObject = JSONObject(response)
                                val message = jsonObject.optString("message")

                                AppUtils.showMessageDialog(message, context)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(response, context)

                            }


                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, context)
                        }
                    }
                })

    }

    @SuppressLint("CheckResult")
    fun clearNotifications() {
        showProgress()
        val userId = PreferenceHelper.getString(context, "userId", "")!!
        apiService.clearAllNotifications(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<CommonResponse>() {
                    override fun onNext(it: CommonResponse) {

                        hideProgress()
                        showToast(it.message!!, context)
                        // On any other status only the toast is shown, and the list and delete-all
                        // item stay as they were.
                        if (it.status != null && it.status == 200) {
                            // Resetting the tab means a later load will not send another mark-read
                            // request.
                            HomeState.setSelectedTab(0)
                            notifications.clear()
                            context.hideDeleteAllItem()
                            adapter.notifyDataSetChanged()
                            emptyListText = context.getString(R.string.no_record_found)
                            notifyChange()
                        }

                    }

                    override fun onComplete() {

                    }

                    // Same error handling as the load, but there is no swipe spinner to stop, and
                    // the list is left unchanged.
                    override fun onError(e: Throwable) {
                        hideProgress()
                        if (e is HttpException) {
                            val errorBody = e.response().errorBody()!!
                            val response = errorBody.string()
                            try {
                                val jsonObject = JSONObject(response)
                                val message = jsonObject.optString("message")

                                AppUtils.showMessageDialog(message, context)
                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(response, context)

                            }


                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, context)
                        }
                    }
                })

    }

}
