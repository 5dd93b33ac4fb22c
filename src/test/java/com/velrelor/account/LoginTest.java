/*
 * Tests the login screen against the shared ApiServer. A right mobile and password start the OTP
 * screen and store the user's id and sign-up step. Field checks, wrong credentials, an
 * unregistered number, no network and an unverified account each stop on login with a message. The
 * login field holds the activity that signIn types into, so each test sets it first. Two tests
 * cover the device token: a fresh install with no Firebase token still signs in, and a destroyed
 * screen ignores a later TOKEN broadcast.
 */
package com.velrelor.account;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import com.velrelor.R;
import com.velrelor.activity.enterOtp.EnterOTPActivity;
import com.velrelor.activity.enterOtp.EnterOtpState;
import com.velrelor.activity.forgotPassword.ForgotPasswordActivity;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.activity.signUp.SignUpActivity;
import com.velrelor.binding.LoginBinding;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTest {
    /**
     * Set by each test before signIn reads it; it stays null until then.
     */
    private LoginActivity login;

    private void signIn(String phone, String password) {
        LoginBinding b = binding(login);
        type(b.usernameField, phone);
        type(b.passwordField, password);
        click(login, R.id.signIn);
    }

    @Test
    public void signInSavesTheUserAndOpensTheOtpScreen() {
        login = start(LoginActivity.class);
        // Visible texts in layout order, with hints showing for the empty fields.
        assertEquals("[Velrelor Doctor, Mobile number, Password, Forgot password?, Sign In, New here? , Sign Up]",
                screen(login).toString());

        signIn(DOCTOR_MOBILE, DOCTOR_PASSWORD);

        assertStarted(login, EnterOTPActivity.class);
        // userId and step_2 come from the server's answer for the seeded doctor.
        assertEquals("11", PreferenceHelper.getString(login, "userId", ""));
        assertEquals("Completed", PreferenceHelper.getString(login, "step_2", ""));
        // the password is not kept on the device
        assertEquals(null, PreferenceHelper.getString(login, "password", null));
        // EnterOtpState now carries the sign-in flow and the number for the OTP screen.
        assertTrue(EnterOtpState.getSignInFlow());
        assertEquals(DOCTOR_MOBILE, EnterOtpState.getMobileNumber());
        // The server recorded the device type sent with the sign-in.
        assertEquals("Android", server.account(DOCTOR_MOBILE).deviceType);
    }

    @Test
    public void aFreshInstallWithoutADeviceTokenSignsIn() {
        firebaseWithoutToken();
        login = start(LoginActivity.class);
        signIn(DOCTOR_MOBILE, DOCTOR_PASSWORD);

        assertStarted(login, EnterOTPActivity.class);
        // With no token, the sign-in still goes through and sends an empty device token.
        assertEquals("", server.account(DOCTOR_MOBILE).deviceToken);
    }

    @Test
    public void aClosedSignInScreenTakesNoMoreTokens() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.pause().stop().destroy();

        // A local TOKEN broadcast after destroy leaves the stored deviceToken empty, so the
        // screen's receiver went away with it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("TOKEN").putExtra("token", "token-after-close"));
        idle();
        assertEquals("", PreferenceHelper.getString(RuntimeEnvironment.getApplication(), "deviceToken", ""));
    }

    @Test
    public void fieldChecksAndServerErrors() {
        login = start(LoginActivity.class);
        // The phone is checked first: an empty or short number shows its phone message, and a
        // valid number with an empty or short password shows only the password message.
        signIn("", "");
        assertTrue(screen(login).contains(login.getString(R.string.enter_phone_number1)));
        signIn("98765", "");
        assertTrue(screen(login).contains(login.getString(R.string.phoneError)));
        // each check announces a whole change of the presenter, which binds the screen again
        LoginBinding b = binding(login);
        // After the rebinds, each field holds exactly one copy of its watcher.
        assertEquals(1, Collections.frequency(shadowOf(b.usernameField).getWatchers(), b.getViewModel().getPhoneWatcher()));
        assertEquals(1, Collections.frequency(shadowOf(b.passwordField).getWatchers(), b.getViewModel().getPasswordWatcher()));
        signIn(DOCTOR_MOBILE, "");
        assertTrue(screen(login).contains(login.getString(R.string.passwordEmpty)));
        assertTrue(!screen(login).contains(login.getString(R.string.phoneError)));
        signIn(DOCTOR_MOBILE, "12345");
        assertTrue(screen(login).contains(login.getString(R.string.passwordError2)));
        // None of the failed checks opened the OTP screen.
        assertEquals(null, nextStarted(login));

        signIn(DOCTOR_MOBILE, "wrong-password");
        assertEquals("Incorrect password", dialogMessage());
        signIn("9000000001", DOCTOR_PASSWORD);
        assertEquals("This mobile number is not registered", dialogMessage());

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sign-in shows network_unavailable and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signIn(DOCTOR_MOBILE, DOCTOR_PASSWORD);
        assertEquals(login.getString(R.string.network_unavailable), dialogMessage());
        assertEquals(null, nextStarted(login));
    }

    @Test
    public void unverifiedAccountOffersResend() {
        // An unverified account stops sign-in with a titled dialog, and its positive button sends
        // a verification link that is toasted with the account's email.
        server.account(DOCTOR_MOBILE).verified = false;
        login = start(LoginActivity.class);
        signIn(DOCTOR_MOBILE, DOCTOR_PASSWORD);

        assertTrue(screen(latestDialog().getWindow().getDecorView()).contains("Account not verified"));
        assertTrue(dialogMessage().startsWith("Your account is not verified yet."));
        pressDialogButton(POSITIVE);
        assertEquals("A verification link has been sent to " + server.account(DOCTOR_MOBILE).email, latestToast());
        assertEquals(null, nextStarted(login));
    }

    @Test
    public void linksOpenForgotPasswordAndSignUp() {
        login = start(LoginActivity.class);
        // Each link starts its own screen, and nextStarted takes each intent off the list, so the
        // second check sees only the sign-up start.
        click(login, R.id.forgotPassword);
        assertStarted(login, ForgotPasswordActivity.class);
        click(login, R.id.signUpLay);
        assertStarted(login, SignUpActivity.class);
    }
}
