/*
 * Tests the first sign-up screen and the OTP screen it opens. It covers choosing a title,
 * verifying the number in EnterOTPActivity with a wrong code, the right code, a resent code and a
 * change of number, the order of submit checks, and the terms and thank-you pages. Verification
 * state lives in EnterOtpState statics that both activities share. verifyText pauses and resumes
 * the sign-up activity through the kept controller so the Verify label is read again from that
 * state.
 */
package com.velrelor.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelor.R;
import com.velrelor.activity.HTMLPagesActivity;
import com.velrelor.activity.enterOtp.EnterOTPActivity;
import com.velrelor.activity.enterOtp.EnterOtpState;
import com.velrelor.activity.signUp.SignUpActivity;
import com.velrelor.binding.EnterOtpBinding;
import com.velrelor.binding.SignUpBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AccountTest {
    /**
     * This number is not registered on the server, unlike DOCTOR_MOBILE, so verifying it reaches
     * the OTP screen.
     */
    private static final String NEW_MOBILE = "9123456780";

    private ActivityController<SignUpActivity> controller;
    private SignUpActivity signUp;
    private SignUpBinding form;

    private void openSignUp() {
        // Built through a controller rather than start so verifyText can pause and resume this
        // activity later.
        controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        signUp = controller.get();
        form = binding(signUp);
    }

    private EnterOTPActivity verify(String phone) {
        type(form.phoneInput, phone);
        click(signUp, R.id.tvPasswordText);
        Intent intent = nextStarted(signUp);
        // Returns null when the sign-up screen started nothing, meaning a check stopped the
        // verification.
        return intent == null ? null : start(EnterOTPActivity.class, intent);
    }

    private static void submitCode(EnterOTPActivity otp, String code) {
        type(((EnterOtpBinding) binding(otp)).otpInput, code);
        click(otp, R.id.btnSubmit);
    }

    private String verifyText() {
        // The label is only refreshed on resume, so a pause and resume is needed after the OTP
        // screen or the statics change.
        controller.pause().resume();
        idle();
        return ((TextView) signUp.findViewById(R.id.tvPasswordText)).getText().toString();
    }

    @Test
    public void signUpWithAVerifiedNumber() {
        firebaseWithoutToken();
        openSignUp();
        click(signUp, R.id.selectTitle);
        ListView titles = (ListView) org.robolectric.Shadows.shadowOf(signUp.getApplication()).getLatestPopupWindow().getContentView();
        // Index 1 is the title later stored as "Prof.".
        titles.performItemClick(null, 1, 0);
        idle();
        type(form.nameInput, "Asha Rao");
        type(form.emailInput, "asha@example.com");

        EnterOTPActivity otp = verify(NEW_MOBILE);
        assertEquals("Enter the 6-digit code sent to +91 " + NEW_MOBILE + ", to complete your sign-up.",
                ((TextView) otp.findViewById(R.id.tvOTPText)).getText().toString());
        assertTrue(screen(otp).contains("Change number"));
        // This picks a six-digit code that cannot equal the server's last code, so the mismatch
        // path is certain.
        submitCode(otp, "111111".equals(server.lastOtp(NEW_MOBILE)) ? "222222" : "111111");
        assertEquals("Otp does not match", latestToast());
        assertFalse(otp.isFinishing());
        submitCode(otp, server.lastOtp(NEW_MOBILE));
        assertTrue(otp.isFinishing());
        assertEquals("Verified", verifyText());

        type(form.etPassword, "secret1");
        click(signUp, R.id.checkPrivacy);
        click(signUp, R.id.alldocuments);
        click(signUp, R.id.submit);

        Intent page = nextStarted(signUp);
        assertEquals(HTMLPagesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Thank You", page.getStringExtra("HEADER"));
        assertTrue(signUp.isFinishing());
        // The thank-you page is reached with the sign-up flow flag set.
        assertTrue(EnterOtpState.getSignUpFlow());
        assertEquals("Prof.", server.account(NEW_MOBILE).title);
        assertEquals("Asha Rao", server.account(NEW_MOBILE).userName);
        assertEquals("secret1", server.account(NEW_MOBILE).password);
        // After firebaseWithoutToken, the stored device token is empty.
        assertEquals("", server.account(NEW_MOBILE).deviceToken);
    }

    @Test
    public void consentAndFieldChecks() {
        openSignUp();
        // with room for only half of "Privacy Policy" on its row, the piece keeps its whole width (on the next row)
        View consent = signUp.findViewById(R.id.rlaccpet);
        View privacy = signUp.findViewById(R.id.termsAndConditionright);
        int privacyWidth = privacy.getWidth();
        // This is the width at which only half of the privacy piece fits on its row. For example,
        // a parent left of 10, a piece left of 50 and a width of 100 give 110, leaving 50 px for
        // the piece.
        int narrow = ((View) privacy.getParent()).getLeft() + privacy.getLeft() + privacyWidth / 2;
        consent.measure(View.MeasureSpec.makeMeasureSpec(narrow, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        consent.layout(0, 0, consent.getMeasuredWidth(), consent.getMeasuredHeight());
        assertEquals(privacyWidth, privacy.getWidth());

        // Submitting before both boxes are checked reports the privacy box first, then the
        // documents box.
        click(signUp, R.id.submitError);
        assertEquals(signUp.getString(R.string.privacy_error), latestToast());
        click(signUp, R.id.checkPrivacy);
        click(signUp, R.id.submitError);
        assertEquals(signUp.getString(R.string.confirm_doc), latestToast());
        click(signUp, R.id.alldocuments);
        click(signUp, R.id.submit);
        // With both boxes checked but the number unverified, a dialog asks for verification before
        // any field is checked.
        assertEquals(" Please verify your mobile number", dialogMessage());

        // as after NEW_MOBILE's code was checked
        EnterOtpState.mobileNumber = NEW_MOBILE;
        EnterOtpState.mobileVerified = true;
        assertEquals("Verified", verifyText());
        click(signUp, R.id.submit);
        // The field checks run in order: name, email presence, email format, phone, password
        // presence, then password length.
        assertTrue(screen(signUp).contains(signUp.getString(R.string.nameEmpty)));
        type(form.nameInput, "Asha Rao");
        click(signUp, R.id.submit);
        assertTrue(screen(signUp).contains(signUp.getString(R.string.emailEmpty)));
        type(form.emailInput, "asha@");
        click(signUp, R.id.submit);
        assertTrue(screen(signUp).contains(signUp.getString(R.string.emailError)));
        type(form.emailInput, "asha@example.com");
        click(signUp, R.id.submit);
        assertTrue(screen(signUp).contains(signUp.getString(R.string.enter_phone_number1)));
        type(form.phoneInput, NEW_MOBILE);
        // Tapping Verify for the number already marked verified only shows a toast and starts no
        // OTP screen.
        click(signUp, R.id.tvPasswordText);
        assertEquals("Mobile Number is already verified", latestToast());
        click(signUp, R.id.submit);
        assertTrue(screen(signUp).contains(signUp.getString(R.string.passwordEmpty)));
        // "12345" is rejected as too short, while "secret1" in the full sign-up test is accepted.
        type(form.etPassword, "12345");
        click(signUp, R.id.submit);
        assertTrue(screen(signUp).contains(signUp.getString(R.string.passwordError)));
        // None of the failed submits started another activity.
        assertEquals(null, nextStarted(signUp));
    }

    @Test
    public void verifyChecksAndOtpScreenChoices() {
        openSignUp();
        // An empty number, a five-digit number and a registered number each stop before the OTP
        // screen opens.
        assertEquals(null, verify(""));
        assertTrue(screen(signUp).contains(signUp.getString(R.string.enter_phone_number1)));
        assertEquals(null, verify("98765"));
        assertTrue(screen(signUp).contains(signUp.getString(R.string.phoneError)));
        assertEquals(null, verify(DOCTOR_MOBILE));
        assertEquals("This mobile number is already registered", dialogMessage());

        // change number: back to the form, still to verify
        EnterOTPActivity otp = verify(NEW_MOBILE);
        // Change number closes the OTP screen and leaves the number unverified.
        click(otp, R.id.tvChangeNumber);
        assertTrue(otp.isFinishing());
        assertEquals("Verify", verifyText());

        // a resent code replaces the first one
        otp = verify(NEW_MOBILE);
        String first = server.lastOtp(NEW_MOBILE);
        // Advances the main looper 61 seconds before Resend is tapped, so work posted with delays
        // up to that long has run.
        shadowOfMainLooperIdleFor(61);
        click(otp, R.id.tvResendOTP);
        assertEquals("An OTP has been sent to your mobile number", latestToast());
        // The resent code differs from the first, and only the latest one is submitted.
        assertFalse(first.equals(server.lastOtp(NEW_MOBILE)));
        submitCode(otp, server.lastOtp(NEW_MOBILE));
        assertTrue(otp.isFinishing());
        assertEquals("Verified", verifyText());
        // each resume announces a whole change of the model, which binds the form again
        for (TextView field : new TextView[] {form.nameInput, form.emailInput, form.phoneInput, form.etPassword}) {
            // After several resumes, each field must hold the shared watcher exactly once.
            assertEquals(1, Collections.frequency(shadowOf(field).getWatchers(), form.getViewModel().getTextWatcher()));
        }

        // a changed number must be verified again
        type(form.phoneInput, "912345678");
        assertEquals("Verify", verifyText());

        click(signUp, R.id.termsAndCondition);
        Intent page = nextStarted(signUp);
        assertEquals(HTMLPagesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Terms & Conditions", page.getStringExtra("HEADER"));
        click(signUp, R.id.signIn);
        assertTrue(signUp.isFinishing());
    }

    private static void shadowOfMainLooperIdleFor(int seconds) {
        // Moves the main looper's clock forward and runs everything that became due.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }
}
