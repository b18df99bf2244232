/*
 * A composable label that renders the pay string resource in bold at a caller-given size. As a
 * RowScope extension, it can only be invoked with a RowScope receiver, such as inside a Row.
 */
package com.privefen.icenew.screen.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

internal class ScaffoldWithTopBarPayLabel(
    private val fontSize15: TextUnit
){
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.pay),
            fontWeight = FontWeight.Bold,
            fontSize = fontSize15
        )
    }
}
