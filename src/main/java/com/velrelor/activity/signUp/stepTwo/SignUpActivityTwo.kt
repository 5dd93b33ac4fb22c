/*
 * Runs the second sign-up step: it inflates the data-bound layout, creates its view model and
 * marks it submitted when the stored step_3 preference reads Completed, then reports a screen view
 * to the shared analytics tracker. Back presses are swallowed, so the user cannot leave this step
 * by going back. Results from launched activities come back through onActivityResult, which clears
 * the keyboard and progress, hands every result to the view model, and turns a place-autocomplete
 * pick into a Location for it.
 */
package com.velrelor.activity.signUp.stepTwo

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.SignUpStepTwoBinding
import com.velrelor.location.Location
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.location.places.ui.PlaceAutocomplete

class SignUpActivityTwo : BaseActivity() {

    lateinit var binding: SignUpStepTwoBinding
    private lateinit var viewModel: SignUpStepTwoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.signup_activity_step_two)
        viewModel = SignUpStepTwoViewModel(this)
        binding.viewModel = viewModel

        // A missing preference yields the default empty string, so submitted stays false until
        // step_3 has been stored as Completed, in any letter case.
        viewModel.submitted = PreferenceHelper.getString(this, "step_3", "").equals("Completed", ignoreCase = true)

        // Raised after submitted is assigned directly, so the bound views reread the model's
        // values.
        viewModel.notifyChange()

        // Obtain the shared Tracker instance.
        val application = application as MyApplication
        tracker = application.getDefaultTracker()
        tracker!!.setScreenName("SIGNUP TWO")
        tracker!!.send(HitBuilders.ScreenViewBuilder().build())

    }

    // Back navigation is disabled on this step.
    override fun onBackPressed() {

    }

    private var tracker: Tracker? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // These three calls run for every result, before the request code is checked, so a
        // cancelled or unrelated result still clears the keyboard and the progress indicator.
        AppUtils.hideKeyboard(this)

        viewModel.hideProgress()

        viewModel.handleSelectionResult(requestCode, resultCode)

        if (requestCode == viewModel.placePickerRequestCode) {
            when (resultCode) {

                RESULT_OK -> {
                    // Latitude and longitude are turned into strings for Location; for example, a
                    // latitude of 12.5 becomes "12.5".
                    val place = PlaceAutocomplete.getPlace(this, data)

                    val address = place.address.toString()
                    val latitude = place.latLng.latitude.toString()
                    val longitude = place.latLng.longitude.toString()

                    viewModel.setLocation(Location(address, latitude, longitude))
                }

                // Only RESULT_OK and RESULT_ERROR are handled. Any other result code returns without action.
                PlaceAutocomplete.RESULT_ERROR -> {
                    val status = PlaceAutocomplete.getStatus(this, data)
                    AppUtils.showMessageDialog("Error " + status, this)

                }
                else ->
                    return
            }
        }

    }

}
