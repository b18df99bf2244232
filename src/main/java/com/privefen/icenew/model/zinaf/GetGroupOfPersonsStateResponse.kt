/*
 * Pairs a GetGroupOfPersonsStateResponseData payload with an integer state code.
 */
package com.privefen.icenew.model.zinaf

data class GetGroupOfPersonsStateResponse(
    val data: GetGroupOfPersonsStateResponseData,
    val state: Int
)
