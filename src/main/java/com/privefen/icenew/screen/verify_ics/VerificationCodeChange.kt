/*
 * Text-change handler for the code field. It stores each new input and at once recomputes the
 * validity flag from it, so the two states change together.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.runtime.MutableState

internal class VerificationCodeChange(
    private val verificationCode: MutableState<String>,
    private val verificationCodeIsValid: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        verificationCode.value = it
        verificationCodeIsValid.updateVerificationCodeValid(verificationCode.value)
    }
}

// a verification code is valid once it has five digits
internal fun MutableState<Boolean>.updateVerificationCodeValid(verificationCode: String) {
    // For example, "12345" gives true, while "1234", "123456" and "12a45" all give false.
    value = verificationCode.length == 5 && verificationCode.all { it.isDigit() }
}
