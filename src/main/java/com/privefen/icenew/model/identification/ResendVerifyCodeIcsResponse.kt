/*
 * Pairs a non-null ResendVerifyCodeIcsResponseData payload with an integer state value.
 */
package com.privefen.icenew.model.identification

data class ResendVerifyCodeIcsResponse(
    val data: ResendVerifyCodeIcsResponseData,
    val state: Int
)
