/*
 * Wraps the Android version reply, pairing its payload with a numeric state code.
 */
package com.privefen.icenew.model.application

data class GetAndroidVersionResponse(
    val `data`: GetAndroidVersionResponseData,
    val state: Int
)
