package com.velrelor.activity.login;

import android.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error texts shown under the phone and password fields of the login form.
 */
public final class LoginModel extends BaseObservable {

    private String emailError;
    private String passwordError;

    public LoginModel(String emailError, String passwordError) {
        this.emailError = emailError;
        this.passwordError = passwordError;
    }

    public LoginModel() {
        this("", "");
    }

    public final void setEmailError(String emailError) {
        Intrinsics.checkParameterIsNotNull(emailError, "<set-?>");
        this.emailError = emailError;
    }

    public final String getEmailError() {
        return this.emailError;
    }

    public final void setPasswordError(String passwordError) {
        Intrinsics.checkParameterIsNotNull(passwordError, "<set-?>");
        this.passwordError = passwordError;
    }

    public final String getPasswordError() {
        return this.passwordError;
    }

    public String toString() {
        return "LoginModel(emailError=" + this.emailError + ", passwordError=" + this.passwordError + ")";
    }

    public int hashCode() {
        String value = this.emailError;
        int result = (value != null?value.hashCode():0) * 31;
        value = this.passwordError;
        return result + (value != null?value.hashCode():0);
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof LoginModel) {
                LoginModel model = (LoginModel)other;
                if(Intrinsics.areEqual(this.emailError, model.emailError) && Intrinsics.areEqual(this.passwordError, model.passwordError)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
