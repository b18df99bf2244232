/*
 * Each call returns a new Compose MutableState<Boolean> starting at false, so callers never share
 * one state object.
 */
package com.privefen.icenew.screen.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CompanyNationalIdIsValidInitializer : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
