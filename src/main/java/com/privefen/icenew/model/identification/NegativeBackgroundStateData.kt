/*
 * Immutable value naming a negative background state by two numeric codes and two names.
 */
package com.privefen.icenew.model.identification

data class NegativeBackgroundStateData(
    val vCode: Int,
    val code: Int,
    val name: String,
    val enumName: String
)
