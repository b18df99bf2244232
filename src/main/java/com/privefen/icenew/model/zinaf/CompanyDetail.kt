/*
 * Immutable company record that keeps dates, codes and investment as plain strings and nests its
 * activity entries as a list of ActivityFieldsISIC, so callers must parse any dates or amounts
 * themselves.
 */
package com.privefen.icenew.model.zinaf

data class CompanyDetail(
    val name : String,
    val nationalCode : String,
    val postalCode : String,
    val address : String,
    val registerDate : String,
    val registerDateSpecified : String,
    val registerNumber : String,
    val subject : String,
    val type: String,
    val registerUnit: String,
    val signatureAuthorityDescription: String,
    val investment: String,
    val activityFieldsISICs: List<ActivityFieldsISIC>,
    val entryDate: String,
    val formattedJRegisterDate: String
)
