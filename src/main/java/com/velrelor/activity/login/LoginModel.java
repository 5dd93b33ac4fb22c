/*
 * Holds the two validation error texts for the login form as a value type: equality and hash come
 * from both strings, and toString lists them.
 */
package com.velrelor.activity.login;

import android.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error texts shown under the phone and password fields of the login form.
 */
public final class LoginModel extends BaseObservable {

    private String phoneError;
    private String passwordError;

    /**
     * This constructor accepts nulls, which is why hashCode and equals handle null fields; the
     * setters reject null.
     */
    public LoginModel(String phoneError, String passwordError) {
        this.phoneError = phoneError;
        this.passwordError = passwordError;
    }

    /**
     * Both errors start as empty strings.
     */
    public LoginModel() {
        this("", "");
    }

    /**
     * Throws if given null, and raises no change notification of its own, so bound views update
     * only when something else notifies.
     */
    public final void setPhoneError(String phoneError) {
        Intrinsics.checkParameterIsNotNull(phoneError, "<set-?>");
        this.phoneError = phoneError;
    }

    public final String getPhoneError() {
        return this.phoneError;
    }

    public final void setPasswordError(String passwordError) {
        Intrinsics.checkParameterIsNotNull(passwordError, "<set-?>");
        this.passwordError = passwordError;
    }

    public final String getPasswordError() {
        return this.passwordError;
    }

    public String toString() {
        return "LoginModel(phoneError=" + this.phoneError + ", passwordError=" + this.passwordError + ")";
    }

    /**
     * The result is 31 times the phone hash plus the password hash, with null counting as 0; when
     * both errors are empty the result is 0.
     */
    public int hashCode() {
        String value = this.phoneError;
        int result = (value != null?value.hashCode():0) * 31;
        value = this.passwordError;
        return result + (value != null?value.hashCode():0);
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof LoginModel) {
                LoginModel model = (LoginModel)other;
                if(Intrinsics.areEqual(this.phoneError, model.phoneError) && Intrinsics.areEqual(this.passwordError, model.passwordError)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
