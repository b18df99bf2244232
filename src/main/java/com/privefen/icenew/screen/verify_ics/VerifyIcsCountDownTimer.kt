/*
 * Mirrors an Android countdown into Compose state for the UI to read.
 */
package com.privefen.icenew.screen.verify_ics

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState

/**
 * Ticks every 1000 ms: millisInFuture = 60000 writes about 60000, 59000, … to timeData, then sets
 * timerIsFinished.
 */
class VerifyIcsCountDownTimer(
    millisInFuture: Long,
    private val timeData: MutableState<Long>,
    private val timerIsFinished: MutableState<Boolean>,
) : CountDownTimer(
    millisInFuture,
    1000L
) {
    override fun onTick(millisUntilFinished: Long) {
        timeData.value = millisUntilFinished
    }

    /**
     * This runs only when the countdown runs out, not on cancel, so a cancelled timer leaves
     * timerIsFinished unchanged.
     */
    override fun onFinish() {
        timerIsFinished.value = true
    }
}
