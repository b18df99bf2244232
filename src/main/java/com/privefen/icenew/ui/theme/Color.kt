/*
 * Brand ARGB color constants; IceTheme is the day scheme's primary.
 */
package com.privefen.icenew.ui.theme

import androidx.compose.ui.graphics.Color

val IceTheme = Color(0xFF004359)
val IceDarkTheme = Color(0xFF000000)
