/*
 * These helpers keep no state except lastImageName, which links the two camera steps.
 * createImageFileUri makes the empty camera target and records its name, and the result handler
 * reads it back later through getImageFileName, so only the newest file is known. compressImage
 * turns a stored picture into a small upright JPEG in a separate folder. The dialogs are built and
 * shown at once on the context they are given.
 */
package com.velrelor.util

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import com.velrelor.R
import java.io.File
import java.io.FileOutputStream

/**
 * Dialogs, keyboard, network and input checks, and camera image files shared by the screens.
 * Kotlin calls AppUtils.x, Java AppUtils.INSTANCE.x.
 */
object AppUtils {

    /** File name of the last camera image made by createImageFileUri. */
    var lastImageName: String = ""

    /** A message with an OK button. */
    fun showMessageDialog(message: String?, context: Context) {
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /** A title and a message with an OK button. */
    fun showTitledDialog(title: String, message: String, context: Context) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * A message with a confirm and a cancel button, which call back onConfirm and onCancel. A
     * button with empty text is not shown.
     */
    fun showConfirmDialog(message: String, positive: String, negative: String, context: Context, callback: ActionCallback) {
        AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive) { _, _ -> callback.onConfirm() }
                .setNegativeButton(negative) { _, _ -> callback.onCancel() }
                .show()
    }

    /** A spinner dialog that the caller shows and dismisses. */
    fun createProgressDialog(context: Context): ProgressDialog {
        // It is not cancelable, so the back button and taps outside do not close it; the caller
        // must dismiss it.
        val dialog = ProgressDialog(context)
        dialog.setCancelable(false)
        return dialog
    }

    /** Hides the soft keyboard of the activity's focused view. */
    fun hideKeyboard(context: Context) {
        // A context that is not an Activity, or one with no focused view, returns without doing
        // anything.
        val view = (context as? Activity)?.currentFocus ?: return
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when there is no default network, which counts as unavailable.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Null or empty input is rejected before matching, and matches() requires the whole string to
     * fit the pattern, not just a part of it.
     */
    fun isValidPhone(phone: String?): Boolean = !phone.isNullOrEmpty() && Patterns.PHONE.matcher(phone).matches()

    fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()

    /** The text in the app's primary colour, to append to a TextView. */
    fun createColoredText(text: String, context: Context): CharSequence {
        val coloredText = SpannableString(text)
        // The span covers the whole text; EXCLUSIVE_EXCLUSIVE leaves text inserted later at either
        // end uncoloured.
        coloredText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return coloredText
    }

    /**
     * A new file "<external storage>/<app_name> Images/<millis>.jpg" for the camera to write to
     * (EXTRA_OUTPUT), as a content Uri of the app's FileProvider. Its name is kept in
     * lastImageName, where the result handlers find the picture. 1 (an image) is the only media
     * type the callers ask for.
     */
    fun createImageFileUri(mediaType: Int, context: Context): Uri {
        val directory = File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + " Images")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The name is the current time in milliseconds, and it replaces the previous
        // lastImageName.
        lastImageName = System.currentTimeMillis().toString() + ".jpg"
        // The authority is the package name plus ".fileprovider". It has to match the app's
        // declared FileProvider and a path that covers this directory, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(directory, lastImageName))
    }

    fun getImageFileName(): String = lastImageName

    /**
     * Writes a copy of the image scaled to fit 612x816 (aspect ratio kept, never enlarged) and
     * turned upright by its EXIF orientation, as JPEG quality 80, to
     * "<external storage>/<app_name>/Images/<millis>.jpg", and returns that path. When the image
     * can't be read nothing is written, so the returned path does not exist.
     */
    fun compressImage(imagePath: String, context: Context): String {
        val directory = File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/Images")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val target = File(directory, System.currentTimeMillis().toString() + ".jpg")

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        // A bounds-only decode fills outWidth and outHeight without loading pixels; a size of zero
        // or less means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return target.absolutePath
        }
        // Worked example: a 3000x4000 photo gives min(612/3000, 816/4000) = 0.204, so it becomes
        // 612x816. A 400x300 image gives a ratio above 1, which is capped at 1, so it keeps its
        // size. The max(1, ...) keeps a very thin image at least one pixel wide.
        val scale = Math.min(1.0f, Math.min(612.0f / options.outWidth, 816.0f / options.outHeight))
        val width = Math.max(1, Math.round(options.outWidth * scale))
        val height = Math.max(1, Math.round(options.outHeight * scale))
        options.inJustDecodeBounds = false
        // For the photo above, 1/0.204 = 4.9 gives 4, so it decodes at about 750x1000 before the
        // exact scale is applied. The decoder works in powers of two, rounding down, and decoding
        // smaller first saves memory.
        options.inSampleSize = Math.max(1, (1.0f / scale).toInt())
        val decoded = BitmapFactory.decodeFile(imagePath, options) ?: return target.absolutePath

        val matrix = Matrix()
        // The rotation comes from the original file's EXIF. Any other value, including the default
        // 0 when the tag is missing, leaves the matrix as the identity.
        when (ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        // The bitmap is scaled first, so the rotation works on the small copy; after a 90 or 270
        // turn the written image is 816x612 in the example.
        val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
        val upright = Bitmap.createBitmap(scaled, 0, 0, width, height, matrix, true)
        // use closes the stream even if compress throws.
        FileOutputStream(target).use { out -> upright.compress(Bitmap.CompressFormat.JPEG, 80, out) }
        return target.absolutePath
    }
}
