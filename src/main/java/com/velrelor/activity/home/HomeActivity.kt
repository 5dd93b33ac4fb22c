/*
 * Drives the doctor's home dashboard: a drawer of navigation links, an availability switch and a
 * notification badge. On create it fills the drawer header and the switch from values held in
 * PreferenceHelper. It then asks the server for the profile, whose reply rewrites those stored
 * values and the header, and for the unread notification count. The switch, the profile reply and
 * the logout dialog all reach ApiService through RxJava calls that run on the io scheduler and
 * deliver on the main thread, each framed by one shared progress dialog. The switchSuppressed flag
 * links the profile reply to the switch listener, so that setting the switch from code does not
 * send a status change back to the server, and a broadcast receiver bumps the shared
 * NotificationCounter as pushes arrive.
 */
package com.velrelor.activity.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.velrelor.MyApplication
import com.velrelor.activity.HTMLPagesActivity
import com.velrelor.activity.appointmentHistory.AppointmentHistoryActivity
import com.velrelor.activity.appointmentHistory.AppointmentHistoryHelper
import com.velrelor.activity.currentAppointments.CurrentAppointmentsActivity
import com.velrelor.activity.doctorInfo.DoctorInfoFlags
import com.velrelor.activity.doctorInfo.DoctorInformationActivity
import com.velrelor.activity.login.LoginActivity
import com.velrelor.activity.manageSchedule.ManageScheduleActivity
import com.velrelor.activity.myNotifications.MyNotificationsActivity
import com.velrelor.activity.paymenthistory.PaymentHistoryActivity
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.model.ApiResponse
import com.velrelor.model.CommonResponse
import com.velrelor.model.GenericResponse
import com.velrelor.model.NotificationCountResponse
import com.velrelor.model.ProfileDetails
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the drawer's item listener itself; onCreate points nav_view at this instance.
 */
