/*
 * Counts down in steps of 1000 ms, writing the remaining milliseconds into timeData on each tick
 * and setting timerIsFinished to true when time runs out, so the Compose code reading those states
 * recomposes.
 */
package com.privefen.icenew.screen.otp

import android.os.CountDownTimer

import androidx.compose.runtime.MutableState

class OtpTimerCountDown(
    millisInFuture: Long,
    private val timeData: MutableState<Long>,
    private val timerIsFinished: MutableState<Boolean>,
) : CountDownTimer(
    millisInFuture,
    1000
) {

    override fun onTick(millisUntilFinished: Long) {
        timeData.value = millisUntilFinished
    }

    override fun onFinish() {
        timerIsFinished.value = true
    }
}
