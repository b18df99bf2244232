/*
 * Immutable holder of a person's name, national code, birth certificate details and status codes,
 * plus message text fields.
 */
package com.privefen.icenew.model.zinaf

/**
 * Every date here is a plain string and every code is a raw number, so nothing is parsed or
 * checked.
 */
data class PersonDetail(
    val vCode: Long,
    val userVCode: Long,
    val nationalCode: String,
    val firstName: String,
    val lastName: String,
    val fatherName: String,
    val genderTypeVCode: Int,
    val birthCertificateNo: String,
    val birthDate: String,
    val seri: String,
    val serial: String,
    val officeCode: Int,
    val bookNo: Int,
    val bookRow: Int,
    val deathStatusVCode: Int,
    val deathDate: String,
    val message: String,
    val exceptionMessage: String,
    val lastConscriptStatusExpirationDate: String,
    val hasLegalRole: Boolean,
    val lastConscriptStatus: Boolean,
    val entryDate: String
)
