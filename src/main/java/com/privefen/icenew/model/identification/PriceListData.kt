/*
 * Immutable price entry holding integer fields, two names and its PriceListTypeData; equality
 * compares all five.
 */
package com.privefen.icenew.model.identification

data class PriceListData(
    val vCode: Int,
    val name: String,
    val enumName: String,
    val price: Int,
    val priceListTypeData: PriceListTypeData
)
