/*
 * Runs the login screen. Two TextWatchers copy the phone and password text into fields, and the
 * click listener validates them, writing error texts into the LoginModel, before it sends the
 * sign-in request. The request runs on an IO thread and its result comes back on the main thread,
 * where the progress dialog is closed and the status picks the next step: store the user and open
 * OTP entry, offer a verification resend, or show a message. The device token sent with the
 * request is read from preferences, which the broadcast receiver fills; Firebase is asked directly
 * when none is stored.
 */
package com.velrelor.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import okhttp3.ResponseBody;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.velrelor.activity.enterOtp.EnterOTPActivity;
import com.velrelor.activity.enterOtp.EnterOtpState;
import com.velrelor.activity.forgotPassword.ForgotPasswordActivity;
import com.velrelor.activity.signUp.SignUpActivity;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.model.CommonResponse;
import com.velrelor.model.DataItem;
import com.velrelor.model.LoginResponse;
import com.velrelor.util.ActionCallback;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.util.ToastKt;
import com.velrelor.R;
import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Drives the login screen: input validation, the sign-in request and the verification resend flow.
 */
public final class LoginPresenter extends BaseObservable {
    /**
     * Passed in by the caller; validateInputs writes error texts here, and getLoginModel hands the
     * same instance back.
     */
    private final LoginModel loginModel;
    private final Context context;
    /**
     * Created on the first showProgress and reused after that, so both requests show and close the
     * same dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept current by the text watchers on every edit; because both start empty, pressing sign-in
     * before typing fails validation with the empty-field errors.
     */
    private String phoneNumber = "";
    private String password = "";

    /**
     * Copies the sign-in data into preferences under fixed keys in this order: userId, userName,
     * step_2, step_3, address, profilePic, mobileNumber, degree. It then passes the mobile number
     * to EnterOtpState. Each value must be present: a null data block or field throws
     * NullPointerException at that point, and keys written before it stay saved, so a response
     * with no address leaves userId through step_3 stored.
     */
    public final void saveUserData(LoginResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        DataItem data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        String value = data.getUserId();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "userId", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getUserName();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "userName", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getStep2();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "step_2", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getStep3();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "step_3", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getAddress();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "address", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getProfilePic();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "profilePic", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getMobileNo();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "mobileNumber", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getDegree();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        PreferenceHelper.INSTANCE.saveString(this.context, "degree", value);
        data = it.getData();
        if(data == null) {
            Intrinsics.throwNpe();
        }

        value = data.getMobileNo();
        if(value == null) {
            Intrinsics.throwNpe();
        }

        EnterOtpState.setMobileNumber(value);
    }

    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    public final void setPassword(String password) {
        Intrinsics.checkParameterIsNotNull(password, "<set-?>");
        this.password = password;
    }

    /**
     * Field initializers run in textual order before the constructor body, so this is already set
     * when the constructor builds apiService from it.
     */
    private final Retrofit retrofit = (new ApiClient()).getRetrofit();

