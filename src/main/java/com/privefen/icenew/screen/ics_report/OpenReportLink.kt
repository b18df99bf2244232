/*
 * Opens the report by joining the portal base URL with the relative report link.
 */
package com.privefen.icenew.screen.ics_report

import androidx.compose.ui.platform.UriHandler

class OpenReportLink(private val reportLink:String, private val  uriHandler: UriHandler):()->Unit {
    override fun invoke() {
        uriHandler.openUri("https://www.report-portal.example" + reportLink)
    }
}
