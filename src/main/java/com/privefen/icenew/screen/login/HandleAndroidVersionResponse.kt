/*
 * Turns the app-version response into state or user feedback. A successful response whose body
 * reports success writes the version into the shared state. Any other outcome shows a long toast
 * on the given activity instead.
 */
package com.privefen.icenew.screen.login

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.privefen.icenew.model.application.GetAndroidVersionResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import retrofit2.Response

suspend fun CoroutineScope.handleAndroidVersionResponse(
    response: Response<GetAndroidVersionResponse>,
    version: MutableState<String>,
    activity: Activity
) {

    try {
        // A non-2xx response has no usable body here, so it gets the same fixed message as the
        // exception branches.
        if (response.isSuccessful) {

            // The body may be null, so the safe calls fall through to the toast branch rather than
            // throwing.
            if (response.body()?.data?.success == true)
                version.value = response.body()?.data?.version.toString()
            else
                Toast.makeText(activity, response.body()?.data?.message, Toast.LENGTH_LONG)
                    .show()

        } else
            Toast.makeText(
                activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG
            ).show()
    } catch (_: HttpException) {
        // Both catch branches show the identical message, so HTTP errors and any other throwable
        // look the same to the user.
        Toast.makeText(
            activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG
        ).show()
    } catch (e: Throwable) {
        Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
    }

}
