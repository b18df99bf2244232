/*
 * Wraps the login action as a no-argument function object for a button's click handler; each call
 * reads the current dynamic password and forwards it with the captured values to
 * loginButtonClicked.
 */
package com.privefen.icenew.screen.otp

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class LoginClick(
    private val cellphone: String?,
    private val navController: NavController,
    private val btnLoginIsClicked: MutableState<Boolean>,
    private val activity: Activity,
    private val passwordDynamic: MutableState<String>
) : () -> Unit {
    override fun invoke(){
        loginButtonClicked(
            navController,
            cellphone.toString(),
            passwordDynamic.value,
            btnLoginIsClicked,
            activity
        )
    }
}
