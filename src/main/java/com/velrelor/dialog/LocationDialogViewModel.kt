/*
 * Backs a dialog for entering a clinic address on the add-schedule screen: the user picks an area
 * through the place-autocomplete activity and types the full address into a text field. A picked
 * place reaches selectLocation as a Location, which becomes selectedLocation and the shown label.
 * On Done, the typed text is validated together with that selection. It is then copied into the
 * selection as fullAddress and handed to the helper's setClinicAddress, after which the helper's
 * dialog is dismissed.
 */
package com.velrelor.dialog

import android.content.Intent
import android.databinding.BaseObservable
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velrelor.activity.addNewSchedule.AddNewScheduleHelper
import com.velrelor.binding.TitledFormBinding
import com.velrelor.location.AddressDetails
import com.velrelor.location.Location
import com.velrelor.util.showToast
import com.velrelor.R
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.ui.PlaceAutocomplete

class LocationDialogViewModel(context: AddNewScheduleHelper, labelDialogBinding: TitledFormBinding) : BaseObservable() {

    val scheduleHelper : AddNewScheduleHelper = context

    val binding = labelDialogBinding

    /**
     * Null until selectLocation runs. Done requires it to be set and to have a non-empty latitude.
     */
    var selectedLocation : AddressDetails? = null

    private var placePickerIntent: Intent? = null

    var address : String = ""

    /**
     * The shown label: it starts as the prompt and becomes the picked address.
     */
    var locationName : String? = "Select Location"

    var requestCode = 123
        private set

    fun selectLocation(location : Location){

        // The first field is left empty here, and fullAddress is filled in from the typed text on
        // Done.
        selectedLocation = AddressDetails("",location.address,location.latitude,location.longitude)

        locationName = location.address

        notifyChange()
    }

    /**
     * Keeps address in step with the field as the user types. The setter is private, so the
     * watcher object cannot be replaced from outside this class.
     */
    var addressWatcher : TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            address = editable.toString().trim()
        }
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }
        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {


        }
    }
        private set

    /**
     * The checks run in order and stop at the first failure, and each failure shows its own toast.
     * An empty address is reported first, even when no area has been picked.
     */
    fun isValid() : Boolean{

        return if (address == ""){

            showToast("Address can't be empty",scheduleHelper.activity)

            false

        }else if (selectedLocation == null || selectedLocation!!.latitude.equals("")){

            showToast("Please Select Area",scheduleHelper.activity)

            false

        }else{

            true
        }



    }

    fun onClick(): View.OnClickListener {

        return object : View.OnClickListener {

            override fun onClick(v: View) {

                when (v.id) {

                    R.id.layLocation -> {

                        openAutocompleteActivity()

                    }

                    R.id.close -> {

                        scheduleHelper.fullAddressDialog!!.dismiss()

                    }

                    R.id.btnDone -> {

                        // Re-read from the field here and trimmed as the watcher does, so an address
                        // of spaces alone counts as empty.
                        address = binding.inputField.text.toString().trim()

                        if (isValid()){

                            selectedLocation!!.fullAddress = address

                            scheduleHelper.setClinicAddress(selectedLocation!!)

                            scheduleHelper.fullAddressDialog!!.dismiss()

                        }


                    }

                }

            }
        }

    }

    private fun openAutocompleteActivity() {
        try {
            // The autocomplete activity requires Google Play Services to be available. The intent
            // builder checks this and throws the appropriate exception if it is not.

            if (placePickerIntent == null) {

                // The intent is built only on the first tap and reused after that. Only this build
                // can throw the Play Services exceptions, and when it does, placePickerIntent
                // stays null, so the next tap tries again.
                val filter = AutocompleteFilter.Builder().setTypeFilter(1005).setCountry("IN").build()

                placePickerIntent = PlaceAutocomplete.IntentBuilder(1)
                        .setFilter(filter).build(scheduleHelper.activity)

            }

            // Progress is shown before the launch. Here it is hidden again only in the catch
            // blocks, when no activity is started.
            scheduleHelper.showProgressDialogOnce()

            // requestCode is the code that this picker's result comes back with.
            ActivityCompat.startActivityForResult(scheduleHelper.activity, placePickerIntent!!, requestCode, Bundle.EMPTY)

        } catch (e: GooglePlayServicesRepairableException) {
            // Indicates that Google Play Services is either not installed or not up to date.

            scheduleHelper.hideProgressDialogOnce()

        } catch (e: GooglePlayServicesNotAvailableException) {
            // Indicates that Google Play Services is not available and the problem is not easily
            // resolvable.

            scheduleHelper.hideProgressDialogOnce()

        }

    }

}
