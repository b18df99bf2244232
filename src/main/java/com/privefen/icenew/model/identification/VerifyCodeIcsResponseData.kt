/*
 * Payload holding a message and a success flag; data class equality compares both fields.
 */
package com.privefen.icenew.model.identification

data class VerifyCodeIcsResponseData(
    val message: String,
    val success: Boolean
)
