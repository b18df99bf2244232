/*
 * Resend action as a no-argument function object: each call marks the countdown as unfinished,
 * then requests a new code for the phone number.
 */
package com.privefen.icenew.screen.otp

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class SendOtpAgainClick(
    private val timerIsFinished: MutableState<Boolean>,
    private val cellphone: String?,
    private val activity: Activity,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke(){
        // Set before the send call, so the flag already reads unfinished even if that call throws.
        timerIsFinished.value = false
        emtaSendOtpSmsOtp(
            cellphone.toString(),
            activity,
            focusManager
        )
    }
}
