/*
 * Register-by-partner result; registerState can be named via
 * EmtaUserRegistrationStateEnum.getByValue.
 */
package com.privefen.icenew.model.emta

data class EmtaRegisterByPartnerResponseData (
    val registerState: Int,
    val message: String,

    val success: Boolean

)
