/*
 * Defines the IranSans family from one bundled font resource and a Typography that overrides only
 * bodyLarge, at 16sp with 24sp line height; other Material text styles keep their defaults.
 */
package com.privefen.icenew.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.privefen.ice.R

val IranSans = FontFamily(
    Font(R.font.iran_sans)
)

val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = IranSans,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)
