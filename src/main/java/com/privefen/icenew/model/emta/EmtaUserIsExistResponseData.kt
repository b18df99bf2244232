/*
 * User-existence result: isExists flag alongside a message and success flag.
 */
package com.privefen.icenew.model.emta

data class EmtaUserIsExistResponseData(

    val isExists: Boolean,
    val message: String,

    val success: Boolean

)
