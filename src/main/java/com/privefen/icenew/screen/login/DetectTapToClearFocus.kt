/*
 * On each tap in the pointer-input area, drops focus from the focused element, which typically
 * dismisses the keyboard.
 */
package com.privefen.icenew.screen.login

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapToClearFocus(
    focusManager: FocusManager
) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
