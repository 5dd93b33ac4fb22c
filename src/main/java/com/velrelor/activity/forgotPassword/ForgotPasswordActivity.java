package com.velrelor.activity.forgotPassword;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.velrelor.binding.ForgotPasswordBinding;
import com.velrelor.R;

import java.util.HashMap;

public final class ForgotPasswordActivity extends com.velrelor.activity.BaseActivity {

    private ForgotPasswordBinding binding;

    private ForgotPasswordViewModel viewModel;

    private HashMap _$_findViewCache;

    /**
     * Caches views by id, creating the map on first use. A null result is stored but reads back as
     * a miss, so findViewById runs again for that id.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before the view model is attached to it. The model starts with an
        // empty phone error, so no message shows when the screen opens.
        binding = (ForgotPasswordBinding) DataBindingUtil.setContentView((Activity) this, R.layout.forgotpassword_activity);
        viewModel = new ForgotPasswordViewModel(this, new ForgotPasswordModel(""));
        ForgotPasswordBinding forgotPasswordBinding = binding;
        if (forgotPasswordBinding == null) {
            Intrinsics.throwNpe();
        }
        forgotPasswordBinding.setViewModel(viewModel);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.cancelRequest();
    }




}
