/*
 * Click handler that clears the company national ID state. It then either shows a Toast saying the
 * feature is disabled, or sets the report mode to non-Zinaf and toggles the bottom sheet. The
 * disable flag is fixed when the instance is created, so picking up a changed flag needs a new
 * instance.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.widget.Toast
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IceReportHoghoghiClick(
    private val companyNationalID: MutableState<String>,
    private val disableIceReportHoghoghiApp: Boolean,
    private val activity: Activity,
    private val isZinafReport: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {

    override fun invoke() {
        // The ID is cleared before the flag check, so it is reset even when the feature is
        // disabled.
        companyNationalID.value = ""
        if (disableIceReportHoghoghiApp) {
            Toast.makeText(
                activity,
                "در حال حاضر گزارش اعتبارسنجی شرکتم غیرفعال است.",
                Toast.LENGTH_LONG
            ).show()
        } else {
            // This is set synchronously, before the launched coroutine changes the sheet.
            isZinafReport.value = false
            // Toggles the bottom sheet: hides it when shown, expands it otherwise
            scope.launch {
                if (scaffoldState.bottomSheetState.isVisible) {
                    scaffoldState.bottomSheetState.hide()
                } else {
                    scaffoldState.bottomSheetState.expand()
                }
            }
        }
    }

}
