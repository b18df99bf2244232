/*
 * A composable label that shows the company_national_code string resource as Text at the font size
 * given on construction.
 */
package com.privefen.icenew.screen.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

internal class ScaffoldWithTopBarNationalIdLabel(
    private val fontSize: TextUnit
) {
    @Composable
    operator fun invoke(){
        // The string is resolved during composition, so it follows the current resources.
        Text(
            text = stringResource(id = R.string.company_national_code),
            fontSize = fontSize
        )
    }
}
