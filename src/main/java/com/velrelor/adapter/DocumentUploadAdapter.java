/*
 * Shows uploaded documents as image rows in a RecyclerView, each loaded with Glide and given a
 * delete button. A delete asks for confirmation; on Yes it removes the entry from images and the
 * same index from documents, then rebinds every row. The constructor stores the caller's lists
 * directly, so removals are visible through those same list objects and getDocuments.
 */
package com.velrelor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import okhttp3.MultipartBody;

import com.velrelor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per entry in images. documents is a parallel list, and deletes remove from it at
 * the same index.
 */
public final class DocumentUploadAdapter extends RecyclerView.Adapter<DocumentUploadAdapter.DocumentViewHolder> {

    private final ArrayList<Object> images;

    private final Context context;

    private List<MultipartBody.Part> documents;

    public DocumentUploadAdapter(final ArrayList<Object> images, final Context context, List<MultipartBody.Part> documents) {

        super();
        this.images = images;
        this.context = context;
        this.documents = documents;

    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_upload_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DocumentUploadAdapter.DocumentViewHolder holder, final int position) {
        // load takes an Object, so each entry of images can be any source Glide accepts.
        Glide.with(this.context).load(this.images.get(position)).into((ImageView) holder.getView().findViewById(R.id.uploadedImage));
        ((ImageView) holder.getView().findViewById(R.id.deleteImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The position is captured at bind time; after a delete, notifyDataSetChanged
                // rebinds all rows and refreshes it. For example, deleting row 1 of 3 moves the
                // old row 2 to index 1, and the rebind gives its button position 1.
                DocumentUploadAdapter.this.confirmDelete("", "Are you sure you want to delete this Document?", DocumentUploadAdapter.this.context, position);
            }
        })
        ;
    }

    public final List<MultipartBody.Part> getDocuments() {
        return documents;
    }

    @Override
    public int getItemCount() {
        return this.images.size();


    }

    public final void confirmDelete(final String title, final String msg, Context context, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so only Yes or No closes it.
        builder.setCancelable(false);
        builder.setTitle(title).setMessage(msg).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DocumentUploadAdapter.this.images.remove(position);
                try {
                    // A failure here, such as an index past the end of documents, is only logged,
                    // and the image row is still removed.
                    DocumentUploadAdapter.this.getDocuments().remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DocumentUploadAdapter.this.notifyDataSetChanged();
            }
        });
        // No only dismisses the dialog and leaves both lists unchanged; the title and message are
        // set again to the same values.
        builder.setTitle(title).setMessage(msg).setNegativeButton("No", DismissClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Keeps the inflated row; its child views are found by id on each bind.
     */
    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        public final View getView() {
            return this.rootView;
        }

        public DocumentViewHolder(View binding) {

            super(binding);
            this.rootView = binding;
        }
    }
}
