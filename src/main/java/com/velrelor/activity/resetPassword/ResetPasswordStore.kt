/*
 * A Kotlin object, so a single otp value is shared across the whole process.
 */
package com.velrelor.activity.resetPassword

/** The OTP the user verified on the OTP screen; reset_password sends it with the new password. */
object ResetPasswordStore {
    var otp: String = ""
}
