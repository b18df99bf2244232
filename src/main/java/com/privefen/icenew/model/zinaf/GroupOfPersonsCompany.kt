/*
 * Immutable pair of a company name and its national code string.
 */
package com.privefen.icenew.model.zinaf

data class GroupOfPersonsCompany(
    val name : String,
    val nationalCode: String,
)
