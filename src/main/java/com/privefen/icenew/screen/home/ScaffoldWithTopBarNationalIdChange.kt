package com.privefen.icenew.screen.home

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class ScaffoldWithTopBarNationalIdChange(
    private val companyNationalID: Ref.ObjectRef<MutableState<String>>,
    private val companyNationalIdIsValid: MutableState<Boolean>
): (String) -> Unit {
    override operator fun invoke(it: String) {
        // The field is written before validating, so the valid flag always matches the current
        // text on every edit.
        companyNationalID.element.value = it
        validateCompanyNationalId(companyNationalId = companyNationalIdIsValid, companyNationalID = companyNationalID.element.value)
    }
}
