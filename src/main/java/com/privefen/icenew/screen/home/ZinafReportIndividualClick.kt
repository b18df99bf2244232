/*
 * Click handler for the Zinaf individual report that follows the same steps as the individual ice
 * report flow. It hides the bottom sheet, clears the company national ID, and when the feature is
 * enabled sets isZinafReport to true and calls zinafSubmit with the user's identifiers.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.widget.Toast
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZinafReportIndividualClick(
    private val scope: CoroutineScope,
    private val companyNationalID: MutableState<String>,
    private val disableZinafReportHaghighiApp: Boolean,
    private val activity: Activity,
    private val isZinafReport: MutableState<Boolean>,
    private val cellphone: String?,
    private val nationalCode: String?,
    private val navController: NavController,
    private val btnZinafReportIndividualIsClicked: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {

    override fun invoke() {
        scope.launch { scaffoldState.bottomSheetState.hide() }

        companyNationalID.value = ""

        // The disable flag is read from a value fixed at construction.
        if (disableZinafReportHaghighiApp) {
            Toast.makeText(
                activity,
                "در حال حاضر گزارش ذینفع واحد خودم غیرفعال است.",
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Unlike the individual ice flow, btnZinafReportIndividualIsClicked is not set here;
            // it is only passed on to zinafSubmit.
            isZinafReport.value = true

            zinafSubmit(
                navController = navController,
                cellphone = cellphone.toString(),
                nationalCode = nationalCode.toString(),
                companyNationalID = companyNationalID,
                activity = activity,
                btnZinafReportIndividualIsClicked = btnZinafReportIndividualIsClicked
            )
        }
    }
}
