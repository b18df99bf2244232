/*
 * Picks the verify button's label from btnVerifyIsClicked. While the flag is true it shows a bold
 * hard-coded text at fontSize18 in right-to-left layout; otherwise it shows the bold
 * btn_verify_ics string at fontSize15. Reading the state value makes the label recompose whenever
 * the flag changes.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

@Composable
internal fun RowScope.VerifyIcsButtonContent(
    btnVerifyIsClicked: MutableState<Boolean>,
    fontSize15: TextUnit,
    fontSize18: TextUnit
) {
    if (btnVerifyIsClicked.value) {
        // Only the hard-coded text forces right-to-left layout; the resource label keeps the
        // surrounding direction.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Text(
                text = "لطفا صبر کنید",
                fontSize = fontSize18,
                fontWeight = FontWeight.Bold
            )
        }
    }  else {
        val btnVerifyIcs = stringResource(id = R.string.btn_verify_ics)
        Text(
            text = btnVerifyIcs,
            fontSize = fontSize15,
            fontWeight = FontWeight.Bold
        )
    }
}
