/*
 * Wraps the credit risk report payload together with an integer state code.
 */
package com.privefen.icenew.model.identification

data class GetCreditRiskReportResponse(
    val data: GetCreditRiskReportResponseData,
    val state: Int
)
