/*
 * Pairs a non-null VerifyCodeIcsResponseData payload with an integer state, the same shape as the
 * resend response.
 */
package com.privefen.icenew.model.identification

data class VerifyCodeIcsResponse(
    val data: VerifyCodeIcsResponseData,
    val state: Int
)
