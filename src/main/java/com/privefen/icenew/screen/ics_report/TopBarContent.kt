/*
 * Builds the app's top bar in the theme colour, with the app name as its title and one exit
 * action. The exit action blanks the stored user fields in the activity's private preferences and
 * then navigates to the login screen. The colours are resolved during composition.
 */
package com.privefen.icenew.screen.ics_report

import android.app.Activity
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.privefen.ice.R

class TopBarContent(private val activity: Activity, private val navController: NavController): @Composable () -> Unit {
    /**
     * TopAppBar is an experimental Material 3 API, so it needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(){
        val topAppBarColors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = colorResource(id = R.color.ice_theme),
            titleContentColor = Color.White)
        TopAppBar(
            title = { Text(text = stringResource(id = R.string.app_name)) },
            actions = {
                IconButton(onClick = {
                    val preferences = activity.getPreferences(Context.MODE_PRIVATE)
                    preferences?:return@IconButton
                    preferences.edit().apply {
                        // Each saved user field is overwritten with an empty string rather than
                        // removed, so later reads return "" instead of their default values.
                        putString("cellphone", "")
                        putString("firstName", "")
                        putString("lastName", "")
                        putString("nationalCode", "")
                        putString("birthDate", "")
                        putString("birthCertificateNo", "")
                        putString("id", "")
                        putString("zinafid", "")
                        // apply() writes to disk asynchronously, so the navigation below doesn't
                        // wait for the write, while the in-memory values change at once.
                        apply()
                    }
                    navController.navigate("LoginScreen") }) {Icon(Icons.Default.ExitToApp, contentDescription = "exit")}
            },
            colors = topAppBarColors
        )
    }

}
