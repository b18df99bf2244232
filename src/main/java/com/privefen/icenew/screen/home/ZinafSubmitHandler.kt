/*
 * Handles a Retrofit group-submit response the same way as the identification handler, but with
 * only two outcomes. When groupOfPersonStateVCode is 5, it goes to the report screen. Any other
 * state goes to payment. On both paths the returned id is saved under the "zinafid" preference key
 * before navigating. A failed status or thrown error clears the caller's busy flag and shows the
 * fixed connection-error toast.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.privefen.icenew.model.zinaf.ZinafSubmitResponse
import retrofit2.Response

internal fun handleZinafSubmit(
    response: Response<ZinafSubmitResponse>,
    activity: Activity,
    navController: NavController,
    btnZinafReportIndividualIsClicked: MutableState<Boolean>,
) {
    try {
        if (!response.isSuccessful) {
            btnZinafReportIndividualIsClicked.value = false
            Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
            return
        }
        val result = response.body()?.data
        if (result?.success == true) {
            // State 5 needs no payment, so it skips the price lookup entirely.
            if (result.groupOfPersonStateVCode == 5) {
                val zinafId = result.id.toString()
                val sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
                    ?: return
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("zinafid", zinafId)
                editor.apply()
                navController.navigate("ZinafReportScreen")
            } else {
                // A list with fewer than two prices throws into the catch, and a null list or
                // price yields "null" in the route.
                val zinafPrice1 = result.priceLists?.get(0)?.price.toString()
                val zinafPrice2 = result.priceLists?.get(1)?.price.toString()
                val zinafId = result.id.toString()
                val sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
                    ?: return
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("zinafid", zinafId)
                editor.apply()
                // The trailing true marks the group flow on the shared payment route, for example
                // PaymentScreen/500/900/true.
                navController.navigate("PaymentScreen/$zinafPrice1/$zinafPrice2/true")
            }
        } else {
            // Covers a null body, null data or a success value other than true; a null message
            // yields an empty toast text.
            Toast.makeText(activity, result?.message, Toast.LENGTH_LONG).show()
        }
        btnZinafReportIndividualIsClicked.value = false
    } catch (_: Throwable) {
        btnZinafReportIndividualIsClicked.value = false
        Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
    }
}
