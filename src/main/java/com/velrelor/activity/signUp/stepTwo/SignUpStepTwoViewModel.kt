/*
 * Runs the second sign-up step: it collects gender, experience, degree and speciality picks, state
 * and city, a place, a licence number and optional bank details, checks them in a fixed order, and
 * posts them to the API. Construction wires the state and city autocomplete views and starts the
 * degree, speciality and state lookups; picking a state starts a city lookup. Multi-select lists
 * live in the shared EditProfileState object: onClick sets selectedListCode and opens
 * MultiSearchActivity, and handleSelectionResult later rebuilds ids and summaries from the
 * selected flags. Typed text reaches private fields through one watcher that routes by focus
 * flags, and every error or summary change reaches the binding through notifyPropertyChanged.
 */
package com.velrelor.activity.signUp.stepTwo

import io.reactivex.observers.DisposableObserver
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.databinding.BaseObservable
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.PopupMenu
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.velrelor.R
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.velrelor.activity.MultiSearchActivity
import com.velrelor.activity.editProfile.EditProfileState
import com.velrelor.activity.home.HomeActivity
import com.velrelor.activity.signUp.stepThree.SignUpActivityThree
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.network.NoConnectionException
import com.velrelor.location.Location
import com.velrelor.model.CityItem
import com.velrelor.model.CityResponse
import com.velrelor.model.Degree
import com.velrelor.model.DegreeList
import com.velrelor.model.DegreesListResponse
import com.velrelor.model.SignUpTwoResponse
import com.velrelor.model.SpecialityListResponse
import com.velrelor.model.StateResponse
import com.velrelor.model.StatesItem
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.util.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the hosting activity for its binding, string resources, dialogs and navigation; every
 * network callback below runs on the main thread and touches that activity directly.
 */
class SignUpStepTwoViewModel(private val activity: SignUpActivityTwo) : BaseObservable() {
    /**
     * Built once per view model from a new ApiClient; every request in this class goes through the
     * apiService made from it.
     */
    private val retrofit = ApiClient().getRetrofit()
    private val apiService = retrofit.create(ApiService::class.java)
    var submitted = false
    /**
     * Each of these flags flips on every focus event of its field, both gain and loss, so it is
     * true while that field has focus as long as the first event seen was a gain. fieldWatcher
     * reads them to decide which field the text belongs to.
     */
    private var licenceFocused = false
    private var bankAccountFocused = false
    private var ifscFocused = false
    private var aboutFocused = false
    private var awardFocused = false
    var progressDialog: ProgressDialog? = null
    private var placePickerIntent: Intent? = null
    var degreeList: DegreeList? = null
    /**
     * Assigned only when loadStates succeeds. The state click listener reads it, but stateNames is
     * empty until that same success, so no state can be picked before it is set.
     */
    private lateinit var stateList: ArrayList<StatesItem?>
    private val stateNames = ArrayList<String>()
    /**
     * Holds the cities without the placeholder that cityNames starts with, so list positions
     * differ by one; the click listener therefore matches by name, not by index.
     */
    private var cityList = ArrayList<CityItem?>()
    private val cityNames = ArrayList<String>()

    /**
     * Filled only by handleSelectionResult and sent unchanged to completeDoctorSignup. The loaders
     * also scan them to mark entries as selected, but they start empty, so the first load marks
     * nothing.
     */
    private val degreeIds = ArrayList<Int>()
    private val postIds = ArrayList<Int>()
    private val superSpecialityIds = ArrayList<Int>()
    val specialityIds = ArrayList<Int>()

