/*
 * Runs the third sign-up screen: it gathers a profile picture and a list of document parts, checks
 * that both are present, asks for confirmation and uploads them as one multipart request, then
 * opens the home screen on success. Taps on the upload or profile views record an image target and
 * check permissions before the camera-or-gallery chooser opens. The imageFile is set from outside
 * through setImageFile. The documents list is shared with the adapter, so parts changed there are
 * the ones validated and sent. compressImage, helped by calculateSampleSize, shrinks a picture on
 * disk to fit 612 by 816 and returns the path of a new JPEG.
 */
package com.velrelor.activity.signUp.stepThree

import io.reactivex.Observable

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
import android.os.Environment
import android.provider.MediaStore
import android.support.media.ExifInterface
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.view.View

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.velrelor.activity.home.HomeActivity
import com.velrelor.adapter.DocumentUploadAdapter
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.model.SignUpThreeResponse
import com.velrelor.util.ActionCallback
import com.velrelor.util.AppUtils
import com.velrelor.util.PermissionHelper
import com.velrelor.util.PreferenceHelper
import com.velrelor.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the activity for dialogs, strings and intents, and extends BaseObservable so bound views
 * refresh when notifyPropertyChanged is called.
 */
class SignUpStepThreeViewModel(private var activity: SignUpActivityThree) : BaseObservable() {


    /**
     * Exposed through getMaxCount; nothing in this class checks documents against it.
     */
    private val maxCount = 20
    private var documentCount = 0
    private var profileError = ""
    private var documentError = ""
    private var imageTarget = 0
    private val cameraRequestCode = 1
    private var galleryRequestCode = 0
    private val profilePicRequestCode = 11
    private val documentRequestCode = 12
    private var permissionHelper: PermissionHelper? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Stays null until setImageFile is called; validateSelection refuses to continue while it is
     * null.
     */
    private var imageFile: File? = null
    /**
     * The same list instance is passed to the adapter below, so the adapter and uploadProfile read
     * and write one shared collection.
     */
    private val documents = mutableListOf<MultipartBody.Part>()
    private val retrofit: Retrofit = ApiClient().getRetrofit()
    private val apiService: ApiService = retrofit.create(ApiService::class.java)

    /**
     * Also handed to the adapter, so addUri grows the list the grid displays.
     */
    private var selectedUris = ArrayList<Any>()
    private var layoutManager = GridLayoutManager(activity, 2)
    private var adapter = DocumentUploadAdapter(selectedUris, activity, documents)

    fun getMaxCount() = maxCount

    fun setDocumentCount(count: Int) {
        this.documentCount = count
    }

    fun getProfileError() = profileError

    fun getDocumentError() = documentError

    fun setImageTarget(target: Int) {
        this.imageTarget = target
    }

    fun getGalleryRequestCode() = galleryRequestCode

    fun getCameraRequestCode() = cameraRequestCode

    fun getProfilePicRequestCode() = profilePicRequestCode

    fun getDocumentRequestCode() = documentRequestCode

    fun getDocumentCount() = documentCount

    fun getDocuments() = documents

    fun getLayoutManager(): GridLayoutManager {
        return layoutManager
    }

    fun getAdapter(): DocumentUploadAdapter {
        return adapter
    }

    /**
     * Appends the URI to the adapter's backing list, then signals binding so the grid can refresh.
     */
    fun addUri(uri: Uri) {
        selectedUris.add(uri)
        notifyPropertyChanged(3)
    }

    fun getImageTarget() = imageTarget

    fun setImageFile(file: File?) {
        this.imageFile = file
    }

