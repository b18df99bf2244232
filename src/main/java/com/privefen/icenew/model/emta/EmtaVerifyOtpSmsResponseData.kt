/*
 * Holds one OTP SMS verification response as immutable values: personal details, four boolean
 * disable flags for report kinds, and a message with a success flag.
 */
package com.privefen.icenew.model.emta

data class EmtaVerifyOtpSmsResponseData(
    val firstName: String,
    val lastName: String,
    val birthDate: String,
    val nationalCode: String,
    val birthCertificateNo: String,
    val isAtba: Boolean,
    val gender: Int,
    val disableIceReportHaghighiApp: Boolean,
    val disableIceReportHoghoghiApp: Boolean,
    val disableZinafReportHaghighiApp: Boolean,
    val disableZinafReportHoghoghiApp: Boolean,
    val message: String,
    val success: Boolean
)
