/*
 * Applies a notification-count response that was fetched elsewhere to four Compose states, or
 * shows a Toast when the request or its payload failed. invoke only reads the response passed in
 * at construction.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.privefen.icenew.model.application.GetAppNotificationCountResponse
import retrofit2.HttpException
import retrofit2.Response

class AppNotificationCountUpdate(
    private val response: Response<GetAppNotificationCountResponse>,
    private val iceIndividual: MutableState<String>,
    private val iceFirm: MutableState<String>,
    private val zinafIndividual: MutableState<String>,
    private val zinafFirm: MutableState<String>,
    private val activity: Activity
) {

    suspend operator fun invoke() {
        try {
            if (response.isSuccessful) {
                // An HTTP success is not enough on its own, because the body's data must also
                // report success == true. A null body or null data falls through to the else
                // branch.
                if (response.body()?.data?.success == true) {
                    // Calling toString on a nullable field gives the text "null" when the field is
                    // absent, so the state then shows "null" rather than keeping its old value.
                    iceIndividual.value = response.body()?.data?.iceIndividual.toString()
                    iceFirm.value = response.body()?.data?.iceFirm.toString()
                    zinafIndividual.value = response.body()?.data?.zinafIndividual.toString()
                    zinafFirm.value = response.body()?.data?.zinafFirm.toString()
                } else {
                    // Shows the message sent by the server. If the body or data is null, the
                    // message argument is null.
                    Toast.makeText(
                        activity,
                        response.body()?.data?.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // A non-2xx status and any thrown error all show the same fixed message and leave
                // all four states unchanged.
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
        } catch (t: Throwable) {
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    }


}
