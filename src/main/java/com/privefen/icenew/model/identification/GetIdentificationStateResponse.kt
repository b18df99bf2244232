/*
 * Pairs an identification state payload with an integer state code.
 */
package com.privefen.icenew.model.identification

data class GetIdentificationStateResponse(
    val data: GetIdentificationStateResponseData,
    val state: Int
)
