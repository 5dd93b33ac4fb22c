/*
 * Tests the OTP screen in the sign-in flow, starting from a real login. Each test signs the seeded
 * doctor in on LoginActivity and opens EnterOTPActivity from the intent login started, so
 * EnterOtpState holds the sign-in flags. Codes come from server.lastOtp and are either typed into
 * the field or delivered as an SMS Retriever broadcast. The tests cover which screen a right code
 * opens for each sign-up step, the field checks and a wrong code, the resend timer, SMS
 * auto-submit, and that a finished or left screen ignores later codes.
 */
package com.velrelor.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.velrelor.R;
import com.velrelor.activity.enterOtp.EnterOTPActivity;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.activity.signUp.stepThree.SignUpActivityThree;
import com.velrelor.activity.signUp.stepTwo.SignUpActivityTwo;
import com.velrelor.binding.EnterOtpBinding;
import com.velrelor.binding.LoginBinding;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterOtpTest extends AccountTest {

    /** Signs the seeded doctor in on the login screen and opens the OTP screen it starts. */
    private EnterOTPActivity otpScreenAfterSignIn() {
        return start(EnterOTPActivity.class, otpIntentAfterSignIn());
    }

    /** Signs the seeded doctor in on the login screen; the OTP screen's intent. */
    private Intent otpIntentAfterSignIn() {
        LoginActivity login = start(LoginActivity.class);
        LoginBinding b = binding(login);
        type(b.usernameField, DOCTOR_MOBILE);
        type(b.passwordField, DOCTOR_PASSWORD);
        click(login, R.id.signIn);
        // The OTP screen is built from the intent login started, so it receives what the app
        // itself would pass.
        return nextStarted(login);
    }

    /** The SMS Retriever's broadcast of the server's SMS with this code. */
    private static Intent sms(String code) {
        // A success Status plus the message text with the code inside it, as the SMS_RETRIEVED
        // broadcast carries them.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is " + code + " 4Qwhhjvg6ib");
        sms.putExtras(extras);
        return sms;
    }

    private static void submit(EnterOTPActivity otp, String code) {
        EnterOtpBinding b = binding(otp);
        type(b.otpInput, code);
        click(otp, R.id.btnSubmit);
    }

    @Test
    public void loginOtpOpensTheScreenTheAccountNeeds() {
        EnterOTPActivity otp = otpScreenAfterSignIn();
        // The number is masked down to its last four digits: 9876543210 becomes ******3210.
        assertEquals("Enter the 6-digit code sent to ******3210, to sign in.",
                ((TextView) otp.findViewById(R.id.tvOTPText)).getText().toString());
        // With the seeded steps complete, a right code opens home, finishes the screen and records
        // isLogin.
        submit(otp, server.lastOtp(DOCTOR_MOBILE));
        assertStarted(otp, HomeActivity.class);
        assertTrue(otp.isFinishing());
        assertTrue(PreferenceHelper.getBoolean(otp, "isLogin", false));

        // Step 3 marked Incomplete sends the next sign-in to step three. Marking step 2 Incomplete
        // as well then sends it to step two, so step 2 is checked before step 3.
        server.account(DOCTOR_MOBILE).step3 = "Incomplete";
        otp = otpScreenAfterSignIn();
        submit(otp, server.lastOtp(DOCTOR_MOBILE));
        assertStarted(otp, SignUpActivityThree.class);

        server.account(DOCTOR_MOBILE).step2 = "Incomplete";
        otp = otpScreenAfterSignIn();
        submit(otp, server.lastOtp(DOCTOR_MOBILE));
        assertStarted(otp, SignUpActivityTwo.class);
    }

    @Test
    public void codeChecksAndWrongCode() {
        EnterOTPActivity otp = otpScreenAfterSignIn();
        // An empty code shows "Please enter OTP", and a five-digit code shows the otpError text.
        submit(otp, "");
        assertTrue(screen(otp).contains("Please enter OTP"));
        submit(otp, "12345");
        assertTrue(screen(otp).contains(otp.getString(R.string.otpError)));
        // each check announces a whole change of the model, which binds the screen again
        EnterOtpBinding b = binding(otp);
        // The two failed checks rebound the screen twice, so a count of one shows the model's
        // watcher is replaced on rebind rather than added again.
        assertEquals(1, Collections.frequency(shadowOf(b.otpInput).getWatchers(), b.getModel().getOtpWatcher()));
        // Picks a six-digit code that surely differs from the one sent, so the server answers
        // Invalid OTP and nothing opens.
        submit(otp, "000000".equals(server.lastOtp(DOCTOR_MOBILE)) ? "000001" : "000000");
        assertEquals("Invalid OTP", dialogMessage());
        assertEquals(null, nextStarted(otp));
    }

    @Test
    public void resendAfterTheTimer() {
        EnterOTPActivity otp = otpScreenAfterSignIn();
        String first = server.lastOtp(DOCTOR_MOBILE);
        TextView resend = otp.findViewById(R.id.tvResendOTP);
        assertFalse(resend.isEnabled());
        // After 30 s the countdown reads 00:29 and resend stays disabled; after 31 s more, resend
        // is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("[Enter the 6-digit code sent to ******3210, to sign in., Enter OTP, Submit, 00:29, Resend OTP]",
                screen(otp).toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());

        // Resending toasts the confirmation and disables the link again.
        click(otp, R.id.tvResendOTP);
        assertEquals("An OTP has been sent to your mobile number", latestToast());
        assertFalse(resend.isEnabled());
        String second = server.lastOtp(DOCTOR_MOBILE);
        // A new code was issued, and submitting that second code is what opens home.
        assertFalse(first.equals(second));
        submit(otp, second);
        assertStarted(otp, HomeActivity.class);
    }

    @Test
    public void smsRetrieverSubmitsTheCodeOnce() {
        EnterOTPActivity otp = otpScreenAfterSignIn();
        Intent sms = sms(server.lastOtp(DOCTOR_MOBILE));
        // Sent to the application, so it reaches whatever receiver the screen registered for
        // SMS_RETRIEVED.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        idle();
        assertStarted(otp, HomeActivity.class);

        // the finished screen no longer listens for SMS
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        idle();
        assertEquals(null, nextStarted(otp));
    }

    @Test
    public void aCodeArrivingAfterTheScreenWasLeftIsNotSubmitted() {
        // Built through a controller so the test can take the screen through destroy after back.
        ActivityController<EnterOTPActivity> controller = Robolectric.buildActivity(EnterOTPActivity.class, otpIntentAfterSignIn()).setup();
        controller.get().onBackPressed();
        assertStarted(controller.get(), LoginActivity.class);
        // The screen is destroyed before the code arrives; afterwards neither a start nor isLogin
        // follows.
        controller.pause().stop().destroy();

        RuntimeEnvironment.getApplication().sendBroadcast(sms(server.lastOtp(DOCTOR_MOBILE)));
        idle();
        assertEquals(null, nextStarted(controller.get()));
        assertFalse(PreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "isLogin", false));
    }

    @Test
    public void backGoesToLogin() {
        EnterOTPActivity otp = otpScreenAfterSignIn();
        // Back starts login explicitly and finishes the OTP screen.
        otp.onBackPressed();
        assertStarted(otp, LoginActivity.class);
        assertTrue(otp.isFinishing());
    }
}
