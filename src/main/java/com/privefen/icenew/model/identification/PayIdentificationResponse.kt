/*
 * Pairs a PayIdentificationResponseData payload with a separate integer state.
 */
package com.privefen.icenew.model.identification

data class PayIdentificationResponse(
    val data: PayIdentificationResponseData,
    val state: Int
)
