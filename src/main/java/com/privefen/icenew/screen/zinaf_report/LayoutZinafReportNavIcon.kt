package com.privefen.icenew.screen.zinaf_report

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// Top bar action that clears the stored user data and returns to the login screen.
internal fun LayoutZinafReportNavIcon(
    activity: Activity,
    navController: NavController,
    icon: @Composable () -> Unit,
): @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = LayoutZinafReportLogoutAction(activity, navController),
        content = icon
    )
}
