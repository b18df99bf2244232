/*
 * Click handler for resending the code. It resets the timer flag, reads the stored id from the
 * activity's private preferences and passes it to resendVerifyCodeIcs with the activity and focus
 * manager.
 */
package com.privefen.icenew.screen.verify_ics

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class ResendCodeClick(
    private val timerIsFinished: MutableState<Boolean>,
    private val activity: Activity,
    private val focusManager: FocusManager
) {

    operator fun invoke() {
        timerIsFinished.value = false
        activity.getPreferences(Context.MODE_PRIVATE)?.let {
            // A stored literal "null" string becomes an empty id. Any other value, including the
            // empty default for a missing key, is passed on unchanged.
            val id=if (it.getString("id", "") != "null") it.getString("id", "") else ""
            resendVerifyCodeIcs(id.toString(), activity, focusManager)
        }
    }
}
