/*
 * Names and national code of one person within a group-of-persons node.
 */
package com.privefen.icenew.model.zinaf

data class GroupOfPersonsPerson(
    val firstName: String,
    val lastName: String,
    val nationalCode: String,
)
