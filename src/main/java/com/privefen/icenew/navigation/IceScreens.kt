/*
 * Defines the app's screens and maps a navigation route string back to its screen. Only the text
 * before the first slash is compared, so a route that carries arguments still resolves.
 */
package com.privefen.icenew.navigation

/**
 * Each constant's name is what fromRoute matches against, so renaming a constant changes which
 * route string resolves to it.
 */
enum class IceScreens {
    LoginScreen,
    OtpScreen,
    RegisterScreen,
    HomeScreen,
    PaymentScreen,
    VerifyIcsScreen,
    IcsReportScreen,
    ZinafReportScreen,
    AboutUsScreen,
    QrScreen;

    companion object {
        /**
         * For example, "OtpScreen/0912" is cut to "OtpScreen" and returns OtpScreen, while a route
         * with no slash is compared whole. A null route gives LoginScreen, and any prefix not
         * listed throws IllegalArgumentException.
         */
        fun fromRoute(route: String?): IceScreens =
            when (route?.substringBefore("/")) {
                LoginScreen.name -> LoginScreen
                OtpScreen.name -> OtpScreen
                RegisterScreen.name -> RegisterScreen
                HomeScreen.name -> HomeScreen
                PaymentScreen.name -> PaymentScreen
                VerifyIcsScreen.name -> VerifyIcsScreen
                IcsReportScreen.name -> IcsReportScreen
                ZinafReportScreen.name -> ZinafReportScreen
                AboutUsScreen.name -> AboutUsScreen
                QrScreen.name -> QrScreen
                null -> LoginScreen
                else -> throw IllegalArgumentException("Route $route is not recognized")
            }
    }
}
