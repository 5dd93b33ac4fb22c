/*
 * A TextWatcher keeps the new password as the user types. On a click the password is checked, the
 * network is checked, and the password is posted with the mobile number from EnterOtpState and the
 * OTP from ResetPasswordStore. The request runs on the io scheduler and its results arrive on the
 * main thread. Success shows the server message and restarts at LoginActivity; a failure shows the
 * server's message in a dialog.
 */
package com.velrelor.activity.resetPassword;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.velrelor.R;
import com.velrelor.activity.enterOtp.EnterOtpState;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.model.ActionResponse;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.util.ToastKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the reset-password screen: keeps the new password, checks it as the login screen does and
 * sends it with the verified OTP (reset_password); on success the user signs in again.
 */
public final class ResetPasswordViewModel extends BaseObservable {
    private final ResetPasswordActivity activity;
    private final ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);
    private ProgressDialog progressDialog;
    /**
     * Only afterTextChanged writes this, so it always holds the field's full current text.
     */
    private String newPassword = "";
    // shown under the field; "" hides it (binding field id 30)
    private String errorMessage = "";

    private final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            newPassword = String.valueOf(s);
        }
    };

    public ResetPasswordViewModel(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public View.OnClickListener getClickListener() {
        // A new listener object on each call, and every one of them acts on this view model's
        // state.
        return new View.OnClickListener() {
            public void onClick(View view) {
                // Validation comes first, so an invalid password shows its message without a
                // network check or a request.
                if (!validatePassword()) {
                    return;
                }
                if (AppUtils.INSTANCE.isNetworkAvailable(activity)) {
                    resetPassword();
                } else {
                    AppUtils.INSTANCE.showMessageDialog(activity.getString(R.string.network_unavailable), activity);
                }
            }
        };
    }

    private boolean validatePassword() {
        // Examples: an empty field gives passwordEmpty, "abcde" (5 characters) gives
        // passwordError2, and "abcdef" (6) gives the blank string.
        if (newPassword.length() == 0) {
            errorMessage = activity.getString(R.string.passwordEmpty);
        } else if (newPassword.length() <= 5) {
            errorMessage = activity.getString(R.string.passwordError2);
        } else {
            errorMessage = activity.getString(R.string.blank);
        }
        // Property id 30 makes the binding read getErrorMessage again, which shows or hides the
        // message.
        notifyPropertyChanged(30);
        // True only when the chosen message is empty, so a 6-character password passes only if
        // R.string.blank resolves to an empty string.
        return errorMessage.isEmpty();
    }

    @SuppressLint("CheckResult")
    private void resetPassword() {
        AppUtils.INSTANCE.hideKeyboard(activity);
        showProgress();
        // The stored device token is used first. Firebase is asked only when that token is
        // missing, and any exception there keeps the stored value.
        String token = PreferenceHelper.getString(activity, "deviceToken", "");
        if (token.isEmpty()) {
            try {
                token = FirebaseInstanceId.getInstance().getToken();
            } catch (Exception ignored) {
            }
        }
        apiService.resetPassword(EnterOtpState.getMobileNumber(), ResetPasswordStore.INSTANCE.getOtp(), newPassword, "2",
                token, "Android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ActionResponse>() {
                    public void onNext(ActionResponse response) {
                        hideProgress();
                        // getStatus() returns a boxed Integer, so the null check must come first:
                        // comparing a null Integer with 200 would throw on unboxing.
                        if (response.getStatus() != null && response.getStatus() == 200) {
                            ToastKt.showToast(response.getMessage(), activity, 0);
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            // finishAffinity closes this screen and the screens below it in the
                            // task, so Back from login cannot return into the reset flow.
                            activity.finishAffinity();
                        } else {
                            // Any other status shows the server message in a dialog and leaves the
                            // screen open for another try.
                            AppUtils.INSTANCE.showMessageDialog(response.getMessage(), activity);
                        }
                    }

                    public void onError(Throwable e) {
                        hideProgress();
                        // Only HttpException and NoConnectionException show a message; any other
                        // error only hides the progress dialog.
                        if (e instanceof HttpException) {
                            String body;
                            try {
                                // Reading the error body can throw IOException, and then the
                                // exception's own text is shown instead.
                                body = ((HttpException) e).response().errorBody().string();
                            } catch (IOException io) {
                                body = e.toString();
                            }
                            try {
                                // A JSON body shows its message field; a body that is not JSON is
                                // shown whole.
                                AppUtils.INSTANCE.showMessageDialog(new JSONObject(body).optString("message"), activity);
                            } catch (JSONException json) {
                                AppUtils.INSTANCE.showMessageDialog(body, activity);
                            }
                        } else if (e instanceof NoConnectionException) {
                            ToastKt.showToast(e.getMessage(), activity, 0);
                        }
                    }

                    public void onComplete() {
                    }
                });
    }

    private void showProgress() {
        // One dialog is made on first use and reused for every later request.
        if (progressDialog == null) {
            progressDialog = AppUtils.INSTANCE.createProgressDialog(activity);
        }
        progressDialog.show();
    }

    private void hideProgress() {
        // The null check covers a hide that comes before any show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
