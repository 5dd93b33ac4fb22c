/*
 * Shows a read-only list of locations for the new-schedule screen. onCreateViewHolder delegates to
 * inflateHolder, which inflates rowlocationadd into a TextItemBinding. onBindViewHolder casts to
 * LocationAddViewHolder, and bindHolder sets a LocationViewModel for the item. Rows carry no
 * listeners and the adapter never changes the list it holds by reference, so the activity must
 * call the notify methods after editing it.
 */
package com.velrelor.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity;
import com.velrelor.binding.TextItemBinding;
import com.velrelor.location.Location;
import com.velrelor.viewmodel.LocationViewModel;
import com.velrelor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAddAdapter extends RecyclerView.Adapter {
    /**
     * Used only as the Context for the layout inflater.
     */
    private final AddNewScheduleActivity activity;
    private final ArrayList<Location> items;

    public LocationAddAdapter(AddNewScheduleActivity context, ArrayList<Location> list) {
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

    public LocationAddViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        TextItemBinding binding = (TextItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.rowlocationadd, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new LocationAddViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds LocationAddViewHolder, whatever
        // the viewType.
        bindHolder((LocationAddViewHolder) holder, position);
    }

    public void bindHolder(LocationAddViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TextItemBinding binding = holder.getBinding();
        // RecyclerView passes a position in 0..getItemCount()-1, so get() stays in range as long
        // as the list and the count RecyclerView was last notified of agree.
        Location item = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
        binding.setModel(new LocationViewModel(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    public static final class LocationAddViewHolder extends RecyclerView.ViewHolder {
        private final TextItemBinding binding;

        public LocationAddViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final TextItemBinding getBinding() {
                return this.binding;
            }
    }
}
