/*
 * One negative background entry linking a personage vCode to a bank and a
 * NegativeBackgroundStateData.
 */
package com.privefen.icenew.model.identification

/**
 * reportDate is held as an Int, while entryDate and lastModifiedDate are Strings.
 */
data class PersonageNegativeBackgroundData(
    val vCode: Int,
    val personageVCode: Int,
    val bank: BankData,
    val negativeBackgroundState: NegativeBackgroundStateData,
    val reportDate: Int,
    val entryDate: String,
    val lastModifiedDate: String
)
