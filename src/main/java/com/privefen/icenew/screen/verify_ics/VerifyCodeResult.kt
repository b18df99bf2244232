/*
 * Acts on the server's reply to a verify-code request. Only a 2xx reply whose body reports success
 * navigates to the IcsReportScreen route. Every other outcome, including a thrown error, sets
 * btnVerifyIsClicked to false and shows a toast with either the server's message or a hard-coded
 * text.
 */
package com.privefen.icenew.screen.verify_ics

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import retrofit2.HttpException
import retrofit2.Response
import com.privefen.icenew.model.identification.VerifyCodeIcsResponse

internal fun verifyCodeResult(
    response: Response<VerifyCodeIcsResponse>,
    navController: NavController,
    btnVerifyIsClicked: MutableState<Boolean>,
    activity: Activity,
) {
    try {
        if (response.isSuccessful) {
            // A missing body, data or success field counts as failure through the false fallback.
            if (response.body()?.data?.success
                    ?: false
            ) {
                navController.navigate(
                    route = "IcsReportScreen"
                )
            } else {
                // Resetting the flag switches VerifyIcsButtonContent back to its resource label;
                // on success the flag is left true.
                btnVerifyIsClicked.value = false
                Toast.makeText(
                    activity,
                    response.body()?.data?.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            btnVerifyIsClicked.value = false
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (http: HttpException) {
        btnVerifyIsClicked.value = false
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    } catch (throwable: Throwable) {
        btnVerifyIsClicked.value = false
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    }
}
