/*
 * Shows the bold resend-code caption from string resources, sized by the caller and placed inside
 * a Row such as a button's content.
 */
package com.privefen.icenew.screen.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

@Composable
fun RowScope.ResendOtpLabel(fontSize: TextUnit)
{
    Text(
        text = stringResource(id = R.string.btn_send_otp_retry),
        fontSize = fontSize,
        fontWeight = FontWeight.Bold
    )
}
