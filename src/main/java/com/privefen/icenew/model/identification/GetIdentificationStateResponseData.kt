/*
 * Carries a success flag, a message and the identification state's vCode.
 */
package com.privefen.icenew.model.identification

data class GetIdentificationStateResponseData(
    val message: String,
    val success: Boolean,
    val identificationStateVCode: Int
)
