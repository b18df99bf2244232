/*
 * User-existence check reply: nested result data plus an integer state.
 */
package com.privefen.icenew.model.emta

data class EmtaUserIsExistResponse (
    val data: EmtaUserIsExistResponseData,

    val state: Int

)
