/*
 * Lists schedules for ManageScheduleActivity, each row with an on/off switch. inflateHolder
 * inflates row_manage_schedule into a SwitchItemBinding. bindHolder builds a
 * ScheduleToggleViewModel from the item, the activity and the row's Switch view, and sets it on
 * the binding. removeItem is the only method here that edits the list, which is shared with the
 * activity by reference, and it tells RecyclerView about the removal.
 */
package com.velrelor.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Switch;

import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.binding.SwitchItemBinding;
import com.velrelor.model.ScheduleData;
import com.velrelor.viewmodel.ScheduleToggleViewModel;
import com.velrelor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ManageScheduleAdapter extends RecyclerView.Adapter {
    /**
     * Handed to each ScheduleToggleViewModel and used as the inflater Context.
     */
    private final ManageScheduleActivity activity;
    private final ArrayList<ScheduleData> items;

    public ManageScheduleAdapter(ManageScheduleActivity context, ArrayList<ScheduleData> list) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.activity = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ManageScheduleViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        SwitchItemBinding binding = (SwitchItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.row_manage_schedule, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new ManageScheduleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds ManageScheduleViewHolder, whatever
        // the viewType.
        bindHolder((ManageScheduleViewHolder) holder, position);
    }

    public void bindHolder(ManageScheduleViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        SwitchItemBinding binding = holder.getBinding();
        ScheduleData item = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
        // The Switch widget itself is passed to the view model, which receives the row's view as
        // well as its data.
        Switch toggle = holder.getBinding().toggle;
        Intrinsics.checkExpressionValueIsNotNull(toggle, "holder.binding.enabledDisabled");
        // A fresh view model is made on every bind, so a recycled row never keeps the model of the
        // schedule it showed before.
        binding.setModel(new ScheduleToggleViewModel(item, this.activity, toggle));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    /**
     * position must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException. The list
     * shrinks before notifyItemRemoved(position) is called, so getItemCount() already returns the new count.
     */
    public final void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public static final class ManageScheduleViewHolder extends RecyclerView.ViewHolder {
        private final SwitchItemBinding binding;

        public ManageScheduleViewHolder(SwitchItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final SwitchItemBinding getBinding() {
                return this.binding;
            }
    }
}
