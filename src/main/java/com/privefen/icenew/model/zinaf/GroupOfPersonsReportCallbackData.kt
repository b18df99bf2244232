/*
 * Wraps the report payload together with an integer state value.
 */
package com.privefen.icenew.model.zinaf

data class GroupOfPersonsReportCallbackData(val data: GroupOfPersonsDataCallbackInnerData, val state: Int)
