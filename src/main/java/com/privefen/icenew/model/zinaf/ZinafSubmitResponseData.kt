/*
 * Holds a list of price entries, a message, a success flag, a string id and a state code.
 */
package com.privefen.icenew.model.zinaf

import com.privefen.icenew.model.identification.PriceListData

data class ZinafSubmitResponseData (
    val priceLists: List<PriceListData>,
    val message: String,
    val success: Boolean,
    val id: String,
    val groupOfPersonStateVCode: Int,
)
