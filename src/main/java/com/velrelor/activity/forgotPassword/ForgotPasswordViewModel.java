/*
 * Drives the forgot-password screen, exposing a text watcher that copies typed text into
 * phoneNumber and a submit listener that validates that number, checks connectivity and sends the
 * reset request. The request runs on an IO thread and its result comes back on the main thread: a
 * 200 status marks the forgot-password flow in EnterOtpState and opens the OTP screen, a 202 shows
 * an alert that closes this screen, and any other status shows the server message. Problems reach
 * the user through dialogs, a toast or the model's phone error. The stored Disposable lets the
 * activity stop the request from onDestroy.
 */
package com.velrelor.activity.forgotPassword;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.velrelor.activity.enterOtp.EnterOTPActivity;
import com.velrelor.activity.enterOtp.EnterOtpState;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.model.ForgotPasswordResponse;
import com.velrelor.util.ActionCallback;
import com.velrelor.util.AppUtils;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

import retrofit2.Retrofit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForgotPasswordViewModel extends BaseObservable {
    private final ForgotPasswordActivity activity;
    private final ApiService authApi;
    /**
     * Lazily created and reused, so a single dialog serves every request.
     */
    private ProgressDialog progressDialog;
    private final Retrofit retrofit;
    private ForgotPasswordModel model;
    /**
     * Null until the text watcher first fires; validatePhone and requestOtp read it.
     */
    private String phoneNumber;
    private TextWatcher phoneTextWatcher;
    /**
     * Set by requestOtp and kept so cancelRequest can dispose it.
     */
    private Disposable otpRequest;

    @SuppressLint("CheckResult")
    private final void requestOtp() {
        AppUtils.INSTANCE.hideKeyboard(this.activity);
        showProgress();
        String number = this.phoneNumber;
        if (number == null) {
            Intrinsics.throwNpe();
        }
        // Work is subscribed on the IO scheduler and observed on the main thread, so the handlers
        // below may touch dialogs and start activities; subscribeWith returns the observer itself,
        // which is stored for later disposal.
        otpRequest = (Disposable) this.authApi.forgotPassword(number, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((Observer) new DisposableObserver() {
            // Receives each response through onNext and branches on its status code.
            public void handleResponse(ForgotPasswordResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "it");
                hideProgress();
                // On success, the flow and number are written to the shared state before the OTP
                // screen is started, so both are set by the time that screen launches.
                if (response.getStatusCode() == 200) {
                    EnterOtpState.markForgotPasswordFlow();
                    String phone = phoneNumber;
                    if (phone == null) {
                        Intrinsics.throwNpe();
                    }
                    EnterOtpState.setMobileNumber(phone);
                    activity.startActivity(new Intent(activity, EnterOTPActivity.class));
                    return;
                }
                // Both alert callbacks finish this activity, so closing the alert by either button
                // also closes the forgot-password screen.
                if (response.getStatusCode() == 202) {
                    String title = response.getTitle();
                    if (title == null) {
                        Intrinsics.throwNpe();
                    }
                    String message = response.getMessage();
                    if (message == null) {
                        Intrinsics.throwNpe();
                    }
                    ForgotPasswordViewModel.this.showAlert(title, message, "", "OK", activity, new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            activity.finish();
                        }

                        @Override
                        public void onCancel() {
                            activity.finish();
                        }
                    });
                    return;
                }
                // Any other status shows the server message in a plain dialog; a null message
                // throws.
                String message = response.getMessage();
                if (message == null) {
                    Intrinsics.throwNpe();
                }
                AppUtils.INSTANCE.showMessageDialog(message, activity);
            }

            @Override
            public void onError(Throwable error) {
                try {
                    Intrinsics.checkParameterIsNotNull(error, "e");
                    hideProgress();
                    if (error instanceof HttpException) {
                        ResponseBody errorBody = ((HttpException) error).response().errorBody();
                        if (errorBody == null) {
                            Intrinsics.throwNpe();
                        }
                        // string() can throw IOException, a checked exception; the outer catch
                        // rethrows it through sneakyThrow because onError cannot declare it.
                        String body = errorBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optString returns an empty string rather than null when the key is
                            // absent, so the not-null check below passes.
                            String message = jsonObject.optString("message");
                            Intrinsics.checkExpressionValueIsNotNull(message, "jsonObject.optString(\"message\")");
                            AppUtils.INSTANCE.showMessageDialog(message, activity);
                            return;
                        } catch (JSONException jsonException) {
                            Intrinsics.checkExpressionValueIsNotNull(body, "response");
                            AppUtils.INSTANCE.showMessageDialog(body, activity);
                            return;
                        }
                    }
                    if (error instanceof NoConnectionException) {
                        String message = error.getMessage();
                        if (message == null) {
                            Intrinsics.throwNpe();
                        }
                        ToastKt.showToast(message, activity, 0, 2, null);
                    }
                } catch (Throwable thrown) {
                    // sneakyThrow never returns; it rethrows thrown unchanged, so this outer throw
                    // is never reached.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onNext(Object o) {
                // Each emitted item is cast to ForgotPasswordResponse; an item of any other type
                // throws ClassCastException.
                handleResponse((ForgotPasswordResponse) o);
            }

            @Override
            public void onComplete() {}

            // Rethrows a checked exception from reading the error body without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /** Drops the OTP request's answer if it is still running: the screen is gone. */
    public final void cancelRequest() {
        // Does nothing if no request was ever made.
        if (otpRequest != null) {
            otpRequest.dispose();
        }
    }

    /**
     * Returns true only when the number is non-empty, longer than nine characters and accepted by
     * isValidPhone; each failure sets a phone error on the model and notifies listeners, and
     * success sets the error to the blank string resource.
     */
    private final boolean validatePhone() {
        CharSequence phone = this.phoneNumber;
        if (phone == null || phone.length() == 0) {
            ForgotPasswordModel forgotPasswordModel = this.model;
            String message = this.activity.getString(R.string.enter_phone_number1);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.enter_phone_number1)");
            forgotPasswordModel.setPhoneError(message);
            notifyPropertyChanged(0);
            return false;
        }
        phone = this.phoneNumber;
        if (phone == null || phone.length() == 0) {
            ForgotPasswordModel forgotPasswordModel = this.model;
            String message = this.activity.getString(R.string.phoneError);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.phoneError)");
            forgotPasswordModel.setPhoneError(message);
            notifyPropertyChanged(0);
            return false;
        }
        String number = this.phoneNumber;
        if (number == null) {
            Intrinsics.throwNpe();
        }
        // Example: a 9-character number fails here without calling isValidPhone, while a
        // 10-character one goes on to that check.
        if (number.length() <= 9 || !AppUtils.INSTANCE.isValidPhone(this.phoneNumber)) {
            ForgotPasswordModel forgotPasswordModel = this.model;
            String message = this.activity.getString(R.string.phoneError);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.phoneError)");
            forgotPasswordModel.setPhoneError(message);
            notifyPropertyChanged(0);
            return false;
        }
        ForgotPasswordModel forgotPasswordModel = this.model;
        String message = this.activity.getString(R.string.blank);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.blank)");
        forgotPasswordModel.setPhoneError(message);
        // Notifying on success as well replaces any error left over from an earlier failed
        // attempt.
        notifyPropertyChanged(0);
        return true;
    }

    public final ForgotPasswordActivity getActivity() {
        return this.activity;
    }

    public final ForgotPasswordModel getModel() {
        return this.model;
    }

    /**
     * hideProgress only dismisses, so the same dialog instance is shown again on the next request.
     */
    private final void showProgress() {
        ProgressDialog progressDialog;
        if (this.progressDialog == null) {
            this.progressDialog = AppUtils.INSTANCE.createProgressDialog(this.activity);
            progressDialog = this.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwNpe();
            }
        } else {
            progressDialog = this.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwNpe();
            }
        }
        progressDialog.show();
    }

    /**
     * Does nothing if showProgress was never called.
     */
    private final void hideProgress() {
        if (this.progressDialog != null) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwNpe();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a non-cancelable alert, so it closes only through its buttons; the negative button
     * calls onOkay.onCancel and the positive one onOkay.onConfirm, each after dismissing the
     * dialog.
     */
    public final void showAlert(String heading, String msg, String positive, String negative, Context context, ActionCallback onOkay) {
        Intrinsics.checkParameterIsNotNull(heading, "heading");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(positive, "positive");
        Intrinsics.checkParameterIsNotNull(negative, "negative");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkay, "onOkay");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(heading).setMessage(msg).setNegativeButton(negative, new ForgotPasswordNegativeListener(onOkay)).setPositiveButton(positive, new ForgotPasswordPositiveListener(onOkay));
        builder.create().show();
    }

    /**
     * Each call builds a new listener. It sends the request only when validation passes and the
     * network is available; with no network it shows a dialog and sends nothing.
     */
    public final View.OnClickListener getSubmitListener() {
        return new View.OnClickListener() {
            public final void onClick(View view) {
                if (validatePhone()) {
                    if (AppUtils.INSTANCE.isNetworkAvailable(activity)) {
                        requestOtp();
                        return;
                    }
                    AppUtils appUtils = AppUtils.INSTANCE;
                    String message = activity.getString(R.string.network_unavailable);
                    Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.network_unavailable)");
                    appUtils.showMessageDialog(message, activity);
                }
            }
        };
    }

    public final TextWatcher getPhoneTextWatcher() {
        return this.phoneTextWatcher;
    }

    /**
     * Builds its own Retrofit client and API service; the parameter checks throw on null
     * arguments.
     */
    public ForgotPasswordViewModel(ForgotPasswordActivity forgotPasswordActivity, ForgotPasswordModel forgotPasswordModel) {
        Intrinsics.checkParameterIsNotNull(forgotPasswordActivity, "context");
        Intrinsics.checkParameterIsNotNull(forgotPasswordModel, "forgotPasswordModel");
        this.activity = forgotPasswordActivity;
        this.model = forgotPasswordModel;
        this.retrofit = new ApiClient().getRetrofit();
        this.authApi = this.retrofit.create(ApiService.class);

        this.phoneTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Copies the text after every change, so phoneNumber tracks the field's latest
            // content.
            public void afterTextChanged(Editable editable) {
                phoneNumber = String.valueOf(editable);
            }
        };
    }
}
