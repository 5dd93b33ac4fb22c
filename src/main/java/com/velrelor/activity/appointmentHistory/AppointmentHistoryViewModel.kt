/*
 * Fetches the user's appointment history on a background thread, reformats each date and keeps the
 * full list in history. showSegment copies the items for the checked tab into appointments, which
 * the adapter shows. Tab changes filter again without a network call. loadAppointments runs on
 * creation and from the swipe-refresh listener.
 */
package com.velrelor.activity.appointmentHistory

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.databinding.BaseObservable
import android.support.v7.widget.LinearLayoutManager
import android.widget.RadioGroup
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.velrelor.R
import com.velrelor.adapter.CurrentAppointmentsAdapter
import com.velrelor.model.AppointmentDetailItem
import com.velrelor.model.AppointmentResponse
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The appointment history: the server's history list, shown by tab: completed visits, or the
 * appointments that were declined, cancelled or expired. Loads on open and on pull to refresh.
 */
class AppointmentHistoryViewModel(private val activity: AppointmentHistoryActivity) : BaseObservable() {
    private val apiService: ApiService = ApiClient().retrofit.create(ApiService::class.java)
    private val history = ArrayList<AppointmentDetailItem>()
    /**
     * The adapter gets this same list object, so it is changed in place and announced with
     * notifyDataSetChanged rather than replaced.
     */
    val appointments = ArrayList<AppointmentDetailItem>()
    val adapter = CurrentAppointmentsAdapter(activity, appointments, "history")
    val layoutManager = LinearLayoutManager(activity)
    var emptyMessage = ""
    private var segment = R.id.complete
    private var progressDialog: ProgressDialog? = null

    init {
        activity.binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_orange_dark)
        activity.binding.swipeRefresh.setOnRefreshListener { loadAppointments() }
        loadAppointments()
    }

    fun onSegmentChanged(group: RadioGroup, checkedId: Int) {
        segment = checkedId
        showSegment()
    }

    private fun showSegment() {
        appointments.clear()
        for (item in history) {
            // Compares two booleans, so the completed tab keeps statuses equal to Completed in any
            // case and the other tab keeps every other status. Example: "Cancelled" on the
            // complete tab gives false == true, hidden; on the other tab it gives false == false,
            // shown.
            if (item.appointmentStatus.equals("Completed", true) == (segment == R.id.complete)) {
                appointments.add(item)
            }
        }
        adapter.notifyDataSetChanged()
        emptyMessage = if (appointments.isEmpty()) activity.getString(R.string.no_record_found) else ""
        // notifyChange rather than one property id, so every bound value, emptyMessage included,
        // is read again.
        notifyChange()
    }

    @SuppressLint("CheckResult")
    fun loadAppointments() {
        // During a pull to refresh the swipe spinner already shows progress, so the dialog is
        // skipped. The dialog is made once and then reused.
        if (!activity.binding.swipeRefresh.isRefreshing) {
            progressDialog = progressDialog ?: AppUtils.createProgressDialog(activity)
            progressDialog!!.show()
        }
        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // views can be touched.
        apiService.getAppointments(PreferenceHelper.getString(activity, "userId", ""), "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<AppointmentResponse>() {
                    override fun onNext(value: AppointmentResponse) {
                        stopLoading()
                        if (value.status == 200) {
                            // Replaced, not appended, so after each reload the list holds only the
                            // latest server items and each date is reformatted once.
                            history.clear()
                            history.addAll(value.data!!.appointmentHistory)
                            // shown as the current list shows them: "Monday, 7 January 2019"
                            for (item in history) {
                                try {
                                    // A date not in dd-MM-yyyy form fails to parse and the empty
                                    // catch keeps it unchanged. Day and month names follow the
                                    // device locale.
                                    item.appDate = SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault())
                                            .format(SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(item.appDate))
                                } catch (e: Exception) {
                                }
                            }
                        } else if (!value.message!!.contains("No Record Found", true)) {
                            // Reached only for a non-200 reply. A message containing No Record
                            // Found, in any case, shows no dialog, and message!! throws if the
                            // message is null.
                            AppUtils.showMessageDialog(value.message, activity)
                        }
                        showSegment()
                    }

                    override fun onError(e: Throwable) {
                        stopLoading()
                        // Only HttpException and NoConnectionException produce a message; any
                        // other error just ends the loading.
                        if (e is HttpException) {
                            val errorMessage = e.response().errorBody()!!.string()
                            try {
                                // optString returns an empty message when the key is absent. A
                                // body that is not JSON falls to the catch and is shown whole.
                                AppUtils.showMessageDialog(JSONObject(errorMessage).optString("message"), activity)
                            } catch (ex: JSONException) {
                                AppUtils.showMessageDialog(errorMessage, activity)
                            }
                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    private fun stopLoading() {
        // The dialog is null-checked because a pull to refresh can finish before any dialog was
        // ever made.
        activity.binding.swipeRefresh.isRefreshing = false
        progressDialog?.dismiss()
    }
}
