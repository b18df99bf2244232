/*
 * Supplies a fresh Compose boolean state, starting false, each time the object is invoked.
 */
package com.privefen.icenew.screen.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LayoutRegisterBirthDayIsValid : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(false)
}
