/*
 * Report payload with a message, a success flag, GroupOfPersonsReportCallbackData, and reportLink
 * and userImage strings.
 */
package com.privefen.icenew.model.zinaf

data class GetZinafReportResponseData(
    val message: String,
    val success: Boolean,
    val groupOfPersonsReportData: GroupOfPersonsReportCallbackData,
    val reportLink: String,
    val userImage: String,
)
