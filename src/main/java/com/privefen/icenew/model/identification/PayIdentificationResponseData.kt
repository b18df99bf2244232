/*
 * Payment outcome holding a Long order id, a message and a success flag.
 */
package com.privefen.icenew.model.identification

data class PayIdentificationResponseData(
    val orderId: Long,
    val message: String,
    val success: Boolean
)
