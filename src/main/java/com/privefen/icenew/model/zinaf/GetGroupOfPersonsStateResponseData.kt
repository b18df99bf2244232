/*
 * Payload carrying a message, a success flag and the groupOfPersonsStateVCode integer.
 */
package com.privefen.icenew.model.zinaf

data class GetGroupOfPersonsStateResponseData(
    val message: String,
    val success: Boolean,
    val groupOfPersonsStateVCode: Int
)
