/*
 * Reads the identification state code from a response into a Compose state holder, or shows a
 * toast when the call or the server reports failure.
 */
package com.privefen.icenew.screen.ics_report

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.privefen.icenew.model.identification.GetIdentificationStateResponse
import retrofit2.HttpException
import retrofit2.Response

internal suspend fun showIdentificationState(
    response: Response<GetIdentificationStateResponse>,
    identificationStateVCode: MutableState<Int>,
    activity: Activity
) {
    try {
        if (response.isSuccessful) {
            if (response.body()?.data?.success == true) {
                // The !! throws if success is true but the code is missing. The Throwable catch
                // then shows the fixed toast, and the state keeps its previous value.
                identificationStateVCode.value =
                    response.body()?.data?.identificationStateVCode!!
            } else {
                Toast.makeText(
                    activity,
                    response.body()?.data?.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // A non-2xx status shows the same fixed text as both catch blocks.
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: HttpException) {
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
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
