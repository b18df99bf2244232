/*
 * Plain, unstyled label that shows the verification-code string resource at a size the caller
 * fixes once at construction.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import com.privefen.ice.R

internal class VerificationCodeLabel(
    private val fontSize: TextUnit
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.verification_code),
            fontSize = fontSize
        )
    }
}
