/*
 * Loads the profile for the id saved under "userId" and fills the DoctorInfoModel and bound views
 * with it. Construction starts loadProfile, which shows a progress dialog, runs getProfileDetail
 * on an IO thread and handles the reply on the main thread. On success it copies the profile into
 * the model and into preferences, sets profileStrength, strengthMessage and degree, draws the
 * photo and availability badge, then calls notifyChange. showStrengthDialog reads profileStrength
 * and strengthMessage, so it shows the values from the last successful load. The listener from
 * onClick opens that dialog.
 */
package com.velrelor.activity.doctorInfo

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.databinding.BaseObservable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrelor.binding.DoctorInfoBinding
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.velrelor.model.ApiResponse
import com.velrelor.model.ProfileDetails
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import com.velrelor.R
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import org.json.JSONException
import org.json.JSONObject

/**
 * Extends BaseObservable so that notifyChange at the end of a successful load tells every binding
 * that observes this presenter to re-read its values.
 */
class DoctorInfoPresenter(context: DoctorInformationActivity, doctorInfoModel: DoctorInfoModel, doctorInfoActivityBinding: DoctorInfoBinding) : BaseObservable() {

    val activity: DoctorInformationActivity = context
    var model: DoctorInfoModel = doctorInfoModel
    var binding: DoctorInfoBinding = doctorInfoActivityBinding
    /**
     * Percentage from allStarPercentage. It stays 0 until a load succeeds and chooses the star
     * tier in showStrengthDialog.
     */
    var profileStrength: Int = 0
    /**
     * Created on first use and reused, so repeated loads show and dismiss the same dialog.
     */
    private var progressDialog: ProgressDialog? = null
    private val retrofit: Retrofit = ApiClient().retrofit
    private val apiService: ApiService = retrofit.create(ApiService::class.java)
    /**
     * Combined qualification text built in onNext and saved under "degree", for example "MBBS, MD,
     * DM".
     */
    var degree: String = ""
    var profile: ProfileDetails? = null
    var memberId: String = ""

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so fields declared
     * above exist before loadProfile starts. strengthMessage, declared below, is initialised after
     * this block.
     */
    init {
        loadProfile()
        // Reads "memberId" from preferences during construction. The value saved by onNext in this
        // same load arrives asynchronously and is not picked up here.
        memberId = context.getString(R.string.meberid) + PreferenceHelper.getString(context, "memberId", "")
    }

    var strengthMessage: String = ""

    /**
     * The dialog is created once and kept, so only the first call pays for creation.
     */
    private fun showProgress() {
        if (progressDialog == null) progressDialog = AppUtils.createProgressDialog(activity)

        this.progressDialog!!.show()
    }

    /**
     * Does nothing when showProgress has never run.
     */
    private fun hideProgress() {
        if (progressDialog != null)
            this.progressDialog!!.dismiss()
    }

