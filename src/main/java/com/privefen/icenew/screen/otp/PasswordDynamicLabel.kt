/*
 * Shows the dynamic password caption from string resources at the caller's font size, in default
 * weight unlike the bold button labels.
 */
package com.privefen.icenew.screen.otp

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

@Composable
fun PasswordDynamicLabel(fontSize: TextUnit)
{
    Text(
        text = stringResource(id = R.string.password_dynamic),
        fontSize = fontSize
    )
}
