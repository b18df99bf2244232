package com.privefen.icenew.screen.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A fresh false state per call; separate calls never share it.
 */
private object LayoutRegisterValidationCodeIsValid : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(false)
}
