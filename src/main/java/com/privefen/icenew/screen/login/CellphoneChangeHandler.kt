package com.privefen.icenew.screen.login

import androidx.compose.runtime.MutableState

private class CellphoneChangeHandler(
    private val cellphone: MutableState<String>,
    private val cellphoneIsValid: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(input: String) {
        // The raw input is stored first, so validation always runs on the latest text.
        cellphone.value = input
        cellphoneIsValid.validateCellphone(cellphone.value)
    }
}
