/*
 * Wraps content in a Material 3 theme. It picks a color scheme from the dark flag and optional
 * dynamic color, then, outside previews, paints the status bar with that scheme's primary color
 * before passing the scheme and Typography to MaterialTheme.
 */
package com.privefen.icenew.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Secondary and tertiary reuse primary, so every accent role looks the same within a mode.
 */
private val DarkColorScheme = darkColorScheme(
    primary = ThemeColors.Night.primary,
    onPrimary = ThemeColors.Night.text,
    secondary = ThemeColors.Night.primary,
    tertiary = ThemeColors.Night.primary,
    background = ThemeColors.Night.background,
    surface = ThemeColors.Night.surface
)

private val LightColorScheme = lightColorScheme(
    primary = ThemeColors.Day.primary,
    onPrimary = ThemeColors.Day.text,
    secondary = ThemeColors.Day.primary,
    tertiary = ThemeColors.Day.primary,
    background = ThemeColors.Day.background,
    surface = ThemeColors.Day.surface
)

@Composable
fun IceNewTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic color needs Android 12 (S) or later; older devices fall through to the fixed
        // schemes, and with the false default the fixed schemes always apply.
        dynamicColor && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Layout previews run in edit mode without an Activity window, so the window update is
    // skipped.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as android.app.Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // Dark icons follow darkTheme because the fixed Night primary is white, so a white bar
            // needs dark icons, while the Day bar uses IceTheme and gets light icons.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
