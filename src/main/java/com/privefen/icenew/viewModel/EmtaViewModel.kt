/*
 * Sends an OTP SMS request through EmtaRepository on the ViewModel's coroutine scope and exposes
 * the outcome as Compose state that starts as Empty.
 */
package com.privefen.icenew.viewModel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privefen.icenew.repository.EmtaRepository
import kotlinx.coroutines.launch

class EmtaViewModel : ViewModel() {
    private val repository = EmtaRepository()
    val response: MutableState<ApiState> = mutableStateOf(ApiState.Empty)

    fun emtaSendOtpSms(cellphone: String) {
        viewModelScope.launch {
            try {
                // The returned value is discarded, so a call that completes without throwing
                // leaves response exactly as it was.
                repository.emtaSendOtpSms(cellphone)
            } catch (e: Exception) {
                // Failures are logged and set as the response state.
                Log.e("Error", e.message.toString())
                response.value = ApiState.Failure(e)
            }
        }
    }
}
