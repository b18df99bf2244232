/*
 * Stores each new input string in the wrapped password state, replacing the previous value.
 */
package com.privefen.icenew.screen.otp

import androidx.compose.runtime.MutableState

private class PasswordDynamicChange(private val passwordDynamic: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String){
        passwordDynamic.value = value
    }
}
