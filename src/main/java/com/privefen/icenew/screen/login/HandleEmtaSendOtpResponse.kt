/*
 * Turns the response of an OTP-by-SMS request into UI feedback. A successful HTTP response whose
 * body data reports success clears keyboard focus. A body without success shows its own message as
 * a long toast. A failed HTTP status or any thrown exception shows one fixed Persian message.
 */
package com.privefen.icenew.screen.login

import android.app.Activity
import android.widget.Toast
import androidx.compose.ui.focus.FocusManager
import com.privefen.icenew.model.emta.EmtaSendOtpSmsResponse
import retrofit2.HttpException
import retrofit2.Response

internal fun handleEmtaSendOtpResponse(
    response: Response<EmtaSendOtpSmsResponse>,
    focusManager: FocusManager,
    activity: Activity
) {
    try {
        if (response.isSuccessful) {
            // A null body or null data falls to the else branch, so the non-null assertions run
            // only after the null check passes.
            if (response.body()?.data != null && response.body()!!.data!!.success) {
                focusManager.clearFocus()// send otp message is succeeded
            } else {
                val message = response.body()?.data?.message
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }

        } else {
            Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
        }
    } catch (e: HttpException) {
        Toast.makeText(
            activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG
        ).show()
    } catch (t: Throwable) {
        Toast.makeText(
            activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG
        ).show()
    }
}
