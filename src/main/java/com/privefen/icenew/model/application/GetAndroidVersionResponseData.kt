/*
 * Payload of the version reply: a version string, a message and a success flag.
 */
package com.privefen.icenew.model.application

data class GetAndroidVersionResponseData(
    val version: String,
    val message: String,
    val success: Boolean
)
