/*
 * Holds the OTP screen's error text and a flag for whether the user arrived from sign-up, with
 * value equality and hashing over both fields.
 */
package com.velrelor.activity.enterOtp;

public final class EnterOtpModel {

    private String otpNumberError;
    private boolean fromSignup;

    /**
     * The constructor and the setter both throw on a null error string, so otpNumberError is never
     * null once built; fromSignup has no setter and stays fixed.
     */
    public EnterOtpModel(String otpNumberError, boolean fromSignup) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(otpNumberError, "otpNumberError");
        this.otpNumberError = otpNumberError;
        this.fromSignup = fromSignup;
    }

    public final String getOtpNumberError() {
        return otpNumberError;
    }

    public final void setOtpNumberError(String value) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        otpNumberError = value;
    }

    public final boolean getFromSignup() {
        return fromSignup;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EnterOtpModel) {
                EnterOtpModel enterOtpModel= (EnterOtpModel) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(otpNumberError, enterOtpModel.otpNumberError)) {
                    if(fromSignup==enterOtpModel.fromSignup){
                        return true;
                    }
                }
            }
            return false;

        }
        return true;
    }

    /**
     * Example: an empty error (hash 0) with fromSignup true gives 0 * 31 + 1 = 1, while the same
     * error with false gives 0.
     */
    public int hashCode() {
        int errorHash = this.otpNumberError != null ? this.otpNumberError.hashCode() : 0;
        int flag = fromSignup?1:0;
        return ((errorHash * 31) + flag);
    }

    public String toString() {
        return "EnterOTPModel(otpNumberError=" + this.otpNumberError + ", fromSignup=" + this.fromSignup + ")";
    }
}
