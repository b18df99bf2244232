/*
 * Builds the report screen's top app bar as a composable lambda. It shows the caller's title and
 * one trailing action, which LayoutZinafReportNavIcon builds from the same activity and
 * navController, all on the ice_theme color with white title text.
 */
package com.privefen.icenew.screen.zinaf_report

import android.app.Activity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import com.privefen.ice.R

/**
 * The opt-in is required because TopAppBar and its color defaults are experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun LayoutZinafReportTopBar(
    activity: Activity,
    navController: NavController,
    title: @Composable () -> Unit,
    navIcon: @Composable () -> Unit,
): @Composable () -> Unit = {
    TopAppBar(
        title = title,
        actions = LayoutZinafReportNavIcon(activity, navController, navIcon),
        colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = colorResource(id = R.color.ice_theme),
            titleContentColor = Color.White
        )
    )
}
