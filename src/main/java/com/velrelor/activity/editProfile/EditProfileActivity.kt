/*
 * Lets the user edit a profile that is cached in preferences, and passes most of the behaviour to
 * an EditProfilePresenter that also serves as the binding's view model. onCreate decodes the
 * cached JSON, fills the text fields and picture, wires the toolbar and the upload-help link, and
 * then starts the presenter's autocomplete listeners. Camera and gallery results are compressed
 * through the presenter. presenter.imageType then decides whether the file becomes an indexed
 * certificate part or the new profile photo. Place-picker results become a Location handed to the
 * presenter, and a granted permission reopens the photo options dialog.
 */
package com.velrelor.activity.editProfile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.activity.HTMLPagesActivity
import com.velrelor.binding.EditProfileBinding
import com.velrelor.location.Location
import com.velrelor.model.ApiResponse
import com.velrelor.model.ProfileData
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class EditProfileActivity : BaseActivity() {
    var savedCertificateCount = 0

    /**
     * Decoded from the "profiledetailobj" preference in onCreate. It stays null when that
     * preference is empty, which makes onCreate skip the field fill and show the generic picture.
     */
    private var profile: ProfileData? = null

    lateinit var binding: EditProfileBinding
    private var tracker: Tracker? = null
    /**
     * Assigned in onCreate right after the layout is bound. Every callback below dereferences it,
     * so none may run before onCreate.
     */
    lateinit var presenter: EditProfilePresenter

    /**
     * Reads the MediaStore DATA column of the first row for uri. It returns null when the query
     * gives no cursor or the column is null, except on one device model, where it falls back to
     * uri.path.
     */
    @SuppressLint("Recycle")
    private fun getPathFromUri(uri: Uri): String? {


        val projection = arrayOf(android.provider.MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {


            val columnIndex = cursor
                    .getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            var photoPath = cursor.getString(columnIndex)

            // Some Xiaomi devices return no file path for the picked content
            if (photoPath == null) {
                if (Build.MANUFACTURER == "Xiaomi" && Build.MODEL == "Redmi 3S") {
                    photoPath = uri.path
                }
            }
            cursor.close()
            return photoPath
        }


        return null

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter sees every result, including cancellations, before any branch below runs.
        presenter.handleSelection(requestCode, resultCode)
        if (resultCode == Activity.RESULT_OK) {

            if (presenter.cameraRequestCode == requestCode) {
                // The camera path is rebuilt here rather than read from data. It must therefore
                // match the file the capture was written to: external storage, then the app name
                // plus " Images/", then AppUtils.getImageFileName().
                val externalStorage = Environment.getExternalStorageDirectory()
                val photoPath = File(externalStorage, getString(R.string.app_name) + " Images/" + AppUtils.getImageFileName()).absolutePath
                val compressImagePath = presenter.compressImage(photoPath)
                val photoFile = File(compressImagePath)
                // If the compressed file is absent, the capture is dropped with no message.
                if (photoFile.exists()) {
                    // The destination is chosen by presenter.imageType, which is compared against
                    // the request-code constants, not by requestCode.
                    when (presenter.imageType) {
                        presenter.documentUploadRequestCode -> {
                            // The count caps certificates and also indexes the form field names.
                            // With certificateCount 2 and maxCertificates 3, the part is named
                            // "certificates[2]" and the count becomes 3. Every later pick is then
                            // ignored with no message.
                            if (presenter.certificateCount < presenter.maxCertificates) {
                                val part = MultipartBody.Part.createFormData("certificates[" + presenter.certificateCount +"]", photoFile.name, RequestBody.create(MediaType.parse("image/*"), photoFile))
                                presenter.documentItems.add(part)
                                val photoUri = Uri.fromFile(photoFile)
                                // The camera path passes the compressed file's URI to addDocument,
                                // while the gallery path below passes the original picked URI.
                                presenter.addDocument(photoUri)
                                presenter.certificateCount ++
                            }

                        }
                        presenter.profilePicRequestCode -> {
                            // The compressed file is stored on the presenter, and the preview
                            // loads it, with doctor_near_me as placeholder and error image.
                            presenter.photoFile = photoFile
                            Glide.with(this)
                                    .load(Uri.fromFile(photoFile))
                                    .apply(RequestOptions()
                                            .placeholder(R.drawable.doctor_near_me)
                                            .error(R.drawable.doctor_near_me))
                                    .into(binding.proPic)
                        }
                    }
                }
            }


            else if (presenter.galleryRequestCode == requestCode) {
                val selectedImage = data!!.data
                val filePath = arrayOf(android.provider.MediaStore.Images.Media.DATA)
                val cursor = contentResolver
                        .query(selectedImage!!, filePath, null, null, null)
                cursor?.moveToFirst()
                val columnIndex = cursor!!.getColumnIndex(filePath[0])


                // The path is resolved through getPathFromUri, and that path is what gets
                // compressed.
                val picturePath = getPathFromUri(selectedImage)
                // Compression needs a resolved path; without one the pick is dropped, as a missing
                // camera file is.
                if (picturePath == null) {
                    cursor.close()
                    return
                }
                val compressImagePath = presenter.compressImage(picturePath)
                val photoFile = File(compressImagePath)
                when (presenter.imageType) {
                    presenter.documentUploadRequestCode -> {
                        if (presenter.certificateCount < presenter.maxCertificates) {
                            val part = MultipartBody.Part.createFormData("certificates[" + presenter.certificateCount +"]", photoFile.name, RequestBody.create(MediaType.parse("image/*"), photoFile))
                            presenter.documentItems.add(part)
                            presenter.addDocument(selectedImage)
                            presenter.certificateCount ++
                        }
                    }
                    presenter.profilePicRequestCode -> {
                        presenter.photoFile = photoFile
                        // The gallery preview loads the original picked URI, not the compressed
                        // copy, with user_doctor as placeholder.
                        Glide.with(this).load(selectedImage).
                                apply(RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor)).into(binding.proPic)
                    }
                }

                cursor.close()
            }

        }
        // This branch is checked outside the RESULT_OK block, so the progress indicator is hidden
        // even when the picker is cancelled.
        if (requestCode == presenter.placeRequestCode) {
            presenter.hideProgress()
            if (resultCode == Activity.RESULT_OK) {
                // The address, latitude and longitude are passed to Location as strings. Latitude
                // and longitude come from Double.toString.
                val place = PlaceAutocomplete.getPlace(this, data)
                val locationName = place.address.toString()
                val latitude = place.latLng.latitude.toString()
                val longitude = place.latLng.longitude.toString()
                presenter.setLocation(Location(locationName, latitude, longitude))

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // An error status is shown in a dialog. A plain cancel only hides the progress.
                val status = PlaceAutocomplete.getStatus(this, data)
                AppUtils.showMessageDialog("Error $status", this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the presenter is built and set as viewModel, and before
        // the profile fields are filled further down.
        binding = DataBindingUtil.setContentView(this, R.layout.edit_profile_activity)
        presenter = EditProfilePresenter(this)
        val profileJson = PreferenceHelper.getString(this, "profiledetailobj", "")

        if (!profileJson.equals("")) {
            val response = Gson().fromJson(profileJson, ApiResponse::class.java)
            // A non-empty preference is assumed to hold a valid ApiResponse, and its data becomes
            // the profile.
            profile = response!!.data
        }

        binding.viewModel = presenter
        val toolBarTitle = findViewById<TextView>(R.id.heading)

        toolBarTitle.text = getString(R.string.edit_profile)
        // The activity title is blanked so only the custom heading TextView shows a title in the
        // toolbar.
        title = ""

        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        setSupportActionBar(toolbar)
        /*
         * Navigation Up icon in the toolbar
         */
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            val toolBar = findViewById<Toolbar>(R.id.toolBar)
            toolBar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.back_arrow)

            findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener(View.OnClickListener {
                // The keyboard is hidden before going back, so it is not left open over the
                // previous screen.
                AppUtils.hideKeyboard(this@EditProfileActivity)
                onBackPressed()
            })

        }
        val uploadPhotoString = getString(R.string.uploadphoto)
        val photoClickableSpan = SpannableString(uploadPhotoString)

        val uploadPhotoLink = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The link opens HTMLPagesActivity with the upload-photo string as its HEADER
                // extra.
                val intent = Intent(this@EditProfileActivity, HTMLPagesActivity::class.java)
                intent.putExtra("HEADER", getString(R.string.uploadphoto))
                startActivity(intent)
            }

        }
        // The span covers the whole string, so the entire text is clickable.
        photoClickableSpan.setSpan(uploadPhotoLink, 0, photoClickableSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.doc_upload_hiper).setText(photoClickableSpan, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, taps are not dispatched to the ClickableSpan.
        findViewById<TextView>(R.id.doc_upload_hiper).movementMethod = LinkMovementMethod.getInstance()

        // A non-empty picture loads its URL, with the female drawable as placeholder for gender
        // "female" (any case), and no picture gives the generic drawable. The
        // gender is asserted non-null whenever a picture is present.
        val glideRequest =
                if (profile?.profileDetail?.profilePic != null && !profile?.profileDetail?.profilePic.equals("")) {
                    if (profile?.profileDetail?.gender!!.equals("female", true)) {
                        Glide.with(this).load(profile?.profileDetail!!.profilePic)
                                .apply(RequestOptions().placeholder(R.drawable.female_doctor)
                                        .error(R.drawable.female_doctor)
                                )
                    } else {
                        Glide.with(this).load(profile?.profileDetail!!.profilePic)
                                .apply(RequestOptions().placeholder(R.drawable.doctor_near_me).error(R.drawable.doctor_near_me))

                    }
                } else Glide.with(this).load("").
                        apply(RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor))
        glideRequest.into(binding.proPic)

        // Each bound field gets its value through Editable.Factory. Fields are filled only when a
        // cached profile was decoded.
        profile?.let {

            with(binding) {
                etIFSCcode.text = Editable.Factory().newEditable(it.profileDetail?.ifcCode)
                etAward.text = Editable.Factory().newEditable(it.profileDetail?.awardCert)
                etLicenceNumber.text = Editable.Factory().newEditable(it.profileDetail?.licenseNo)
                etAbout.text = Editable.Factory().newEditable(it.profileDetail?.about)
                etBankAccountNumber.text = Editable.Factory().newEditable(it.profileDetail?.bkAcNo)
                etName.text = Editable.Factory().newEditable(it.profileDetail?.userName)

            }
        }

        // The autocomplete listeners are set up only after the fields hold their initial values.
        presenter.setupAutoCompleteListeners()
        tracker = (application as MyApplication).getTracker()
        // The screen name is set on the tracker before the screen-view hit is sent, so the hit
        // carries that name.
        tracker!!.setScreenName("EDIT PROFILE")
        tracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 5 is handled. The dialog reopens when the first result is granted,
            // while a denial or an empty result (a cancelled request) does nothing.
            5 -> {

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    presenter.showPhotoOptionsDialog()
                }

            }
            else -> {
            }
        }
    }
}
