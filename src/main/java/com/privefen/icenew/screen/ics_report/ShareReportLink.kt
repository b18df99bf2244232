/*
 * Shares the full report URL as plain text through the system chooser, started from the given
 * activity.
 */
package com.privefen.icenew.screen.ics_report

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat

class ShareReportLink(private val reportLink:String, private val activity: Activity):()->Unit {
    override fun invoke() {
        val shareUrl = "https://www.report-portal.example" + reportLink
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type ="text/plain"
            putExtra(Intent.EXTRA_SUBJECT,"گزارش اعتبارسنجی آیس")
            putExtra(Intent.EXTRA_TEXT, shareUrl)
        }
        // The chooser lets the user pick the receiving app each time instead of going to a default
        // handler.
        val shareIntent = Intent.createChooser(sendIntent, "ShareWith")
        ContextCompat.startActivity(activity, shareIntent, null)
    }
}
