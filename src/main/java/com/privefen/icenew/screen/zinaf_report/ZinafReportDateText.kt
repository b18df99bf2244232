/*
 * Returns a composable that shows a date as one bold black line, aligned to the right edge of a
 * full-width column.
 */
package com.privefen.icenew.screen.zinaf_report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The parts are joined in year/month/day order with slashes and used exactly as given, with no
 * padding added here; for example "1402", "05", "09" shows 1402/05/09.
 */
internal fun ZinafReportDateText(
    yearJDateFormatted: String,
    monthJDateFormatted: String,
    dayJDateFormatted: String,
    fontSize13: TextUnit,
): @Composable () -> Unit = {
    val dateText = "${yearJDateFormatted}/${monthJDateFormatted}/${dayJDateFormatted}"

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) {
        Text(
            text = dateText,
            color = Color.Black,
            fontSize = fontSize13,
            fontWeight = FontWeight.Bold,
        )
    }
}
