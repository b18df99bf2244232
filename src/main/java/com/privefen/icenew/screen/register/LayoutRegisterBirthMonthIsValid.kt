/*
 * Supplies a fresh Compose boolean state, starting false, on every invocation of the object.
 */
package com.privefen.icenew.screen.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LayoutRegisterBirthMonthIsValid : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(false)
}
