/*
 * Backs the edit-profile screen as a data-binding observable. It holds the form values and error
 * texts, validates them, and sends them to the server in two separate multipart submissions, one
 * for the personal tab and one for the professional tab. setupAutoCompleteListeners is the entry
 * point: it wires the state, city and issuing-state dropdowns, fills the fields from the profile
 * JSON cached in preferences, and then starts the state, degree and speciality loads. Option lists
 * live in EditProfileState, and MultiSearchActivity is launched with a request code that also
 * names the list; on the result, handleSelection turns the entries' selected flags into id lists
 * and display text. Network results arrive on the main thread, where they hide the progress
 * dialog, update fields and adapters, or show the server's message.
 */
package com.velrelor.activity.editProfile

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.databinding.BaseObservable
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.media.ExifInterface
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.ListPopupWindow
import android.support.v7.widget.PopupMenu
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrelor.activity.MultiSearchActivity
import com.velrelor.activity.doctorInfo.DoctorInfoFlags
import com.velrelor.adapter.UploadDocumentAdapter
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.location.Location
import com.velrelor.model.CityItem
import com.velrelor.model.CityResponse
import com.velrelor.model.ApiResponse
import com.velrelor.model.Degree
import com.velrelor.model.DegreeList
import com.velrelor.model.DegreesListResponse
import com.velrelor.model.ProfileData
import com.velrelor.model.ProfileDetails
import com.velrelor.model.SignUpTwoResponse
import com.velrelor.model.SpecialityListResponse
import com.velrelor.model.StateResponse
import com.velrelor.model.StatesItem
import com.velrelor.util.ActionCallback
import com.velrelor.util.AppUtils
import com.velrelor.util.PermissionHelper
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.picker.YearPickerDialog
import com.velrelor.util.picker.YearSelectListener
import com.velrelor.util.showToast
import com.velrelor.R
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import retrofit2.Retrofit
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

/**
 * Every dialog, adapter, string lookup and view access goes through the activity passed in. The
 * class extends BaseObservable so the layout can bind to its public fields and be told of changes
 * by field id.
 */
class EditProfilePresenter(private val activity: EditProfileActivity) : BaseObservable() {

    /**
     * A new helper is created on each photo request in checkPermissionsAndShowOptions, and the
     * field stays null until then.
     */
    private var permissionHelper: PermissionHelper? = null

    /**
     * Image file chosen for the profile picture, set from outside the presenter. When it is null,
     * submitPersonalDetails sends no picture part, and the gender placeholders may be drawn on the
     * avatar.
     */
    var photoFile: File? = null

    /**
     * There is one flag per editable text view, flipped by focusChangeListener on each focus
     * change of that view. sharedTextWatcher writes into the field whose flag is true, checking
     * the flags in a fixed order from name to website.
     */
    private var nameFocused: Boolean = false

    private var phoneFocused: Boolean = false

    private var emailFocused: Boolean = false

    private var licenceFocused: Boolean = false

    private var bankFocused: Boolean = false

    private var ifscFocused: Boolean = false

    private var aboutFocused: Boolean = false

    private var awardFocused: Boolean = false

    private var websiteFocused: Boolean = false

    /**
     * Holds the whole degree response from the last successful loadDegrees, with "&amp;" in the
     * names already replaced. It is null until that reply arrives.
     */
    var selectionData: DegreeList? = null

    /**
     * The place picker intent is built on the first location tap and reused for later taps.
     */
    private var placeIntent: Intent? = null

    /**
     * Profile parsed from the cached JSON in setupAutoCompleteListeners. The gender menu reads it
     * to decide whether the avatar still has no server picture.
     */
    private var profileResponse: ApiResponse? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Assigned only when loadStates gets a status 200 reply. The state and issuing-state click
     * listeners look up names in it to find the matching state.
     */
    private lateinit var stateList: ArrayList<StatesItem?>

    /**
     * Set to profilePicRequestCode or documentUploadRequestCode before the photo options dialog
     * opens, to record which target the next camera or gallery image is for. This class only
     * writes it.
     */
    var imageType: Int = 0

    var currentRequestCode: Int = 0

    /**
     * These two values are stored in imageType. They are not passed to startActivityForResult as
     * request codes.
     */
    val profilePicRequestCode: Int = 11

    val documentUploadRequestCode: Int = 12

    /**
     * Request codes passed to startActivityForResult by openGallery and openCamera.
     */
    val galleryRequestCode: Int = 0

    val cameraRequestCode: Int = 1

    val documentsRequestCode: Int = 20

    /** New documents added in this visit (parts "certificates[n]"), and how many may be added. */
    var certificateCount: Int = 0

    val maxCertificates: Int = 20

    /**
     * Server ids of the current picks, one list per option list. They are filled from the cached
     * profile, matched against the option lists when those load, rebuilt by handleSelection, and
     * sent as they are by submitProfessionalDetails.
     */
    private val selectedDegreeIds = ArrayList<Int>()
    private val selectedPgDegreeIds = ArrayList<Int>()
    private val selectedSuperSpecialityIds = ArrayList<Int>()
    private val selectedSpecialityIds = ArrayList<Int>()

    /**
     * Comma-joined display names that go with the id lists above and are shown by the layout.
     */
    var selectedDegreeText = ""
    var selectedPgDegreeText = ""
    var selectedSuperSpecialityText = ""
    var selectedSpecialityText = ""

    var website = ""

    /**
     * Holds the saved certificates from the profile plus the documents added during this visit.
     * The same list instance is the adapter's data, so every addition must be followed by
     * notifyDataSetChanged.
     */
    private var documentList = ArrayList<CertificateEntry>()

    /**
     * Two-column grid used for the document list.
     */
    var gridLayoutManager = GridLayoutManager(activity, 2)

    /**
     * Multipart file parts for upload. The same list is handed to documentAdapter and sent by
     * submitProfessionalDetails, which picks the request with documents only when the list is
     * non-empty.
     */
    val documentItems: MutableList<MultipartBody.Part> =
        ArrayList()

    var documentAdapter = UploadDocumentAdapter(documentList, activity, documentItems)

    /**
     * Set from the gender menu's item title or from the "gender" preference, and saved back to
     * that preference after a successful submit. An empty value means no gender has been chosen.
     */
    var gender: String? = ""

    /**
     * Raw experience text as typed, for example "5 years". validateProfessionalInfo derives
     * experienceValue from it.
     */
    var experience = ""

    var licenceNumber = ""

    var bankAccountNumber = ""

    var aboutText = ""

    var awardText = ""

    var ifscCode = ""

    var locationText = ""

    private var name: String? = ""

    private var email: String? = ""

    private var phone: String? = ""

    /**
     * Holds the number part of experience. It is set only by validateProfessionalInfo and sent by
     * submitProfessionalDetails, so validation must run before that submit.
     */
    private var experienceValue = ""

    private var degreeNames = ""

    private var pgDegree = ""

    private var superSpeciality = ""

    private var speciality = ""

    var title = ""

    /**
     * Registration year as text. An empty value means none was given, which validation accepts.
     */
    var regYear = ""

    /**
     * Issuing-state name. It is set only when a dropdown pick matches a loaded state, and the
     * typed issuing-state text must equal it for validation to pass.
     */
    var issuingState = ""

    /**
     * The country starts with these defaults and is overwritten by the cached profile. A profile
     * with an empty country id gets the same name and code back.
     */
    var countryName = "India"

    /**
     * Names chosen from the dropdowns. validateBasicInfo requires the typed text in each view to
     * equal them, so typing a name without picking it from the list fails.
     */
    var stateName = ""

    var cityName = ""

    /**
     * Codes sent to the server, each also used to fetch the next level down: countryCode for the
     * states and stateCode for the cities.
     */
    private var countryCode = "101"

    private var stateCode = ""

    private var cityCode = ""

