/*
 * Lists payment records for PaymentHistoryActivity. onCreateViewHolder delegates to inflateHolder,
 * which inflates row_payment_list into a PriceItemBinding inside a PaymentViewHolder.
 * onBindViewHolder casts back and calls bindHolder, which sets an AppMoneyViewModel built from the
 * record and the activity. The record list is held by reference and never changed here, so the
 * activity must call the notify methods after editing it.
 */
package com.velrelor.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrelor.activity.paymenthistory.PaymentHistoryActivity;
import com.velrelor.binding.PriceItemBinding;
import com.velrelor.model.RecordItem;
import com.velrelor.viewmodel.AppMoneyViewModel;
import com.velrelor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Used as the inflater Context and handed to every AppMoneyViewModel.
     */
    private final PaymentHistoryActivity activity;
    private final ArrayList<RecordItem> items;

    public PaymentHistoryAdapter(PaymentHistoryActivity context, ArrayList<RecordItem> list) {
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

    public PaymentViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        PriceItemBinding binding = (PriceItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.row_payment_list, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds PaymentViewHolder, whatever the
        // viewType.
        bindHolder((PaymentViewHolder) holder, position);
    }

    public void bindHolder(PaymentViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        PriceItemBinding binding = holder.getBinding();
        RecordItem item = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
        binding.setModel(new AppMoneyViewModel(item, this.activity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    public static final class PaymentViewHolder extends RecyclerView.ViewHolder {
        private final PriceItemBinding binding;

        public PaymentViewHolder(PriceItemBinding binding) {
            // super() must run first, so a null binding fails inside getRoot() before the null
            // check below is reached.
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final PriceItemBinding getBinding() {
                return this.binding;
            }
    }
}
