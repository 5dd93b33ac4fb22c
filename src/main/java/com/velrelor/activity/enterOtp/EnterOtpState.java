package com.velrelor.activity.enterOtp;

/**
 * Process-wide OTP flow state kept in static fields, so every screen in the process sees the same
 * values until they are changed.
 */
public final class EnterOtpState {

    public static String mobileNumber = "";
    public static boolean otpSent, otpResent, otpVerified, fromSignup;

    public static final String getMobileNumber() {
        return mobileNumber;
    }

    public static final void setMobileNumber(String value) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        mobileNumber = value;
    }

    public static final boolean getFromSignup() {
        return fromSignup;
    }

    public static final void setFromSignup(boolean value) {
        fromSignup = value;
    }

    public static final boolean getOtpSent() {
        return otpSent;
    }

    public static final boolean getOtpResent() {
        return otpResent;
    }

    public static final void setOtpResent(boolean value) {
        otpResent = value;
    }

    public static final boolean getOtpVerified() {
        return otpVerified;
    }

    /**
     * Each mark method sets its own flag and clears the other two, so after any mark call exactly
     * one of sent, resent and verified is true.
     */
    public static final void markOtpSent(){
        otpSent=true;
        otpResent = otpVerified = false;
    }
    public static final void markOtpResent(){
        otpResent=true;
        otpSent = otpVerified = false;
    }

    public static final void markOtpVerified(){
        otpVerified=true;
        otpResent = otpSent = false;
    }
}
