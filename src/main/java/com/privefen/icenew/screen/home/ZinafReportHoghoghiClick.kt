/*
 * Click handler for the company zinaf card. It resets the company ID, then either warns with a
 * toast that this report is switched off, or marks the pending request as a zinaf one and toggles
 * the bottom sheet where the ID is typed. Because it is a Function0, an instance can be passed
 * wherever a () -> Unit click callback is expected.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.widget.Toast
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZinafReportHoghoghiClick(
    private val companyNationalID: MutableState<String>,
    private val disableZinafReportHoghoghiApp: Boolean,
    private val activity: Activity,
    private val isZinafReport: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
): Function0<Unit>{
    override operator fun invoke(){
        // The company ID is cleared on every tap, even when the report is disabled, so the sheet
        // never opens with an old value.
        companyNationalID.value = ""
        if (disableZinafReportHoghoghiApp)
            Toast.makeText(activity,
                "در حال حاضر گزارش ذینفع واحد شرکتم غیرفعال است.",
                Toast.LENGTH_LONG).show()
        else {
            // This flag makes the submit handler call zinafSubmit instead of identificationSubmit.
            isZinafReport.value = true
            // hide and expand are suspend calls, so they run in a coroutine; each tap toggles the
            // sheet.
            scope.launch {
                // A shown sheet is hidden, and a hidden one is expanded fully rather than partly.
                if (scaffoldState.bottomSheetState.isVisible) {
                    scaffoldState.bottomSheetState.hide()
                } else {
                    scaffoldState.bottomSheetState.expand()
                }
            }
        }
    }
}
