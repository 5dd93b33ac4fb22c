/*
 * Runs the third sign-up step, where the user adds certificate images and a profile picture from
 * the camera or the gallery. SignUpStepThreeViewModel holds the state. onActivityResult compresses
 * the returned image and then reads the view model's image target. For a certificate, it appends a
 * numbered multipart part and a Uri to the document lists; for the profile picture, it stores the
 * file and loads it into the proPic view. A granted permission result reopens the image source
 * dialog, and the back key is swallowed.
 */
package com.velrelor.activity.signUp.stepThree

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.StepThreeBinding
import com.velrelor.util.AppUtils
import com.velrelor.R
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import java.io.File

class SignUpActivityThree : BaseActivity() {
    private lateinit var binding: StepThreeBinding
    private lateinit var viewModel: SignUpStepThreeViewModel
    private lateinit var tracker: Tracker

    // Resolves a content Uri to the file path stored in its data column
    @SuppressLint("Recycle")
    private fun getPathFromUri(uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // query returns null when the provider cannot serve the Uri, and that falls through to the
        // null result at the end.
        val cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            // Nor is there a path without the data column or without a row.
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val path = if (columnIndex != -1 && cursor.moveToFirst()) cursor.getString(columnIndex) else null
            // The cursor is closed before returning on the branch that opened it.
            cursor.close()
            return path
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled or failed pick leaves all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (viewModel.getCameraRequestCode() == requestCode) {
                // Camera results are not read from the intent. The photo is read back from
                // external storage under the app name plus " Images", using the file name held in
                // AppUtils.lastImageName.
                val file = File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + " Images/" + AppUtils.lastImageName)

                val path = file.absolutePath
                // compressImage yields the path of the file that is actually uploaded; if that
                // file is missing, the existence check below skips all further handling.
                val newPath = viewModel.compressImage(path)
                val fileToUpload = File(newPath)

                if (fileToUpload.exists()) {

                    val target = viewModel.getImageTarget()
                    // imageTarget tells which target the image is for: a certificate or the
                    // profile picture.
                    if (target == viewModel.getDocumentRequestCode()) {
                        //Document
                        if (viewModel.getDocumentCount() < viewModel.getMaxCount()) {
                            //add
                            val documentPart = MultipartBody.Part.createFormData("certificates[${viewModel.getDocumentCount()}]",
                                    fileToUpload.name, RequestBody.create(
                                        MediaType.parse("image/*"),
                                    fileToUpload))
                            // Parts are named certificates[n], with n taken from
                            // documentCount before it increments, giving 0, 1, 2 and so on.
                            // Once n reaches maxCount, further images are dropped.
                            viewModel.getDocuments().add(documentPart)
                            // The Uri list is filled together with the document parts, so index n
                            // in both refers to the same image.
                            viewModel.addUri(Uri.fromFile(fileToUpload))
                            viewModel.setDocumentCount(viewModel.getDocumentCount() + 1)
                        }
                    } else if (target == viewModel.getProfilePicRequestCode()) {
                        //Pro Pic

                        viewModel.setImageFile(fileToUpload)
                        // The placeholder and error drawables cover the load and any failure to
                        // decode the local file.
                        Glide.with(this)
                                .load(Uri.fromFile(fileToUpload))
                                .apply(RequestOptions().placeholder(R.drawable.doctor_near_me).error(R.drawable.doctor_near_me))
                                .into(binding.proPic as ImageView)

                    }
                }
            } else if (viewModel.getGalleryRequestCode() == requestCode) {

                // Gallery results carry the picked image as the intent's data Uri.
                val selectedImage = data!!.data
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = contentResolver.query(selectedImage!!,
                        projection, null, null, null)!!
                cursor.moveToFirst()
                val ix = cursor.getColumnIndex(projection[0])
                cursor.close()
                // The path comes from the provider's data column, because compression works on a
                // file path rather than a Uri.
                // A pick whose provider keeps no path there is ignored, as a failed pick is.
                val path = getPathFromUri(selectedImage) ?: return
                val newPath = viewModel.compressImage(path!!)

                val file = File(newPath)

                val target = viewModel.getImageTarget()
                // Routing matches the camera branch: certificates are added until getMaxCount is
                // reached, and otherwise the file becomes the profile picture.
                if (target == viewModel.getDocumentRequestCode()) {
                    //Document
                    if (viewModel.getDocumentCount() < viewModel.getMaxCount()) {
                        //add
                        val documentPart = MultipartBody.Part.createFormData("certificates[${viewModel.getDocumentCount()}]",
                                file.name, RequestBody.create(
                                MediaType.parse("image/*"), file))
                        viewModel.getDocuments().add(documentPart)
                        // Unlike the camera branch, the stored Uri here is the original gallery
                        // Uri rather than the compressed file, and the preview below loads it too.
                        viewModel.addUri(selectedImage)
                        viewModel.setDocumentCount(viewModel.getDocumentCount() + 1)
                    }
                } else if (target == viewModel.getProfilePicRequestCode()) {
                    //Pro Pic

                    viewModel.setImageFile(file)
                    Glide.with(this)
                            .load(selectedImage)
                            .apply(RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor))
                            .into(binding.proPic as ImageView)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.signup_activity_step_three)
        // The view model gets this activity, and the binding exposes it to the layout as
        // presenter.
        viewModel = SignUpStepThreeViewModel(this)
        binding.presenter = viewModel

        tracker = (application as MyApplication).getTracker()
        tracker.setScreenName("SIGN UP THREE")
        tracker.send(com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 5 is handled. A grant reopens the image source dialog, and a
            // denial or an empty result does nothing.
            5 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.showImageSourceDialog()
                }
            }
        }
    }

    /**
     * The back key is swallowed, so this step cannot be left with the back button.
     */
    override fun onBackPressed() {
        // nothing to do
    }
}
