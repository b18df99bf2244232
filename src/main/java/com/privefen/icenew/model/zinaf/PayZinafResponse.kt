/*
 * Wraps payment response data together with an integer state value.
 */
package com.privefen.icenew.model.zinaf

data class PayZinafResponse(val data: PayZinafResponseData, val state: Int)
