/*
 * Turns the server's reply to a resend-code request into user feedback. A 2xx reply whose body
 * reports success shows the code-sent toast and clears focus. A 2xx reply without that flag shows
 * the server's own message. Any other status, or anything thrown while handling the reply, shows
 * one hard-coded text, so nothing is rethrown to the caller.
 */
package com.privefen.icenew.screen.verify_ics

import android.app.Activity
import android.widget.Toast
import androidx.compose.ui.focus.FocusManager
import retrofit2.HttpException
import retrofit2.Response
import com.privefen.ice.R
import com.privefen.icenew.model.identification.ResendVerifyCodeIcsResponse

internal fun resendVerifyCodeResult(
    response: Response<ResendVerifyCodeIcsResponse>,
    activity: Activity,
    focusManager: FocusManager,
) {
    try {
        if (response.isSuccessful) {
            // A null body, null data or null success flag all fall to false, so a missing field
            // counts as a failed resend rather than a crash.
            if (response.body()?.data?.success
                    ?: false
            ) {
                Toast.makeText(
                    activity,
                    R.string.ics_code_has_been_sent,
                    Toast.LENGTH_LONG
                ).show()
                // Without force, an element that has captured focus is allowed to keep it.
                focusManager.clearFocus(
                    force = false
                )
            } else {
                Toast.makeText(
                    activity,
                    response.body()?.data?.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (http: HttpException) {
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    } catch (throwable: Throwable) {
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    }
}
