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
 * Lists certificate entries. documents_image holds only the entries from position
 * mContext.savedCertificateCount onward, so its indexes are offset by savedCertificateCount.
 */
class UploadDocumentAdapter(
    private val imageList: ArrayList<CertificateEntry>,
    private val mContext: EditProfileActivity,
    var documents_image: MutableList<MultipartBody.Part>
) : RecyclerView.Adapter<UploadDocumentAdapter.UploadDocumentViewHolder>() {
    private val retrofit = ApiClient().retrofit
    private val apiService = retrofit.create(ApiService::class.java)

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: UploadDocumentViewHolder, position: Int) {
        try {
            // A certificateImg that is not a String fails this cast and is loaded as-is by the
            // catch below.
            val path = imageList[position].certificateImg as String
            // Only these lowercase extensions load the file; any other path shows the certificate
            // placeholder.
            if (path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".gif")) {
                Glide.with(mContext).load(imageList[position].certificateImg)
                    .into(holder.binding.findViewById<View>(R.id.uploadedImage) as ImageView)
            } else {
                Glide.with(mContext).load(R.drawable.certificate)
                    .into(holder.binding.findViewById<View>(R.id.uploadedImage) as ImageView)
            }
        } catch (e: Exception) {
            // Fallback hands certificateImg straight to the loader without the extension check.
            Glide.with(mContext).load(imageList[position].certificateImg)
                .into(holder.binding.findViewById<View>(R.id.uploadedImage) as ImageView)
        }

        // The position is captured at bind time and passed to the dialog.
        holder.binding.findViewById<ImageView>(R.id.deleteImage).setOnClickListener {
            showDeleteConfirmation(
                "",
                "Are you sure you want to delete this Document?",
                mContext,
                position
            )
        }
    }

    fun showDeleteConfirmation(title: String, msg: String, context: Context, position: Int) {
        val alt_bld = AlertDialog.Builder(context)
        // Not cancelable, so the dialog closes only through Yes or No.
        alt_bld.setCancelable(false)
        alt_bld.setTitle(title)
        alt_bld.setMessage(msg)
        alt_bld.setPositiveButton("Yes") { dialog, id ->
            dialog.dismiss()
            // documents that already have an id are deleted on the server as well
            if (imageList[position].certificateId != "")
                deleteDocument(imageList[position].certificateId, position)
            try {
                // documents_image is offset by savedCertificateCount, e.g. savedCertificateCount 2 and position 3 remove
                // documents_image index 1.
                documents_image.removeAt(position - mContext.savedCertificateCount)
                imageList.removeAt(position)
                notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Keeps savedCertificateCount equal to the count of leading entries that have no documents_image
            // counterpart.
            if (position < mContext.savedCertificateCount) {
                mContext.savedCertificateCount = mContext.savedCertificateCount - 1
            }
        }
        alt_bld.setNegativeButton("No") { dialog, id ->
            dialog.dismiss()
        }

        val alert = alt_bld.create()
        alert.show()
    }

    private fun deleteDocument(certificateId: String, position: Int) {
        AppUtils.hideKeyboard(mContext)
        mContext.presenter.showProgress()
        val userId = PreferenceHelper.getString(mContext, "userId", "")!!
        apiService.removeCertificate(userId, certificateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GenericResponse>() {

                override fun onNext(genericResponse: GenericResponse) {
                    mContext.presenter.hideProgress()
                    // Only status 200 sets the DoctorInfoFlags and removes the row. The server
                    // message is shown whatever the status.
                    if (genericResponse.status == 200) {
                        DoctorInfoFlags.profileChanged = true
                        DoctorInfoFlags.refreshed = true
                        imageList.removeAt(position)
                        notifyDataSetChanged()
                    }
                    AppUtils.showMessageDialog(genericResponse.message!!, mContext)
                }

                // Only HttpException errors show a message. Other errors just hide the loader.
                override fun onError(e: Throwable) {
                    mContext.presenter.hideProgress()
                    if (e is HttpException) {
                        val body = e.response().errorBody()!!
                        val response = body.string()
                        try {
                            // Shows the body's "message" field, or an empty string if it is
                            // absent. A body that is not JSON is shown raw.
                            val errorMsg = JSONObject(response).optString("message")
                            AppUtils.showMessageDialog(errorMsg, mContext)
                        } catch (exception: JSONException) {
                            AppUtils.showMessageDialog(response, mContext)
                        }
                    }
                }

                override fun onComplete() {

                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadDocumentViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.row_upload_document, parent, false)
        return UploadDocumentViewHolder(view)
    }

    class UploadDocumentViewHolder(val binding: View) : RecyclerView.ViewHolder(binding)

}
