/*
 * Cancels the wrapped timer when the owning DisposableEffect leaves composition, so ticks stop
 * writing state.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.runtime.DisposableEffectResult

class VerifyIcsTimerDisposable(
    private val countDownTimer: VerifyIcsCountDownTimer,
) : DisposableEffectResult {
    override fun dispose() {
        countDownTimer.cancel()
    }
}
