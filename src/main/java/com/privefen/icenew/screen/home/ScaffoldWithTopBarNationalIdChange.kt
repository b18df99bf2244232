/*
 * Stores each new input string in shared state, then hands that value and the validity state to
 * validateCompanyNationalId.
 */
package com.privefen.icenew.screen.home

import androidx.compose.runtime.MutableState

internal class ScaffoldWithTopBarNationalIdChange(
    private val companyNationalID: MutableState<String>,
    private val companyNationalIdIsValid: MutableState<Boolean>
): (String) -> Unit {
    override operator fun invoke(it: String) {
        companyNationalID.value = it
        // Reads the value back from state, so validation sees the update just written.
        validateCompanyNationalId(companyNationalIdIsValid = companyNationalIdIsValid, companyNationalID = companyNationalID.value)
    }
}
