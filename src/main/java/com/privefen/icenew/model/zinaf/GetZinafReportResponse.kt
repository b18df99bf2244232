/*
 * Wraps a GetZinafReportResponseData payload together with an integer state value.
 */
package com.privefen.icenew.model.zinaf

data class GetZinafReportResponse(
    val data: GetZinafReportResponseData,
    val state: Int
)
