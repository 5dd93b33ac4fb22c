/*
 * Lists locations in a RecyclerView, each row with a delete control. inflateHolder creates the
 * holders from row_location. bindHolder fills each one with a LocationViewModel and a click
 * listener that removes that row from the list and notifies the RecyclerView. The list is held by
 * reference, so deletions made here also change the caller's list.
 */
package com.velrelor.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrelor.binding.DeleteLocationBinding;
import com.velrelor.location.Location;
import com.velrelor.viewmodel.LocationViewModel;
import com.velrelor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList<Location> items;

    public LocationAdapter(Context context, ArrayList<Location> list) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public LocationViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        DeleteLocationBinding binding = (DeleteLocationBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.row_location, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new LocationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds LocationViewHolder.
        bindHolder((LocationViewHolder) holder, position);
    }

    public void bindHolder(LocationViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        DeleteLocationBinding binding = holder.getBinding();
        Location item = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
        binding.setModel(new LocationViewModel(item));
        // A new listener is set on each bind, replacing the one left from the holder's earlier
        // item.
        holder.getBinding().deleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The position is read from the holder at click time rather than captured from
                // bindHolder's position, so rows shifted by earlier deletions still remove the
                // item they show. For example, after row 0 is deleted, the holder first bound at
                // position 2 reports 1 and removes items[1].
                LocationAdapter.this.items.remove(holder.getAdapterPosition());
                LocationAdapter.this.notifyItemRemoved(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    public static final class LocationViewHolder extends RecyclerView.ViewHolder {
        private final DeleteLocationBinding binding;

        public LocationViewHolder(DeleteLocationBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final DeleteLocationBinding getBinding() {
                return this.binding;
            }
    }
}
