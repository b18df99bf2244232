/*
 * Models one request's UI state: empty, loading, success holding an OTP verify response, or
 * failure holding its error.
 */
package com.privefen.icenew.viewModel

import com.privefen.icenew.model.emta.EmtaVerifyOtpSmsResponse

sealed class ApiState {
    class Success(val data: EmtaVerifyOtpSmsResponse) : ApiState()
    class Failure(val msg: Throwable) : ApiState()
    object Loading : ApiState()
    object Empty : ApiState()
}
