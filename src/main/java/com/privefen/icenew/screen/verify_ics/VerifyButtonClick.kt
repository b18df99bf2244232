/*
 * Click handler for the verify button. With a valid code, it raises the clicked flag, reads the
 * stored id from the activity's private preferences and passes it with the current code to
 * verifyButtonClicked.
 */
package com.privefen.icenew.screen.verify_ics

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class VerifyButtonClick(
    private val btnVerifyIsClicked: MutableState<Boolean>,
    private val activity: Activity,
    private val navController: NavController,
    private val verificationCode: MutableState<String>,
    private val verificationCodeIsValid: MutableState<Boolean>
) {
    operator fun invoke() {
        // An invalid code makes the click do nothing: no request and no wait state.
        if (!verificationCodeIsValid.value) return
        // Set before the call. The same state object is passed along, so the callee can change it
        // when it finishes.
        btnVerifyIsClicked.value = true
        activity.getPreferences(Context.MODE_PRIVATE)?.let {
            val id = if (it.getString("id", "") != "null") it.getString("id", "") else ""
            verifyButtonClicked(navController, id, verificationCode.value,activity, btnVerifyIsClicked)
        }
    }
}
