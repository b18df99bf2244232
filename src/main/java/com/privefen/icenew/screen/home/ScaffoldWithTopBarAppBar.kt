/*
 * Draws the top app bar with the app name as title, the ice_theme color behind it and white title
 * text. A logout icon button sits in the actions slot. The activity and navController are not used
 * here; they are passed on to ScaffoldWithTopBarNavigationIcon, which builds the logout click
 * handler from them.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.privefen.ice.R

internal class ScaffoldWithTopBarAppBar(
    private val activity: Activity,
    private val navController: NavController
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = colorResource(R.color.ice_theme),
            titleContentColor = Color.White,
        )
        // The actions lambda runs with a RowScope receiver, and `this` passes that scope to the
        // icon's invoke.
        TopAppBar(
            title = { Text(text = stringResource(R.string.app_name)) },
            actions = {
                ScaffoldWithTopBarNavigationIcon(
                    activity,
                    navController
                ).invoke(this)
            },
            colors = colors,
        )
    }
}
