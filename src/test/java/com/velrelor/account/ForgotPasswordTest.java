/*
 * Tests the forgot-password and reset-password screens end to end against the shared ApiServer.
 * The forgot screen sends a code to a mobile number, the OTP screen then opens the reset screen,
 * and the new password set there is accepted by login. Both one-field forms are driven by their
 * position in the layout through submitForm, not by view ids. Other tests check the field
 * messages, the server's refusals, and that an answer arriving after the forgot screen is
 * destroyed starts nothing.
 */
package com.velrelor.account;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velrelor.R;
import com.velrelor.activity.enterOtp.EnterOTPActivity;
import com.velrelor.activity.forgotPassword.ForgotPasswordActivity;
import com.velrelor.activity.forgotPassword.ForgotPasswordViewModel;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.activity.resetPassword.ResetPasswordActivity;
import com.velrelor.binding.EnterOtpBinding;
import com.velrelor.binding.LoginBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordTest extends AccountTest {

    /** The first EditText and the first Button of a one-field form (forgot and reset password). */
    private static void submitForm(android.app.Activity form, String text) {
        // Found from R.id.header: the second child of header's parent holds the fields, where
        // child 1 is the text field and child 3 the button; reordering either form's layout breaks
        // this.
        android.view.ViewGroup fields = (android.view.ViewGroup) ((android.view.ViewGroup) form.findViewById(R.id.header).getParent()).getChildAt(1);
        type((TextView) fields.getChildAt(1), text);
        fields.getChildAt(3).performClick();
        // Idling lets the click's result, whether a message, dialog or started activity, settle
        // before the caller checks it.
        idle();
    }

    private ForgotPasswordActivity forgotScreen() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgotPassword);
        // Opened through login's link, so the forgot screen starts from the intent login built.
        return start(ForgotPasswordActivity.class, nextStarted(login));
    }

    @Test
    public void anAnswerAfterTheScreenIsGoneOpensNothing() {
        TestScheduler network = new TestScheduler();
        // Holding io on a TestScheduler keeps the request queued until after the screen is
        // destroyed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        ActivityController<ForgotPasswordActivity> controller = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        submitForm(controller.get(), DOCTOR_MOBILE);
        controller.pause().stop().destroy();

        // The queued answer only arrives now, and no OTP screen is started for the destroyed
        // screen.
        network.triggerActions();
        assertEquals(null, nextStarted(controller.get()));
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatSignsIn() {
        ForgotPasswordActivity forgot = forgotScreen();
        submitForm(forgot, DOCTOR_MOBILE);
        EnterOTPActivity otp = start(EnterOTPActivity.class, nextStarted(forgot));
        // The same masked number as in sign-in, with the text naming the reset purpose.
        assertEquals("Enter the 6-digit code sent to ******3210, to reset your password.",
                ((TextView) otp.findViewById(R.id.tvOTPText)).getText().toString());
        type(((EnterOtpBinding) binding(otp)).otpInput, server.lastOtp(DOCTOR_MOBILE));
        click(otp, R.id.btnSubmit);

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, nextStarted(otp));
        // The reset screen shows only its header, the new-password hint and the button.
        assertEquals("[Set a new password, New password, Reset Password]", screen(reset).toString());
        submitForm(reset, "newpass1");
        assertEquals("Your password has been reset. Please sign in with the new password.", latestToast());
        assertStarted(reset, LoginActivity.class);
        assertTrue(reset.isFinishing());
        // The server stored the new password, and a sign-in with it reaches the OTP screen.
        assertEquals("newpass1", server.account(DOCTOR_MOBILE).password);

        LoginActivity login = start(LoginActivity.class);
        LoginBinding b = binding(login);
        type(b.usernameField, DOCTOR_MOBILE);
        type(b.passwordField, "newpass1");
        click(login, R.id.signIn);
        assertStarted(login, EnterOTPActivity.class);
    }

    @Test
    public void forgotPasswordChecksAndReplies() {
        ForgotPasswordActivity forgot = forgotScreen();
        submitForm(forgot, "");
        // An empty number gives enter_phone_number1, and the five-digit 98765 gives phoneError.
        assertTrue(screen(forgot).contains(forgot.getString(R.string.enter_phone_number1)));
        submitForm(forgot, "98765");
        assertTrue(screen(forgot).contains(forgot.getString(R.string.phoneError)));
        // each check announces a whole change of the view model, which binds the form again
        TextView field = (TextView) ((ViewGroup) ((ViewGroup) forgot.findViewById(R.id.header).getParent()).getChildAt(1)).getChildAt(1);
        // The view model is read by field name through reflection, so renaming that field breaks
        // this test.
        ForgotPasswordViewModel viewModel = ReflectionHelpers.getField(forgot, "viewModel");
        // After two rebinds the field holds exactly one copy of the view model's watcher.
        assertEquals(1, Collections.frequency(shadowOf(field).getWatchers(), viewModel.getPhoneTextWatcher()));
        // A well-formed number the server does not hold: it is refused with a message, and nothing
        // opens.
        submitForm(forgot, "9000000001");
        assertEquals("This mobile number is not registered", dialogMessage());
        assertEquals(null, nextStarted(forgot));

        // An unverified account gets a titled dialog instead of a code, and its negative button
        // closes the forgot screen.
        server.account(DOCTOR_MOBILE).verified = false;
        submitForm(forgot, DOCTOR_MOBILE);
        assertTrue(screen(latestDialog().getWindow().getDecorView()).contains("Account not verified"));
        assertEquals("Your account is not verified yet, so its password can't be reset.", dialogMessage());
        pressDialogButton(NEGATIVE);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void resetPasswordChecksAndWrongCode() {
        ForgotPasswordActivity forgot = forgotScreen();
        submitForm(forgot, DOCTOR_MOBILE);
        EnterOTPActivity otp = start(EnterOTPActivity.class, nextStarted(forgot));
        type(((EnterOtpBinding) binding(otp)).otpInput, server.lastOtp(DOCTOR_MOBILE));
        click(otp, R.id.btnSubmit);
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, nextStarted(otp));

        submitForm(reset, "");
        assertTrue(screen(reset).contains(reset.getString(R.string.passwordEmpty)));
        submitForm(reset, "12345");
        assertTrue(screen(reset).contains(reset.getString(R.string.passwordError2)));

        // Once the server is back at its seed, the earlier verification no longer counts: the
        // reset is refused with Invalid OTP and the password stays DOCTOR_PASSWORD.
        server.reset();
        submitForm(reset, "newpass1");
        assertEquals("Invalid OTP", dialogMessage());
        assertEquals(DOCTOR_PASSWORD, server.account(DOCTOR_MOBILE).password);
        assertEquals(null, nextStarted(reset));
    }
}
