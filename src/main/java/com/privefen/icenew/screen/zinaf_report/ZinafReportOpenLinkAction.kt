package com.privefen.icenew.screen.zinaf_report

import androidx.compose.ui.platform.UriHandler

/**
 * Click handler that appends reportLink directly to a fixed site origin and opens the result
 * through Compose's UriHandler.
 */
class ZinafReportOpenLinkAction(
    private var reportLink: String,
    private val uriHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        val link = "https://www.privefen.com${reportLink}"
        uriHandler.openUri(link)
    }
}
