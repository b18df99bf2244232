/*
 * Logout callback that blanks the signed-in profile kept in the activity's preferences and then
 * moves to the login screen.
 */
package com.privefen.icenew.screen.zinaf_report

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.navigation.NavController

class LayoutZinafReportLogoutAction(
    private val activity: Activity,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val preferences: SharedPreferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return
        // Fields are blanked with empty strings rather than removed. apply() updates the in-memory
        // values at once, so the login screen already sees them empty.
        preferences.edit().let {
            it.putString("cellphone", "")
            it.putString("firstName", "")
            it.putString("lastName", "")
            it.putString("nationalCode", "")
            it.putString("birthDate", "")
            it.putString("birthCertificateNo", "")
            it.putString("id", "")
            it.putString("zinafid", "")
            it.apply()
        }
        // navigate throws IllegalArgumentException when no destination matches, so this literal
        // has to equal the login route that IceNavigation registers.
        navController.navigate("LoginScreen")
    }
}