class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set from each 200 profile reply; the prompts and header updates in loadDoctorProfile read it
     * back through !!.
     */
    var doctorProfile: ProfileDetails? = null
    /**
     * Holds the last intent started on some paths: LoginActivity after logout or a 203, and the
     * book_visit target in onClick.
     */
    private var nextIntent: Intent? = null
    /**
     * Created on the first showProgress and reused afterwards. Several calls may show it at once,
     * and the first reply to call hideProgress dismisses it for all of them.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The drawer header that every header text update and image load writes into; they dereference
     * it with !!, so onCreate must assign it before any of them runs.
     */
    var navHeaderView: View? = null
        private set

    /**
     * True while code rather than the user is changing switchhome; the switch listener consumes it
     * by resetting it to false instead of sending a status.
     */
    var switchSuppressed: Boolean = false

    // The views of home_activity, looked up under their ids' names.
    private val toolBar: Toolbar get() = findViewById(R.id.toolBar)
    private val drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
    private val nav_view: NavigationView get() = findViewById(R.id.nav_view)
    private val heading: TextView get() = findViewById(R.id.heading)
    private val switchhome: SwitchCompat get() = findViewById(R.id.switchhome)
    private val tv_doctor_available: TextView get() = findViewById(R.id.tv_doctor_available)
    private val notification_badge: TextView get() = findViewById(R.id.notification_badge)

    /**
     * Built when the activity is constructed, so each HomeActivity has its own Retrofit and
     * ApiService.
     */
    private val retrofit = ApiClient().getRetrofit()
    private val apiService = retrofit.create(ApiService::class.java)

    /**
     * Sends isBusy, "Yes" or "No" as the switch listener passes it, to changeBusyStatus for the
     * stored userId, which falls back to "0". The local isBusy preference is written only after a
     * 200. The switch and label have already changed before this call and are not reset on an
     * error or another status.
     */
    @SuppressLint("CheckResult")
    private fun setBusyStatus(isBusy: String) {
        AppUtils.hideKeyboard(this@HomeActivity)
        showProgress()
        val userId = PreferenceHelper.getString(this@HomeActivity, "userId", "0")!!
        val busyStatusObservable = apiService.changeBusyStatus(userId, isBusy)
        busyStatusObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GenericResponse>() {
                override fun onNext(response: GenericResponse) {
                    hideProgress()
                    if (response.status == 200) {
                        PreferenceHelper.saveString(this@HomeActivity, "isBusy", isBusy)
                    } else {
                        // Any status other than 200 shows the server's message, which has to be
                        // present in the reply.
                        AppUtils.showMessageDialog(response.message!!, this@HomeActivity)
                    }

                }

                override fun onError(ex: Throwable) {
                    hideProgress()
                    // For an HTTP error the body's JSON "message" field is shown, and a body that
                    // is not JSON is shown raw. Errors other than HttpException and
                    // NoConnectionException show nothing.
                    if (ex is HttpException) {
                        val errorBody = ex.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(errorBody)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), this@HomeActivity)
                        } catch (e: JSONException) {
                            AppUtils.showMessageDialog(errorBody, this@HomeActivity)
                        }

                    } else if (ex is NoConnectionException) {
                        showToast(ex.message!!, this@HomeActivity)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Fetches the unread count for the stored userId. On a 200 it stores the count in
     * NotificationCounter and redraws the badge; other statuses and all errors only close the
     * progress dialog and leave the previous count in place.
     */
    @SuppressLint("CheckResult")
    private fun loadNotificationCount() {
        showProgress()
        val userId = PreferenceHelper.getString(this@HomeActivity, "userId", "")!!
        val countObservable = apiService.getNotificationCount(userId)

        countObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<NotificationCountResponse>() {
                override fun onNext(responseModel: NotificationCountResponse) {
                    hideProgress()
                    val statusCode = responseModel.status

                    if (statusCode != null) {
                        when (statusCode) {
                            200 -> {
                                // Replaces the counter rather than adding to it, so pushes counted
                                // by the receiver since start are overwritten: a counter at 2 and
                                // a reply of 5 leaves 5.
                                val notificationCount = responseModel.data!!.notificationCount!!
                                NotificationCounter.setCount(notificationCount)
                                updateNotificationBadge()
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                }

                override fun onComplete() {
                }
            })

    }


    private fun showProgress() {

        // Lazily creates the single progress dialog that all calls share.
        if (progressDialog == null) progressDialog = AppUtils.createProgressDialog(this@HomeActivity)
        progressDialog!!.show()

    }

    private fun hideProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Replaces navHeaderView, which every later header update and image load then targets.
     */
    fun setView(view: View?) {
        this.navHeaderView = view
    }

    /**
     * Fetches the profile for the stored userId, with the fixed second argument "2", and copies
     * its fields into PreferenceHelper, where onCreate and onResume read them for the drawer
     * header. A 200 also updates the header, the switch and at most one prompt; a 203 clears the
     * session and returns to LoginActivity; any other status shows the server message.
     */
    @SuppressLint("CheckResult")
    private fun loadDoctorProfile() {
        AppUtils.hideKeyboard(this@HomeActivity)
        showProgress()
        val userId = PreferenceHelper.getString(this@HomeActivity, "userId", "0")!!
        val profileObservable = apiService.getProfileDetail(userId, "2")
        profileObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ApiResponse>() {
                override fun onNext(responseModel: ApiResponse) {
                    hideProgress()
                    if (responseModel.status == 200) {
                        doctorProfile = responseModel.data!!.profileDetail
                        var gender = doctorProfile!!.gender

                        if (gender == null) {
                            gender = ""
                        }
                        // Normalizes to a capital first letter and lowercase rest, so "fEMALE" is
                        // stored as "Female"; a null gender is stored as an empty string.
                        if (gender.length > 0)
                            gender = gender.substring(0, 1).uppercase() + gender.substring(1).lowercase()

                        PreferenceHelper.saveString(
                            this@HomeActivity,
                            "gender",
                            gender
                        )
                        // A null picture is stored as an empty string, which
                        // loadProfileImageFromPrefs treats as no picture.
                        if (doctorProfile!!.profilePic == null)
                            PreferenceHelper.saveString(
                                this@HomeActivity,
                                "profilePic",
                                ""
                            )
                        else
                            PreferenceHelper.saveString(
                                this@HomeActivity,
                                "profilePic",
                                doctorProfile!!.profilePic!!
                            )
                        // Joins title and name with a space; a null part is written as the text
                        // "null" by the string template.
                        PreferenceHelper.saveString(
                            this@HomeActivity,
                            "userName",
                            "${doctorProfile!!.title} ${doctorProfile!!.userName}"
                        )
                        // memberId is stored and shown only when present, so a null reply leaves
                        // the previously stored value and header text as they were.
                        if (doctorProfile!!.memberId != null) {
                            PreferenceHelper.saveString(
                                this@HomeActivity,
                                "memberId",
                                doctorProfile!!.memberId!!
                            )
                            if (navHeaderView != null) {
                                val tvMemberID = navHeaderView!!.findViewById<TextView>(R.id.tvMemberID)
                                if (tvMemberID != null) {
                                    tvMemberID.text = getString(R.string.meberid) + doctorProfile!!.memberId!!
                                }
                            }
                        }

                        // Builds the degree line: a trailing ", " is cut from degrees, then
                        // pgDegree and superSpeciality are appended, each after ", ". For example,
                        // degrees "MBBS, " with pgDegree "MD" and no superSpeciality gives "MBBS,
                        // MD".
                        var degree: String
                        if (doctorProfile!!.degrees == null) {
                            degree = ""
                        } else {
                            degree = doctorProfile!!.degrees!!
                            if (degree.endsWith(", ")) {
                                degree = doctorProfile!!.degrees!!.substring(0, degree.length - 2)
                            }
                        }
                        if (!doctorProfile!!.pgDegree.isNullOrEmpty()) {
                            degree = degree + ", " + doctorProfile!!.pgDegree
                        }
                        if (!doctorProfile!!.superSpeciality.isNullOrEmpty()) {
                            degree = degree + ", " + doctorProfile!!.superSpeciality
                        }

                        PreferenceHelper.saveString(
                            this@HomeActivity,
                            "degree",
                            degree
                        )
                        // Speciality, the approval flag and the coordinates are stored with null
                        // written as an empty string.
                        PreferenceHelper.saveString(
                            this@HomeActivity,
                            "speciality",
                            doctorProfile!!.speciality ?: ""
                        )
                        PreferenceHelper.saveString(
                            this@HomeActivity,
                            "approveOrNot",
                            doctorProfile!!.adminApproved ?: ""
                        )

                        // Coordinates go under the keys "lat" and "logti" as they stand.
                        PreferenceHelper.saveString(this@HomeActivity, "lat", doctorProfile!!.latitude ?: "")
                        PreferenceHelper.saveString(this@HomeActivity, "logti", doctorProfile!!.longitude ?: "")


                        // Any exception in this block, including a null available or scheduleCount
                        // hitting !!, is caught and dropped. That skips every step after the
                        // throw, such as the header texts and the switch update.
                        try {
                            PreferenceHelper.saveString(
                                this@HomeActivity,
                                "isBusy",
                                doctorProfile!!.available!!
                            )
                            // Prompt order: an incomplete step2 or step3 wins, and its Ok opens
                            // DoctorInformationActivity; otherwise an adminApproved of "0" shows
                            // the review notice; otherwise a scheduleCount of 0 asks for a
                            // schedule, and its Ok opens ManageScheduleActivity. At most one
                            // prompt appears per reply.
                            if (doctorProfile!!.step2
                                    .equals("Incomplete", ignoreCase = true) || doctorProfile!!.step3
                                    .equals("Incomplete", ignoreCase = true)
                            ) {
                                showAlertDialog(
                                    getString(R.string.profile_incomplete),
                                    "In order to make your profile searchable, please complete your profile first so that we can review and approve your details.",
                                    this@HomeActivity,
                                    false
                                )
                            } else {
                                if (doctorProfile!!.adminApproved.equals("0", ignoreCase = true))  {
                                    AppUtils.showTitledDialog("Your account is under review.", "We are verifying your submitted documents. We\'ll notify you once your documents are verified.", this@HomeActivity)
                                }
                                else if (responseModel.data!!.scheduleCount == 0) {
                                    showAlertDialog(
                                        "",
                                        getString(R.string.not_added_schedule),
                                        this@HomeActivity,
                                        true
                                    )
                                }
                            }
                            PreferenceHelper.saveInt(
                                this@HomeActivity,
                                "schedule_count",
                                responseModel.data!!.scheduleCount!!
                            )

                            // The header texts are read back from the values just saved, so they
                            // match what onCreate shows on the next start.
                            loadProfileImage(responseModel.data!!.profileDetail!!)
                            val userNameView = navHeaderView!!.findViewById<TextView>(R.id.username)
                            userNameView.text = PreferenceHelper.getString(this@HomeActivity, "userName", "")
                            val specialityView = navHeaderView!!.findViewById<TextView>(R.id.tvSpeciality)
                            val degreeAndSpeciality = PreferenceHelper.getString(this@HomeActivity, "degree", "") + "\n" + PreferenceHelper.getString(this@HomeActivity, "speciality", "")
                            specialityView.text = degreeAndSpeciality
                            // The flag is raised before isChecked is set, so the listener does not
                            // echo the server's own value back through setBusyStatus.
                            switchSuppressed = true
                            // Only "No", in any case, means busy: "NO" gives the unchecked switch
                            // and red label, while "Yes" or any other text gives available in
                            // green.
                            if (doctorProfile!!.available!!.equals("No", ignoreCase = true)) {
                                switchhome.isChecked = false
                                tv_doctor_available.text = getString(R.string.busy)
                                tv_doctor_available.setTextColor(Color.RED)
                            } else {
                                switchhome.isChecked = true
                                tv_doctor_available.text = getString(R.string.available)
                                tv_doctor_available.setTextColor(Color.rgb(0, 183, 22))
                            }
                            // A switch already in that state calls no listener: clear the flag
                            // here too, or it would swallow the user's next toggle.
                            switchSuppressed = false
                        } catch (e: Exception) {
                        }


                    } else if (responseModel.status == 203) {
                        // A 203 is handled as an ended session. Notifications are cleared, the
                        // login flag and cached profile keys are reset, and finishAffinity closes
                        // the task so back cannot return here; gender, memberId and isBusy are
                        // left as stored.
                        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()
                        PreferenceHelper.saveBoolean(this@HomeActivity, "isLogin", false)
                        PreferenceHelper.saveString(this@HomeActivity, "userId", "")
                        PreferenceHelper.saveString(this@HomeActivity, "userName", "")
                        PreferenceHelper.saveString(this@HomeActivity, "speciality", "")
                        PreferenceHelper.saveString(this@HomeActivity, "profilePic", "")
                        PreferenceHelper.saveString(this@HomeActivity, "degree", "")

                        nextIntent = Intent(this@HomeActivity, LoginActivity::class.java)
                        startActivity(nextIntent)
                        finishAffinity()
                    } else
                        AppUtils.showMessageDialog(responseModel.message!!, this@HomeActivity)
                }

                // Same handling as setBusyStatus, except that a body that is not JSON shows the
                // parse exception text instead of the body.
                override fun onError(ex: Throwable) {
                    hideProgress()
                    if (ex is HttpException) {
                        val errorBody = ex.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(errorBody)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), this@HomeActivity)

                        } catch (e: JSONException) {
                            AppUtils.showMessageDialog(e.toString(), this@HomeActivity)
                        }

                    } else if (ex is NoConnectionException) {
                        showToast(ex.message!!, this@HomeActivity)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Loads the reply's picture into the header image, like loadProfileImageFromPrefs, but reads
     * gender straight from the reply; the comparison ignores case, so "FEMALE" still picks
     * female_doctor. A null or empty picture loads an empty string with user_doctor as both
     * placeholder and error image.
     */
    private fun loadProfileImage(details: ProfileDetails) {
        val userProfileImage = details.profilePic

        var builder: RequestBuilder<Drawable>
        if (userProfileImage != null && !userProfileImage.equals("")) {
            builder = if (details.gender!!.equals("female", ignoreCase = true)) {
                Glide.with(this@HomeActivity)
                    .load(userProfileImage).apply(RequestOptions().placeholder(R.drawable.female_doctor).error(R.drawable.female_doctor))
            } else
                Glide.with(this@HomeActivity)
                    .load(userProfileImage).apply(RequestOptions().placeholder(R.drawable.doctor_near_me).error(R.drawable.doctor_near_me))
        } else {
            builder = Glide.with(this@HomeActivity).load("").apply(RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor))
        }
        // navHeaderView must already be assigned, which onCreate does before the profile request
        // starts.
        builder.into(navHeaderView!!.findViewById<ImageView>(R.id.profilepic))

    }

    /**
     * Not cancelable, so the user must tap Ok. With opensSchedule true, Ok opens ManageScheduleActivity,
     * otherwise DoctorInformationActivity.
     */
    fun showAlertDialog(title: String, msg: String, context: Context, opensSchedule: Boolean) {
        // The dialog is built on the given context, but the Ok intents are always built from this
        // activity.
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
            .setMessage(msg)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()

                lateinit var intent: Intent
                if (opensSchedule) {
                    intent = Intent(this, ManageScheduleActivity::class.java)
                }
                else {
                    intent = Intent(this, DoctorInformationActivity::class.java)
                }
                startActivity(intent)
            }
        builder.create().show()
    }
    /**
     * Dashboard only closes the drawer; the five page items open HTMLPagesActivity with a HEADER
     * extra holding the page title; logout opens the confirm dialog instead of logging out at
     * once. Every item returns true, so it shows as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        var itemIntent: Intent? = null
        when (item.itemId) {
            R.id.nav_dashboard -> {
                drawer_layout.closeDrawer(Gravity.START)
            }
            R.id.nav_profile -> {
                itemIntent = Intent(this, DoctorInformationActivity::class.java)
                startActivity(itemIntent)
            }
            R.id.nav_appointments -> {
                itemIntent = Intent(this, CurrentAppointmentsActivity::class.java)
                startActivity(itemIntent)
            }
            R.id.nav_appointmentshistory -> {
                itemIntent = Intent(this, AppointmentHistoryActivity::class.java)
                startActivity(itemIntent)
            }
            R.id.nav_earnings -> {
                itemIntent = Intent(this, PaymentHistoryActivity::class.java)
                startActivity(itemIntent)
            }
            R.id.nav_notification -> {
                itemIntent = Intent(this, MyNotificationsActivity::class.java)
                startActivity(itemIntent)
            }
            R.id.nav_faq -> {
                itemIntent = Intent(this, HTMLPagesActivity::class.java)
                itemIntent.putExtra("HEADER", getString(R.string.faq))
                startActivity(itemIntent)
            }
            R.id.nav_about -> {
                itemIntent = Intent(this, HTMLPagesActivity::class.java)
                itemIntent.putExtra("HEADER", getString(R.string.about_us))
                startActivity(itemIntent)
            }
            R.id.nav_contact -> {
                itemIntent = Intent(this, HTMLPagesActivity::class.java)
                itemIntent.putExtra("HEADER", getString(R.string.contact_us))
                startActivity(itemIntent)
            }
            R.id.nav_terms -> {
                itemIntent = Intent(this, HTMLPagesActivity::class.java)
                itemIntent.putExtra("HEADER", getString(R.string.termsAndCondition))
                startActivity(itemIntent)
            }
            R.id.nav_privacy -> {
                itemIntent = Intent(this, HTMLPagesActivity::class.java)
                itemIntent.putExtra("HEADER", getString(R.string.privacy_policy))
                startActivity(itemIntent)
            }
            R.id.nav_logout -> {
                showLogoutDialog()
            }

        }
        // Runs for every item, so the drawer is closed behind a newly started activity as well.
        drawer_layout.closeDrawer(Gravity.START)
        return true
    }

    /**
     * Order matters here. The switch is set from the stored isBusy before its listener is
     * attached, so this first setting sends nothing. navHeaderView is assigned before the image
     * load and header lookups. The receiver is registered before the count request, so pushes
     * during the request are counted, although a 200 reply then overwrites the counter.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        setSupportActionBar(toolBar)
        title = ""
        val toggle = ActionBarDrawerToggle(
            this, drawer_layout, toolBar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)

        heading.text = getString(R.string.doctor_on_visit)

        val isBusy = PreferenceHelper.getString(this@HomeActivity, "isBusy", "No")
        // As for the server's value: a stored "No" (also the default before the first profile
        // load) shows the switch unchecked with the busy label, any other value checked and available.
        if (!isBusy.equals("No", ignoreCase = true)) {
            switchhome.isChecked = true
            tv_doctor_available.text = getString(R.string.available)
            tv_doctor_available.setTextColor(Color.rgb(0, 183, 22))

        } else {
            switchhome.isChecked = false
            tv_doctor_available.text = getString(R.string.busy)
            tv_doctor_available.setTextColor(Color.RED)
        }


        // A user toggle updates the label and calls setBusyStatus with "Yes" for checked and "No"
        // for unchecked; a change made while switchSuppressed is set only clears the flag.
        switchhome.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!switchSuppressed) {
                val isBusy: String
                if (!isChecked) {
                    tv_doctor_available.text = getString(R.string.busy)
                    tv_doctor_available.setTextColor(Color.RED)
                    isBusy = "No"
                } else {
                    tv_doctor_available.text = getString(R.string.available)
                    tv_doctor_available.setTextColor(Color.rgb(0, 183, 22))
                    isBusy = "Yes"
                }
                setBusyStatus(isBusy)
            } else switchSuppressed = false
        }

        // Until the fresh profile reply arrives, the header shows the values cached in prefs by an
        // earlier profile load.
        navHeaderView = nav_view.getHeaderView(0)
        loadProfileImageFromPrefs()
        val userNameView = navHeaderView!!.findViewById<TextView>(R.id.username)
        userNameView.text = PreferenceHelper.getString(this@HomeActivity, "userName", "")
        val specialityView = navHeaderView!!.findViewById<TextView>(R.id.tvSpeciality)
        val degreeAndSpeciality =
            PreferenceHelper.getString(this@HomeActivity, "degree", "") + "\n" + PreferenceHelper.getString(
                this@HomeActivity,
                "speciality",
                ""
            )
        specialityView.text = degreeAndSpeciality
        if (PreferenceHelper.getString(this@HomeActivity, "userId", "0") != null)
            loadDoctorProfile()
        registerNotificationReceiver()
        loadNotificationCount()
        navHeaderView!!.findViewById<TextView>(R.id.tvMemberID).text = getString(R.string.meberid) + PreferenceHelper.getString(
            this@HomeActivity, "memberId", "")

        //Analytics
        val application = application as MyApplication
        // Reports a DASHBOARD screen view through the application's analytics tracker on each
        // create.
        tracker = application.getTracker()
        tracker!!.setScreenName("DASHBOARD")
        tracker!!.send(HitBuilders.ScreenViewBuilder().build())
        //Analytics End

    }


    /**
     * Calls logout for the stored userId. Both 200 and 203 count as success: notifications and the
     * cached session keys are cleared, LoginActivity opens and the task finishes. Any other status
     * shows the message, and the confirm dialog is dismissed whatever the outcome.
     */
    private fun performLogout() {
        showProgress()
        val userId = PreferenceHelper.getString(this@HomeActivity, "userId", "")!!
        val logoutObservable = apiService.logout(userId)
        logoutObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<CommonResponse>() {

                override fun onNext(logoutResponse: CommonResponse) {
                    hideProgress()
                    logoutDialog!!.dismiss()
                    if (logoutResponse.status!=null && logoutResponse.status == 200 || logoutResponse.status!=null && logoutResponse.status == 203) {


                        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()

                        PreferenceHelper.saveBoolean(this@HomeActivity, "isLogin", false)
                        PreferenceHelper.saveString(this@HomeActivity, "userId", "")
                        PreferenceHelper.saveString(this@HomeActivity, "userName", "")
                        PreferenceHelper.saveString(this@HomeActivity, "speciality", "")
                        PreferenceHelper.saveString(this@HomeActivity, "profilePic", "")
                        PreferenceHelper.saveString(this@HomeActivity, "degree", "")

                        nextIntent = Intent(this@HomeActivity, LoginActivity::class.java)
                        startActivity(nextIntent)
                        finishAffinity()

                    } else
                        AppUtils.showMessageDialog(logoutResponse.message!!, this@HomeActivity)
                }

                override fun onError(ex: Throwable) {
                    // logoutDialog is not null here, because only its Yes button starts this call.
                    logoutDialog!!.dismiss()
                    if (ex is NoConnectionException) {
                        hideProgress()
                        showToast(ex.message!!, this@HomeActivity)
                    }
                    hideProgress()
                    if (ex is HttpException) {
                        val errorBody = ex.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(errorBody)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), this@HomeActivity)

                        } catch (e: JSONException) {
                            // A body that is not JSON is shown raw, or the exception text is shown
                            // when the body is empty.
                            if (errorBody != null && errorBody != "")
                                AppUtils.showMessageDialog(errorBody, this@HomeActivity)
                            else
                                AppUtils.showMessageDialog(ex.toString(), this@HomeActivity)
                        }
                    }
                }

                override fun onComplete() {
                }
            })

    }

    /**
     * Built once by showLogoutDialog and reused for each later logout.
     */
    private var logoutDialog: Dialog? = null

    /**
     * The Yes and No listeners are attached only when the dialog is first created; later calls
     * just show it again.
     */
    private fun showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = Dialog(this@HomeActivity)
            logoutDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            logoutDialog!!.setContentView(R.layout.dialog_logout)
            val yesButton = logoutDialog!!.findViewById<Button>(R.id.yes)
            val noButton = logoutDialog!!.findViewById<Button>(R.id.no)
            yesButton.setOnClickListener { performLogout() }
            noButton.setOnClickListener { logoutDialog!!.dismiss() }
        }
        logoutDialog!!.show()
    }

    /**
     * Listens for the "notification_comes_from_fire_base" action; a failed registration is
     * swallowed, while onDestroy always unregisters.
     */
    private fun registerNotificationReceiver() {
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction("notification_comes_from_fire_base")
            registerReceiver(notificationReceiver, intentFilter)

        } catch (e: Exception) {
        }

    }

    /**
     * Initialized when the activity is constructed, so it exists before onCreate registers it.
     * Each broadcast adds one to the shared counter, for example turning 4 into 5, and redraws the
     * badge.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            NotificationCounter.setCount(NotificationCounter.getCount()+1)
            updateNotificationBadge()
        }
    }

    /**
     * A nonzero count is shown as text, so 3 shows "3"; zero hides the badge with GONE, so it
     * takes no space.
     */
    fun updateNotificationBadge()  {
        if (NotificationCounter.getCount()!=0) {
            notification_badge.text = NotificationCounter.getCount().toString()
            notification_badge.visibility = View.VISIBLE
        }
        else  {
            notification_badge.visibility = View.GONE
        }
    }

    /**
     * Each resume hides the soft keyboard and redraws the badge from the shared counter, which
     * other screens may have changed.
     */
    override fun onResume() {
        super.onResume()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // When DoctorInfoFlags reports a refresh, the header is rebuilt from prefs and the flag is
        // cleared, so the next resume skips this.
        if (DoctorInfoFlags.isRefreshed()) {
            loadProfileImageFromPrefs()
            val userNameView = navHeaderView!!.findViewById<TextView>(R.id.username)
            userNameView.text = PreferenceHelper.getString(this@HomeActivity, "userName", "")
            val specialityView = navHeaderView!!.findViewById<TextView>(R.id.tvSpeciality)
            val degreeAndSpeciality =
                PreferenceHelper.getString(this@HomeActivity, "degree", "") + "\n" + PreferenceHelper.getString(
                    this@HomeActivity,
                    "speciality",
                    ""
                )
            specialityView.text = degreeAndSpeciality
            navHeaderView!!.findViewById<TextView>(R.id.tvMemberID).text = getString(R.string.meberid) + PreferenceHelper.getString(
                this@HomeActivity, "memberId", "")
            DoctorInfoFlags.setRefreshed(false)
        }
        updateNotificationBadge()

        // The appointment history flag is only reset here; nothing on this screen is reloaded for
        // it.
        if (AppointmentHistoryHelper.isRefreshed()) {
            AppointmentHistoryHelper.setRefreshed(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationReceiver)
    }

    /**
     * Method to load profile image
     */
    private fun loadProfileImageFromPrefs() {
        // Reads the picture URL and gender that loadDoctorProfile saved; the gender check ignores
        // case, so the stored "Female" matches.
        val userProfileImage = PreferenceHelper.getString(this@HomeActivity, "profilePic", "")
        var builder: RequestBuilder<Drawable>
        // With no stored picture, the user_doctor drawable is shown. Otherwise the stored URL
        // loads, with female_doctor (female gender) or doctor_near_me as placeholder and error
        // image.
        if (userProfileImage.equals("")) {
            builder = Glide.with(this@HomeActivity).load("")
                .apply(RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor))
        } else if (PreferenceHelper.getString(this@HomeActivity, "gender", "").equals("female", ignoreCase = true)) {
            builder = Glide.with(this@HomeActivity)
                .load(userProfileImage).apply(RequestOptions().placeholder(R.drawable.female_doctor).error(R.drawable.female_doctor))
        } else
            builder =
                    Glide.with(this@HomeActivity)
                        .load(userProfileImage).apply(RequestOptions().placeholder(R.drawable.doctor_near_me).error(R.drawable.doctor_near_me))
        builder.into(navHeaderView!!.findViewById<ImageView>(R.id.profilepic))

    }


    private var backPressedOnce = false

    /**
     * With the drawer open, back only closes it. Otherwise the first press arms backPressedOnce
     * for 2000 ms and shows a toast, and a second press inside that window finishes the whole
     * task.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START)
            return
        }
        if (backPressedOnce) {
            finishAffinity()
            return
        }
        this.backPressedOnce = true
        showToast("Press Again to Exit " + getString(R.string.app_name), this@HomeActivity)

        // Handler() binds to the looper of the calling main thread, so the reset runs on the UI
        // thread.
        Handler().postDelayed({ backPressedOnce = false }, 2000)
    }

    /**
     * Set in onCreate from MyApplication and used only there for the screen view.
     */
    private var tracker: Tracker? = null
    /**
     * Maps dashboard tile ids to their target screens. Settings opens HTMLPagesActivity with the
     * contact_us header, book_visit also records its intent in nextIntent, and an id not listed
     * starts nothing.
     */
    fun onClick(v: View) {
        var itemIntent: Intent? = null
        when (v.id) {
            R.id.my_appointments -> {
                itemIntent = Intent(this, AppointmentHistoryActivity::class.java)
            }
            R.id.profile -> {
                itemIntent = Intent(this, DoctorInformationActivity::class.java)
            }
            R.id.book_visit -> {
                nextIntent = Intent(this, CurrentAppointmentsActivity::class.java)
                itemIntent = nextIntent
            }
            R.id.schedule -> {

                itemIntent = Intent(this, ManageScheduleActivity::class.java)
            }
            R.id.my_notification -> {
                itemIntent = Intent(this, MyNotificationsActivity::class.java)
            }
            R.id.settings -> {
                itemIntent = Intent(this, HTMLPagesActivity::class.java)
                itemIntent!!.putExtra("HEADER", getString(R.string.contact_us))
            }
        }
        if (itemIntent != null)
            startActivity(itemIntent)

    }
}
