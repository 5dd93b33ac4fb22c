/*
 * Shows a server-provided HTML page, such as a policy or FAQ, in a WebView under a title taken
 * from the launching intent. onCreate reads the HEADER extra and shows it as the heading. It then
 * maps the title to the page name the server expects, sets up the toolbar for either the sign-up
 * flow or normal back navigation, and calls loadContent. loadContent fetches the page on an IO
 * thread and handles the result on the main thread, where the HTML of the first returned item is
 * loaded or an error is reported. The progress dialog is shown before the request and dismissed on
 * each response and each error, and the subscription is disposed in onDestroy.
 */
package com.velrelor.activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.velrelor.activity.enterOtp.EnterOtpState;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.model.HTMLPagesResponse;
import com.velrelor.model.HTMLPagesResponseData;
import com.velrelor.binding.HtmlPageBinding;
import com.velrelor.util.AppUtils;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

import retrofit2.Retrofit;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HTMLPagesActivity  extends BaseActivity {

    private HtmlPageBinding binding;
    private String header;
    private HashMap<Integer, View> viewCache;
    /**
     * Field initializers run in declaration order, so retrofit must stay above apiService, which
     * is built from it; both exist before onCreate runs.
     */
    private final Retrofit retrofit = new ApiClient().getRetrofit();
    private final ApiService apiService = this.retrofit.create(ApiService.class);
    private ProgressDialog progressDialog;
    /**
     * Holds the running page request so onDestroy can dispose it.
     */
    private Disposable pageRequest;

    @SuppressLint({"CheckResult"})
    private final void loadContent() {
        this.showProgress();

        // The request's observer receives failures in onError and each response in onNext.
        this.pageRequest = (Disposable) this.apiService.getPageContent(this.header).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((Observer) (new DisposableObserver() {

            @Override
            public void onError(Throwable it) {
                try {
                    HTMLPagesActivity.this.dismissProgress();
                    // An HTTP error body may be JSON with a message field, plain text, or empty,
                    // and these are tried in that order to pick the dialog text.
                    if (it instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        okhttp3.ResponseBody response = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) it).response().errorBody();

                        String errorBody  = response.string();
                        try {
                            JSONObject json = new JSONObject(errorBody);
                            // optString gives an empty string when message is absent, so valid
                            // JSON without that field shows an empty dialog.
                            AppUtils.INSTANCE.showMessageDialog(json.optString("message"), HTMLPagesActivity.this);
                            return;
                        } catch (JSONException jsonException) {
                            if (errorBody != null && !Intrinsics.areEqual(errorBody, "")) {
                                AppUtils.INSTANCE.showMessageDialog(errorBody, HTMLPagesActivity.this);

                            } else {
                                AppUtils.INSTANCE.showMessageDialog(it.toString(), HTMLPagesActivity.this);
                            }

                        }

                    } else if (it instanceof NoConnectionException  ) {
                        // Offline errors show a short toast with the exception message; any other
                        // error type shows nothing beyond dismissing the progress dialog.
                        String message = it.getMessage();

                        ToastKt.showToast(message, HTMLPagesActivity.this, 0, 2, null);
                    }

                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            public void handleResponse(HTMLPagesResponse it) {
                HTMLPagesActivity.this.dismissProgress();
                Integer status = it.getStatus();
                // A missing status leaves the page blank, and so does any status other than 200.
                if (status == null) {
                    return;
                }

                if (status.intValue() == 200) {
                    WebView webView = HTMLPagesActivity.this.binding.webView;
                    List<HTMLPagesResponseData> data = it.getData();

                    // Only the first data entry is displayed; any later entries are ignored.
                    HTMLPagesResponseData firstPage = data.get(0);
                    String pageContent = firstPage.getPageContent();
                    webView.loadData(pageContent, "text/html", "utf-8");
                    // A transparent page lets the activity background show through.
                    HTMLPagesActivity.this.binding.webView.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onNext(Object item) {
                // Items arrive untyped because the observer is raw, so this cast assumes
                // getPageContent emits HTMLPagesResponse.
                handleResponse((HTMLPagesResponse) item);
            }

            @Override
            public void onComplete() {
            }

            // Rethrows checked exceptions (e.g. from reading the error body) without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }));
    }

    /**
     * Creates the dialog on first use and reuses the same one on later calls.
     */
    private final void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = AppUtils.INSTANCE.createProgressDialog(this);
        }

        this.progressDialog.show();
    }

    /**
     * Does nothing if showProgress has never run.
     */
    private final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    @Override
    public View findCachedViewById(int id) {
        // The cache map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A found view is returned from the map on later calls; a null result is stored but, being
        // null, is looked up again next time.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // While the sign-up flow flag is set, back is ignored; the only exit is the back-to-login
        // text.
        if (!EnterOtpState.getSignUpFlow()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.html_page_activity);
        // getStringExtra returns null when the extra is absent; no title then matches below and
        // null is passed to the request as is.
        this.header = getIntent().getStringExtra("HEADER");
        TextView heading = (TextView) this.findCachedViewById(R.id.heading);
        heading.setText(this.header);
        // shownHeader keeps the displayed title for the comparisons while header is reassigned.
        String shownHeader = this.header;

        // Map the shown title to the page name requested from the server.
        if (Intrinsics.areEqual(shownHeader, this.getString(R.string.privacy_policy))) {
            // The privacy title keeps its own text with " Doctor" appended, so a title X becomes
            // "X Doctor"; the other matches use fixed names, and unmatched titles are sent
            // unchanged.
            this.header = this.header + " Doctor";
        } else if (Intrinsics.areEqual(shownHeader, this.getString(R.string.termsAndCondition))) {
            this.header = "Terms & Condition Doctor";
        } else if (Intrinsics.areEqual(shownHeader, this.getString(R.string.faq))) {
            this.header = "FAQ DOCTOR";
        } else if (Intrinsics.areEqual(shownHeader, this.getString(R.string.contact_us))) {
            this.header = "Contact Us Doctor";
        } else if (Intrinsics.areEqual(shownHeader, this.getString(R.string.thank_you_patient))) {
            this.header = "Thank You Doctor";
        } else if (Intrinsics.areEqual(shownHeader, this.getString(R.string.uploadphoto))) {
            this.header = "PROFILE PHOTO GUIDE";
        }

        // The activity title is blanked because the heading view already shows the text.
        this.setTitle("");
        this.setSupportActionBar((Toolbar) this.findCachedViewById(R.id.toolBar));
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();

            actionBar.setDisplayShowTitleEnabled(true);
            // In the sign-up flow the up arrow is hidden and a back-to-login link takes its place;
            // onBackPressed also blocks back in that flow.
            if (EnterOtpState.getSignUpFlow()) {
                actionBar = this.getSupportActionBar();

                actionBar.setDisplayHomeAsUpEnabled(false);
                TextView backToLogin = (TextView) this.findCachedViewById(R.id.backtologin);
                backToLogin.setVisibility(View.VISIBLE);
                ((TextView) this.findCachedViewById(R.id.backtologin)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {
                        HTMLPagesActivity.this.startActivity(new Intent(HTMLPagesActivity.this, LoginActivity.class));
                        // finishAffinity closes this activity and the earlier ones in its task, so
                        // back cannot return into sign-up; the flag is then cleared so later
                        // visits use normal navigation.
                        HTMLPagesActivity.this.finishAffinity();
                        EnterOtpState.setSignUpFlow(false);
                    }
                });
            } else {
                // Outside sign-up, a custom back arrow simply finishes this screen.
                Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolBar);
                Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.back_arrow);
                toolbar.setNavigationIcon(backArrow);
                ((Toolbar) this.findCachedViewById(R.id.toolBar)).setNavigationOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {
                        HTMLPagesActivity.this.finish();
                    }
                });
            }
        }

        ((WebView) this.findCachedViewById(R.id.webView)).setOnLongClickListener(new NoLongClickListener());
        // The listener consumes long-presses, and long-click and haptic feedback are also switched
        // off, so pressing and holding on the page does nothing.
        WebView webView = (WebView) this.findCachedViewById(R.id.webView);
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // Runs last so that header already holds the mapped page name.
        this.loadContent();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer that comes after the screen has closed is dropped.
        this.pageRequest.dispose();
    }
}
