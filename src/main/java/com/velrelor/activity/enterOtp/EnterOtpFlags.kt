package com.velrelor.activity.enterOtp

// EnterOtpState's values as the Kotlin screens of this flow read and write them: mobileNumber, fromSignup, ...

val mobileNumber: String
    get() = EnterOtpState.getMobileNumber()

val otpSent: Boolean
    get() = EnterOtpState.getOtpSent()

var otpResent: Boolean
    get() = EnterOtpState.getOtpResent()
    set(value) = EnterOtpState.setOtpResent(value)

val otpVerified: Boolean
    get() = EnterOtpState.getOtpVerified()

var fromSignup: Boolean
    get() = EnterOtpState.getFromSignup()
    set(value) = EnterOtpState.setFromSignup(value)
