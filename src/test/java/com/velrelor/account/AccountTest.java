/*
 * Common base for the account screens' tests. Before each test it clears EnterOtpState's static
 * flags, and after each test it deletes every FirebaseApp, since both outlive any activity. Its
 * helpers reach an activity's data binding, read the screen after idling, type into a focused
 * field, read or answer the latest dialog, and compare the next started activity with an expected
 * class. firebaseWithoutToken prepares Firebase for the tests that need the missing-token path.
 */
package com.velrelor.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.velrelor.AppTest;
import com.velrelor.activity.enterOtp.EnterOtpState;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the account tests: the OTP flow's process-wide flags start cleared in each test. */
public abstract class AccountTest extends AppTest {
    @Before
    public void clearOtpFlow() {
        // These fields are static, so a flag set by one test's sign-in or sign-up would otherwise
        // steer the next test's OTP screen.
        EnterOtpState.mobileNumber = "";
        EnterOtpState.signInFlow = false;
        EnterOtpState.signUpFlow = false;
        EnterOtpState.forgotPasswordFlow = false;
        EnterOtpState.mobileVerified = false;
    }

    @After
    public void deleteFirebase() {
        // FirebaseApp instances live for the whole process; a later initializeApp for the default
        // app fails while one is still registered.
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            app.delete();
        }
    }

    /**
     * Firebase as on a fresh install whose messaging token is not generated yet: initialised, with
     * its instance-id component found as the merged manifest lists it, and getToken() answering null.
     */
    protected static void firebaseWithoutToken() {
        // Registers the discovery service with a meta-data key naming the instance-id Registrar,
        // which is how Firebase finds the component behind FirebaseInstanceId.getInstance().
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = RuntimeEnvironment.getApplication().getPackageName();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.metaData = new Bundle();
        discovery.metaData.putString("com.google.firebase.components:com.google.firebase.iid.Registrar",
                "com.google.firebase.components.ComponentRegistrar");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("project").build());
        // Asserting null here means a test that relies on the missing token fails at this point if
        // a token is ever issued.
        assertEquals(null, FirebaseInstanceId.getInstance().getToken());
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        // The layout passed to setContentView is the first child of android.R.id.content, and
        // getBinding returns the binding attached to that root; the unchecked cast takes the
        // caller's expected binding type.
        return (T) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    protected static List<String> screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    protected static List<String> screen(android.view.View view) {
        // Idling first lets posted updates and rebinding settle, so the texts show the result of
        // the last action.
        idle();
        return visibleTexts(view);
    }

    protected static void type(TextView field, String text) {
        // Focus comes first, as when a user taps the field before typing.
        field.requestFocus();
        field.setText(text);
    }

    /** The message of the dialog shown last (support AlertDialog or the app's plain dialogs). */
    protected static String dialogMessage() {
        android.app.Dialog dialog = latestDialog();
        // Both the support AlertDialog and the app's plain dialogs keep their message in a
        // TextView with id android.R.id.message.
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Only for a support AlertDialog, because of the cast; idle afterwards lets the button's
     * action run.
     */
    protected static void pressDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }

    protected static void assertStarted(Activity from, Class<?> expected) {
        Intent intent = nextStarted(from);
        // A null intent compares as null, so a missing start fails as a plain assertion that shows
        // the expected class name.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    protected static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    protected static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}