    /**
     * Reads the whole error body as text; a body can be read only once, so callers keep the
     * result. An IOException is rethrown as an unchecked RuntimeException, which escapes the
     * onError that called this method.
     */
    private static String bodyText(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hides the keyboard and shows progress before the token lookup, then sends the sign-in
     * request. The Disposable from subscribeWith is not kept, which the CheckResult suppression
     * allows, so nothing here can cancel the request once it has started.
     */
    @SuppressLint(value = {"CheckResult"})
    private final void sendLoginRequest() {
        AppUtils.INSTANCE.hideKeyboard(this.context);
        this.showProgress();
        // A stored token wins; Firebase is asked only when preferences hold the empty default. If
        // getInstance or getToken throws, the exception is dropped and the token keeps its empty
        // value.
        String token = PreferenceHelper.INSTANCE.getString(this.context, "deviceToken", "");
        if(Intrinsics.areEqual(token, "")) {
            try {
                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instanceId, "FirebaseInstanceId.getInstance()");
                token = instanceId.getToken();
            } catch (Exception ignored) {
            }
        }

        if(token == null) {
            // no token generated yet: sign in without one, as when Firebase is not available
            token = "";
        }

        // Subscribes on the IO scheduler for the network call and observes on the main thread, so
        // the callbacks below can touch dialogs and start activities.
        this.apiService.signIn(this.phoneNumber, this.password, token, "2", "Android").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            // This raw observer receives values as Object; each one is cast to LoginResponse, so
            // any other type would throw ClassCastException.
            public void onNext(Object value) {
                onResponse((LoginResponse)value);
            }

            public void onResponse(final LoginResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "it");
                // Closes the progress dialog before any branch runs, so it does not stay over the
                // next screen or dialog.
                dismissProgress();
                // Status 200 saves the user and opens OTP entry, 202 offers a resend, and any
                // other status shows the server message. For example, status 401 with the message
                // "Wrong password" reaches the last branch and shows that text in a dialog.
                if(response.getStatus() == 200) {
                    LoginPresenter.this.saveUserData(response);
                    // Runs after saveUserData has put the mobile number into EnterOtpState and
                    // before EnterOTPActivity starts.
                    EnterOtpState.markSignInFlow();
                    LoginPresenter.this.context.startActivity(new Intent(LoginPresenter.this.context, EnterOTPActivity.class));
                } else if(response.getStatus() == 202) {
                    String value = response.getHeading();
                    if(value == null) {
                        Intrinsics.throwNpe();
                    }

                    String heading = value;
                    value = response.getMessage();
                    if(value == null) {
                        Intrinsics.throwNpe();
                    }

                    String message = value;
                    // Resend is the positive button and calls resendVerification with the
                    // response's userId; OK only closes the dialog, because onCancel does nothing.
                    // userId is read only when Resend is tapped, so a missing id throws at that
                    // moment, not when the dialog opens.
                    LoginPresenter.this.showAlertDialog(heading, message, "Resend", "OK", LoginPresenter.this.context, new ActionCallback() {
                        public void onCancel() {
                        }

                        public void onConfirm() {
                            String userId = response.getUserId();
                            if(userId == null) {
                                Intrinsics.throwNpe();
                            }

                            LoginPresenter.this.resendVerification(userId);
                        }
                    });
                } else {
                    AppUtils utils = AppUtils.INSTANCE;
                    String message = response.getMessage();
                    if(message == null) {
                        Intrinsics.throwNpe();
                    }

                    utils.showMessageDialog(message, LoginPresenter.this.context);
                }

            }

