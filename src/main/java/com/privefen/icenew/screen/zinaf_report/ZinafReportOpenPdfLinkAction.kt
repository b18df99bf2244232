/*
 * Turns a report link into the PDF download address on a fixed host and opens it through Compose's
 * UriHandler.
 */
package com.privefen.icenew.screen.zinaf_report

import androidx.compose.ui.platform.UriHandler

class ZinafReportOpenPdfLinkAction(
    private var reportLink: String,
    private val uriHandler: UriHandler,
) : () -> Unit {
    override fun invoke() {
        // For example, "/Report/C?id=ab%2fc&p=0" becomes
        // "/Report/getpdf?id=ab(S)c&printpage=false" after the host.
        val sb = StringBuilder()
        // Replacements run in order on the raw link. Escapes match only in lower case, so "%2F"
        // passes through unchanged.
        sb.append("https://www.privefen.com")
            .append(
                reportLink
                    .replace("C?id=", "getpdf?id=")
                    .replace("&p=0", "&printpage=false")
                    .replace("%2f", "(S)")
                    .replace("%3d", "(E)")
                    .replace("%2b", "(P)")
                    .replace("%26", "(A)")
            )
        val link = sb.toString()
        uriHandler.openUri(link)
    }
}
