/*
 * Cancels its OtpTimerCountDown when the DisposableEffect that returned it is disposed, so that
 * timer stops writing its state.
 */
package com.privefen.icenew.screen.otp

import androidx.compose.runtime.DisposableEffectResult

class OtpTimerDisposable(
    private val countDownTimer: OtpTimerCountDown
) : DisposableEffectResult {
    override fun dispose() {
        countDownTimer.cancel()
    }
}
