/*
 * Navigates to the QR screen route with the link's "/Report/C?id=" prefix removed and "ice"
 * appended.
 */
package com.privefen.icenew.screen.ics_report

import androidx.navigation.NavController

class OpenQrScreen(private val navController: NavController, private val reportLink:String):()->Unit{
    override fun invoke() {
        navController.navigate("QrScreen/${reportLink.replace("/Report/C?id=", "")}/ice")
    }
}
