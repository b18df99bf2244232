/*
 * Register-by-partner reply: nested result data plus an integer state code.
 */
package com.privefen.icenew.model.emta

data class EmtaRegisterByPartnerResponse (
    val data: EmtaRegisterByPartnerResponseData,

    val state: Int

)
