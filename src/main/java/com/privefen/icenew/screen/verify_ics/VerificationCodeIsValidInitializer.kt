/*
 * Returns a new MutableState set to false on each call, so every caller gets its own independent
 * flag.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object VerificationCodeIsValidInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            value = false
        )
    }
}
