/*
 * Immutable value record holding two integer codes and two names; equality compares all four
 * fields.
 */
package com.privefen.icenew.model.identification

data class ReasonData(
    val vCode: Int,
    val code: Int,
    val name: String,
    val enumName: String
)
