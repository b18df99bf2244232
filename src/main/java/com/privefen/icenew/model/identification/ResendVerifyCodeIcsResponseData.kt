/*
 * Payload holding a non-null message string and a success flag, compared by value.
 */
package com.privefen.icenew.model.identification

data class ResendVerifyCodeIcsResponseData(
    val message: String,
    val success: Boolean
)
