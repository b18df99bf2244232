/*
 * Sealed palette with exactly two objects, Day and Night, holding each mode's background, surface,
 * primary and text colors, which IceNewTheme's fixed schemes read.
 */
package com.privefen.icenew.ui.theme

import androidx.compose.ui.graphics.Color

sealed class ThemeColors(
    val background: Color,
    val surface: Color,
    val primary: Color,
    val text: Color
) {
    object Day : ThemeColors(
        background = Color(0xFFFFFFFF),
        surface = Color(0xFFFFFFFF),
        primary = IceTheme,
        text = Color(0xFF000000)
    )

    object Night : ThemeColors(
        background = Color(0xFF000000),
        surface = Color(0xFF000000),
        primary = Color.White,
        text = Color.White
    )
}
