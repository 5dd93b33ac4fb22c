/*
 * Holds the phone-number error text that the forgot-password view model sets and the screen shows,
 * with value equality and hashing over that one field.
 */
package com.velrelor.activity.forgotPassword;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForgotPasswordModel {

    private String phoneError;


    /**
     * Throws on a null error, as the setter does, so phoneError is never null.
     */
    public ForgotPasswordModel(String phoneError) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(phoneError, "phoneError");
        this.phoneError = phoneError;
    }

    /**
     * Builds a model with an empty error by routing through the mask constructor with bit 0 set.
     */
    public ForgotPasswordModel() {
        this(null, 1, null);
    }

    // Default-argument constructor: bit 0 of the mask selects an empty error
    public ForgotPasswordModel(String phoneError, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : phoneError);
    }

    public final String getPhoneError() {
        return phoneError;
    }

    public final void setPhoneError(String value) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        phoneError = value;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ForgotPasswordModel) {
                ForgotPasswordModel forgotPasswordModel= (ForgotPasswordModel) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(phoneError, forgotPasswordModel.phoneError)) {
                    return true;
                }
            }
            return false;

        }
        return true;
    }

    /**
     * Uses only the string's hash, so two models with equal error text hash alike, matching
     * equals.
     */
    public int hashCode() {
        return this.phoneError != null ? this.phoneError.hashCode() : 0;
    }

    public String toString() {
        return "ForgotPasswordModel(phoneError=" + this.phoneError + ")";
    }
}
