/*
 * Opens one fixed web address through the injected Compose UriHandler whenever invoked.
 */
package com.privefen.icenew.screen.home

import androidx.compose.ui.platform.UriHandler

internal class HomeScreenContentOpenCondition(
    private val uriHandler: UriHandler
): Function0<Unit> {
    override operator fun invoke() = uriHandler.openUri("https://app.example/condition")
}
