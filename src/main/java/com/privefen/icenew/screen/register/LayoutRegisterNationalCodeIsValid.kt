package com.privefen.icenew.screen.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each invocation creates its own state, initially false, never reused.
 */
private object LayoutRegisterNationalCodeIsValid : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(false)
}
