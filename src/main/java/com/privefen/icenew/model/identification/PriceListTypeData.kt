/*
 * Immutable value record for a price list type, which each PriceListData holds as a non-null
 * property.
 */
package com.privefen.icenew.model.identification

data class PriceListTypeData(
    val vCode: Int,
    val code: Int,
    val name: String,
    val enumName: String
)