    /**
     * Picks stars from profileStrength: 100 gives three filled stars and coloured text, 75 gives
     * two, 40 gives one, and 30 or less gives all grey. Exactly 30 falls into the grey branch
     * because the test is > 30. Stars the middle branches leave alone keep the drawable the layout
     * gives them.
     */
    fun showStrengthDialog() {
        val strengthDialog = Dialog(activity)
        strengthDialog.setCancelable(false)
        strengthDialog.setContentView(R.layout.profile_strenth_dialog)
        val done = strengthDialog.findViewById<Button>(R.id.doneBT)
        val tvDetail = strengthDialog.findViewById<TextView>(R.id.tvDetail)
        val tvpercent = strengthDialog.findViewById<TextView>(R.id.tvpercent)
        val tvStarAchive = strengthDialog.findViewById<TextView>(R.id.tvStarAchive)
        val strengthBar = strengthDialog.findViewById<ProgressBar>(R.id.progressBar4)
        val star3 = strengthDialog.findViewById<ImageView>(R.id.star3)
        val star2 = strengthDialog.findViewById<ImageView>(R.id.star2)
        val star1 = strengthDialog.findViewById<ImageView>(R.id.star1)
        done.setOnClickListener { strengthDialog.dismiss() }
        tvpercent.setText(profileStrength.toString() + "%")
        strengthBar.progress = profileStrength
        if (profileStrength > 99) {
            star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_f))
            star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_f))
            star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_f))
            tvStarAchive.setText(activity.getString(R.string.starachieved3))
            tvStarAchive.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark))
        } else if (profileStrength > 49) {
            star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_f))
            star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_f))
            tvStarAchive.setText(activity.getString(R.string.starachieved2))
        } else if (profileStrength > 30) {
            star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_f))
            tvStarAchive.setText(activity.getString(R.string.starachieved1))
        } else {
            star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_grey))
            star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_grey))
            star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_grey))
            tvStarAchive.setText(activity.getString(R.string.starachieved0))
        }
        tvDetail.setText(strengthMessage)
        val window = strengthDialog.getWindow()
        // A ColorDrawable with colour 0 is fully transparent, so the window adds no default
        // background behind the layout.
        window?.setBackgroundDrawable(ColorDrawable(0))
        strengthDialog.show()
    }


    /**
     * Suppresses the lint warning for ignoring the value returned by subscribeWith. The observer
     * is not stored anywhere in this class.
     */
    @SuppressLint("CheckResult")
    fun loadProfile() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        val id = PreferenceHelper.getString(activity, "userId", "")!!
        apiService.getProfileDetail(id, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ApiResponse>() {
                    override fun onNext(apiResponse: ApiResponse) {
                        hideProgress()
                        // Only status 200 is handled as data. Any other status shows the server
                        // message in a dialog.
                        if (apiResponse.status == 200) {
                            profile = apiResponse.data!!.profileDetail
                            if (null != profile) {

                                // Caches the whole response as JSON under "profiledetailobj",
                                // along with member id, coordinates and gender below.
                                PreferenceHelper.saveString(activity, "profiledetailobj", Gson().toJson(apiResponse))
                                PreferenceHelper.saveString(activity, "memberId", profile!!.memberId!!)

                                PreferenceHelper.saveString(activity, "lat", profile!!.latitude ?: "")
                                PreferenceHelper.saveString(activity, "logti", profile!!.longitude ?: "")

                                var gender = profile!!.gender ?: ""
                                if (gender.length > 0) {
                                    // Normalises case, for example "FEMALE" or "female" becomes
                                    // "Female". An empty string is saved unchanged.
                                    gender = gender.substring(0, 1).uppercase() + gender.substring(1).lowercase()
                                }
                                PreferenceHelper.saveString(activity, "gender", gender)
                                profileStrength = profile?.allStarPercentage!!
                                strengthMessage = profile?.allStarMsg ?: ""
                                if (profile!!.location != null)
                                    model.address = profile!!.location!!
                                if (null != profile!!.userName)
                                    model.name = profile!!.userName!!

                                if (null != profile!!.degrees) {
                                    // Drops a trailing ", " separator, for example "MBBS, MD, "
                                    // becomes "MBBS, MD".
                                    model.degree = if (profile!!.degrees!!.endsWith(", ")) {
                                        profile!!.degrees!!.substring(0, profile!!.degrees!!.length - 2)
                                    } else {
                                        profile!!.degrees!!
                                    }
                                }
                                // Speciality is reset to "" when absent. Address, name and IFSC
                                // code instead keep whatever the model already held.
                                if (null != profile!!.speciality) {
                                    model.speciality = profile!!.speciality!!
                                    PreferenceHelper.saveString(activity, "speciality", profile!!.speciality!!)
                                } else {
                                    model.speciality = ""
                                }


                                if (profile!!.ifcCode != null)
                                    model.ifscCode = profile!!.ifcCode!!

                                model.awards = if (profile!!.awardCert != null) profile!!.awardCert!! else ""
                                model.postGraduationDegree = profile!!.pgDegree ?: ""
                                model.superSpeciality = profile!!.superSpeciality ?: ""

                                // Combined degree text: degree, post-graduation degree and super speciality
                                try {
                                    // Appends each non-empty extra part after ", ". With degree
                                    // "MBBS", postGraduationDegree "MD" and an empty
                                    // superSpeciality, the result is "MBBS, MD".
                                    degree = model.degree

                                    if (!model.postGraduationDegree.isNullOrEmpty()) {
                                        degree = "$degree, "
                                        degree += model.postGraduationDegree
                                    }

                                    if (!model.superSpeciality.isNullOrEmpty()) {
                                        degree = "$degree, "
                                        degree += model.superSpeciality
                                    }
                                } catch (e: Exception) {
                                }

                                model.location = if (profile!!.location != null) profile!!.location!! else ""
                                model.title = profile!!.title ?: ""
                                model.mobNumber = profile!!.mobileNo ?: ""
                                model.licenceNo = profile!!.licenseNo ?: ""
                                model.experience = profile!!.experience ?: ""
                                model.about = profile!!.about ?: ""
                                model.noOfRating = profile!!.rating ?: ""
                                try {
                                    // Wraps the rating count in brackets, so 12 becomes "( 12 )".
                                    // If noOfRates is null, the !! throws, the catch swallows it
                                    // and the model keeps its previous value.
                                    model.noOfUserRating = "( " + profile!!.noOfRates!!.toString() + " )"
                                } catch (e: Exception) {
                                }
                                model.profilePic = profile!!.profilePic ?: ""
                                model.bankAccountNo = profile!!.bkAcNo ?: ""
                                // Parses the rating string for the rating widget. "4.5" gives
                                // 4.5f, and a null or unparseable value gives 0f.
                                model.ratingFloat = profile!!.rating?.toFloatOrNull() ?: 0f
                                try {
                                    // A null panNumber throws here and is swallowed, so the model
                                    // keeps its earlier pan.
                                    model.pan = profile!!.panNumber!!
                                } catch (e: Exception) {
                                }

                                PreferenceHelper.saveString(activity, "profilePic", profile!!.profilePic ?: "")
                                // Stores title and userName joined by one space as the display
                                // name.
                                PreferenceHelper.saveString(activity, "userName", profile!!.title.toString() + " " + profile!!.userName.toString())
                                PreferenceHelper.saveString(activity, "degree", degree)
                                // Set only after all preference writes for this profile are done.
                                DoctorInfoFlags.setRefreshed(true)

                                try {
                                    // "No" in any case maps to "Busy" and any other value to
                                    // "Available". A null available value throws into the catch
                                    // below, which also skips the photo and badge.
                                    model.status = if (profile!!.available!!.equals("No", ignoreCase = true))
                                        "Busy"
                                    else
                                        "Available"
                                    val placeholderRequest = RequestOptions()

                                    // Chooses the image. With a photo URL and gender "female" (any
                                    // case), female_doctor is used as placeholder and error image.
                                    // With a photo URL and any other gender, doctor_near_me is
                                    // used. Without a photo URL, an empty string is loaded with
                                    // user_doctor as placeholder and error image. Either photo
                                    // branch throws into the catch if gender is null.
                                    val image = binding.doctorImage

                                    (if (!profile?.profilePic.isNullOrEmpty()) {
                                        if (profile!!.gender!!.equals("female", ignoreCase = true)) {
                                            placeholderRequest.placeholder(R.drawable.female_doctor)
                                            placeholderRequest.error(R.drawable.female_doctor)

                                            Glide.with(activity).load(profile!!.profilePic!!)
                                                    .apply(placeholderRequest)
                                        } else {
                                            placeholderRequest.placeholder(R.drawable.doctor_near_me)
                                            placeholderRequest.error(R.drawable.doctor_near_me)
                                            Glide.with(activity)
                                                    .load(profile!!.profilePic!!)
                                                    .apply(placeholderRequest)
                                        }
                                    } else {
                                        placeholderRequest.placeholder(R.drawable.user_doctor)
                                        placeholderRequest.error(R.drawable.user_doctor)

                                        Glide.with(activity).load("")
                                                .apply(placeholderRequest)
                                    }).into(image)

                                    // A red circle marks "No" and the normal circle marks anything
                                    // else. Both are set only on API 21 and above, where
                                    // Context.getDrawable(int) exists.
                                    if (profile!!.available!!.equals("No", ignoreCase = true)) {
                                        if (Build.VERSION.SDK_INT >= 21) binding.statusBadge.setImageDrawable(activity.getDrawable(R.drawable.available_circle_red))
                                    } else {
                                        if (Build.VERSION.SDK_INT >= 21) binding.statusBadge.setImageDrawable(activity.getDrawable(R.drawable.available_circle))
                                    }
                                } catch (e: Exception) {
                                }
                                // Runs only when the response carried a profile. A 200 reply with
                                // a null profile leaves the screen unchanged apart from hiding the
                                // progress dialog.
                                this@DoctorInfoPresenter.notifyChange()
                            }
                        } else {
                            // The !! throws if the server sends no message with a non-200 status.
                            AppUtils.showMessageDialog(apiResponse.message!!, activity)
                        }
                    }

                    // Every error hides the progress dialog. Only HTTP errors and
                    // NoConnectionException show anything to the user, and other throwables are
                    // dropped silently.
                    override fun onError(e: Throwable) {
                        hideProgress()

                        if (e is HttpException) {
                            // The error body is read once into a string so that it can be used
                            // both for JSON parsing and as the fallback text.
                            val errorMsg = e.response().errorBody()!!.string()
                            // Show the server's "message" when the error body is JSON, else the raw body
                            try {
                                val jsonObject = JSONObject(errorMsg)
                                // optString returns "" when the key is absent, so a JSON body
                                // without "message" shows an empty dialog.
                                val message = jsonObject.optString("message")
                                AppUtils.showMessageDialog(message, activity)
                            } catch (e1: JSONException) {
                                AppUtils.showMessageDialog(errorMsg, activity)
                            }

                        } else if (e is NoConnectionException) {
                            showToast(e.message!!, activity)
                        }
                    }

                    // Completion needs no work because onNext already hid the progress dialog.
                    override fun onComplete() {

                    }
                })
    }

    /**
     * A new listener is built on each call. Only the myallStar view id is handled, and clicks from
     * any other view do nothing.
     */
    fun onClick(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (v!!.id) {
                    R.id.myallStar -> showStrengthDialog()

                }
            }
        }
    }


}
