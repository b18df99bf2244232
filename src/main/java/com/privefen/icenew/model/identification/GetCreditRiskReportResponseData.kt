/*
 * Credit risk report payload with a success flag and message, per-person and per-company entries,
 * a report link and type, and a cheque flag.
 */
package com.privefen.icenew.model.identification

data class GetCreditRiskReportResponseData(
    val message: String,
    val success: Boolean,
    val personageInfo: List<PersonageInfoData>,
    val companyInfo: List<CompanyInfoData>,
    val reportLink: String,
    val reportType: String,
    val hasCheque: Boolean
)
