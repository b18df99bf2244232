/*
 * Builds the one NavHost that maps each screen's route to its composable and gives every screen
 * the same NavController, so screens move between each other through it. Screens that need data
 * receive it as path segments of their route. The host reads these from the back-stack entry's
 * arguments and passes them to the screen as nullable values. The caller can replace the start
 * route, and the graph is otherwise fixed.
 */
package com.privefen.icenew.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.privefen.icenew.screen.about_us.AboutUsScreen
import com.privefen.icenew.screen.home.HomeScreen
import com.privefen.icenew.screen.ics_report.IcsReportScreen
import com.privefen.icenew.screen.login.LoginScreen
import com.privefen.icenew.screen.otp.OtpScreen
import com.privefen.icenew.screen.payment.PaymentScreen
import com.privefen.icenew.screen.qr.QrScreen
import com.privefen.icenew.screen.register.RegisterScreen
import com.privefen.icenew.screen.verify_ics.VerifyIcsScreen
import com.privefen.icenew.screen.zinaf_report.ZinafReportScreen

/**
 * The app's navigation graph. Without a start route (no deep link) it starts at the login screen.
 */
@Composable
fun IceNavigation(startDestination: String = IceScreens.LoginScreen.name) {
    // rememberNavController keeps one controller across recompositions, so the back stack is not
    // lost when this function redraws.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = startDestination) {
        composable(IceScreens.LoginScreen.name) { LoginScreen(navController) }
        composable(IceScreens.OtpScreen.name + "/{cellphone}") {
            OtpScreen(navController, it.arguments?.getString("cellphone"))
        }
        composable(IceScreens.RegisterScreen.name + "/{cellphone}") {
            RegisterScreen(navController, it.arguments?.getString("cellphone"))
        }
        composable(IceScreens.HomeScreen.name) { HomeScreen(navController) }
        // Only isZinafPayment declares a type, so every other path argument here is a string and
        // is read with getString. A route made of the payment name followed by /1000/90/true gives
        // reportPrice "1000", taxPrice "90" and isZinafPayment true.
        composable(
            IceScreens.PaymentScreen.name + "/{reportPrice}/{taxPrice}/{isZinafPayment}",
            arguments = listOf(navArgument("isZinafPayment") { type = NavType.BoolType })
        ) {
            PaymentScreen(
                navController,
                it.arguments?.getString("reportPrice"),
                it.arguments?.getString("taxPrice"),
                it.arguments?.getBoolean("isZinafPayment")
            )
        }
        composable(IceScreens.VerifyIcsScreen.name) { VerifyIcsScreen(navController) }
        composable(IceScreens.IcsReportScreen.name) { IcsReportScreen(navController) }
        composable(IceScreens.ZinafReportScreen.name) { ZinafReportScreen(navController) }
        composable(IceScreens.AboutUsScreen.name) { AboutUsScreen(navController) }
        composable(IceScreens.QrScreen.name + "/{id}/{type}") {
            QrScreen(navController, it.arguments?.getString("id"), it.arguments?.getString("type"))
        }
    }
}
