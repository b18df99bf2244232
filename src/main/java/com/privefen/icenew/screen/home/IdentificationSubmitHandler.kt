/*
 * Turns a Retrofit identification-submit response into UI effects. A failed HTTP status or any
 * thrown error clears the caller's busy flag and shows the fixed connection-error toast. A
 * successful payload stores its id under the "id" key of the activity's private preferences, then
 * navigates according to identificationStateVCode. The rejection and navigation paths also set the
 * flag back to false, so the button can be pressed again.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.privefen.icenew.model.identification.IdentificationSubmitResponse
import retrofit2.Response

internal fun handleIdentificationSubmit(
    response: Response<IdentificationSubmitResponse>,
    activity: Activity,
    navController: NavController,
    btnIceReportIndividualIsClicked: MutableState<Boolean>,
) {
    // Catching Throwable means a malformed body, a missing second price entry or a navigation
    // failure all end in the same toast with the flag cleared.
    try {
        if (!response.isSuccessful) {
            btnIceReportIndividualIsClicked.value = false
            Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
            return
        }
        val result = response.body()?.data
        // A null body, null data or a success value other than true falls to the else branch,
        // which shows the server's message instead.
        if (result?.success == true) {
            // State 17 goes to verification, states 4, 13 and 18 go to the report screen, and any
            // other code goes to payment.
            when (result.identificationStateVCode) {
                17 -> {
                    val id = result.id.toString()
                    val sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
                        ?: return
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("id", id)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next screen can read the id immediately.
                    editor.apply()
                    navController.navigate("VerifyIcsScreen")
                }
                4, 13, 18 -> {
                    val id = result.id.toString()
                    val sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
                        ?: return
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("id", id)
                    editor.apply()
                    navController.navigate("IcsReportScreen")
                }
                else -> {
                    // Index 0 and index 1 become the two route prices. A null list or null price
                    // becomes the text "null", and a list with fewer than two entries throws into
                    // the catch. For example, prices 1000 and 2000 give
                    // PaymentScreen/1000/2000/false.
                    val price1 = result.priceLists?.get(0)?.price.toString()
                    val price2 = result.priceLists?.get(1)?.price.toString()
                    val id = result.id.toString()
                    val sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
                        ?: return
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("id", id)
                    editor.apply()
                    // The trailing false marks the individual flow; the group handler passes true
                    // on the same route.
                    navController.navigate("PaymentScreen/$price1/$price2/false")
                }
            }
        } else {
            Toast.makeText(activity, result?.message, Toast.LENGTH_LONG).show()
        }
        btnIceReportIndividualIsClicked.value = false
    } catch (_: Throwable) {
        btnIceReportIndividualIsClicked.value = false
        Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
    }
}
