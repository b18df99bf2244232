/*
 * Immutable record of one activity entry, holding two scope texts, an expiry date, mapped codes
 * and a comment, all as strings.
 */
package com.privefen.icenew.model.zinaf

data class ActivityFieldsISIC(
    val license_SCOPE: String,
    val license_SCOPE_ENGLISH: String,
    val expire_DATE: String,
    val map_LICENSE_TYPE: String,
    val map_LICENSE_ID: String,
    val map_ACTIVITY_TYPE: String,
    val map_ISIC : String,
    val COMMENT : String
)
