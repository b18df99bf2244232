/*
 * Clears keyboard focus on every tap inside the pointer input area this extension is installed on.
 */
package com.privefen.icenew.screen.otp

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectOtpTaps(focusManager : FocusManager){
    // Suspends and keeps listening for taps until the enclosing pointer input coroutine is
    // cancelled.
    detectTapGestures(
        onTap = {
            focusManager.clearFocus()
        }
    )
}