    /**
     * Empty until the gender popup sets it from a menu title; validateForm rejects it while it is
     * empty.
     */
    var gender: String? = ""
    var placePickerRequestCode = 22
    var degree = ""
    private var licenseNumber: String = ""
    private var bankAccountNumber: String = ""
    private var ifscCode: String = ""
    private var about: String = ""
    private var awards: String = ""
    /**
     * No code in this class reassigns country or countryId; countryId is the value loadStates
     * sends at construction, and validateForm only checks country against the placeholder and
     * blank strings.
     */
    var country: String = "India"
    var state = ""
    var city = ""
    var degreeSummary = ""
    var postSummary = ""
    var superSpecialitySummary = ""
    var specialitySummary = ""
    var countryId = "101"
    /**
     * Set only by the autocomplete click listeners and sent with the profile; a state change
     * resets cityId to empty until a new city is picked.
     */
    private var stateId = ""
    private var cityId = ""
    /**
     * The state adapter starts over the still empty stateNames; both adapters are replaced by new
     * instances when their lists load.
     */
    var stateAdapter = ArrayAdapter<String>(activity, R.layout.row_autocomplete_item, stateNames)
    var cityAdapter = ArrayAdapter<String>(activity, R.layout.row_autocomplete_item, cityNames)

    var placeName = ""
    var experience = ""
    var latitude = ""
    var longitude = ""


    /**
     * Read by the binding. validateForm sets one of these when its check fails and clears it to
     * the blank resource or an empty string once the check passes.
     */
    var genderError = ""
    var degreeError = ""
    var specialityError = ""
    var aboutError = ""
    var awardError = ""
    var experienceError = ""
    var countryError = ""
    var stateError = ""
    var cityError = ""
    var licenseError = ""
    var bankError = ""
    var ifscError = ""
    var certificateError = ""
    var registrationError = ""
    var locationError = ""

