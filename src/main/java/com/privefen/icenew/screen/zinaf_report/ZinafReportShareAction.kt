/*
 * Shares the full report link as plain text with a fixed subject line, through the system share
 * sheet launched from the given activity.
 */
package com.privefen.icenew.screen.zinaf_report

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat

class ZinafReportShareAction(private var reportLink: String, private val activity: Activity) :
    () -> Unit {
    override fun invoke() {
        val link = "https://www.privefen.com${reportLink}"
        val shareIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "گزارش ذینفع واحد")
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // Wrapping the intent in createChooser shows the app picker every time, instead of reusing
        // a default app.
        ContextCompat.startActivity(activity, Intent.createChooser(shareIntent, "ShareWith"), null)
    }
}
