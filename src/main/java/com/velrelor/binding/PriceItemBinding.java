/*
 * Binds one payment row: appointment number, appointment date-time and a formatted price, taken
 * from an AppMoneyViewModel's record and currency text. onFieldChange maps the model's field 0 to
 * bit 1 and field 37 to bit 2, setModel sets bit 1, and invalidateAll sets bit 4. executeBindings
 * recomputes the price for any bit, but refreshes the number and date-time only for bit 1 or bit
 * 4.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.model.RecordItem;
import com.velrelor.viewmodel.AppMoneyViewModel;

public class PriceItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all four come from mapBindings by index.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private AppMoneyViewModel model;
    private final LinearLayout container;
    private final TextView appNumberText;
    private final TextView appDateTimeText;
    private final TextView priceText;
    private long dirtyFlags;

    public PriceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.appNumberText = (TextView) bindings[1];
        this.appNumberText.setTag(null);
        this.appDateTimeText = (TextView) bindings[2];
        this.appDateTimeText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field 37 gets its own bit so that it refreshes only the price text and not the number or
     * date-time.
     */
    private boolean onChangeModel(AppMoneyViewModel PriceItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 37) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    public void setModel(AppMoneyViewModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 62) {
            setModel((AppMoneyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AppMoneyViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String priceText = null;
        AppMoneyViewModel model = this.model;
        String modelCurrencyText = null;
        RecordItem modelAppMoney = null;
        String modelAppMoneyAmount = null;
        String modelAppMoneyAppDateTime = null;
        String modelAppMoneyAppNumber = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            if (model != null) {
                modelCurrencyText = model.getCurrencyText();
                modelAppMoney = model.getAppMoney();
            }
            // The space is appended before the amount is read, so a null currency shows as "null "
            // at the start of the price.
            modelCurrencyText = modelCurrencyText + " ";
            if (modelAppMoney != null) {
                modelAppMoneyAmount = modelAppMoney.getAmount();
            }
            priceText = modelCurrencyText + modelAppMoneyAmount;
            // Currency "USD" and amount "1500" give "USD 1500.00"; a missing record gives "USD
            // null.00".
            priceText = priceText + ".00";
            // When only bit 2 is set, the number and date-time stay null here. The write below is
            // skipped for that case, so those views keep their earlier text.
            if ((dirtyFlags & 5) != 0 && modelAppMoney != null) {
                modelAppMoneyAppDateTime = modelAppMoney.getAppDateTime();
                modelAppMoneyAppNumber = modelAppMoney.getAppNumber();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.appNumberText, modelAppMoneyAppNumber);
            TextViewBindingAdapter.setText(this.appDateTimeText, modelAppMoneyAppDateTime);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
        }
    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
