/*
 * Navigates to the QR route for a report after removing every "/iz/" from reportLink; for example,
 * "/iz/ab12" becomes QrScreen/ab12/zinaf.
 */
package com.privefen.icenew.screen.zinaf_report

import androidx.navigation.NavController

class ZinafReportQrNavigateAction(
    private val navController: NavController,
    private var reportLink: String,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("QrScreen/${
            reportLink.replace("/iz/", "")
        }/zinaf")
    }
}
