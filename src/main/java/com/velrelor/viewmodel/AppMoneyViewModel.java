/*
 * Wraps a RecordItem for data binding and adds a currency label. The label is read from the string
 * resource R.string.Rs when the object is built.
 */
package com.velrelor.viewmodel;

import android.content.Context;

import com.velrelor.model.RecordItem;
import com.velrelor.R;

public final class AppMoneyViewModel extends android.databinding.BaseObservable {
    private final RecordItem appMoney;
    private final Context context;

    public AppMoneyViewModel(RecordItem appMoney, Context context) {
        // Kotlin's Intrinsics checks throw if either argument is null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appMoney, "appMoney");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        this.appMoney = appMoney;
        this.context = context;
        this.currencyText = "";
        String currency = this.context.getString(R.string.Rs);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(currency, "context.getString(R.string.Rs)");
        this.currencyText = currency;
        // Signals property id 37 once the currency label holds the resource text.
        notifyPropertyChanged(37);
    }

    private String currencyText;

    public final String getCurrencyText() {
        return this.currencyText;
    }

    public final RecordItem getAppMoney() {
        return this.appMoney;
    }
}
