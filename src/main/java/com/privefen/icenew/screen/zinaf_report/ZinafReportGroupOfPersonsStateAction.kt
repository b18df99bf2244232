/*
 * Applies a server response for the group-of-persons state. On success it stores the returned code
 * in the shared Compose state, so anything reading it recomposes; otherwise it shows a long toast
 * on the activity.
 */
package com.privefen.icenew.screen.zinaf_report

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.privefen.icenew.model.zinaf.GetGroupOfPersonsStateResponse
import retrofit2.HttpException
import retrofit2.Response

suspend fun zinafReportGroupOfPersonsStateAction(
    response: Response<GetGroupOfPersonsStateResponse>,
    groupOfPersonsStateVCode: MutableState<Int>,
    activity: Activity
) {
    try {
        if (response.isSuccessful) {
            // This needs both an HTTP 2xx status and a true success flag in the body, so a missing
            // body or data object takes the else branch.
            if (response.body()?.data?.success == true) {
                // If the code field is null, the !! throws, and the Throwable branch shows the
                // connection-error toast instead.
                groupOfPersonsStateVCode.value = response.body()?.data?.groupOfPersonsStateVCode!!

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
    } catch (e: HttpException) {
        Toast.makeText(
            activity, "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()

    } catch (e: Throwable) {
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    }
}
