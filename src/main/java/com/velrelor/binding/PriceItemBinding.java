package com.velrelor.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.model.RecordItem;
import com.velrelor.viewmodel.PriceItemViewModel;

/**
 * Binds one payment row. Dirty bits: 1 means the model was replaced or its field 0 changed, 2
 * means field 37 changed, and 4 forces a full rebind. A field-37 change refreshes only the price
 * text.
 */
public class PriceItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.b_2 includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private PriceItemViewModel model;
    private final LinearLayout container;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView priceText;
    private long dirtyFlags;

    public PriceItemBinding(android.databinding.e_2 bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = a(bindingComponent, root, 4, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        a(root);
        markDirty();
    }

    private boolean onChangeModel(PriceItemViewModel PriceItemViewModel, int fieldId) {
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

    public void setModel(PriceItemViewModel Model) {
        a(0, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        a(62);
        super.f();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((PriceItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void c() {
        long dirtyFlags;
        String priceText = null;
        PriceItemViewModel Model = this.model;
        String ModelCurrencyText = null;
        RecordItem ModelAppMoney = null;
        String ModelAppMoneyAmount = null;
        String ModelAppMoneyAppDateTime = null;
        String ModelAppMoneyAppNumber = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            if (Model != null) {
                ModelCurrencyText = Model.getCurrencyText();
                ModelAppMoney = Model.getAppMoney();
            }
            // Currency "Rs" and amount "500" give "Rs 500.00". The ".00" is always appended, and a
            // null currency or amount appears as "null".
            ModelCurrencyText = ModelCurrencyText + " ";
            if (ModelAppMoney != null) {
                ModelAppMoneyAmount = ModelAppMoney.getAmount();
            }
            priceText = ModelCurrencyText + ModelAppMoneyAmount;
            priceText = priceText + ".00";
            // Read only under mask 5, the same mask as the block that writes them. On a pass with
            // only bit 2 set they stay null but are not applied.
            if ((dirtyFlags & 5) != 0 && ModelAppMoney != null) {
                ModelAppMoneyAppDateTime = ModelAppMoney.getAppDateTime();
                ModelAppMoneyAppNumber = ModelAppMoney.getAppNumber();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            android.databinding.a.e_2.a(this.titleText, ModelAppMoneyAppNumber);
            android.databinding.a.e_2.a(this.subtitleText, ModelAppMoneyAppDateTime);
        }
        if ((dirtyFlags & 7) != 0) {
            android.databinding.a.e_2.a(this.priceText, priceText);
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    // Marks every binding as dirty and schedules a rebind.
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Bit 4 satisfies both mask 7 and mask 5.
        f();
    }
}
