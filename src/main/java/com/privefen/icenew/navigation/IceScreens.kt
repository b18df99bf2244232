package com.privefen.icenew.navigation

/**
 * Screen identifiers whose names double as the route prefix that fromRoute compares against.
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
        fun fromRoute(route: String?): IceScreens =
            when (route?.substringBefore("/")) {
                LoginScreen.name -> LoginScreen
                RegisterScreen.name -> RegisterScreen
                HomeScreen.name -> HomeScreen
                PaymentScreen.name -> PaymentScreen
                VerifyIcsScreen.name -> VerifyIcsScreen
                IcsReportScreen.name -> IcsReportScreen
                AboutUsScreen.name -> AboutUsScreen
                null -> LoginScreen
                else -> throw IllegalArgumentException("Route $route is not recognized")
            }
    }
}
