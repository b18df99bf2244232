/*
 * Handles the submit click. When the company ID is flagged valid, it reads the stored personal
 * national code and cellphone from the activity's private preferences and forwards them, with
 * navigation and shared state, to one of two submit functions. If isZinafReport is set,
 * zinafSubmit is called; otherwise identificationSubmit is called, and each gets its own
 * button-clicked flag. A non-empty ID that is flagged invalid shows a long toast instead, and an
 * empty one does nothing.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class ScaffoldWithTopBarSubmitClick(
    private val activity: Activity,
    private val isZinafReport: MutableState<Boolean>,
    private val companyNationalID: MutableState<String>,
    private val navController: NavController,
    private val btnZinafReportIndividualIsClicked: MutableState<Boolean>,
    private val btnIceReportIndividualIsClicked: MutableState<Boolean>,
    private val companyNationalIdIsValid: MutableState<Boolean>
): Function0<Unit>{
    override operator fun invoke(){
        // Validity comes from the flag state; the text is not re-checked here.
        if (companyNationalIdIsValid.value) {
            // Leaves without submitting if no preferences object is returned.
            val sharedPref = activity.getPreferences(Context.MODE_PRIVATE) ?: return
            var nationalCode = ""
            // A stored literal "null" string counts as absent and leaves the value empty; for
            // example, "null" gives "" and "123" gives "123".
            if (sharedPref.getString("nationalCode", "") != "null")
                nationalCode = sharedPref.getString("nationalCode", "").toString()
            var phone = ""
            if (sharedPref.getString("cellphone", "") != "null")
                phone = sharedPref.getString("cellphone", "").toString()
            if (isZinafReport.value)  zinafSubmit(
                navController = navController,
                cellphone = phone,
                nationalCode = nationalCode,
                companyNationalID = companyNationalID,
                activity = activity,
                btnZinafReportIndividualIsClicked = btnZinafReportIndividualIsClicked
            )
            else identificationSubmit(
                navController = navController,
                cellphone = phone,
                nationalCode = nationalCode,
                companyNationalID = companyNationalID,
                activity = activity,
                btnIceReportIndividualIsClicked = btnIceReportIndividualIsClicked
            )
        }
        else if (companyNationalID.value.isNotEmpty())
            Toast.makeText(
                activity,
                "شناسه ملی وارد شده صحیح نمی باشد.",
                Toast.LENGTH_LONG
            ).show()
    }
}
