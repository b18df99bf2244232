/*
 * Tap handler that ignores the tapped Offset and only clears whatever focus the held FocusManager
 * tracks.
 */
package com.privefen.icenew.screen.verify_ics

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        focusManager.clearFocus()
    }
}
