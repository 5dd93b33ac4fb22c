/*
 * Shows appointment rows in a RecyclerView from a list owned by the caller. onCreateViewHolder
 * delegates to inflateHolder, which inflates row_current_appointments into a PatientCardBinding
 * inside a CurrentAppointmentViewHolder. onBindViewHolder casts back to that holder and calls
 * bindHolder, which sets an AppointmentViewModel and loads the item's profile picture with Glide.
 * The list is kept by reference, so the caller must call the notify methods after changing it.
 */
package com.velrelor.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrelor.binding.PatientCardBinding;
import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.viewmodel.AppointmentViewModel;
import com.velrelor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentAppointmentsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList<AppointmentDetailItem> items;
    /**
     * Passed unchanged to every AppointmentViewModel; the adapter never reads it itself.
     */
    private final String type;

    public CurrentAppointmentsAdapter(Context myAppointmentActivity, ArrayList<AppointmentDetailItem> list, String type) {
        super();
        Intrinsics.checkParameterIsNotNull(myAppointmentActivity, "myAppointmentActivity");
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.context = myAppointmentActivity;
        this.items = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public CurrentAppointmentViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        PatientCardBinding binding = (PatientCardBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.row_current_appointments, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new CurrentAppointmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CurrentAppointmentViewHolder,
        // whatever the viewType.
        bindHolder((CurrentAppointmentViewHolder) holder, position);
    }

    public void bindHolder(CurrentAppointmentViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        PatientCardBinding binding = holder.getBinding();
        AppointmentDetailItem item = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
        binding.setPatientViewModel(new AppointmentViewModel(item, this.context, this.type));
        // user_doctor shows while the image loads and when loading fails. Calling into() on the
        // same ImageView replaces the request left by a recycled row, so an older picture can't
        // land on the new item.
        Glide.with(this.context).load(this.items.get(position).getProfilePic()).apply(new RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor)).into(holder.getBinding().patientImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    public static final class CurrentAppointmentViewHolder extends RecyclerView.ViewHolder {
        private final PatientCardBinding binding;

        public CurrentAppointmentViewHolder(PatientCardBinding binding) {
            // super() must run first, so a null binding fails inside getRoot() before the null
            // check below is reached.
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final PatientCardBinding getBinding() {
                return this.binding;
            }
    }
}
