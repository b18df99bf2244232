/*
 * Wraps the notification count reply, pairing its payload with a numeric state code.
 */
package com.privefen.icenew.model.application

data class GetAppNotificationCountResponse(
    val `data`: GetAppNotificationCountResponseData,
    val state: Int
)
