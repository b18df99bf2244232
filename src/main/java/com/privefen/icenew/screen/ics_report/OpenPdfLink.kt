package com.privefen.icenew.screen.ics_report

import androidx.compose.ui.platform.UriHandler

class OpenPdfLink(private val reportLink:String, private val  uriHandler: UriHandler):()->Unit {
    /**
     * Replacements are case-sensitive, so uppercase escapes such as "%2F" stay unchanged; a link
     * without "C?id=" keeps its path.
     */
    override fun invoke() {
        // Turns the report link into the PDF link and swaps URL-encoded characters for the server's placeholders
        uriHandler.openUri("https://www.report-portal.example" + reportLink.replace("C?id=", "getpdf?id=")
            .replace("&p=0","&printpage=false")
            .replace("%2f","(S)")
            .replace("%3d","(E)")
            .replace("%2b","(P)")
            .replace("%26","(A)"))
    }
}
