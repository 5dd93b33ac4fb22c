/*
 * Holds four validation messages for a sign-up form (name, email, phone, password), each readable
 * and replaceable through a getter and setter. The no-argument constructor passes mask 15 to the
 * masked constructor, so every message starts as an empty string. equals, hashCode and toString
 * all use the same four fields in the same order, so two models with equal messages compare equal
 * and hash alike.
 */
package com.velrelor.activity.signUp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SignUpModel {

    private String nameError;

    private String emailError;

    private String phoneError;

    private String passwordError;

    public SignUpModel() {
        // Mask 15 is binary 1111, so all four bits are set and each null argument is replaced by
        // "", giving four empty messages; the marker is passed null and never read.
        this(null,null,null,null, 15, null);
    }

    public SignUpModel(@NotNull String nameError, @NotNull String emailError, @NotNull String phoneError, @NotNull String passwordError) {
        this.nameError = nameError;
        this.emailError = emailError;
        this.phoneError = phoneError;
        this.passwordError = passwordError;
    }

    // Each set bit of the mask replaces the matching argument with an empty string.
    public SignUpModel(String nameError, String emailError, String phoneError, String passwordError, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (binary 0101) blanks the name and phone messages and keeps the email and
        // password arguments as passed; mask 0 keeps all four.
        this((mask & 1) != 0 ? "" : nameError, (mask & 2) != 0 ? "" : emailError, (mask & 4) != 0 ? "" : phoneError, (mask & 8) != 0 ? "" : passwordError);
    }

    @NotNull
    public final String getNameError() {
        return this.nameError;
    }

    public final void setNameError(@NotNull String nameError) {
        this.nameError = nameError;
    }

    @NotNull
    public final String getEmailError() {
        return this.emailError;
    }

    public final void setEmailError(@NotNull String emailError) {
        this.emailError = emailError;
    }

    @NotNull
    public final String getPhoneError() {
        return this.phoneError;
    }

    public final void setPhoneError(@NotNull String phoneError) {
        this.phoneError = phoneError;
    }

    @NotNull
    public final String getPasswordError() {
        return this.passwordError;
    }

    public final void setPasswordError(@NotNull String passwordError) {
        this.passwordError = passwordError;
    }

    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof SignUpModel) {
                SignUpModel other = (SignUpModel)o;
                // Intrinsics.areEqual is null-safe and treats two nulls as equal, so models are
                // compared field by field without a null check here.
                if(Intrinsics.areEqual(this.nameError, other.nameError) && Intrinsics.areEqual(this.emailError, other.emailError) && Intrinsics.areEqual(this.phoneError, other.phoneError) && Intrinsics.areEqual(this.passwordError, other.passwordError)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String name = this.nameError;
        // A null field adds 0; the fields are combined as ((h1*31 + h2)*31 + h3)*31 + h4 with
        // ordinary int wrap-around, over the same fields equals compares.
        int partial = ((name != null?name.hashCode():0) * 31 + (this.emailError != null?this.emailError.hashCode():0)) * 31 + (this.phoneError != null?this.phoneError.hashCode():0);
        String password = this.passwordError;
        int result = partial * 31 + (password != null?password.hashCode():0);
        return result;
    }

    public String toString() {
        // A null message is printed as the text "null".
        return "SignUpModel(nameError=" + this.nameError + ", emailError=" + this.emailError + ", phoneError=" + this.phoneError + ", passwordError=" + this.passwordError + ")";
    }

}
