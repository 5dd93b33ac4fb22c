/*
 * Screen where a user asks for a password reset: onCreate binds the layout to a view model that
 * does the validation and the network request, and onDestroy tells that view model to drop any
 * request still running.
 */
package com.velrelor.activity.forgotPassword;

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

    private HashMap<Integer, View> viewCache;

    /**
     * Looks each view up once and keeps it in a lazily created map; a null result is stored but
     * looked up again next time, because get returns null for it.
     */
    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(id, view);
        return view;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.forgotpassword_activity);
        viewModel = new ForgotPasswordViewModel(this, new ForgotPasswordModel(""));
        if (binding == null) {
            Intrinsics.throwNpe();
        }
        binding.setViewModel(viewModel);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.cancelRequest();
    }
}
