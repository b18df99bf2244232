/*
 * Top app bar for the verification screen, with no title and a single exit action. Tapping the
 * action overwrites the saved profile and id entries with empty, false or zero values, then
 * navigates to the route named LoginScreen. Because the id is blanked, any handler that later
 * reads "id" from these preferences gets an empty string.
 */
package com.privefen.icenew.screen.verify_ics

import android.app.Activity
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import com.privefen.ice.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VerifyIcsTopBar(activity: Activity, navController: NavController) {
    TopAppBar(
        title = {},
        actions = {
            IconButton(onClick = {

                // Clears the stored user data before returning to the login screen
                activity.getPreferences(Context.MODE_PRIVATE)?.let {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the navigation below does not wait for the write.
                    with(it.edit()) {
                        putString("cellphone", "")
                        putString("firstName", "")
                        putString("lastName", "")
                        putString("nationalCode", "")
                        putString("birthDate", "")
                        putString("birthCertificateNo", "")
                        putBoolean("isAtba", false)
                        putInt("gender", 0)
                        putString("id", "")
                        putString("zinafid", "")
                        apply()
                    }
                    // Navigation happens only inside the let, after the edits have been applied.
                    navController.navigate("LoginScreen")
                }

            }) {
                Icon(Icons.Default.ExitToApp, contentDescription = "exit", tint = Color.White)
            }
        },
        colors = TopAppBarDefaults.smallTopAppBarColors(containerColor = colorResource(R.color.ice_theme), titleContentColor = Color.White)
    )
}
