/*
 * Carries a redirect URI, an integer verification state, a message and a success flag.
 */
package com.privefen.icenew.model.emta

data class EmtaVerifyUserByPartnerResponseData(
    val redirectUri: String,
    val userVerificationState: Int,
    val message: String,
    val success: Boolean
)
