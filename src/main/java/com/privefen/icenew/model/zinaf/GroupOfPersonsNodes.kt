/*
 * One node carrying both a person and a company, with a numeric type.
 */
package com.privefen.icenew.model.zinaf

data class GroupOfPersonsNodes(
    val person: GroupOfPersonsPerson,
    val company: GroupOfPersonsCompany,
    val nodeTypeId: Int,
    val fatherName: String,
)