    init {
        // The adapter and listeners are attached before the lookups start, so the views are ready
        // when the lists arrive.
        activity.binding.mAutoCompleteState.setAdapter(stateAdapter)
        activity.binding.mAutoCompleteState.setOnItemClickListener { _, _, position, _ ->
            val name = activity.binding.mAutoCompleteState.adapter.getItem(position).toString()
            // Matching by name works with the filtered dropdown, whose positions do not line up
            // with stateList. If two states share a name, each match runs the block and the last
            // one's id stays.
            for (item in stateList) {
                if (item!!.stateName == name) {

                    state = name
                    stateId = item.stateId as String
                    // Clearing the city text and resetting city to the selectCity placeholder and
                    // cityId to empty means a city from the previous state cannot pass
                    // validateForm, which rejects that placeholder.
                    activity.binding.mAutoCompleteTextView.text = Editable.Factory().newEditable("")
                    city = activity.getString(R.string.selectCity)
                    cityId=""
                    loadCities()
                }
            }

        }
        activity.binding.mAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            val name = activity.binding.mAutoCompleteTextView.adapter.getItem(position).toString()
            // cityList has no placeholder entry, so picking the placeholder matches nothing and
            // leaves city and cityId unchanged.
            for (item in cityList) {
                if (item!!.cityName == name) {

                    city = name
                    cityId = item.cityId as String

                }
            }

        }
        // The three requests run at once and share one progress dialog, which the first callback
        // to arrive dismisses.
        loadDegreeOptions()
        loadSpecialityOptions()
        loadStates()
    }

    val experienceWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Stored trimmed and parsed only in validateForm.
            experience = s.toString().trim()

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    val fieldWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The first true flag wins, so if more than one is set the text goes to the field
            // listed earliest here.
            when {
                licenceFocused -> licenseNumber = s.toString().trim()
                bankAccountFocused -> bankAccountNumber = s.toString().trim()
                ifscFocused -> ifscCode = s.toString().trim()
                aboutFocused -> {
                    about = s.toString().trim()
                }
                awardFocused -> awards = s.toString().trim()
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
    val focusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            when (v.id) {
                // Toggles instead of copying hasFocus, so a gain followed by a loss returns the
                // flag to false.
                R.id.etLicenceNumber -> licenceFocused = !licenceFocused
                R.id.etBankAccountNumber -> bankAccountFocused = !bankAccountFocused
                R.id.etIFSCcode -> ifscFocused = !ifscFocused
                R.id.etAbout -> aboutFocused = !aboutFocused
                R.id.etAward -> awardFocused = !awardFocused
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadCities() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        apiService.getCities(stateId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CityResponse>() {
                    override fun onNext(it: CityResponse) {
                        hideProgress()

                        if (it.status != 200) {
                            AppUtils.showMessageDialog(it.message, activity)
                            return
                        }
                        // Rebuilds both lists with the placeholder first: a reply of [A, B] gives
                        // cityList [A, B] and cityNames [selectCity, A, B]. A new adapter is then
                        // set on the view.
                        cityList = ArrayList()
                        cityList.addAll(it.data!!.city!!)
                        cityNames.clear()
                        cityNames.add(activity.getString(R.string.selectCity))
                        for (item in it.data!!.city!!) {
                            cityNames.add(item!!.cityName)
                        }
                        cityAdapter = ArrayAdapter(activity, R.layout.row_autocomplete_item, cityNames)
                        activity.binding.mAutoCompleteTextView.setAdapter(cityAdapter)


                    }

                    override fun onError(t: Throwable) {
                        hideProgress()
                        if (t is HttpException) {
                            // The error body is read as text. If it parses as JSON, its "message"
                            // field is shown (optString gives an empty string when that key is
                            // missing); otherwise the raw body is shown, or the exception text
                            // when the body is empty.
                            val body = t.response().errorBody()
                            val message = body!!.string()

                            try {
                                AppUtils.showMessageDialog(JSONObject(message).optString("message"), activity)

                            } catch (e: JSONException) {
                                if (message != null && message != "")
                                    AppUtils.showMessageDialog(message, activity)
                                else
                                    AppUtils.showMessageDialog(t.toString(), activity)

                            }
                            return
                        }
                        // A missing connection gives a toast; any other non-HTTP error only
                        // dismisses the dialog.
                        if (t is NoConnectionException)
                            showToast(t.message!!, activity)
                    }

                    override fun onComplete() {
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun loadStates() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        apiService.getStates(countryId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<StateResponse>() {
                    override fun onNext(it: StateResponse) {
                        hideProgress()

                        if (it.status != 200) {
                            AppUtils.showMessageDialog(it.message, activity)
                            return
                        }
                        // Unlike cities, the state names get no placeholder entry, so the dropdown
                        // lists only real states.
                        stateList = ArrayList()
                        stateList.addAll(it.data!!.states!!)
                        stateNames.clear()
                        for (item in it.data!!.states!!) {
                            stateNames.add(item!!.stateName)

                        }
                        // The old adapter is notified first, then replaced by a new adapter over
                        // the same stateNames list.
                        stateAdapter.notifyDataSetChanged()
                        stateAdapter = ArrayAdapter(activity, R.layout.row_autocomplete_item, stateNames)
                        activity.binding.mAutoCompleteState.setAdapter(stateAdapter)


                    }

                    override fun onError(t: Throwable) {
                        hideProgress()
                        if (t is HttpException) {
                            val body = t.response().errorBody()
                            val message = body!!.string()

                            try {
                                AppUtils.showMessageDialog(JSONObject(message).optString("message"), activity)

                            } catch (e: JSONException) {
                                if (message != null && message != "")
                                    AppUtils.showMessageDialog(message, activity)
                                else
                                    AppUtils.showMessageDialog(t.toString(), activity)

                            }
                            return
                        }
                        if (t is NoConnectionException)
                            showToast(t.message!!, activity)
                    }

                    override fun onComplete() {
                    }
                })
    }


    @SuppressLint("CheckResult")
    private fun loadSpecialityOptions() {
        showProgress()
        apiService.getSpecialists().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<SpecialityListResponse>() {
                    override fun onNext(it: SpecialityListResponse) {
                        hideProgress()
                        // A null status returns quietly after the dialog is hidden; any status
                        // other than 200 is ignored with no message.
                        when (it.status ?: return) {
                            200 -> {
                                EditProfileState.specialityList.clear()
                                for (item in it.data) {
                                    // Each speciality becomes a Degree whose degreeId is the
                                    // speciality id, so the shared selection screen and
                                    // handleSelectionResult treat it like the degree lists.
                                    EditProfileState.specialityList.add(Degree(item.specialityId, sortName = item.specialityName, selected = false))
                                }
                                // Marks the entries whose ids are already in specialityIds and
                                // appends their names to the summary in id order; ids 3 then 7
                                // named A and B give "A, B".
                                for (i in specialityIds) {
                                    for (j in EditProfileState.specialityList.indices) {
                                        if (EditProfileState.specialityList[j].degreeId!! == i.toString()) {
                                            specialitySummary = if (specialitySummary.isNotEmpty()) {
                                                "$specialitySummary, ${EditProfileState.specialityList[j].sortName}"

                                            } else {
                                                EditProfileState.specialityList[j].sortName!!
                                            }
                                            EditProfileState.specialityList[j].selected = true
                                        }
                                    }
                                }

                                // Tells the binding that one property changed, identified by its
                                // numeric binding id.
                                notifyPropertyChanged(42)
                            }
                        }
                    }

                    // Same handling as the other loaders, except a non-JSON body is shown as it is
                    // even when it is empty.
                    override fun onError(t: Throwable) {
                        hideProgress()
                        if (t is HttpException) {
                            val body = t.response().errorBody()
                            val message = body!!.string()


                            try {
                                AppUtils.showMessageDialog(JSONObject(message).optString("message"), activity)

                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(message, activity)

                            }
                            return
                        }
                        if (t is NoConnectionException)
                            showToast(t.message!!, activity)
                    }

                    override fun onComplete() {
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun loadDegreeOptions() {
        showProgress()
        apiService.degrees.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<DegreesListResponse>() {
                    override fun onNext(it: DegreesListResponse) {
                        hideProgress()
                        when (it.status ?: return) {
                            200 -> {
                                // The reply's data is kept in degreeList.
                                degreeList = it.data
                                degreeList!!.let { p ->
                                    p.bachelorDegrees!!.forEach { it.sortName = it.sortName?.replace("&amp;", "&") }
                                    p.postDegrees!!.forEach { it.sortName = it.sortName?.replace("&amp;", "&") }
                                    p.superDegrees!!.forEach { it.sortName = it.sortName?.replace("&amp;", "&") }
                                    // The shared lists are filled in this fixed layout: degreeList
                                    // for request 100, pgDegreeList for 300 and superSpecialityList for 400.
                                    // specialityList is left to loadSpecialityOptions for 500.
                                    // handleSelectionResult reads them back the same way.
                                    EditProfileState.degreeList = p.bachelorDegrees!!
                                    EditProfileState.pgDegreeList = p.postDegrees!!
                                    EditProfileState.superSpecialityList = p.superDegrees!!

                                    // Marks each entry whose id is in degreeIds and builds the
                                    // summary in the same way as the speciality loader; the post
                                    // and super-speciality loops below do the same for their own
                                    // lists.
                                    for (i in degreeIds) {
                                        for (j in EditProfileState.degreeList.indices) {
                                            if (EditProfileState.degreeList[j].degreeId!! == i.toString()) {
                                                degreeSummary = if (degreeSummary.isNotEmpty()) {
                                                    "$degreeSummary, ${EditProfileState.degreeList[j].sortName}"

                                                } else {
                                                    EditProfileState.degreeList[j].sortName!!
                                                }
                                                EditProfileState.degreeList[j].selected = true
                                            }
                                        }
                                    }
                                    for (i in postIds) {
                                        for (j in EditProfileState.pgDegreeList.indices) {
                                            if (EditProfileState.pgDegreeList[j].degreeId!! == i.toString()) {
                                                postSummary = if (postSummary.isNotEmpty()) {
                                                    "$postSummary, ${EditProfileState.pgDegreeList[j].sortName}"

                                                } else {
                                                    EditProfileState.pgDegreeList[j].sortName!!
                                                }
                                                EditProfileState.pgDegreeList[j].selected = true
                                            }
                                        }
                                    }
                                    for (i in superSpecialityIds) {
                                        for (j in EditProfileState.superSpecialityList.indices) {
                                            if (EditProfileState.superSpecialityList[j].degreeId!! == i.toString()) {
                                                superSpecialitySummary = if (superSpecialitySummary.isNotEmpty()) {
                                                    "$superSpecialitySummary, ${EditProfileState.superSpecialityList[j].sortName}"

                                                } else {
                                                    EditProfileState.superSpecialityList[j].sortName!!
                                                }
                                                EditProfileState.superSpecialityList[j].selected = true
                                            }
                                        }
                                    }

                                }
                                // Tells the binding about the three summaries by their numeric
                                // ids, and only on a 200 reply.
                                notifyPropertyChanged(14)
                                notifyPropertyChanged(34)
                                notifyPropertyChanged(51)

                            }


                        }
                    }

                    override fun onError(t: Throwable) {
                        hideProgress()
                        if (t is HttpException) {
                            val body = t.response().errorBody()
                            val message = body!!.string()


                            try {
                                AppUtils.showMessageDialog(JSONObject(message).optString("message"), activity)

                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(message, activity)

                            }
                            return
                        }
                        if (t is NoConnectionException)
                            showToast(t.message!!, activity)
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. A failure sets that field's
     * error and notifies the binding; fields checked earlier are cleared, and fields after it keep
     * their old errors. It returns true only when every check passes.
     */
    private fun validateForm(): Boolean {

        if (gender!!.isEmpty()) {
            genderError = activity.getString(R.string.please_select_gender)
            notifyPropertyChanged(19)
            return false
        }
        genderError = ""
        notifyPropertyChanged(19)
        if (experience.isEmpty()) {
            experienceError = activity.getString(R.string.exp_error)
            notifyPropertyChanged(17)

            return false
        }
        experienceError = activity.getString(R.string.blank)
        notifyPropertyChanged(17)
        try {
            // Experience is read as years.months: "5.6" is at most 99 and its part after the dot,
            // 6, is under 12, so it passes. "5.12" fails on months, "100" fails as over 99, and
            // "1.2.3" or "abc" throws NumberFormatException from toFloat.
            if (experience.toFloat() > 99f) {
                experienceError = activity.getString(R.string.exp_wrong)
                notifyPropertyChanged(17)

                return false
            }

            val list = experience.split("\\.".toRegex())
            if (list.size == 2) {

                if (list[1].toInt() >= 12) {
                    experienceError = activity.getString(R.string.exp_wrongMM)
                    notifyPropertyChanged(17)
                    return false
                }


            }
        } catch (ne: NumberFormatException) {
            experienceError = activity.getString(R.string.exp_wromg)
            notifyPropertyChanged(17)
            return false
        }
        experienceError = ""
        notifyPropertyChanged(17)
        if (degreeIds.size == 0) {
            degreeError = activity.getString(R.string.degree_error)
            notifyPropertyChanged(13)
            return false
        }
        degreeError = activity.getString(R.string.blank)
        notifyPropertyChanged(13)

        if (specialityIds.size == 0) {
            specialityError = activity.getString(R.string.speciality_error_select)
            notifyPropertyChanged(41)
            return false
        }
        specialityError = activity.getString(R.string.blank)
        notifyPropertyChanged(41)
        // Country must not equal the selectCountry placeholder or the blank resource.
        if (country == activity.getString(R.string.selectCountry) || country == activity.getString(R.string.blank)) {
            countryError = activity.getString(R.string.countryError)
            notifyPropertyChanged(45)
            return false
        }

        countryError = activity.getString(R.string.blank)
        notifyPropertyChanged(45)
        // The state must have been picked from the list, and the typed text must still equal it:
        // picking "X" and then editing the text to "Xy" fails with stateErrorcorrect.
        if (state == activity.getString(R.string.selectState) || activity.binding.mAutoCompleteState.text.toString() == activity.getString(R.string.blank)) {

            stateError = activity.getString(R.string.stateError)
            notifyPropertyChanged(48)
            return false
        }
        if (activity.binding.mAutoCompleteState.text.toString() != state) {

            stateError = activity.getString(R.string.stateErrorcorrect)
            notifyPropertyChanged(48)
            return false
        }
        stateError = activity.getString(R.string.blank)
        notifyPropertyChanged(48)
        // Same rule for city. After a state change, city holds the selectCity placeholder until a
        // new city is picked.
        if (city == activity.getString(R.string.selectCity) || activity.binding.mAutoCompleteTextView.text.toString() == activity.getString(R.string.blank)) {

            cityError = activity.getString(R.string.cityError)
            notifyPropertyChanged(44)
            return false
        }
        if (activity.binding.mAutoCompleteTextView.text.toString() != city) {

            cityError = activity.getString(R.string.cityErrorcorrect)
            notifyPropertyChanged(44)
            return false
        }
        cityError = activity.getString(R.string.blank)
        notifyPropertyChanged(44)
        // placeName is set only by setLocation, so this passes only after a place has been chosen.
        if (placeName.isEmpty()) {
            locationError = activity.getString(R.string.location_error)
            notifyPropertyChanged(23)
            return false
        }
        locationError = activity.getString(R.string.blank)
        notifyPropertyChanged(23)
        if (licenseNumber.isEmpty()) {
            licenseError = activity.getString(R.string.license_error)
            notifyPropertyChanged(22)
            return false
        }
        licenseError = activity.getString(R.string.blank)
        notifyPropertyChanged(22)
        // Bank details are optional: an empty account number skips both the bank and IFSC checks.
        // Otherwise the number needs at least 9 characters, and then the IFSC must be non-empty
        // and at least 11 characters long. An 8-digit account number fails with bank_error, and a
        // 12-digit one with a 10-character IFSC fails with ifsc_error2.
        if (bankAccountNumber.isNotEmpty())
            if (bankAccountNumber.length >= 9) {


                bankError = activity.getString(R.string.blank)
                notifyPropertyChanged(9)

                if (ifscCode.isEmpty()) {
                    ifscError = activity.getString(R.string.ifsc_error)
                    notifyPropertyChanged(21)

                    return false

                }
                ifscError = activity.getString(R.string.blank)
                notifyPropertyChanged(21)
                if (ifscCode.length < 11) {
                    ifscError = activity.getString(R.string.ifsc_error2)
                    notifyPropertyChanged(21)

                    return false
                }
                ifscError = activity.getString(R.string.blank)
                notifyPropertyChanged(21)

            } else {
                bankError = activity.getString(R.string.bank_error)
                notifyPropertyChanged(9)
                return false
            }

        // Reached both when no account number was given and when the bank and IFSC checks passed.
        bankError = activity.getString(R.string.blank)
        notifyPropertyChanged(9)

        return true
    }

    /**
     * Creates one dialog lazily and reuses it for every request and for the place picker.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(activity)
        }
        progressDialog!!.show()
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    fun hideProgress() {
        if (progressDialog != null)
            progressDialog!!.dismiss()
    }


    @SuppressLint("CheckResult")
    private fun saveProfile(isFinish: Boolean) {
        AppUtils.hideKeyboard(activity)
        showProgress()
        val userId = PreferenceHelper.getString(activity, "userId", "")!!
        apiService.completeDoctorSignup(userId, licenseNumber, degreeIds, specialityIds, bankAccountNumber, about, placeName, latitude, longitude, ifscCode, awards, experience,
                gender!!, postIds, superSpecialityIds, countryId, stateId, cityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<SignUpTwoResponse>() {
                    override fun onNext(it: SignUpTwoResponse) {

                        hideProgress()
                        // The degree field and the returned userId are saved before the status is
                        // checked, so they are stored even on a non-200 reply. If data or its
                        // userId cannot be read, the exception is swallowed and the stored id is
                        // kept.
                        PreferenceHelper.saveString(activity, "degree", this@SignUpStepTwoViewModel.degree)
                        try {
                            PreferenceHelper.saveString(activity, "userId", it.data!!.userId.toString())
                        } catch (e: Exception) {

                        }
                        // On a non-200 status the message is shown and the user stays on this
                        // step.
                        if (it.status != 200) {
                            AppUtils.showMessageDialog(it.message!!, activity)
                            return
                        }
                        val intent = if (isFinish) {
                            Intent(activity, HomeActivity::class.java)
                        } else {
                            Intent(activity, SignUpActivityThree::class.java)
                        }
                        activity.startActivity(intent)
                        // This step is finished after the next screen starts, so going back does
                        // not return here.
                        activity.finish()

                    }

                    override fun onComplete() {

                    }

                    override fun onError(t: Throwable) {

                        hideProgress()
                        if (t is HttpException) {
                            val body = t.response().errorBody()
                            val message = body!!.string()


                            try {
                                AppUtils.showMessageDialog(JSONObject(message).optString("message"), activity)

                            } catch (e: JSONException) {
                                AppUtils.showMessageDialog(message, activity)

                            }
                            return
                        }
                        if (t is NoConnectionException)
                            showToast(t.message!!, activity)
                    }
                })
    }

    /**
     * Only a result code of 100 is acted on; any other request or result code changes nothing.
     * Each branch rebuilds its ids and summary from the selected flags in list order: selected
     * entries at positions 0 and 2, with ids "4" and "9" and names A and C, give ids [4, 9] and
     * the summary "A, C". A degreeId that is not a whole number makes toInt throw.
     */
    fun handleSelectionResult(requestCode: Int, resultCode: Int) {
        when {
            requestCode == 100 && resultCode == 100 -> {
                degreeIds.clear()
                degreeSummary = ""
                for (i in EditProfileState.degreeList.indices) {

                    if (EditProfileState.degreeList[i].selected) {
                        degreeIds.add(EditProfileState.degreeList[i].degreeId!!.toInt())
                        degreeSummary = if (degreeSummary.isNotEmpty()) {
                            "$degreeSummary, ${EditProfileState.degreeList[i].sortName}"

                        } else {
                            EditProfileState.degreeList[i].sortName!!
                        }
                    }
                }


                notifyPropertyChanged(14)

            }
            requestCode == 300 && resultCode == 100 -> {
                postIds.clear()
                postSummary = ""

                for (i in EditProfileState.pgDegreeList.indices) {

                    if (EditProfileState.pgDegreeList[i].selected) {
                        postIds.add(EditProfileState.pgDegreeList[i].degreeId!!.toInt())
                        postSummary = if (postSummary.isNotEmpty()) {
                            "$postSummary, ${EditProfileState.pgDegreeList[i].sortName}"

                        } else {
                            EditProfileState.pgDegreeList[i].sortName!!
                        }

                    }
                }

                notifyPropertyChanged(34)
            }
            requestCode == 400 && resultCode == 100 -> {
                superSpecialityIds.clear()
                superSpecialitySummary = ""
                for (i in EditProfileState.superSpecialityList.indices) {

                    if (EditProfileState.superSpecialityList[i].selected) {
                        superSpecialityIds.add(EditProfileState.superSpecialityList[i].degreeId!!.toInt())
                        superSpecialitySummary = if (superSpecialitySummary.isNotEmpty()) {
                            "$superSpecialitySummary, ${EditProfileState.superSpecialityList[i].sortName}"

                        } else {
                            EditProfileState.superSpecialityList[i].sortName!!
                        }

                    }
                }

                notifyPropertyChanged(51)
            }
            requestCode == 500 && resultCode == 100 -> {
                specialityIds.clear()
                specialitySummary = ""
                for (i in EditProfileState.specialityList.indices) {

                    if (EditProfileState.specialityList[i].selected) {
                        specialityIds.add(EditProfileState.specialityList[i].degreeId!!.toInt())
                        specialitySummary = if (specialitySummary.isNotEmpty()) {
                            "$specialitySummary, ${EditProfileState.specialityList[i].sortName}"

                        } else {
                            EditProfileState.specialityList[i].sortName!!
                        }

                    }
                }

                notifyPropertyChanged(42)
            }
        }
    }

    /**
     * Copies the address and coordinates of the chosen place; a null in any of them throws because
     * of the !! operator.
     */
    fun setLocation(location: Location) {
        placeName = location.address!!
        latitude = location.latitude!!
        longitude = location.longitude!!
        notifyPropertyChanged(47)
    }

    /**
     * Returns a new listener on each call; that listener routes every click by view id.
     */
    fun onClick(): View.OnClickListener {
        return View.OnClickListener {
            when (it.id) {
                // Both skip buttons leave without validating or saving: skip goes to step three
                // and skip2 goes to home.
                R.id.skip -> {
                    activity.startActivity(Intent(activity, SignUpActivityThree::class.java))
                    activity.finish()

                }
                R.id.skip2 -> {
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                    activity.finish()

                }
                // next and finish2 save only after validateForm passes; they differ only in the
                // screen that saveProfile opens afterwards.
                R.id.next -> {
                    if (validateForm()) {
                        saveProfile(false)
                    }

                }
                R.id.finish2 -> if (validateForm()) {
                    saveProfile(true)
                }
                R.id.tvGender -> {
                    val popup = PopupMenu(activity, it)
                    popup.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.male, R.id.female -> {
                                // The menu item's title is stored as the gender, and notifyChange
                                // refreshes every bound property, including the gender error.
                                gender = item.title as String?

                                notifyChange()

                                true
                            }
                            else -> false
                        }
                    }
                    popup.inflate(R.menu.gendermenu)
                    // Force the popup menu to show item icons
                    try {
                        // Uses reflection on the private field mPopup and its setForceShowIcon
                        // method. Any failure is only logged, and the finally block shows the
                        // popup either way.
                        val fields = PopupMenu::class.java.getDeclaredField("mPopup")
                        fields.isAccessible = true
                        val menuPopupHelper = fields.get(popup)


                        val seticons = menuPopupHelper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                        seticons.invoke(menuPopupHelper, true)

                    } catch (e: Exception) {
                        e.printStackTrace()

                    } finally {
                        popup.show()
                    }
                }
                R.id.tvDegreess -> {
                    // selectedListCode is set to the same code as the request code, so
                    // handleSelectionResult can match the returned result.
                    EditProfileState.selectedListCode = 100
                    val intent = Intent(activity, MultiSearchActivity::class.java)

                    activity.startActivityForResult(intent, 100)
                }
                R.id.tvpost -> {
                    EditProfileState.selectedListCode = 300
                    val intent = Intent(activity, MultiSearchActivity::class.java)

                    activity.startActivityForResult(intent, 300)
                }
                R.id.tvsuperSpeciality -> {
                    EditProfileState.selectedListCode = 400
                    val intent = Intent(activity, MultiSearchActivity::class.java)

                    activity.startActivityForResult(intent, 400)
                }
                R.id.tvSpecialityClick -> {
                    EditProfileState.selectedListCode = 500
                    val intent = Intent(activity, MultiSearchActivity::class.java)

                    activity.startActivityForResult(intent, 500)
                }
                R.id.tvLocation -> try {
                    if (placePickerIntent == null) {
                        // The picker intent is built once and reused on later clicks; the filter
                        // restricts results to the country code "IN".
                        val filter = AutocompleteFilter.Builder().setTypeFilter(1005).setCountry("IN").build()
                        placePickerIntent = PlaceAutocomplete.IntentBuilder(1)
                                .setFilter(filter).build(activity)
                    }
                    // The progress dialog is shown before the picker opens. This class hides it
                    // again only when Play services throws one of the two exceptions below, and
                    // those exceptions get no other handling.
                    showProgress()
                    ActivityCompat.startActivityForResult(activity, placePickerIntent!!, placePickerRequestCode, Bundle.EMPTY)
                } catch (e: GooglePlayServicesRepairableException) {
                    hideProgress()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    hideProgress()
                }

            }
        }
    }
}
