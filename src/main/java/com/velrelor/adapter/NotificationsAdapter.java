/*
 * Lists notifications for MyNotificationsActivity, each row with an icon chosen from the item.
 * inflateHolder inflates row_my_notification into a DoctorItemBinding. bindHolder sets a
 * NotificationItemViewModel, then uses the notification's title and sender to pick one of three
 * Glide loads into the row's photo view. The list is held by reference and is never changed here.
 */
package com.velrelor.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.velrelor.activity.myNotifications.MyNotificationsActivity;
import com.velrelor.binding.DoctorItemBinding;
import com.velrelor.model.NotificationResponseDataItem;
import com.velrelor.viewmodel.NotificationItemViewModel;
import com.velrelor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationsAdapter extends RecyclerView.Adapter {
    private final MyNotificationsActivity activity;
    private final ArrayList<NotificationResponseDataItem> items;

    public NotificationsAdapter(MyNotificationsActivity myNotificationsActivity, ArrayList<NotificationResponseDataItem> list) {
        super();
        Intrinsics.checkParameterIsNotNull(myNotificationsActivity, "myNotificationsActivity");
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.activity = myNotificationsActivity;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public NotificationViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        DoctorItemBinding binding = (DoctorItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.row_my_notification, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NotificationViewHolder) holder, position);
    }

    public void bindHolder(NotificationViewHolder holder, final int position) {
        RequestOptions options;
        RequestBuilder<Drawable> finalBuilder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        DoctorItemBinding binding = holder.getBinding();
        NotificationResponseDataItem item = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
        binding.setModel(new NotificationItemViewModel(item, this.activity));
        // A null title throws NullPointerException through throwNpe, so every item must carry a
        // title.
        final String notificationTitle = this.items.get(position).getNotificationTitle();
        if (notificationTitle == null) {
            Intrinsics.throwNpe();
        }
        // The match is case-sensitive because ignoreCase is false: "Appointment Auto Declined"
        // takes this branch and "auto declined" does not. This branch is checked before the sender
        // checks below.
        if (StringsKt.contains(notificationTitle, "Auto Declined", false)) {
            RequestBuilder<Drawable> builder = Glide.with(this.activity).load(Integer.valueOf(R.drawable.auto_declined));
            // The same drawable is set as placeholder and as error image, so the row shows it even
            // if the load fails.
            options = new RequestOptions().placeholder(R.drawable.auto_declined).error(R.drawable.auto_declined);
            finalBuilder = builder.apply(options);
        } else if (StringsKt.equals(this.items.get(position).getNotificationBy(), "0", false) || StringsKt.equals(this.items.get(position).getNotificationBy(), "", false)) {
            finalBuilder = Glide.with(this.activity).load(Integer.valueOf(R.drawable.app_icon));
        } else {
            // Any other sender gets the item's profile picture, with user_doctor shown while it
            // loads and if the load fails.
            RequestBuilder<Drawable> builder2 = Glide.with(this.activity).load(this.items.get(position).getProfilePic());
            options = new RequestOptions().placeholder(R.drawable.user_doctor).error(R.drawable.user_doctor);
            finalBuilder = builder2.apply(options);
        }
        // Each branch assigns exactly one builder, and into() on the same view replaces the
        // request left by the row's previous item.
        finalBuilder.into(holder.getBinding().photo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final DoctorItemBinding binding;

        public NotificationViewHolder(DoctorItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final DoctorItemBinding getBinding() {
                return this.binding;
            }
    }
}
