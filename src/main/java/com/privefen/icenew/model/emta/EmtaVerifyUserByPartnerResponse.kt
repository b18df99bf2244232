/*
 * Wraps the partner verification result data together with an integer state code.
 */
package com.privefen.icenew.model.emta

data class EmtaVerifyUserByPartnerResponse(
    val data: EmtaVerifyUserByPartnerResponseData,
    val state: Int
)
