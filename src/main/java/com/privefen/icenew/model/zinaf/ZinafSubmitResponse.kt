/*
 * Wraps one submit result data object together with an integer state.
 */
package com.privefen.icenew.model.zinaf

data class ZinafSubmitResponse (
    val data: ZinafSubmitResponseData,
val state: Int,
)
