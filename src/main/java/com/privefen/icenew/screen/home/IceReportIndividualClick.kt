/*
 * Click handler that hides the bottom sheet and clears the company national ID. It then either
 * shows a Toast saying the feature is disabled, or marks a non-Zinaf individual report and passes
 * the user's identifiers to identificationSubmit. The hide runs in a launched coroutine, so the
 * rest of invoke goes on without waiting for it.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.widget.Toast
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IceReportIndividualClick(
    private val scope: CoroutineScope,
    private val companyNationalID: MutableState<String>,
    private val disableIceReportHaghighiApp: Boolean,
    private val activity: Activity,
    private val isZinafReport: MutableState<Boolean>,
    private val btnIceReportIndividualIsClicked: MutableState<Boolean>,
    private val cellphone: String?,
    private val nationalCode: String?,
    private val navController: NavController,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {

    override fun invoke() {
        scope.launch { scaffoldState.bottomSheetState.hide() }
        companyNationalID.value = ""

        if (disableIceReportHaghighiApp) {
            Toast.makeText(
                activity,
                "در حال حاضر گزارش اعتبارسنجی خودم غیرفعال است.",
                Toast.LENGTH_LONG
            ).show()
        } else {
            isZinafReport.value = false
            // The button is marked clicked before the call, and the same state object is handed to
            // identificationSubmit.
            btnIceReportIndividualIsClicked.value = true

            identificationSubmit(
                navController = navController,
                cellphone = cellphone.toString(),
                nationalCode = nationalCode.toString(),
                companyNationalID = companyNationalID,
                activity = activity,
                btnIceReportIndividualIsClicked = btnIceReportIndividualIsClicked
            )
        }
    }

}
