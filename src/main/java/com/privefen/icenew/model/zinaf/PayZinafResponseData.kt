/*
 * Immutable holder of an order id, a message and a success flag.
 */
package com.privefen.icenew.model.zinaf

data class PayZinafResponseData(
    val orderId: Long,
    val message: String,
    val success: Boolean
)