    /**
     * Backing list for both state adapters. loadStates clears and refills it.
     */
    private val stateNames = ArrayList<String>()

    private var cityList = ArrayList<CityItem?>()

    private val cityNames = ArrayList<String>()

    /**
     * stateAdapter and smcAdapter wrap the same stateNames list, so one state load feeds both the
     * residence-state dropdown and the issuing-state dropdown.
     */
    var stateAdapter = ArrayAdapter<String>(activity, R.layout.row_autocomplete_item, stateNames)
    var smcAdapter = ArrayAdapter<String>(activity, R.layout.row_autocomplete_item, stateNames)
    var cityAdapter = ArrayAdapter<String>(activity, R.layout.row_autocomplete_item, cityNames)

    /**
     * Decides which tab the layout shows. The two tab buttons in onClick flip it.
     */
    var personalTabShown = true

    /**
     * Error texts bound to the layout. Each check sets its text and publishes it when it fails,
     * and clears it when it passes.
     */
    var nameError = ""

    var genderError = ""

    var emailError = ""

    var phoneError = ""

    var experienceError = ""

    var degreeError = ""

    var regYearError = ""

    var issuingStateError = ""

    var specialityError = ""

    var countryError = ""

    var stateError = ""

    var cityError = ""

    var locationError = ""

    var licenseError = ""

    var bankError = ""

    var ifscError = ""

    var awardError = ""

    var websiteError = ""

    var bachelorYearError = ""

    var stateMCError = ""

    var documentError = ""

    /**
     * Request code for the place picker started from the location view.
     */
    var placeRequestCode = 111

    /**
     * A Retrofit instance and its service are created for each presenter, and every call below
     * goes through profileService.
     */
    private val retrofit: Retrofit = ApiClient().getRetrofit()

    private val profileService: ApiService = retrofit.create(ApiService::class.java)

    private var latitude = ""

    private var longitude = ""

    /**
     * Year text and number used by the year picker. yearOfRegistration is the picker's starting
     * year, and its first value, 1950, is the low end of the allowed range.
     */
    var registrationYearText = ""

    var yearOfRegistration = 1950

    /**
     * The listener flips the view's flag without reading the new focus state. A flag is therefore
     * true only while that view has had an odd number of focus events, which is normally from
     * gaining focus until losing it.
     */
    private val focusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { view, b ->
            when (view.id) {
                R.id.etName -> nameFocused = !nameFocused
                R.id.etPhone -> phoneFocused = !phoneFocused
                R.id.etEmail -> emailFocused = !emailFocused
                R.id.etLicenceNumber -> licenceFocused = !licenceFocused
                R.id.etBankAccountNumber -> bankFocused = !bankFocused
                R.id.etIFSCcode -> ifscFocused = !ifscFocused
                R.id.etAbout -> aboutFocused = !aboutFocused
                R.id.etAward -> awardFocused = !awardFocused
                R.id.et_website -> websiteFocused = !websiteFocused
            }
        }

    /**
     * One watcher is shared by many text views. It cannot tell which view changed, so it writes
     * the trimmed text into the field of the first focused view in the order below.
     */
    private val sharedTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            when {
                nameFocused -> name = editable.toString().trim()
                phoneFocused -> phone = editable.toString().trim()
                emailFocused -> email = editable.toString().trim()
                licenceFocused -> licenceNumber = editable.toString().trim()
                bankFocused -> bankAccountNumber = editable.toString().trim()
                ifscFocused -> ifscCode = editable.toString().trim()
                aboutFocused -> aboutText = editable.toString().trim()
                awardFocused -> awardText = editable.toString().trim()
                websiteFocused -> website = editable.toString().trim()
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
    }

