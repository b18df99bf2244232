package com.privefen.icenew.screen.payment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Logout icon, tinted white, with an empty content description.
 */
var lambda1: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Logout,
        "",
        tint = Color.White
    )
}
/**
 * Emits no UI.
 */
var lambda2: @Composable () -> Unit = {
}
