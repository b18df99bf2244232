/*
 * Wraps the identification submit payload with an integer state code.
 */
package com.privefen.icenew.model.identification

data class IdentificationSubmitResponse(
    val data: IdentificationSubmitResponseData,
    val state: Int
)