    /**
     * Used only for the experience view, so it needs no focus flag.
     */
    private val experienceTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            experience = editable.toString().trim()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * Picks a decode sample size. It starts from the smaller of the rounded height and width
     * ratios, then grows until the sampled pixel count is at most twice the requested area. For
     * 4000x3000 bounds and a 612x459 request, both ratios round to 7, and 12,000,000 / 49 =
     * 244,898 is below the cap of 561,816, so 7 is returned.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        // The value stays 1 when the source is no larger than the request on both sides.
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight)
            val widthRatio = Math.round(width.toFloat() / reqWidth)
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        // The cap allows twice the target area. The loop covers cases where rounding the ratio
        // still leaves too many pixels.
        val totalPixels = (width * height).toFloat()
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * Fetches the cities of the current stateCode and rebuilds cityList, cityNames and the city
     * dropdown adapter. A non-200 status shows the server's message instead.
     */
    @SuppressLint("CheckResult")
    private fun loadCities() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        profileService.getCities(stateCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<CityResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: CityResponse) {
                    hideProgress()
                    if (t.status == 200) {
                        // A fresh list replaces the old one, so the city click listener cannot
                        // match cities of a previous state.
                        cityList = ArrayList()
                        cityList.addAll(t.data!!.city!!)
                        cityNames.clear()
                        for (city in t.data!!.city!!) {
                            cityNames.add(city!!.cityName)
                        }
                        // A new adapter is created and set on the view. Reassigning only the field
                        // would not change the adapter the view uses.
                        cityAdapter = ArrayAdapter(
                            activity,
                            R.layout.row_autocomplete_item,
                            cityNames
                        )
                        activity.binding.mAutoCompleteTextView.setAdapter(cityAdapter)
                    } else {
                        AppUtils.showMessageDialog(t.message, activity)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    // For an HTTP error, the body's "message" is shown. A body that is not JSON is
                    // shown raw, and an empty body falls back to the exception text. A missing
                    // connection becomes a toast, and any other error only hides the progress
                    // dialog.
                    if (e is HttpException) {
                        val errorJsonString = e.response().errorBody()!!.string()
                        try {
                            val msg = JSONObject(errorJsonString).optString("message")
                            AppUtils.showMessageDialog(msg, activity)
                        } catch (e1: JSONException) {
                            if (errorJsonString != null && errorJsonString != "") {
                                AppUtils.showMessageDialog(errorJsonString, activity)
                            } else {
                                AppUtils.showMessageDialog(e.toString(), activity)
                            }
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, activity)
                    }
                }

            })
    }

    /**
     * Fetches the states of countryCode. On status 200 it rebuilds stateList and stateNames and
     * sets fresh adapters on both the state view and the issuing-state view.
     */
    @SuppressLint("CheckResult")
    private fun loadStates() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        profileService.getStates(countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<StateResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: StateResponse) {
                    hideProgress()
                    if (t.status == 200) {
                        stateList = ArrayList()
                        stateList.addAll(t.data!!.states!!)
                        stateNames.clear()
                        for (state in t.data!!.states!!) {
                            stateNames.add(state!!.stateName)
                        }
                        stateAdapter = ArrayAdapter(
                            activity,
                            R.layout.row_autocomplete_item,
                            stateNames
                        )
                        smcAdapter = ArrayAdapter(
                            activity,
                            R.layout.row_autocomplete_item,
                            stateNames
                        )
                        activity.binding.mAutoCompleteState.setAdapter(stateAdapter)
                        activity.binding.mAutoCompleteSMC.setAdapter(smcAdapter)
                    } else {
                        AppUtils.showMessageDialog(t.message, activity)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is HttpException) {
                        val errorJsonString = e.response().errorBody()!!.string()
                        try {
                            val msg = JSONObject(errorJsonString).optString("message")
                            AppUtils.showMessageDialog(msg, activity)
                        } catch (e1: JSONException) {
                            if (errorJsonString != null && errorJsonString != "") {
                                AppUtils.showMessageDialog(errorJsonString, activity)
                            } else {
                                AppUtils.showMessageDialog(e.toString(), activity)
                            }
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, activity)
                    }
                }

            })
    }

    /**
     * The photo options are shown only when both camera and storage permission are held. Otherwise
     * the method asks for the permissions and returns without showing the dialog.
     */
    private fun checkPermissionsAndShowOptions() {
        permissionHelper = PermissionHelper(activity)
        if (permissionHelper!!.hasCameraPermission() && permissionHelper!!.hasStoragePermission()) {
            showPhotoOptionsDialog()
            return
        }
        permissionHelper!!.requestPermissions()
    }

    /**
     * Starts the camera with an output Uri from AppUtils.createImageFileUri and grants read access
     * to that Uri, so the capture is written there rather than returned in the result. Any failure
     * shows a generic message.
     */
    private fun openCamera() {
        try {
            val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.createImageFileUri(1, activity))
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ActivityCompat.startActivityForResult(activity, intentCamera, cameraRequestCode, null)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessageDialog("Something went wrong", activity)
        }
    }

    /**
     * Opens the system image picker under galleryRequestCode. A failure to start it is only
     * logged.
     */
    private fun openGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            ActivityCompat.startActivityForResult(activity, photoPickerIntent, galleryRequestCode, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The numbers passed to notifyPropertyChanged are generated data binding field ids.
    private fun validateBasicInfo(): Boolean {
        // Checks run in the order name, gender, country, state, city, location, and the first
        // failure returns false with its error shown. The name is read straight from the view, not
        // from the field the watcher fills.
        name = activity.binding.etName.text.toString()
        if (name!!.isEmpty()) {
            activity.binding.scrollView.scrollTo(0, activity.binding.etName.bottom)
            nameError = activity.getString(R.string.nameEmpty)
            notifyPropertyChanged(26)
            return false
        } else {
            nameError = ""
            notifyPropertyChanged(26)
        }
        // Gender has no text view of its own. It comes from the gender menu or the preference, and
        // an empty value blocks the submit.
        if (gender!!.isEmpty()) {
            genderError = activity.getString(R.string.please_select_gender)
            notifyPropertyChanged(19)
            return false
        } else {
            genderError = ""
            notifyPropertyChanged(19)
        }
        // The country counts as chosen unless it equals the select-country placeholder or the
        // blank string. When it passes, its error is set to the blank string.
        if (countryName != activity.getString(R.string.selectCountry) && countryName != activity.getString(
                R.string.blank
            )
        ) {
            countryError = activity.getString(R.string.blank)
            notifyPropertyChanged(45)
            // A state passes only when stateName is not the placeholder, the view has text, and
            // that text equals stateName. Typing "X" after picking "Y" gives the correct-state
            // error, while an empty view gives the state error and scrolls to the view.
            if (stateName != activity.getString(R.string.selectState) && activity.binding.mAutoCompleteState.text.toString() != activity.getString(
                    R.string.blank
                )
            ) {
                if (activity.binding.mAutoCompleteState.text.toString() != stateName) {
                    stateError = activity.getString(R.string.stateErrorcorrect)
                    notifyPropertyChanged(48)
                    return false
                } else {
                    stateError = activity.getString(R.string.blank)
                    notifyPropertyChanged(48)
                    // The city follows the same rule against cityName. The state click listener
                    // resets cityName to the select-city placeholder, so choosing a new state
                    // forces a new city pick.
                    if (cityName != activity.getString(R.string.selectCity) && activity.binding.mAutoCompleteTextView.text.toString() != activity.getString(
                            R.string.blank
                        )
                    ) {
                        if (activity.binding.mAutoCompleteTextView.text.toString() != cityName) {
                            cityError = activity.getString(R.string.cityErrorcorrect)
                            notifyPropertyChanged(44)
                            return false
                        } else {
                            cityError = activity.getString(R.string.blank)
                            notifyPropertyChanged(44)
                            // The location must be set, normally by setLocation from the place
                            // picker. This is the only place where the method returns true.
                            if (locationText.isEmpty()) {
                                locationError = activity.getString(R.string.location_error)
                                notifyPropertyChanged(23)
                                return false
                            } else {
                                locationError = activity.getString(R.string.blank)
                                notifyPropertyChanged(23)
                                return true
                            }
                        }
                    } else {
                        cityError = activity.getString(R.string.cityError)
                        notifyPropertyChanged(44)
                        return false
                    }
                }

            } else {
                activity.binding.scrollView.scrollTo(
                    0, activity.binding.mAutoCompleteState.bottom
                )
                stateError = activity.getString(R.string.stateError)
                notifyPropertyChanged(48)
                return false
            }
        } else {
            countryError = activity.getString(R.string.countryError)
            notifyPropertyChanged(45)
            return false
        }
    }

    private fun validateProfessionalInfo(): Boolean {
        // Checks run in the order experience, degree, registration year, issuing state,
        // speciality, licence, bank details, website and documents. The first failure returns
        // false, and most checks also scroll to their view.
        if (experience.isEmpty()) {
            activity.binding.scrollView.scrollTo(0, activity.binding.etExperience.top)
            experienceError = activity.getString(R.string.exp_error)
            notifyPropertyChanged(17)
            return false
        } else {
            experienceError = activity.getString(R.string.blank)
            notifyPropertyChanged(17)
        }
        try {
            // Takes the first space-separated word and strips year suffixes from it. "5 years"
            // gives "5", "5years" gives "5" because "years" is removed first, and "3.6y" gives
            // "3.6". The order of the replacements matters: removing "y" first would leave
            // "5ears".
            val expVal = experience.split(Regex(" "))
            experienceValue = expVal[0].replace("years", "").trim()
            experienceValue = experienceValue.replace("year", "").trim()
            experienceValue = experienceValue.replace("yea", "").trim()
            experienceValue = experienceValue.replace("ye", "").trim()
            experienceValue = experienceValue.replace("y", "").trim()
            // Values up to 99 pass, and the part after the dot is read as months. "3.11" passes,
            // "3.12" fails with the months error, "100" fails with the range error, and text that
            // is not a number fails in the catch.
            if (experienceValue.toFloat() <= 99.0) {
                val exp = experienceValue.split(Regex("\\."))
                if (exp.size == 2 && exp[1].toInt() >= 12) {
                    activity.binding.scrollView.scrollTo(0, activity.binding.etExperience.top)
                    experienceError = activity.getString(R.string.exp_wrongMM)
                    notifyPropertyChanged(17)
                    return false
                }
            } else {
                activity.binding.scrollView.scrollTo(0, activity.binding.etExperience.top)
                experienceError = activity.getString(R.string.exp_wrong)
                notifyPropertyChanged(17)
                return false
            }
        } catch (e: NumberFormatException) {
            activity.binding.scrollView.scrollTo(0, activity.binding.etExperience.top)
            experienceError = activity.getString(R.string.exp_wromg)
            notifyPropertyChanged(17)
            return false
        }
        // At least one bachelor degree is required. Postgraduate and super-speciality picks are
        // optional.
        if (selectedDegreeIds.size == 0) {
            activity.binding.scrollView.scrollTo(0, activity.binding.tvDegreess.top)
            degreeError = activity.getString(R.string.degree_error)
            notifyPropertyChanged(13)
            return false
        } else {
            degreeError = activity.getString(R.string.blank)
            notifyPropertyChanged(13)
        }
        // The registration year is optional. When given, it needs four or more characters and must
        // lie between 1950 and the current year: "199" fails on length, and a year after the
        // current one fails on range.
        if (regYear.isEmpty().not()) {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            if (regYear.length < 4 || regYear.toInt() > year || regYear.toInt() < 1950) {
                bachelorYearError = activity.getString(R.string.bechlor_year_e)
                notifyPropertyChanged(8)
                return false
            } else {
                bachelorYearError = activity.getString(R.string.blank)
                notifyPropertyChanged(8)
            }
        } else {
            bachelorYearError = activity.getString(R.string.blank)
            notifyPropertyChanged(8)
        }

        // When the issuing-state view has text, it must equal issuingState, which only a dropdown
        // pick of a loaded state sets.
        if (activity.binding.mAutoCompleteSMC.text.toString() != activity.getString(R.string.blank)) {
            if (activity.binding.mAutoCompleteSMC.text.toString() != issuingState) {
                stateMCError = activity.getString(R.string.stateMCErrorcorrect)
                notifyPropertyChanged(7)
                return false
            } else {
                stateMCError = activity.getString(R.string.blank)
                notifyPropertyChanged(7)
            }
        } else {
            stateMCError = activity.getString(R.string.blank)
            notifyPropertyChanged(7)
        }

        // At least one speciality is required.
        if (selectedSpecialityIds.size == 0) {
            activity.binding.scrollView.scrollTo(0, activity.binding.tvSpecialityClick.top)
            specialityError = activity.getString(R.string.speciality_error)
            notifyPropertyChanged(41)
            return false
        } else {
            specialityError = activity.getString(R.string.blank)
            notifyPropertyChanged(41)
        }

        // The licence number is required.
        if (licenceNumber.isEmpty()) {
            activity.binding.scrollView.scrollTo(0, activity.binding.etLicenceNumber.top)
            licenseError = activity.getString(R.string.license_error)
            notifyPropertyChanged(22)
            return false
        } else {
            licenseError = activity.getString(R.string.blank)
            notifyPropertyChanged(22)
        }

        // Bank details are optional. An account number of nine or more characters also needs an
        // IFSC code of at least eleven characters. Either way, the bank error is cleared again
        // after this block.
        if (bankAccountNumber.isNotEmpty()) {
            if (bankAccountNumber.length < 9) {
                activity.binding.scrollView.scrollTo(0, activity.binding.etBankAccountNumber.top)
                bankError = activity.getString(R.string.bank_error)
                notifyPropertyChanged(9)
                return false
            } else {
                bankError = activity.getString(R.string.blank)
                notifyPropertyChanged(9)
            }
            if (ifscCode.isEmpty()) {
                activity.binding.scrollView.scrollTo(0, activity.binding.etIFSCcode.top)
                ifscError = activity.getString(R.string.ifsc_error)
                notifyPropertyChanged(21)
                return false
            } else {
                ifscError = activity.getString(R.string.blank)
                notifyPropertyChanged(21)
            }
            if (ifscCode.length < 11) {
                activity.binding.scrollView.scrollTo(0, activity.binding.etIFSCcode.top)
                ifscError = activity.getString(R.string.ifsc_error2)
                notifyPropertyChanged(21)
                return false
            } else {
                ifscError = activity.getString(R.string.blank)
                notifyPropertyChanged(21)
            }
        }
        bankError = activity.getString(R.string.blank)
        notifyPropertyChanged(9)

        // The website is optional, but a non-empty one must pass AppUtils.isValidUrl.
        if (website.isNotEmpty() && !AppUtils.isValidUrl(website)) {
            websiteError = activity.getString(R.string.websiterror)
            notifyPropertyChanged(63)
            return false
        } else {
            websiteError = ""
            notifyPropertyChanged(63)
        }
        // documentList holds both saved and new documents, so a profile with saved certificates
        // passes this check without new uploads.
        if (documentList.size == 0) {
            documentError = activity.getString(R.string.please_select_document)
            notifyPropertyChanged(61)
            return false
        } else {
            documentError = ""
            notifyPropertyChanged(61)
        }
        return true
    }

    /**
     * Opens a year-only picker from 1950 to the current year, starting at yearOfRegistration. The
     * picked year is written to all three year fields before it is published.
     */
    private fun showYearPicker() {
        YearPickerDialog(activity, object : YearSelectListener {
            override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                registrationYearText = Integer.toString(selectedYear)
                yearOfRegistration = selectedYear
                regYear = selectedYear.toString()
                notifyPropertyChanged(49)
            }
        }, yearOfRegistration, 0).setYearOnly().setYearRange(1950, Calendar.getInstance().get(Calendar.YEAR)).build().show()
    }

    /**
     * The professional details are sent only after the user confirms this dialog. Cancel does
     * nothing.
     */
    private fun confirmPhotoUpload() {
        AppUtils.showConfirmDialog("Please confirm you have uploaded atleast one degree and one valid photo ID proof(Passport/Adhar UID/Pan Card/DL/voter ID)?",
            "Yes",
            "No",
            activity,
            object : ActionCallback {
                override fun onConfirm() {
                    submitProfessionalDetails()
                }

                override fun onCancel() {

                }
            })
    }

    @SuppressLint("CheckResult")
    private fun submitPersonalDetails() {
        // Sends the personal tab as text parts plus the profile picture when there is one. The
        // user id comes from the "userId" preference, and the "personal" part names the tab.
        AppUtils.hideKeyboard(activity)
        showProgress()
        val userId = RequestBody.create(MediaType.parse("text/plain"), PreferenceHelper.getString(activity, "userId", "")!!)
        val aboutPart = RequestBody.create(MediaType.parse("text/plain"), aboutText)
        val locationPart = RequestBody.create(MediaType.parse("text/plain"), locationText)
        val latitudePart = RequestBody.create(MediaType.parse("text/plain"), latitude)
        val longitudePart = RequestBody.create(MediaType.parse("text/plain"), longitude)
        val namePart = RequestBody.create(MediaType.parse("text/plain"), name!!)
        val genderPart = RequestBody.create(MediaType.parse("text/plain"), gender!!)
        val titlePart = RequestBody.create(MediaType.parse("text/plain"), title)
        val countryPart = RequestBody.create(MediaType.parse("text/plain"), countryCode)
        val statePart = RequestBody.create(MediaType.parse("text/plain"), stateCode)
        val cityPart = RequestBody.create(MediaType.parse("text/plain"), cityCode)
        val tabPersonal = RequestBody.create(MediaType.parse("text/plain"), "personal")
        var request: Observable<SignUpTwoResponse>
        // A null photoFile makes photoFile!! throw, so the catch picks the request without a
        // profile_pic part. Any other failure while building the picture part takes the same path.
        request = try {
            val fileName = photoFile!!.name
            val requestFile = RequestBody.create(MediaType.parse("image/*"), photoFile!!)
            val body = MultipartBody.Part.createFormData(
                "profile_pic",
                fileName,
                requestFile
            )
            profileService.updateProfileWithPhoto(
                userId,
                body,
                titlePart,
                namePart,
                genderPart,
                countryPart,
                statePart,
                cityPart,
                locationPart,
                latitudePart,
                longitudePart,
                aboutPart,
                tabPersonal
            )
        } catch (e: Exception) {
            profileService.updateProfile(
                userId,
                titlePart,
                namePart,
                genderPart,
                countryPart,
                statePart,
                cityPart,
                locationPart,
                latitudePart,
                longitudePart,
                aboutPart,
                tabPersonal
            )
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SignUpTwoResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: SignUpTwoResponse) {
                    hideProgress()
                    // On status 200, the gender is saved, the DoctorInfoFlags are raised, the
                    // screen closes, and the reply's error text is shown as a toast. Other
                    // statuses show that text in a dialog.
                    if (t.status == 200) {
                        PreferenceHelper.saveString(activity, "gender", gender!!)
                        DoctorInfoFlags.profileChanged = true
                        DoctorInfoFlags.refreshed = true
                        activity.finish()
                        showToast(t.error!!, activity)
                    } else {
                        AppUtils.showMessageDialog(t.error!!, activity)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    // For an HTTP error, the body's "message" is shown, or the raw body if it is
                    // not JSON. A missing connection becomes a toast, and other errors only hide
                    // the progress dialog.
                    if (e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        val response = e.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(response)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), activity)

                        } catch (e1: JSONException) {
                            AppUtils.showMessageDialog(response, activity)
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, activity)
                    }

                }

            })
    }

    @SuppressLint("CheckResult")
    private fun submitProfessionalDetails() {
        // Sends the professional tab, with the id lists passed as they are. experienceValue is the
        // number part set by validateProfessionalInfo, so this call must follow a passing
        // validation, which onClick arranges through confirmPhotoUpload.
        AppUtils.hideKeyboard(activity)
        showProgress()
        val userId = RequestBody.create(MediaType.parse("text/plain"), PreferenceHelper.getString(activity, "userId", "")!!)
        val expPart = RequestBody.create(MediaType.parse("text/plain"), experienceValue)
        val licensePart = RequestBody.create(MediaType.parse("text/plain"), licenceNumber)
        val bankPart = RequestBody.create(MediaType.parse("text/plain"), bankAccountNumber)
        val ifscPart = RequestBody.create(MediaType.parse("text/plain"), ifscCode)
        val awardsPart = RequestBody.create(MediaType.parse("text/plain"), awardText)
        val websitePart = RequestBody.create(MediaType.parse("text/plain"), website)
        val regYearPart = RequestBody.create(MediaType.parse("text/plain"), regYear)
        val issuingStatePart = RequestBody.create(MediaType.parse("text/plain"), issuingState)
        val tabProfessional = RequestBody.create(MediaType.parse("text/plain"), "professional")
        var request: Observable<SignUpTwoResponse>
        // The request with document parts is used only when documentItems is non-empty. Otherwise
        // no file part is sent.
        request = if (documentItems.size > 0) {
            profileService.updateDoctorCredentialsWithDocs(
                userId,
                expPart,
                selectedDegreeIds,
                selectedPgDegreeIds,
                selectedSuperSpecialityIds,
                selectedSpecialityIds,
                licensePart,
                bankPart,
                ifscPart,
                awardsPart,
                websitePart,
                documentItems,
                tabProfessional, regYearPart,
                issuingStatePart
            )
        } else {
            profileService.updateDoctorCredentials(
                userId,
                expPart,
                selectedDegreeIds,
                selectedPgDegreeIds,
                selectedSuperSpecialityIds,
                selectedSpecialityIds,
                licensePart,
                bankPart,
                ifscPart,
                awardsPart,
                websitePart,
                tabProfessional, regYearPart,
                issuingStatePart
            )
        }
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SignUpTwoResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: SignUpTwoResponse) {
                    hideProgress()
                    if (t.status == 200) {
                        PreferenceHelper.saveString(activity, "gender", gender!!)
                        DoctorInfoFlags.profileChanged = true
                        DoctorInfoFlags.refreshed = true
                        activity.finish()
                        showToast(t.error!!, activity)
                    } else {
                        AppUtils.showMessageDialog(t.error!!, activity)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        val response = e.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(response)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), activity)

                        } catch (e1: JSONException) {
                            AppUtils.showMessageDialog(response, activity)
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, activity)
                    }

                }

            })
    }

    @SuppressLint("CheckResult")
    private fun loadSpecialities() {
        // Fills EditProfileState.specialityList with Degree entries, so specialities share the id,
        // name and selected fields of the degree lists. It then marks the entries whose ids are in
        // selectedSpecialityIds and appends their names to selectedSpecialityText.
        showProgress()
        profileService.getSpecialists()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SpecialityListResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: SpecialityListResponse) {
                    hideProgress()
                    if (t.status == 200) {
                        // Clearing the list first keeps a second load from doubling it.
                        EditProfileState.specialityList.clear()
                        for (i in t.data) {
                            EditProfileState.specialityList.add(
                                Degree(
                                    degreeId = i.specialityId,
                                    sortName = i.specialityName,
                                    selected = false
                                )
                            )
                        }
                        // Ids are compared as strings because degreeId is a string, so id 7
                        // matches the entry with degreeId "7".
                        for (si in selectedSpecialityIds) {
                            for (s in 0 until EditProfileState.specialityList.size) {
                                if (EditProfileState.specialityList[s].degreeId!! == si.toString()) {
                                    selectedSpecialityText =
                                        if (selectedSpecialityText.length > 0) selectedSpecialityText + ", " + EditProfileState.specialityList[s].sortName else EditProfileState.specialityList[s].sortName!!
                                    EditProfileState.specialityList[s].selected = true
                                }
                            }
                        }

                        notifyPropertyChanged(42)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        val response = e.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(response)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), activity)

                        } catch (e1: JSONException) {
                            AppUtils.showMessageDialog(response, activity)
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, activity)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun loadDegrees() {
        // Loads the three degree lists, fixes the escaped ampersands in their names, stores the
        // lists in EditProfileState and marks the profile's saved picks.
        showProgress()
        profileService.getDegrees()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<DegreesListResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: DegreesListResponse) {
                    hideProgress()
                    if (t.status == 200) {
                        selectionData = t.data
                        for ((index, i) in selectionData?.bachelorDegrees!!.withIndex()) {
                            // Names arrive with "&amp;" escaped. It is turned back into "&" before
                            // the names are shown or joined into the selection text.
                            selectionData?.bachelorDegrees!![index].sortName =
                                i.sortName?.replace("&amp;", "&")
                        }

                        for ((index, i) in selectionData?.postDegrees!!.withIndex()) {
                            selectionData?.postDegrees!![index].sortName =
                                i.sortName?.replace("&amp;", "&")
                        }

                        for ((index, i) in selectionData?.superDegrees!!.withIndex()) {
                            selectionData?.superDegrees!![index].sortName =
                                i.sortName?.replace("&amp;", "&")
                        }

                        // These assign the lists from the response, so the entries handleSelection
                        // later reads are the same objects whose names were fixed above.
                        EditProfileState.degreeList =
                            selectionData!!.bachelorDegrees
                        EditProfileState.pgDegreeList =
                            selectionData!!.postDegrees
                        EditProfileState.superSpecialityList =
                            selectionData!!.superDegrees

                        // The pairing of selection lists and option lists must match
                        // handleSelection and the profile load. selectedDegreeIds goes with
                        // degreeList, selectedPgDegreeIds with pgDegreeList, and
                        // selectedSuperSpecialityIds with superSpecialityList.
                        for (si in selectedDegreeIds) {
                            for (s in 0 until EditProfileState.degreeList.size) {
                                // Names are appended in the order of the saved ids, so ids 7 then
                                // 3 put the name for 7 first. handleSelection later rebuilds the
                                // text in list order.
                                if (EditProfileState.degreeList[s].degreeId!! == si.toString()) {
                                    selectedDegreeText =
                                        if (selectedDegreeText.length > 0) selectedDegreeText + ", " + EditProfileState.degreeList[s].sortName else EditProfileState.degreeList[s].sortName!!
                                    EditProfileState.degreeList[s].selected = true
                                }
                            }
                        }

                        for (si in selectedPgDegreeIds) {
                            for (s in 0 until EditProfileState.pgDegreeList.size) {
                                if (EditProfileState.pgDegreeList[s].degreeId!! == si.toString()) {
                                    selectedPgDegreeText =
                                        if (selectedPgDegreeText.length > 0) selectedPgDegreeText + ", " + EditProfileState.pgDegreeList[s].sortName else EditProfileState.pgDegreeList[s].sortName!!
                                    EditProfileState.pgDegreeList[s].selected = true
                                }
                            }
                        }

                        for (si in selectedSuperSpecialityIds) {
                            for (s in 0 until EditProfileState.superSpecialityList.size) {
                                if (EditProfileState.superSpecialityList[s].degreeId!! == si.toString()) {
                                    selectedSuperSpecialityText =
                                        if (selectedSuperSpecialityText.length > 0) selectedSuperSpecialityText + ", " + EditProfileState.superSpecialityList[s].sortName else EditProfileState.superSpecialityList[s].sortName!!
                                    EditProfileState.superSpecialityList[s].selected = true
                                }
                            }
                        }

                        notifyPropertyChanged(14)
                        notifyPropertyChanged(34)
                        notifyPropertyChanged(51)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    if (e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        val response = e.response().errorBody()!!.string()
                        try {
                            val jsonObject = JSONObject(response)
                            AppUtils.showMessageDialog(jsonObject.optString("message"), activity)

                        } catch (e1: JSONException) {
                            AppUtils.showMessageDialog(response, activity)
                        }

                    } else if (e is NoConnectionException) {
                        showToast(e.message!!, activity)
                    }
                }
            })
    }

    /**
     * Builds the output path for compressImage. The folder is Images under a folder named after
     * the app on external storage, created when missing, and the file is named by the current time
     * in milliseconds with a .jpg ending.
     */
    private fun createImageFilePath(): String {
        val storageDir = File(Environment.getExternalStorageDirectory().path, "${activity.getString(R.string.app_name)}/Images")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val filename = "${System.currentTimeMillis()}.jpg"
        return "${storageDir.absolutePath}/$filename"
    }

    /**
     * Request codes 100, 300, 400 and 500 are the ones onClick uses to start MultiSearchActivity,
     * with the same value written to EditProfileState.selectedListCode. Result code 100 is the
     * only one acted on. Each branch rebuilds its ids and comma-joined text from scratch out of
     * the selected flags. For example, two selected entries named A and B give "A, B".
     */
    fun handleSelection(requestCode: Int, resultCode: Int) {
        if (requestCode == 100 && resultCode == 100) {
            // Both the ids and the text are cleared before the loop, so entries deselected in the
            // picker drop out.
            selectedDegreeIds.clear()
            selectedDegreeText = ""
            for (s in 0 until EditProfileState.degreeList.size) {
                if (EditProfileState.degreeList[s].selected) {
                    selectedDegreeIds.add(EditProfileState.degreeList[s].degreeId!!.toInt())
                    selectedDegreeText =
                        if (selectedDegreeText.length > 0) selectedDegreeText + ", " + EditProfileState.degreeList[s].sortName else EditProfileState.degreeList[s].sortName!!
                }
            }
            notifyPropertyChanged(14)
            return
        }
        if (requestCode == 300 && resultCode == 100) {
            selectedPgDegreeIds.clear()
            selectedPgDegreeText = ""
            for (s in 0 until EditProfileState.pgDegreeList.size) {
                if (EditProfileState.pgDegreeList[s].selected) {
                    selectedPgDegreeIds.add(EditProfileState.pgDegreeList[s].degreeId!!.toInt())
                    selectedPgDegreeText =
                        if (selectedPgDegreeText.length > 0) selectedPgDegreeText + ", " + EditProfileState.pgDegreeList[s].sortName else EditProfileState.pgDegreeList[s].sortName!!
                }
            }
            notifyPropertyChanged(34)
            return
        }
        if (requestCode == 400 && resultCode == 100) {
            selectedSuperSpecialityIds.clear()
            selectedSuperSpecialityText = ""
            for (s in 0 until EditProfileState.superSpecialityList.size) {
                if (EditProfileState.superSpecialityList[s].selected) {
                    selectedSuperSpecialityIds.add(EditProfileState.superSpecialityList[s].degreeId!!.toInt())
                    selectedSuperSpecialityText =
                        if (selectedSuperSpecialityText.length > 0) selectedSuperSpecialityText + ", " + EditProfileState.superSpecialityList[s].sortName else EditProfileState.superSpecialityList[s].sortName!!
                }
            }
            notifyPropertyChanged(51)
            return
        }
        if (requestCode == 500 && resultCode == 100) {
            selectedSpecialityIds.clear()

            selectedSpecialityText = ""


            for (s in 0 until EditProfileState.specialityList.size) {
                if (EditProfileState.specialityList[s].selected) {
                    selectedSpecialityIds.add(EditProfileState.specialityList[s].degreeId!!.toInt())

                    selectedSpecialityText =
                        if (selectedSpecialityText.length > 0) selectedSpecialityText + ", " + EditProfileState.specialityList[s].sortName else EditProfileState.specialityList[s].sortName!!
                }
            }
            notifyPropertyChanged(42)
            return
        }
    }

    /**
     * New documents are added with an empty certificate id and the picked Uri, while saved ones
     * carry the server id and image. The grid adapter is told to redraw, and the bound field is
     * published.
     */
    fun addDocument(uri: Uri) {
        documentList.add(
            CertificateEntry("", uri)
        )
        documentAdapter.notifyDataSetChanged()
        notifyPropertyChanged(3)
    }

    /**
     * Takes the place result's address and coordinates, all of which must be non-null. It then
     * publishes the location text and refreshes every binding.
     */
    fun setLocation(location: Location) {
        locationText = location.address!!
        latitude = location.latitude!!
        longitude = location.longitude!!
        notifyPropertyChanged(47)
        notifyChange()
    }

    /**
     * The dialog is created once and reused. hideProgress does nothing until it exists.
     */
    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(activity)
        }
        progressDialog!!.show()
    }

    fun hideProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    fun getActivity(): EditProfileActivity {
        return activity
    }

    // Scales the image down to at most 816x612, applies its EXIF rotation and saves it as JPEG.
    fun compressImage(imagePath: String): String {
        var scaledBitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        // This first decode reads only the image size, so bmp is null here until the full decode
        // below replaces it.
        options.inJustDecodeBounds = true
        var bmp = BitmapFactory.decodeFile(imagePath, options)
        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        var imgRatio = 1F
        try {
            // A failed bounds decode leaves both sizes at or below 0; the ratio is then not used
            // below.
            imgRatio = actualWidth.toFloat() / actualHeight
        } catch (e: Exception) {
        }

        val maxHeight = 816.0f
        val maxWidth = 612.0f
        val maxRatio = maxWidth / maxHeight
        // The target keeps the aspect ratio and fits inside 612 wide by 816 high. A 4000x3000
        // image (ratio 1.33, above 0.75) gets width 612 and height 0.153 * 3000 = 459, and a
        // 1000x2000 image (ratio 0.5) gets height 816 and width 0.408 * 1000 = 408. A 3000x4000
        // image has exactly 0.75 and becomes 612x816, while smaller images keep their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }

        // The sample size is computed from the source bounds still in options and the target size,
        // and the full decode then runs with it. An out-of-memory error there is logged and leaves
        // bmp unchanged.
        options.inSampleSize =
            calculateInSampleSize(options, actualWidth, actualHeight)
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true
        // A 16 KB scratch buffer for the decoder.
        options.inTempStorage = ByteArray(16 * 1024)

        try {
            bmp = BitmapFactory.decodeFile(imagePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }

        try {
            // An empty ARGB bitmap of the target size serves as the canvas, and the decoded image
            // is scaled onto it.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }

        // After the full decode, options.outWidth and outHeight describe the decoded bitmap, so
        // these ratios map it onto the target. Scaling about the centre and drawing the bitmap
        // centred on that same point makes it fill the target exactly.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            bmp,
            middleX - bmp.width / 2,
            middleY - bmp.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        val exif: ExifInterface
        try {
            exif = ExifInterface(imagePath)
            // Only EXIF orientations 3, 6 and 8 rotate, by 180, 90 and 270 degrees. Any other
            // value leaves an identity matrix, so the copy below shows the same picture. A 90 or
            // 270 degree turn swaps width and height, so a 612x459 result becomes 459x612.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            val matrix = Matrix()
            when (orientation) {
                3 -> matrix.postRotate(180F)
                6 -> matrix.postRotate(90F)
                8 -> matrix.postRotate(270F)
            }
            scaledBitmap = Bitmap.createBitmap(
                scaledBitmap,
                0,
                0,
                scaledBitmap.width,
                scaledBitmap.height,
                matrix,
                true
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The result is written as JPEG at quality 80 to a fresh path from createImageFilePath,
        // and that path is returned. The source file is left as it was.
        val outputPath = createImageFilePath()
        val out: FileOutputStream
        try {
            out = FileOutputStream(outputPath)
            scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return outputPath
    }

    /**
     * Returns one listener for all clickable views and dispatches on the view id. Each list picker
     * uses the same code both as its request code and as EditProfileState.selectedListCode, and
     * handleSelection branches on that request code.
     */
    fun onClick(): View.OnClickListener {
        return View.OnClickListener {
            when (it.id) {
                R.id.tvpost -> {
                    EditProfileState.selectedListCode = 300
                    val intent = Intent(activity, MultiSearchActivity::class.java)
                    activity.startActivityForResult(intent, 300)
                }
                // finishEditProfile shows the personal tab and btnprofessional shows the
                // professional one. Both publish personalTabShown.
                R.id.finishEditProfile -> {
                    personalTabShown = true
                    notifyPropertyChanged(32)
                }
                R.id.btnprofessional -> {
                    personalTabShown = false
                    notifyPropertyChanged(32)
                }

                // Each tab submits only after its own validation passes. The professional tab also
                // needs the confirmation dialog.
                R.id.personalBtn -> {
                    if (validateBasicInfo()) {
                        submitPersonalDetails()
                    }
                }
                R.id.profesionalBtn -> {
                    if (validateProfessionalInfo()) {
                        confirmPhotoUpload()
                    }
                }
                R.id.selectTitle -> {
                    val items = activity.resources.getStringArray(R.array.place_types)
                    val placeTypes = items.toCollection(ArrayList())
                    // The popup starts 300 pixels wide and takes the anchor's measured width once
                    // the anchor has been laid out. The picked entry becomes the title.
                    val listPopupWindow = ListPopupWindow(activity)
                    listPopupWindow.setAdapter(ArrayAdapter(
                        activity,
                        R.layout.row_spinner,
                        placeTypes
                    ))
                    listPopupWindow.anchorView = it
                    listPopupWindow.width = 300
                    listPopupWindow.isModal = true
                    it.post { listPopupWindow.width = it.measuredWidth }
                    listPopupWindow.setOnItemClickListener { parent, view, position, id ->
                        title = placeTypes[position]
                        notifyPropertyChanged(52)
                        listPopupWindow.dismiss()
                    }
                    listPopupWindow.show()
                    return@OnClickListener
                }
                // Both upload views go through the same permission check and options dialog.
                // imageType is what tells them apart.
                R.id.img_upload_file -> {
                    imageType =
                        documentUploadRequestCode
                    checkPermissionsAndShowOptions()
                }
                R.id.pic_profile -> {
                    imageType =
                        profilePicRequestCode
                    checkPermissionsAndShowOptions()
                }
                R.id.tvDegreess -> {
                    EditProfileState.selectedListCode = 100
                    val intent = Intent(activity, MultiSearchActivity::class.java)
                    activity.startActivityForResult(intent, 100)
                }
                R.id.tvSpecialityClick -> {
                    EditProfileState.selectedListCode = 500
                    val intent = Intent(activity, MultiSearchActivity::class.java)
                    activity.startActivityForResult(intent, 500)
                }
                R.id.tvsuperSpeciality -> {
                    EditProfileState.selectedListCode = 400
                    val intent = Intent(activity, MultiSearchActivity::class.java)
                    activity.startActivityForResult(intent, 400)
                }
                R.id.etBYear -> {
                    showYearPicker()
                }
                R.id.tvGender -> {
                    // Choosing male or female stores the item title as the gender. When the cached
                    // profile has no picture and no new photo is set, it also shows the matching
                    // placeholder on the avatar. Other items return false, so the menu treats them
                    // as unhandled.
                    val popupMenu = PopupMenu(activity, it)
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.female -> {
                                gender = item.title as String
                                if (profileResponse != null) {
                                    val detail = profileResponse?.data!!.profileDetail
                                    if (detail?.profilePic.equals("") && photoFile == null) {
                                        Glide.with(activity).load("")
                                            .apply(RequestOptions().placeholder(R.drawable.female_doctor).error(R.drawable.female_doctor))
                                            .into(activity.binding.proPic)
                                    }
                                }
                            }
                            R.id.male -> {
                                gender = item.title as String
                                if (profileResponse != null) {
                                    val detail = profileResponse?.data!!.profileDetail
                                    if (detail?.profilePic.equals("") && photoFile == null) {
                                        Glide.with(activity).load("")
                                            .apply(RequestOptions().placeholder(R.drawable.doctor_near_me).error(R.drawable.doctor_near_me))
                                            .into(activity.binding.proPic)
                                    }
                                }
                            }
                            else -> return@setOnMenuItemClickListener false
                        }
                        // notifyChange refreshes every binding, which is how the new gender
                        // reaches the layout.
                        notifyChange()
                        true
                    }
                    popupMenu.inflate(R.menu.gendermenu)
                    try {
                        // Forces the popup to show the menu icons; the field is looked up by its name in the library.
                        val popupField = PopupMenu::class.java.getDeclaredField("mPopup")
                        popupField.isAccessible = true
                        val popupHelper = popupField.get(popupMenu)
                        popupHelper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                            .invoke(popupHelper, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The finally block shows the menu whether or not the icon setting worked.
                        popupMenu.show()
                    }
                }
                R.id.tvLocation -> {
                    try {
                        // The place picker intent is built once, with a country filter, and
                        // reused. The progress dialog is shown before the picker starts. If Google
                        // Play services is missing or needs repair, the exception skips the start
                        // and the dialog is hidden again.
                        if (placeIntent == null) {
                            val typeFilter =
                                AutocompleteFilter
                                    .Builder()
                                    .setTypeFilter(1005)
                                    .setCountry("IN")
                                    .build()
                            placeIntent =
                                PlaceAutocomplete
                                    .IntentBuilder(1)
                                    .setFilter(typeFilter)
                                    .build(activity)
                        }
                        showProgress()

                        ActivityCompat.startActivityForResult(
                            activity,
                            placeIntent!!,
                            placeRequestCode,
                            Bundle.EMPTY
                        )
                    } catch (e: GooglePlayServicesRepairableException) {
                        hideProgress()
                    } catch (e: GooglePlayServicesNotAvailableException) {
                        hideProgress()
                    }
                }
            }
        }
    }

    /**
     * Choices are told apart by their label text, so changing a label means changing it in both
     * the array and the checks.
     */
    fun showPhotoOptionsDialog() {
        val options: Array<String> = arrayOf("Take Photo", "Upload Photo", "Cancel")
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Select Option")
        builder.setItems(options) { dialog, which ->
            when {
                options[which] == "Upload Photo" -> {
                    openGallery()
                }
                options[which] == "Take Photo" -> {
                    openCamera()
                }
                options[which] == "Cancel" -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Entry point for filling the screen. It wires the three dropdowns, loads the cached profile
     * and its certificates, fills the fields and views, and parses the saved id lists before
     * starting the state, degree and speciality loads. Because the id lists are filled first, the
     * replies can mark the saved picks.
     */
    fun setupAutoCompleteListeners() {
        activity.binding.mAutoCompleteState.setAdapter(stateAdapter)
        // An issuing-state pick is kept only when its name is found in stateList, and only the
        // name is stored.
        activity.binding.mAutoCompleteSMC.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val text = activity.binding.mAutoCompleteSMC.adapter.getItem(position).toString()
            for (state in stateList) {
                if (state!!.stateName == text) {
                    issuingState = text
                }
            }
        }
        // A state pick stores the name and id of the state, clears the city view, and resets
        // cityName to the select-city placeholder and cityCode to empty. It then loads that
        // state's cities, so no city from the old state stays chosen.
        activity.binding.mAutoCompleteState.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val text = activity.binding.mAutoCompleteState.adapter.getItem(position).toString()
            for (state in stateList) {
                if (state!!.stateName == text) {
                    stateName = text
                    stateCode = state.stateId
                    activity.binding.mAutoCompleteTextView.setText(Editable.Factory().newEditable(""))
                    cityName = activity.getString(R.string.selectCity)
                    cityCode = ""
                    loadCities()
                }
            }
        }
        // A city pick stores the name and id of the matching entry in cityList.
        activity.binding.mAutoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val text = activity.binding.mAutoCompleteTextView.adapter.getItem(position).toString()
            for (city in cityList) {
                if (city!!.cityName == text) {
                    cityName = text
                    cityCode = city.cityId
                }
            }
        }
        // The profile comes from the "profiledetailobj" preference as JSON. An empty value skips
        // all the filling and ends in the "No data Found" toast below.
        val profileData = PreferenceHelper.getString(activity, "profiledetailobj", "")
        if (!profileData.equals("")) {
            val gson = Gson()
            profileResponse = gson.fromJson(profileData, ApiResponse::class.java)
            // The activity's savedCertificateCount gets the number of saved certificates, or zero
            // when there are none.
            if (profileResponse?.data!!.certificates!!.isNotEmpty()) {
                activity.savedCertificateCount = profileResponse?.data!!.certificates!!.size
            } else {
                activity.savedCertificateCount = 0
            }
            // Saved certificates join documentList with their server id and image, so they count
            // toward the document check.
            for (i in profileResponse?.data!!.certificates!!) {
                documentList.add(
                    CertificateEntry(i.certificateId!!, i.certificateImg!!)
                )
            }
            notifyPropertyChanged(3)
        }
        if (profileResponse != null) {
            val data = profileResponse?.data!!
            name = data.profileDetail?.userName
            var degrees = ""
            if (data.profileDetail?.degrees != null) {
                // A trailing ", " is cut from the degree names, so "A, B, " becomes "A, B".
                degrees = if (data.profileDetail?.degrees!!.endsWith(", ")) {
                    data.profileDetail?.degrees!!.substring(0, data.profileDetail?.degrees!!.length - 2)
                } else {
                    data.profileDetail?.degrees ?: ""
                }
            }
            degreeNames = degrees
            speciality = data.profileDetail?.speciality ?: ""
            licenceNumber = data.profileDetail?.licenseNo ?: ""
            bankAccountNumber = data.profileDetail?.bkAcNo ?: ""
            aboutText = data.profileDetail?.about ?: ""
            ifscCode = data.profileDetail?.ifcCode ?: ""
            awardText = data.profileDetail?.awardCert ?: ""
            locationText = data.profileDetail?.location ?: ""
            stateCode = data.profileDetail?.stateId ?: ""
            countryCode = data.profileDetail?.countryId ?: ""
            countryName = data.profileDetail?.countryName ?: ""
            title = data.profileDetail?.title ?: ""
            regYear = data.profileDetail?.regYear ?: ""
            issuingState = data.profileDetail?.issuingState ?: ""
            // A saved year of 0 means none: the picker then starts at the current year and regYear
            // is cleared. A year that is not a number leaves both as they are.
            try {
                yearOfRegistration = regYear.toInt()
                if (yearOfRegistration == 0) {
                    yearOfRegistration = Calendar.getInstance().get(Calendar.YEAR)
                    regYear = ""
                }
            } catch (e: Exception) {
            }
            // An empty country id falls back to the default country name and code.
            if (data.profileDetail?.countryId == "") {
                countryCode = "101"
                countryName = "India"
            }
            cityCode = data.profileDetail?.cityId!!
            stateName = data.profileDetail?.stateName!!
            cityName = data.profileDetail?.cityName!!
            activity.binding.mAutoCompleteState.setText(Editable.Factory().newEditable(stateName))
            activity.binding.mAutoCompleteTextView.setText(Editable.Factory().newEditable(cityName))
            activity.binding.mAutoCompleteSMC.setText(Editable.Factory().newEditable(issuingState))
            // Cities are fetched right away when a real state id is saved, so the city dropdown
            // works without a new state pick. A value of "0" counts as no state.
            if (stateCode != "" && stateCode != "0") {
                loadCities()
            }
            website = data.profileDetail?.drWebUrl!!
            pgDegree = data.profileDetail?.pgDegree!!
            superSpeciality = data.profileDetail?.superSpeciality!!
            latitude = data.profileDetail?.latitude!!
            longitude = data.profileDetail?.longitude!!
            experience = data.profileDetail?.experience!!
            // The gender comes from the preference, not from the profile JSON.
            gender = PreferenceHelper.getString(activity, "gender", "")
            if (data.profileDetail?.experience != null) {
                if (data.profileDetail?.experience != "") {
                    try {
                        // The experience view shows the number with "years" when it is above 1 and
                        // "year" otherwise, so "5" shows as "5 years" and "1" as "1 year".
                        // validateProfessionalInfo strips these suffixes again. A value that is
                        // not a number leaves the view unset.
                        if (data.profileDetail?.experience!!.toDouble() > 1) {
                            activity.binding.etExperience.setText(
                                Editable.Factory().newEditable(data.profileDetail?.experience!! + " years")
                            )
                        } else {
                            activity.binding.etExperience.setText(
                                Editable.Factory().newEditable(data.profileDetail?.experience!! + " year")
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Email and phone are written to both their views and their fields. A failure here is
            // ignored.
            try {
                activity.binding.etEmail.setText(Editable.Factory().newEditable(data.profileDetail?.emailId))
                email = data.profileDetail?.emailId
                activity.binding.etPhone.setText(Editable.Factory().newEditable(data.profileDetail?.mobileNo))
                phone = data.profileDetail?.mobileNo
            } catch (e: Exception) {
            }
            // At load, only a female gender with no saved picture and no new photo gets a
            // placeholder drawn here.
            if (data.profileDetail?.profilePic.equals("") && photoFile == null && gender.equals("female", true)) {
                Glide.with(activity).load("")
                    .apply(RequestOptions().placeholder(R.drawable.female_doctor).error(R.drawable.female_doctor))
                    .into(activity.binding.proPic)
            }
            // Saved ids are comma-separated strings, so "3,7" gives 3 and 7. A piece that is not a
            // number, such as the single empty piece split from an empty string, is logged and
            // skipped.
            val specialityIds = data.profileDetail?.specialityId?.split(Regex(","))
            if (specialityIds != null) {
                for (id in specialityIds) {
                    try {
                        selectedSpecialityIds.add(id.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val degreeIds = data.profileDetail?.degreeIds?.split(Regex(","))
            if (degreeIds != null) {
                for (id in degreeIds) {
                    try {
                        selectedDegreeIds.add(id.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val postDegreeIds = data.profileDetail?.pgDegreeIds?.split(Regex(","))
            if (postDegreeIds != null) {
                for (id in postDegreeIds) {
                    try {
                        selectedPgDegreeIds.add(id.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val superDegreeIds = data.profileDetail?.superSpecialityIds?.split(Regex(","))
            if (superDegreeIds != null) {
                for (id in superDegreeIds) {
                    try {
                        selectedSuperSpecialityIds.add(id.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            showToast("No data Found", activity)
        }
        // notifyChange publishes all fields before the three loads start.
        notifyChange()
        loadStates()
        loadDegrees()
        loadSpecialities()

    }

    /**
     * The shared focus listener and text watcher must be attached together to the same views,
     * because the watcher only writes to a field whose focus flag is set.
     */
    fun getFocusChangeListener(): View.OnFocusChangeListener {
        return focusChangeListener
    }

    fun getSimpleTextWatcher(): TextWatcher {
        return sharedTextWatcher
    }

    /**
     * Returns the experience watcher, which writes into experience directly.
     */
    fun getTextWatcher(): TextWatcher {
        return experienceTextWatcher
    }


}
