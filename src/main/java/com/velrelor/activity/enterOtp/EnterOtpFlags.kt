/*
 * Top-level Kotlin properties that pass every read, and for signUpFlow and mobileVerified every
 * write, straight to EnterOtpState, so no value is cached here.
 */
package com.velrelor.activity.enterOtp

// EnterOtpState's values as the Kotlin screens of this flow read and write them: mobileNumber, mobileVerified, ...

val mobileNumber: String
    get() = EnterOtpState.getMobileNumber()

val signInFlow: Boolean
    get() = EnterOtpState.getSignInFlow()

var signUpFlow: Boolean
    get() = EnterOtpState.getSignUpFlow()
    set(value) = EnterOtpState.setSignUpFlow(value)

val forgotPasswordFlow: Boolean
    get() = EnterOtpState.getForgotPasswordFlow()

var mobileVerified: Boolean
    get() = EnterOtpState.getMobileVerified()
    set(value) = EnterOtpState.setMobileVerified(value)
