/*
 * Runs the change-mobile-number dialog. Submit validates the typed phone number, checks the
 * network, then calls changeMobile with the stored user id and the old number from EnterOtpState,
 * on an io thread with results on the main thread. Validation text reaches the layout through
 * statusMessage and notifyPropertyChanged(33). A lazily created progress dialog is shown before
 * the request and dismissed when a response or error arrives.
 */
package com.velrelor.dialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextWatcher;
import android.view.View;

import okhttp3.ResponseBody;

import com.velrelor.activity.enterOtp.EnterOtpState;
import com.velrelor.network.ApiService;
import com.velrelor.model.UserResponse;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpRequestHandler extends BaseObservable {
    private ApiService apiService;
    private Dialog dialog;
    private ProgressDialog progressDialog;
    private Context context;
    private TextWatcher textWatcher;
    private String phone;
    private String statusMessage;
    private String userId;

    public final View.OnClickListener onClick() {
        return (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                int id = it.getId();
                switch(id) {
                    // Any exception from dismissing is ignored, so Close never propagates a
                    // failure to the caller.
                    case R.id.close:
                        try {
                            OtpRequestHandler.this.getDialog().dismiss();
                        } catch (Exception exp) {
                        }

                        return;
                    case R.id.btnSubmit:
                        // validatePhone updates the status message on every call, so a failed
                        // check shows its reason without further code here.
                        if (OtpRequestHandler.this.validatePhone()) {
                            if (!AppUtils.INSTANCE.isNetworkAvailable(OtpRequestHandler.this.getContext())) {
                                String message = OtpRequestHandler.this.getContext().getString(R.string.network_unavailable);
                                AppUtils.INSTANCE.showMessageDialog(message, OtpRequestHandler.this.getContext());
                            } else {
                                OtpRequestHandler.this.requestOtp();
                            }
                        }
                        break;
                }

            }
        });
    }

    /**
     * Null or empty gives the enter-number prompt; more than nine characters passes with a blank
     * message; anything shorter gives the phone error. Example: "98765" (5 characters) fails,
     * while "9876543210" (10) passes. Only the length is checked, not the characters.
     */
    private final boolean validatePhone() {
        CharSequence phoneText = this.phone;
        if (phoneText == null || phoneText.length() == 0) {
            this.statusMessage = this.context.getString(R.string.enter_phone_number1);
            this.notifyPropertyChanged(33);
            return false;
        }

        if (this.phone.length() > 9) {
            this.statusMessage = this.context.getString(R.string.blank);
            this.notifyPropertyChanged(33);
            return true;
        } else {
            this.statusMessage = this.context.getString(R.string.phoneError);
            this.notifyPropertyChanged(33);
            return false;
        }
    }

    @SuppressLint({"CheckResult"})
    private final void requestOtp() {
        // The keyboard is hidden before the progress dialog opens over the form.
        AppUtils.INSTANCE.hideKeyboard(this.context);
        this.showProgress();
        String oldMobile = EnterOtpState.getMobileNumber();
        String phone = this.phone;
        if (phone == null) {
            throw new NullPointerException();
        }

        // The same userId goes in both the first and the last argument.
        this.apiService.changeMobile(this.userId, oldMobile, phone, this.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith((Observer) new DisposableObserver() {
            // Status 200 shows the server message as a short toast, and any other status shows it
            // in a message dialog; a null message throws. The typed phone is cleared in both
            // cases.
            public void onResponse(UserResponse user) {
                OtpRequestHandler.this.dismissProgress();
                if(user.getStatus() == 200) {
                    String message = user.getMessage();
                    if (message == null) {
                        throw new NullPointerException();
                    }

                    ToastKt.showToast(message, OtpRequestHandler.this.getContext(), 0);

                } else {
                    String message = user.getMessage();
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    AppUtils.INSTANCE.showMessageDialog(message, OtpRequestHandler.this.getContext());
                }

                // setPhone raises no change notification, so only the stored value is reset here.
                OtpRequestHandler.this.setPhone("");
            }

            // Only HTTP errors produce a message: the body is parsed as JSON and its "message"
            // field shown (optString gives "" when absent), or the raw body is shown when it is
            // not JSON. Other errors only dismiss the progress dialog.
            @Override
            public void onError(Throwable e) {
                try {
                    OtpRequestHandler.this.dismissProgress();
                    if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        ResponseBody errorBody = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e).response().errorBody();
                        String response = errorBody.string();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.optString("message");

                            AppUtils.INSTANCE.showMessageDialog(message, OtpRequestHandler.this.getContext());
                        } catch (JSONException exp) {
                            AppUtils.INSTANCE.showMessageDialog(response, OtpRequestHandler.this.getContext());
                        }
                    }
                } catch (Throwable thrown) {
                    // Reading the error body can throw checked exceptions that onError cannot
                    // declare, so they are rethrown unchanged through sneakyThrow.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onNext(Object o) {
                // Each emitted item is handled as one complete response.
                onResponse((UserResponse) o);
            }

            @Override
            public void onComplete() {}

            // Rethrows checked exceptions from reading the error body without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    private final void showProgress() {
        // Created on first use and reused afterwards, so repeated submits show the same dialog.
        if (this.progressDialog == null) {
            this.progressDialog = AppUtils.INSTANCE.createProgressDialog(this.context);
        }

        this.progressDialog.show();
    }

    private final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final TextWatcher getTextWatcher() {
        return this.textWatcher;
    }

    public final Context getContext() {
        return this.context;
    }

    public final Dialog getDialog() {
        return this.dialog;
    }

    /**
     * The context is used for strings, network checks, dialogs and toasts, so it must stay valid
     * while a request is in flight.
     */
    public OtpRequestHandler(Dialog dialog, Context context, ApiService apiService, TextWatcher textWatcher) {
        super();
        this.context = context;
        this.dialog = dialog;
        this.apiService = apiService;
        this.textWatcher = textWatcher;
        // the signed-in user's id, which change_mobile takes as user_id
        this.userId = PreferenceHelper.getString(context, "userId", "");
    }
}
