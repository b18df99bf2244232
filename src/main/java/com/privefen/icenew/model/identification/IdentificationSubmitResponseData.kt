/*
 * Immutable result of an identification submit, carrying price lists and a state code.
 */
package com.privefen.icenew.model.identification

data class IdentificationSubmitResponseData(
    val priceLists: List<PriceListData>,
    val message: String,
    val success: Boolean,
    val id: String,
    val identificationStateVCode: Int
)
