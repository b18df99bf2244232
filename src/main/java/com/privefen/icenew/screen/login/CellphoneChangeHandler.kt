package com.privefen.icenew.screen.login

import androidx.compose.runtime.MutableState

internal class CellphoneChangeHandler(
    private val cellphone: MutableState<String>,
    private val cellphoneIsValid: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(input: String) {
        // The raw input is stored first, so validation always runs on the latest text.
        cellphone.value = input
        cellphoneIsValid.validateCellphone(cellphone.value)
    }
}

// a valid cellphone number has 11 digits; only the length is checked, not the characters
internal fun MutableState<Boolean>.validateCellphone(value: String) {
    this.value = value.length == 11
}
