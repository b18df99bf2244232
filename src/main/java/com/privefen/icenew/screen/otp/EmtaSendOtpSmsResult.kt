/*
 * Shows the outcome of a request to text a one-time code as a Toast. A body whose data reports
 * success true shows a resource string and clears focus. Any other successful reply shows the
 * server's own message, and a failed status or any thrown exception shows the same fixed literal.
 */
package com.privefen.icenew.screen.otp

import android.app.Activity
import android.widget.Toast

import androidx.compose.ui.focus.FocusManager

import com.privefen.ice.R
import com.privefen.icenew.model.emta.EmtaSendOtpSmsResponse

import retrofit2.HttpException
import retrofit2.Response

internal suspend fun emtaSendOtpSmsResult(
    response: Response<EmtaSendOtpSmsResponse>,
    activity: Activity,
    focusManager: FocusManager,
) {
    try {
        if (response.isSuccessful) {
            // All three checks must pass: a null body, null data, or a success value of false or
            // null falls through to the else branch.
            if (response.body() != null && response.body()?.data != null && response.body()?.data?.success == true) {
                Toast.makeText(activity, R.string.password_dynamic_has_been_sent, Toast.LENGTH_SHORT).show()
                // Focus is cleared only on confirmed success, so after any failure the focused
                // field keeps its focus.
                focusManager.clearFocus()
            } else {
                // The message comes from the same body, so with a null body or null data the text
                // passed here is null.
                Toast.makeText(activity, response.body()?.data?.message, Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(
                activity,
                "\u0639\u062f\u0645 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: HttpException) {
        Toast.makeText(
            activity,
            "\u0639\u062f\u0645 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
            Toast.LENGTH_LONG
        ).show()
    } catch (e: Throwable) {
        // The Throwable catch follows the HttpException one, so it takes every other failure
        // raised inside the try block.
        Toast.makeText(
            activity,
            "\u0639\u062f\u0645 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
            Toast.LENGTH_LONG
        ).show()
    }
}
