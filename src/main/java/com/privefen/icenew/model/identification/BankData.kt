/*
 * Immutable bank record holding two integer codes, two names and two image strings.
 */
package com.privefen.icenew.model.identification

data class BankData(
    val vCode: Int,
    val code: Int,
    val name: String,
    val enumName: String,
    val image: String,
    val imagePath: String
)
