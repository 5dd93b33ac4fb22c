/*
 * Keeps process-wide static state for the OTP step: the phone number being verified, whether it
 * was verified, and which of the sign-in, sign-up or forgot-password flows led there. The
 * forgot-password view model writes the flow and number just before it opens the OTP screen.
 */
package com.velrelor.activity.enterOtp;

public final class EnterOtpState {

    public static String mobileNumber = "";
    public static boolean signInFlow, signUpFlow, forgotPasswordFlow, mobileVerified;

    public static final String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Rejects null, so mobileNumber is never null.
     */
    public static final void setMobileNumber(String value) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        mobileNumber = value;
    }

    public static final boolean getMobileVerified() {
        return mobileVerified;
    }

    public static final void setMobileVerified(boolean value) {
        mobileVerified = value;
    }

    public static final boolean getSignInFlow() {
        return signInFlow;
    }

    public static final boolean getSignUpFlow() {
        return signUpFlow;
    }

    /**
     * Sets only the sign-up flag and leaves the other two unchanged, so unlike the mark methods it
     * can leave more than one flow flag true.
     */
    public static final void setSignUpFlow(boolean value) {
        signUpFlow = value;
    }

    public static final boolean getForgotPasswordFlow() {
        return forgotPasswordFlow;
    }

    /**
     * Each mark method sets its own flag and clears the other two, so after any mark call exactly
     * one of the sign-in, sign-up and forgot-password flows is true.
     */
    public static final void markSignInFlow(){
        signInFlow=true;
        signUpFlow = forgotPasswordFlow = false;
    }
    public static final void markSignUpFlow(){
        signUpFlow=true;
        signInFlow = forgotPasswordFlow = false;
    }

    public static final void markForgotPasswordFlow(){
        forgotPasswordFlow=true;
        signUpFlow = signInFlow = false;
    }
}
