/*
 * Bold label for the resend-code button. It is a RowScope extension, so it can only be called
 * inside a Row-scoped slot such as a button's content.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

internal class ResendButtonLabel(
    private val fontSize15: TextUnit
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.btn_send_Ics_code_retry),
            fontSize = fontSize15,
            fontWeight = FontWeight.Bold
        )
    }
}