    fun getClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Assumes the click always carries a view; a null view would throw here.
                when (view!!.id) {
                    R.id.next -> {
                        if (validateSelection())
                            showUploadConfirmation()
                    }
                    R.id.skip -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                HomeActivity::class.java
                            )
                        )
                        // finishAffinity closes this activity and those below it in the task, so
                        // pressing back from home does not return to sign-up.
                        activity.finishAffinity()

                    }

                    R.id.img_upload_file -> {
                        // imageTarget holds a request code (12 for a document, 11 for the profile
                        // picture). It records which target the next chosen image fills.
                        setImageTarget(documentRequestCode)
                        checkStoragePermission()
                    }

                    R.id.pic_profile -> {
                        setImageTarget(profilePicRequestCode)
                        checkStoragePermission()
                    }
                }
            }
        }
    }

    private fun showUploadConfirmation() {
        AppUtils.showConfirmDialog(
            "Please confirm you have uploaded atleast one degree and one valid photo ID proof(Passport/Adhar UID/Pan Card/DL/voter ID)?",
            "Yes",
            "No",
            activity,
            object : ActionCallback {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    uploadProfile()
                }

            })
    }

    /**
     * Checks the profile picture first and stops there if it is missing, leaving documentError
     * unchanged. Otherwise it clears the profile error and requires at least one document part.
     * Every branch notifies binding, so a shown error is also cleared once the input becomes
     * valid.
     */
    private fun validateSelection(): Boolean {
        return if (imageFile == null) {
            profileError = activity.getString(R.string.please_select_profile)
            notifyPropertyChanged(5)
            false

        } else {
            profileError = ""
            notifyPropertyChanged(5)
            if (documents.size != 0) {
                documentError = ""
                notifyPropertyChanged(61)
                true
            } else {
                documentError = activity.getString(R.string.please_select_document)
                notifyPropertyChanged(61)
                false
            }
        }
    }

    fun showImageSourceDialog() {
        val options = arrayOf<CharSequence>("Take Photo", "Upload Photo", "Cancel")
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Select Option")
        // The choice is matched by comparing label text, so renaming an entry in options means
        // changing the matching comparison too.
        builder.setItems(options) { dialog, item ->
            if (options[item] == "Upload Photo") {
                openGallery()
            } else if (options[item] == "Take Photo") {
                openCamera()
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    @SuppressLint("CheckResult")
    private fun uploadProfile() {
        AppUtils.hideKeyboard(activity)
        showProgress()
        // The !! throws if the preference lookup returns null.
        val userId = PreferenceHelper.getString(activity, "userId", "")!!
        val userIdPart = RequestBody.create(MediaType.parse("text/plain"), userId)
        val profilePicPart: MultipartBody.Part?
        val upload: Observable<SignUpThreeResponse>
        // The endpoint depends on whether a picture was chosen: one call sends the photo and the
        // documents, the other sends only the documents.
        if (imageFile != null) {
            val fileName = imageFile!!.name
            val part = RequestBody.create(MediaType.parse("image/*"), imageFile!!)
            // The form field name and the file's own name are what the server receives for the
            // picture.
            profilePicPart = MultipartBody.Part.createFormData("profile_pic", fileName, part)
            upload = apiService.signupStep3WithPhotoAndDocs(userIdPart, profilePicPart!!, documents)
        } else {
            upload = apiService.signupStep3WithDocs(userIdPart, documents)
        }
        // The request runs on the io scheduler and the callbacks run on the main thread, so
        // dialogs and activity launches happen on the UI thread.
        upload.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SignUpThreeResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: SignUpThreeResponse) {
                    hideProgress()
                    val status = t.status
                    // A missing status or any value other than 200 counts as failure and shows the
                    // server's message; the !! throws if that message is null.
                    if (status == null || status != 200) {
                        AppUtils.showMessageDialog(t.message!!, activity)
                    } else {
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finishAffinity()
                    }
                }


                override fun onError(e: Throwable) {
                    hideProgress()
                    // For HTTP errors the error body is read as text once. The message field is
                    // shown if the text parses as JSON, and the raw text is shown otherwise.
                    if (e is HttpException) {
                        val body = e.response().errorBody()!!
                        val json = body.string()
                        try {
                            val jsonObject = JSONObject(json)
                            val message = jsonObject.optString("message")
                            AppUtils.showMessageDialog(message, activity)
                        } catch (e: JSONException) {
                            AppUtils.showMessageDialog(json, activity)
                        }
                    }
                }

            })
    }

    /**
     * The dialog is created on first use and reused for later uploads.
     */
    private fun showProgress() {
        if (progressDialog == null)
            progressDialog = AppUtils.createProgressDialog(activity)
        progressDialog!!.show()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * A new helper is made on each call. The chooser opens only when both storage and camera
     * permissions are held; otherwise only the permission request is made.
     */
    private fun checkStoragePermission() {
        permissionHelper = PermissionHelper(activity)
        if (permissionHelper!!.hasStoragePermission() && permissionHelper!!.hasCameraPermission()) {
            showImageSourceDialog()
        } else {
            permissionHelper!!.requestPermissions()
        }
    }

    private fun openCamera() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // EXTRA_OUTPUT tells the camera app to write the full-size photo to the URI from
            // AppUtils.createImageFileUri, not to return a thumbnail.
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                AppUtils.createImageFileUri(1, activity)
            )
            // Lets the camera app use the output URI it is given.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ActivityCompat.startActivityForResult(activity, takePictureIntent, cameraRequestCode, null)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessageDialog("Something went wrong", activity)
        }
    }

    private fun openGallery() {
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            ActivityCompat.startActivityForResult(activity, pickIntent, galleryRequestCode, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Picks the larger axis ratio by choosing the smaller rounded value, then raises it until the
     * decoded pixel count is at most twice the requested area. Example: a 3000x4000 image for
     * 612x816 gives ratios round(4.90)=5 on both axes. 12,000,000/25 = 480,000 is within 998,784,
     * so the result is 5.
     */
    fun calculateSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth

        var sampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val ratioH = Math.round(height.toFloat() / reqHeight.toFloat())
            val ratioW = Math.round(width.toFloat() / reqWidth.toFloat())
            sampleSize = if (ratioH < ratioW) ratioH else ratioW
        }
        val totalPixels = (width * height).toFloat()
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        // Each step divides the pixel count by the square of the sample size, so the loop ends
        // once the area drops under the cap.
        while (totalPixels / (sampleSize * sampleSize) > totalReqPixelsCap) {
            sampleSize++
        }
        return sampleSize
    }

    fun compressImage(imagePath: String): String {
        var scaledBitmap: Bitmap? = null
        val actualWidth: Int
        val actualHeight: Int
        var imgRatio: Float
        // Target bounds are 612 wide by 816 tall, so maxRatio is 0.75.
        val maxHeight = 816.0f
        val maxWidth = 612.0f
        var maxRatio = maxWidth / maxHeight
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight, and the
        // bitmap it returns is null.
        options.inJustDecodeBounds = true
        var bmp = BitmapFactory.decodeFile(imagePath, options)
        actualHeight = options.outHeight
        actualWidth = options.outWidth
        try {
            imgRatio = actualWidth.toFloat() / actualHeight
        } catch (e: Exception) {
            imgRatio = 1.0f
        }

        var newWidth = actualWidth
        var newHeight = actualHeight

        // Fits the image inside the bounds and keeps its aspect. Example: 4000x3000 has ratio
        // 1.33, above 0.75, so the width becomes 612 and the height 612/4000*3000 = 459. A
        // narrower image is fitted to 816 tall instead. An image already inside the bounds keeps
        // its size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                newWidth = (actualWidth * (maxHeight / actualHeight)).toInt()
                newHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                newHeight = (maxWidth / actualWidth * actualHeight).toInt()
                newWidth = maxWidth.toInt()
            } else {
                newHeight = maxHeight.toInt()
                newWidth = maxWidth.toInt()
            }
        }

        // The sample size is computed for the target size, so the real decode loads no more pixels
        // than needed.
        options.inSampleSize = calculateSampleSize(options, newWidth, newHeight)

        // The second decode reads pixels at the sampled size, and options.outWidth and outHeight
        // now hold that decoded size.
        options.inJustDecodeBounds = false

        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        try {
            bmp = BitmapFactory.decodeFile(imagePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }


        try {
            scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }


        // These factors stretch the decoded bitmap from its sampled size to exactly newWidth by
        // newHeight.
        val ratioX = newWidth / options.outWidth.toFloat()
        val ratioY = newHeight / options.outHeight.toFloat()
        val middleX = newWidth / 2.0f
        val middleY = newHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap)
        canvas.setMatrix(scaleMatrix)
        // The bitmap is drawn centred on the canvas midpoint, and scaling about that same point
        // makes it fill the canvas. The filter flag smooths the resampling.
        canvas.drawBitmap(bmp, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

        //rotate the scaled image according to its EXIF orientation
        val exif: ExifInterface
        try {
            exif = ExifInterface(imagePath)

            // A missing tag returns 0, which matches no case, leaving an identity matrix and an
            // unrotated copy.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            val matrix = Matrix()

            when (orientation) {
                6 -> matrix.postRotate(90f)
                3 -> matrix.postRotate(180f)
                8 -> matrix.postRotate(270f)
            }
            // Creates a rotated copy of the scaled bitmap; a 90 or 270 degree turn swaps its width
            // and height.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap!!, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var out: FileOutputStream? = null
        // Writes the result as a JPEG at quality 80 to a new timestamped path, and that path is
        // returned.
        val filename = createImageFile()
        try {
            out = FileOutputStream(filename)
            scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return filename
    }

    /**
     * Builds a path in an Images folder under the app name at the external storage root, creating
     * the folders if they are missing. The file itself is created only when a stream is opened on
     * the path. The name is the current time in milliseconds plus .jpg.
     */
    fun createImageFile(): String {
        val root = Environment.getExternalStorageDirectory().path
        val myDir = File(root, activity.getString(R.string.app_name) + "/Images")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }

        val fileName = System.currentTimeMillis().toString() + ".jpg"
        return "${myDir.absolutePath}/$fileName"
    }
}
