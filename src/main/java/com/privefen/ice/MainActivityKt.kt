@file:JvmName("MainActivityKt")

package com.privefen.ice

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.privefen.icenew.navigation.IceNavigation
import com.privefen.icenew.ui.theme.IceNewTheme

/**
 * Preview starts where a launch without a deep link would.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    IceNewTheme {
        IceNavigation()
    }
}
