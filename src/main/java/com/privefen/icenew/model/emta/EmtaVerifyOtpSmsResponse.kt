/*
 * Verify-OTP-SMS reply: nested result data plus an integer state.
 */
package com.privefen.icenew.model.emta

data class EmtaVerifyOtpSmsResponse (
    val data: EmtaVerifyOtpSmsResponseData,

    val state: Int

)
