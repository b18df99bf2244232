/*
 * Creates a new Compose state holder for cellphone validity, starting as false, on every call.
 */
package com.privefen.icenew.screen.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CellphoneIsValidInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
