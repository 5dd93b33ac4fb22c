/*
 * Inflates the reset-password layout through data binding and gives it a new
 * ResetPasswordViewModel, which handles all input and the network request.
 */
package com.velrelor.activity.resetPassword;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velrelor.R;
import com.velrelor.activity.BaseActivity;
import com.velrelor.binding.ResetPasswordBinding;

/**
 * Lets the user set a new password after the OTP of the forgot-password flow was verified.
 */
public final class ResetPasswordActivity extends BaseActivity {

    private ResetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.resetpassword_activity);
        // Each onCreate builds a fresh view model.
        binding.setViewModel(new ResetPasswordViewModel(this));
    }
}
