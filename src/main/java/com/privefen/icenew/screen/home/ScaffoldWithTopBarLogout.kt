/*
 * Resets the activity's private preferences by overwriting each user key with an empty string,
 * false or 0 instead of removing it. It then navigates to LoginScreen. As a Function0 it can be
 * passed directly as an onClick handler.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController

// Clears the stored user session and returns to the login screen.
internal class ScaffoldWithTopBarLogout(
    private val activity: Activity,
    private val navController: NavController
) : Function0<Unit> {
    override operator fun invoke() {
        // If no preferences object is returned, the method exits early, so nothing is cleared and
        // no navigation happens.
        val preferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return
        with(preferences.edit()) {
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
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the navigation below does not wait for the write.
            apply()
        }
        navController.navigate("LoginScreen")
    }
}
