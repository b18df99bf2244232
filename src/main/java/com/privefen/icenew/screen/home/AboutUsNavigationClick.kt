/*
 * Navigates the given NavController to the "AboutUsScreen" route each time the instance is
 * invoked.
 */
package com.privefen.icenew.screen.home

import androidx.navigation.NavController

class AboutUsNavigationClick(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigate("AboutUsScreen")
    }
}
