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
import com.b.a.g.e_2
import c.ab
import c.v
import c.w
import com.velrelor.MyApplication
import com.velrelor.activity.BaseActivity
import com.velrelor.binding.StepThreeBinding
import com.velrelor.util.AppUtils
import com.velrelor.R
import com.google.android.gms.analytics.h
import java.io.File

class SignUpActivityThree : BaseActivity() {
    private lateinit var binding: StepThreeBinding
    private lateinit var viewModel: SignUpStepThreeViewModel
    private lateinit var tracker: h

    // Resolves a content Uri to the file path stored in its data column
    @SuppressLint("Recycle")
    private fun getPathFromUri(uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        // A null cursor from the provider makes this return null.
        if (cursor != null) {
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            val res = cursor.getString(column_index)
            cursor.close()
            return res
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            if (viewModel.cameraRequestCode == requestCode) {
                // The camera result carries no path here. The file is rebuilt as "<app name>
                // Images/<lastImageName>" under external storage.
                val file = File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + " Images/" + AppUtils.lastImageName)

                val path = file.absolutePath
                // The compressed copy, not the original, is what gets uploaded and shown.
                val newPath = viewModel.compressImage(path)
                val filetoupload = File(newPath)

                // Nothing is added if the compressed file is missing.
                if (filetoupload.exists()) {

                    val pos = viewModel.selectedPosition
                    // selectedPosition tells which target the image is for: a certificate or the
                    // profile picture.
                    if (pos == viewModel.documentRequestCode) {
                        //Document
                        if (viewModel.pendingRequestCode < viewModel.maxCount) {
                            //add
                            val documentPart = w.b_2.a("certificates[${viewModel.pendingRequestCode}]",
                                    filetoupload.name, ab.a(
                                        v.a("image/*"),
                                    filetoupload))
                            // Parts are named certificates[n], with n taken from
                            // pendingRequestCode before it increments, giving 0, 1, 2 and so on.
                            // Once n reaches maxCount, further images are dropped.
                            viewModel.documents.add(documentPart)
                            viewModel.addUri(Uri.fromFile(filetoupload))
                            viewModel.pendingRequestCode++
                        }
                    } else if (pos == viewModel.profilePicRequestCode) {
                        //Pro Pic

                        viewModel.setImageFile(filetoupload)
                        com.b.a.c_2.a(this)
                                .a(Uri.fromFile(filetoupload))
                                .a(e_2().a(R.drawable.doctor_near_me).b(R.drawable.doctor_near_me))
                                .a(binding.proPic as ImageView)

                    }
                }
            } else if (viewModel.galleryRequestCode == requestCode) {

                val selectedImage = data!!.data
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = contentResolver.query(selectedImage!!,
                        projection, null, null, null)!!
                cursor.moveToFirst()
                val ix = cursor.getColumnIndex(projection[0])
                // The path comes from the provider's data column, because compression works on a
                // file path rather than a Uri.
                val path = getPathFromUri(selectedImage)
                val newPath = viewModel.compressImage(path!!)

                val file = File(newPath)

                val pos = viewModel.selectedPosition
                if (pos == viewModel.documentRequestCode) {
                    //Document
                    if (viewModel.pendingRequestCode < viewModel.maxCount) {
                        //add
                        val documentPart = w.b_2.a("certificates[${viewModel.pendingRequestCode}]",
                                file.name, ab.a(
                                v.a("image/*"), file))
                        viewModel.documents.add(documentPart)
                        // The list shows the original gallery Uri, while the uploaded part uses
                        // the compressed file.
                        viewModel.addUri(selectedImage)
                        viewModel.pendingRequestCode++
                    }
                } else if (pos == viewModel.profilePicRequestCode) {
                    //Pro Pic

                    viewModel.setImageFile(file)
                    com.b.a.c_2.a(this)
                            .a(selectedImage)
                            .a(e_2().a(R.drawable.user_doctor).b(R.drawable.user_doctor))
                            .a(binding.proPic as ImageView)

                }
                cursor.close()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.signup_activity_step_three)
        viewModel = SignUpStepThreeViewModel(this)
        binding.presenter = viewModel

        tracker = (application as MyApplication).getTracker()
        tracker.a("SIGN UP THREE")
        tracker.a(com.google.android.gms.analytics.e_2.c_2().a())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 5 reopens the source dialog only when the first permission was granted.
            // A denial does nothing.
            5 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.showImageSourceDialog()
                }
            }
        }
    }

    /**
     * Back is swallowed, so the back button cannot leave this step.
     */
    override fun onBackPressed() {
        // nothing to do
    }
}
