/*
 * Renders the logout control among the top bar actions: an icon button showing the filled exit
 * icon, with no content description. Its click runs a ScaffoldWithTopBarLogout built from the same
 * activity and navController.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class ScaffoldWithTopBarNavigationIcon(
    private val activity: Activity,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        // A new logout handler object is created on each recomposition. Because it holds no state
        // of its own, it behaves the same each time.
        IconButton(
            onClick = ScaffoldWithTopBarLogout(
                activity,
                navController
            ),
            content = {
                Icon(
                    imageVector = Icons.Filled.ExitToApp,
                    contentDescription = null
                )
            },
        )
    }
}
