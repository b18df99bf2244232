/*
 * Holds four counts as strings, one each for ice and zinaf split into individual and firm, plus a
 * message and a success flag.
 */
package com.privefen.icenew.model.application

data class GetAppNotificationCountResponseData(
    val iceIndividual: String,
    val iceFirm: String,
    val zinafIndividual: String,
    val zinafFirm: String,
    val message: String,
    val success: Boolean
)
