/*
 * Draws one row holding a bold loading string next to a small spinner. The text size is passed in
 * at construction, so callers share one size value.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.privefen.ice.R

internal class LoadingRow(
    private val fontSize18: TextUnit
) {
    @Composable
    operator fun invoke() {
        // Children start at the left and are aligned to the top, so the spinner lines up with the
        // top of the text rather than its centre.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top)
        {
            Text(text = stringResource(R.string.loading),
                fontSize = fontSize18,
                fontWeight = FontWeight.Bold)

            // A fixed 20 by 20 dp indeterminate spinner, tinted from the white colour resource
            // that is passed by position as the colour argument.
            CircularProgressIndicator(
                modifier = Modifier.height(20.dp).width(20.dp),
                colorResource(R.color.white)
            )
        }
    }
}
