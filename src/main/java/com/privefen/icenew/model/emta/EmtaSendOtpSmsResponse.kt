/*
 * Send-OTP-SMS reply: nested message and success data plus an integer state.
 */
package com.privefen.icenew.model.emta

data class EmtaSendOtpSmsResponse (
    val data: EmtaSendOtpSmsResponseData,

    val state: Int

)
