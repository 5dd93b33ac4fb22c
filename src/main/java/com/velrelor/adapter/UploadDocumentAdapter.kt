/*
 * Shows certificate entries as image thumbnails, each with a delete icon. A confirmed delete
 * removes the entry from imageList and its matching part from documents, and also asks the server
 * to remove entries that have a certificateId. onBindViewHolder links each row's delete icon to
 * showDeleteConfirmation, which on "Yes" calls deleteDocument and edits both lists. It also keeps
 * activity.savedCertificateCount in step. deleteDocument calls removeCertificate on an IO thread
 * and handles the reply on the main thread, showing and hiding progress through the activity's
 * presenter.
 */
package com.velrelor.adapter

import android.content.Context
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velrelor.activity.doctorInfo.DoctorInfoFlags
import com.velrelor.activity.editProfile.CertificateEntry
import com.velrelor.activity.editProfile.EditProfileActivity
import com.velrelor.network.ApiClient
import com.velrelor.network.ApiService
import com.velrelor.model.GenericResponse
import com.velrelor.util.AppUtils
import com.velrelor.util.PreferenceHelper
import com.velrelor.R
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Lists certificate entries. documents holds only the entries from position
 * activity.savedCertificateCount onward, so its indexes are offset by savedCertificateCount.
 */
class UploadDocumentAdapter(
    private val imageList: ArrayList<CertificateEntry>,
    private val activity: EditProfileActivity,
    var documents: MutableList<MultipartBody.Part>
) : RecyclerView.Adapter<UploadDocumentAdapter.UploadDocumentViewHolder>() {
    /**
     * Each adapter builds its own ApiService from a new ApiClient's Retrofit, and only
     * deleteDocument uses it.
     */
    private val retrofit = ApiClient().retrofit
    private val apiService = retrofit.create(ApiService::class.java)

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: UploadDocumentViewHolder, position: Int) {
        try {
            // If certificateImg is not a String, this cast throws, and the catch below loads the
            // value as it is.
            val path = imageList[position].certificateImg as String
            // The suffix check is case-sensitive, so "scan.JPG" or "scan.pdf" gets the generic
            // certificate drawable.
            if (path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".gif")) {
                Glide.with(activity).load(imageList[position].certificateImg)
                    .into(holder.view.findViewById<View>(R.id.uploadedImage) as ImageView)
            } else {
                Glide.with(activity).load(R.drawable.certificate)
                    .into(holder.view.findViewById<View>(R.id.uploadedImage) as ImageView)
            }
        } catch (e: Exception) {
            Glide.with(activity).load(imageList[position].certificateImg)
                .into(holder.view.findViewById<View>(R.id.uploadedImage) as ImageView)
        }

        // The click handler keeps the position from bind time. Each removal calls
        // notifyDataSetChanged, so rows are bound again with their new positions.
        holder.view.findViewById<ImageView>(R.id.deleteImage).setOnClickListener {
            showDeleteConfirmation(
                "",
                "Are you sure you want to delete this Document?",
                activity,
                position
            )
        }
    }

    /**
     * The dialog can't be cancelled, so it closes only through Yes or No.
     */
    fun showDeleteConfirmation(title: String, msg: String, context: Context, position: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton("Yes") { dialog, id ->
            dialog.dismiss()
            // documents that already have an id are deleted on the server as well
            if (imageList[position].certificateId != "")
                // The server call is asynchronous, and the list edits below run right away without
                // waiting for its reply.
                deleteDocument(imageList[position].certificateId, position)
            try {
                // documents is offset by savedCertificateCount, e.g. savedCertificateCount 2 and position 3 remove
                // documents index 1.
                documents.removeAt(position - activity.savedCertificateCount)
                imageList.removeAt(position)
                // Binds every row again, so every delete handler gets its current position.
                notifyDataSetChanged()
            } catch (e: Exception) {
                // If position is below savedCertificateCount, for example position 0 with
                // savedCertificateCount 2, index -2 throws. Then imageList.removeAt is skipped and
                // only the stack trace is printed.
                e.printStackTrace()
            }

            // Keeps savedCertificateCount equal to the count of leading entries that have no documents
            // counterpart.
            if (position < activity.savedCertificateCount) {
                // For example, savedCertificateCount 2 and position 0 give 1.
                activity.savedCertificateCount = activity.savedCertificateCount - 1
            }
        }
        builder.setNegativeButton("No") { dialog, id ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }

    private fun deleteDocument(certificateId: String, position: Int) {
        AppUtils.hideKeyboard(activity)
        activity.presenter.showProgress()
        // The !! throws NullPointerException if getString returns null.
        val userId = PreferenceHelper.getString(activity, "userId", "")!!
        apiService.removeCertificate(userId, certificateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GenericResponse>() {

                override fun onNext(genericResponse: GenericResponse) {
                    activity.presenter.hideProgress()
                    // Only status 200 sets both DoctorInfoFlags flags and removes the entry at
                    // position. The server's message is shown for any status, and the !! throws if
                    // the message is null.
                    if (genericResponse.status == 200) {
                        DoctorInfoFlags.profileChanged = true
                        DoctorInfoFlags.refreshed = true
                        imageList.removeAt(position)
                        notifyDataSetChanged()
                    }
                    AppUtils.showMessageDialog(genericResponse.message!!, activity)
                }

                // Only HttpException errors show a message. Other errors just hide the loader.
                override fun onError(e: Throwable) {
                    activity.presenter.hideProgress()
                    if (e is HttpException) {
                        // The !! throws if the error response has no body. string() reads the
                        // body, which can be read only once, so its text is kept in response.
                        val body = e.response().errorBody()!!
                        val response = body.string()
                        try {
                            // optString gives an empty string when the JSON has no "message" key.
                            // A body that is not JSON is shown as raw text instead.
                            val errorMsg = JSONObject(response).optString("message")
                            AppUtils.showMessageDialog(errorMsg, activity)
                        } catch (exception: JSONException) {
                            AppUtils.showMessageDialog(response, activity)
                        }
                    }
                }

                // There is nothing left to do here, because onNext has already hidden the
                // progress.
                override fun onComplete() {

                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadDocumentViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.row_upload_document, parent, false)
        return UploadDocumentViewHolder(view)
    }

    /**
     * The holder keeps only the root view, so its child views are found again on each bind.
     */
    class UploadDocumentViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
