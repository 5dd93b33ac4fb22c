package com.velrelor.viewmodel;

import android.content.Context;

import com.velrelor.model.RecordItem;
import com.velrelor.R;

public final class AppMoneyViewModel extends android.databinding.a_2 {
    private final RecordItem appMoney;
    private final Context context;

    public AppMoneyViewModel(RecordItem appMoney, Context context) {
        b.c.b.c_2.b(appMoney, "appMoney");
        b.c.b.c_2.b(context, "context");
        this.appMoney = appMoney;
        this.context = context;
        this.currencyText = "";
        // The currency label is read once at construction from R.string.Rs. A later configuration
        // change does not update currencyText.
        String currency = this.context.getString(R.string.Rs);
        b.c.b.c_2.a((Object) currency, "context.getString(R.string.Rs)");
        this.currencyText = currency;
        a(37);
    }

    private String currencyText;

    public final String getCurrencyText() {
        return this.currencyText;
    }

    public final RecordItem getAppMoney() {
        return this.appMoney;
    }
}
