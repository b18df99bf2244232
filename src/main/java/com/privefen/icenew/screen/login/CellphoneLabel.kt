/*
 * A composable function object that shows the localized cellphone string resource as a text label,
 * at the font size given when it is constructed.
 */
package com.privefen.icenew.screen.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

internal class CellphoneLabel(private val fontSize: TextUnit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = stringResource(R.string.cellphone),
            fontSize = fontSize
        )
    }
}