            // Only HttpException and NoConnectionException produce feedback; any other error just
            // closes the progress dialog and shows nothing.
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                dismissProgress();
                String text;
                String msg;
                if(e instanceof HttpException) {
                    // The error body comes from the failed HTTP response; if it is missing, a
                    // NullPointerException is thrown here.
                    ResponseBody responseBody = ((HttpException)e).response().errorBody();
                    if(responseBody == null) {
                        Intrinsics.throwNpe();
                    }

                    String response = bodyText(responseBody);

                    try {
                        // optString returns an empty string when the JSON has no message key, so a
                        // body such as {"error":"x"} shows an empty dialog. Text that is not JSON
                        // goes to the catch and is shown as it is.
                        text = (new JSONObject(response)).optString("message");
                        AppUtils utils = AppUtils.INSTANCE;
                        Intrinsics.checkExpressionValueIsNotNull(text, "msg");
                        utils.showMessageDialog(text, LoginPresenter.this.context);
                    } catch (JSONException ex) {
                        AppUtils utils = AppUtils.INSTANCE;
                        Intrinsics.checkExpressionValueIsNotNull(response, "response");
                        utils.showMessageDialog(response, LoginPresenter.this.context);
                    }
                } else if(e instanceof NoConnectionException) {
                    // The exception's own message is shown as a toast rather than a dialog; if
                    // that message is null, a NullPointerException is thrown.
                    text = e.getMessage();
                    if(text == null) {
                        Intrinsics.throwNpe();
                    }

                    msg = text;
                    ToastKt.showToast$default(msg, LoginPresenter.this.context, 0, 2, (Object)null);
                }

            }

            public void onComplete() {
            }
        });
    }

    /**
     * Asks the server to resend verification for userId and shows the server's message as a toast
     * on success. As with sign-in, the Disposable is dropped and the callbacks run on the main
     * thread.
     */
    @SuppressLint(value = {"CheckResult"})
    private final void resendVerification(String userId) {
        this.showProgress();
        this.apiService.resendEmailVerification(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(Object value) {
                onResponse((CommonResponse)value);
            }

            public void onResponse(CommonResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                dismissProgress();
                // If a success response has no message, a NullPointerException is thrown after the
                // progress dialog has already closed.
                String message = it.getMessage();
                if(message == null) {
                    Intrinsics.throwNpe();
                }

                ToastKt.showToast$default(message, LoginPresenter.this.context, 0, 2, (Object)null);
            }

            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // A connection failure is shown as a toast here and then also reaches the dismiss
                // below. It is not an HttpException, so the JSON handling is skipped.
                if(e instanceof NoConnectionException) {
                    dismissProgress();
                    String message = e.getMessage();
                    if(message == null) {
                        Intrinsics.throwNpe();
                    }

                    ToastKt.showToast$default(message, LoginPresenter.this.context, 0, 2, (Object)null);
                }

                dismissProgress();
                if(e instanceof HttpException) {
                    ResponseBody responseBody = ((HttpException)e).response().errorBody();
                    if(responseBody == null) {
                        Intrinsics.throwNpe();
                    }

                    String response = bodyText(responseBody);

                    // Extracts the message the same way as sign-in, with one difference: a body
                    // that is not JSON is shown as it is only when non-empty. An empty body falls
                    // back to the exception's toString, so in that case the dialog is not blank.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        AppUtils utils = AppUtils.INSTANCE;
                        String message = jsonObject.optString("message");
                        Intrinsics.checkExpressionValueIsNotNull(message, "jsonObject.optString(\"message\")");
                        utils.showMessageDialog(message, LoginPresenter.this.context);
                    } catch (JSONException ex) {
                        if(response != null && !Intrinsics.areEqual(response, "")) {
                            AppUtils utils = AppUtils.INSTANCE;
                            String text = response;
                            utils.showMessageDialog(text, LoginPresenter.this.context);
                        } else {
                            AppUtils utils = AppUtils.INSTANCE;
                            String text = e.toString();
                            utils.showMessageDialog(text, LoginPresenter.this.context);
                        }
                    }
                }

            }

            public void onComplete() {
            }
        });
    }

    /**
     * Checks the phone, then the password, and writes one error text per field into loginModel; it
     * returns true only when both pass. The phone must be non-empty, exactly 10 characters and
     * accepted by isValidPhone; the password must be longer than 5 characters. While the phone
     * fails, the password is not checked, so its old error text stays. Example: phone 9876543210,
     * if isValidPhone accepts it, with password abc12 (5 characters) sets passwordError2 and
     * returns false; abc123 returns true.
     */
    private final boolean validateInputs() {
        LoginModel model;
        String message;
        if(this.phoneNumber.length() == 0) {
            // An empty phone gets its own message, separate from the wrong-format message in the
            // last branch.
            this.loginModel.setPhoneError(this.context.getString(R.string.enter_phone_number1));
        } else if(this.phoneNumber.length() == 10 && AppUtils.INSTANCE.isValidPhone(this.phoneNumber)) {
            this.loginModel.setPhoneError(this.context.getString(R.string.blank));
            if(this.password.length() == 0) {
                this.loginModel.setPasswordError(this.context.getString(R.string.passwordEmpty));
            } else if(this.password.length() > 5) {
                this.loginModel.setPasswordError(this.context.getString(R.string.blank));
                // 0 refreshes every bound property
                notifyPropertyChanged(0);
                return true;
            } else {
                model = this.loginModel;
                message = this.context.getString(R.string.passwordError2);
                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.passwordError2)");
                model.setPasswordError(message);
            }
        } else {
            model = this.loginModel;
            message = this.context.getString(R.string.phoneError);
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.phoneError)");
            model.setPhoneError(message);
        }

        // Every failing path ends here, so the new error texts are announced through the presenter
        // even when validation fails.
        notifyPropertyChanged(0);
        return false;
    }

    /**
     * Returns a new listener on each call, and each one reads this presenter's state; the clicked
     * view's id picks forgot-password, sign-in or sign-up, and other ids do nothing. Sign-in sends
     * a request only after validateInputs passes and the network check succeeds; when there is no
     * network, a network_unavailable dialog is shown instead.
     */
    public final View.OnClickListener getClickListener() {
        return (View.OnClickListener)((new View.OnClickListener() {
            public final void onClick(View it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                switch (it.getId()) {
                    case R.id.forgotPassword:
                        LoginPresenter.this.context.startActivity(new Intent(LoginPresenter.this.context, ForgotPasswordActivity.class));
                        break;
                    case R.id.signIn:
                        boolean valid = LoginPresenter.this.validateInputs();
                        if(!valid) {
                            break;
                        }

                        if(AppUtils.INSTANCE.isNetworkAvailable(LoginPresenter.this.context)) {
                            PreferenceHelper.INSTANCE.getString(LoginPresenter.this.context, "deviceToken", "");
                            LoginPresenter.this.sendLoginRequest();
                        } else {
                            AppUtils utils = AppUtils.INSTANCE;
                            String message = LoginPresenter.this.context.getString(R.string.network_unavailable);
                            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.network_unavailable)");
                            utils.showMessageDialog(message, LoginPresenter.this.context);
                        }
                        break;
                    case R.id.signUpLay:
                        LoginPresenter.this.context.startActivity(new Intent(LoginPresenter.this.context, SignUpActivity.class));
                }

            }
        }));
    }

    public final TextWatcher getPhoneWatcher() {
        return this.phoneWatcher;
    }

    public final TextWatcher getPasswordWatcher() {
        return this.passwordWatcher;
    }

    /**
     * Copies the whole field text into phoneNumber after every change. String.valueOf turns a null
     * Editable into the text "null" rather than throwing.
     */
    private TextWatcher phoneWatcher = (TextWatcher)(new TextWatcher() {
        public void afterTextChanged(Editable s) {
            LoginPresenter.this.setPhoneNumber(String.valueOf(s));
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    });
    /**
     * Works the same way as phoneWatcher, but for the password field.
     */
    private TextWatcher passwordWatcher = (TextWatcher)(new TextWatcher() {
        public void afterTextChanged(Editable s) {
            LoginPresenter.this.setPassword(String.valueOf(s));
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    });

    /**
     * Builds a dialog that back and outside touches cannot close, so one of the two buttons must
     * be pressed. Each button closes the dialog and then calls onOkay: the negative button calls
     * onCancel, the positive one onConfirm. The dialog uses the context parameter, not the
     * presenter's field.
     */
    public final void showAlertDialog(String heading, String msg, String positive, String negative, Context context, ActionCallback onOkay) {
        Intrinsics.checkParameterIsNotNull(heading, "heading");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(positive, "positive");
        Intrinsics.checkParameterIsNotNull(negative, "negative");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOkay, "onOkay");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(heading).setMessage(msg).setNegativeButton(negative, new NegativeClickListener(onOkay)).setPositiveButton(positive, new PositiveClickListener(onOkay));
        builder.create().show();
    }

    /**
     * Built once in the constructor from retrofit and used by both requests.
     */
    private final ApiService apiService;
    private final BroadcastReceiver deviceTokenReceiver;

    public final LoginModel getLoginModel() {
        return this.loginModel;
    }

    /**
     * The receiver built here stores any "token" extra it receives under deviceToken, the key
     * sendLoginRequest reads first, so once a token has arrived, sign-in no longer asks Firebase.
     * A null intent or a missing extra saves nothing.
     */
    public LoginPresenter(LoginModel loginModel, Context context) {
        Intrinsics.checkParameterIsNotNull(loginModel, "loginModel");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.loginModel = loginModel;
        this.context = context;
        this.apiService = this.retrofit.create(ApiService.class);
        this.deviceTokenReceiver = (BroadcastReceiver)(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String token;
                if(intent != null) {
                    token = intent.getStringExtra("token");
                } else {
                    token = null;
                }

                if(token != null) {
                    System.out.println("MYRECEVIER TOKEN---" + token);
                    PreferenceHelper.INSTANCE.saveString(LoginPresenter.this.context, "deviceToken", token);
                }

            }
        });
    }

    /**
     * Does nothing if showProgress never ran; otherwise it dismisses the shared dialog, which
     * showProgress can show again later.
     */
    private void dismissProgress() {
        if(this.progressDialog != null) {
            ProgressDialog dialog = this.progressDialog;
            if(dialog == null) {
                Intrinsics.throwNpe();
            }

            dialog.dismiss();
        }

    }

    /**
     * Creates the dialog with createProgressDialog on first use and reuses it after that; if
     * createProgressDialog returns null, a NullPointerException is thrown before show.
     */
    private void showProgress() {
        ProgressDialog dialog;
        if(this.progressDialog == null) {
            this.progressDialog = AppUtils.INSTANCE.createProgressDialog(this.context);
            dialog = this.progressDialog;
            if(dialog == null) {
                Intrinsics.throwNpe();
            }
        } else {
            dialog = this.progressDialog;
            if(dialog == null) {
                Intrinsics.throwNpe();
            }
        }

        dialog.show();
    }

    /**
     * Returns the one receiver made in the constructor; it saves tokens only while it is
     * registered for a broadcast.
     */
    public final BroadcastReceiver getDeviceTokenReceiver() {
        return this.deviceTokenReceiver;
    }
}
