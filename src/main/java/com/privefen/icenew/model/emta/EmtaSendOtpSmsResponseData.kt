/*
 * Send-OTP-SMS result: only a message and a success flag.
 */
package com.privefen.icenew.model.emta

data class EmtaSendOtpSmsResponseData (

    val message: String,

    val success: Boolean

)
