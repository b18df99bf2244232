/*
 * A click handler for the register action. It reads the shared cellphone state at click time and
 * passes it on to checkRegisterInEmta, together with navigation, activity and focus.
 */
package com.privefen.icenew.screen.login

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController

internal class RegisterClickAction(
    private val navController: NavController,
    private val activity: Activity,
    private val focusManager: FocusManager,
    private val cellphoneIsValid: MutableState<Boolean>,
    private val cellphone: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // A click while the number is invalid is silently ignored. validateCellphone sets the flag
        // only for input exactly 11 characters long.
        if (cellphoneIsValid.value) checkRegisterInEmta(
            navController = navController,
            cellphone = cellphone.value,
            activity = activity,
            focusManager = focusManager
        )
    }
}
