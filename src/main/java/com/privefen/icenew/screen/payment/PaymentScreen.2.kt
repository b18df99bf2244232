package com.privefen.icenew.screen.payment

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.content.Context.WIFI_SERVICE
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.privefen.ice.R
import com.privefen.icenew.repository.IdentificationRepository
import com.privefen.icenew.repository.ZinafRepository
import com.privefen.icenew.util.InternetAvailabiltyCheck
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun PaymentScreen(navController: NavController, reportPrice: String?, taxPrice: String?, isZinafPayment: Boolean?) {
    LayoutRegister(navController, reportPrice, taxPrice, isZinafPayment)
}

@Composable
fun LayoutRegister(navController: NavController, reportPrice: String?, taxPrice: String?, isZinafPayment: Boolean?) {
    // Throws ClassCastException when the composition's context is not an Activity.
    val activity = LocalContext.current as Activity
    Scaffold(
        topBar = {
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
                content = {
                    LayoutRegisterContent(isZinafPayment, activity, navController)
                })
        },
        bottomBar = { },
        content = { paddingValues ->
            Column(
                Modifier
                    .padding(paddingValues)
                    .fillMaxSize(), Arrangement.Top, Alignment.CenterHorizontally
            ) {
                PaymentScreenContent(navController, reportPrice, taxPrice, activity, isZinafPayment)
            }
        },
    )
}

@Composable
fun PaymentScreenContent(navController: NavController, reportPrice: String?, taxPrice: String?, activity: Activity, isZinafPayment: Boolean?) {

    val preference = activity.getPreferences(MODE_PRIVATE) ?: return
    // A null argument becomes the text "null", so a missing or non-numeric price throws
    // NumberFormatException here; the same holds for the tax below.
    val _reportPrice = reportPrice.toString().toInt()
    val _taxFee = taxPrice.toString().toInt()

    // The total shown and charged is the sum of both parts, e.g. 100000 + 9000 = 109000.
    val _price = (_reportPrice + _taxFee)
    val uriHandler = LocalUriHandler.current
    val wm = activity.getSystemService(WIFI_SERVICE) as WifiManager
    val ip = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
    // Stored ids may hold the literal text "null"; treat that as empty
    val id = if (preference.getString("id", "") != "null") preference.getString("id", "") else ""
    val zinafId =
        if (preference.getString("zinafid", "") != "null") preference.getString("zinafid", "") else ""

    // Right-to-left layout is provided again here because the top bar's provider does not reach
    // the Scaffold content.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl,
        content = {
            Card(
                Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                RoundedCornerShape(10.dp),
                CardDefaults.cardColors(containerColor = colorResource(id = R.color.blue_gray)),
                CardDefaults.cardElevation(6.dp)
            ) {
                PaymentScreenCardContent(13.sp, _reportPrice, _taxFee, _price, isZinafPayment, zinafId, ip, activity, uriHandler, id, 18.sp, navController)
            }
        })
}

fun payIdentification(id: String?, amount: Double = 100000.0, ip: String, activity: Activity, uriHandler: UriHandler) {
    val connectionChecker = InternetAvailabiltyCheck
    // Offline, no request is made and only the toast is shown.
    if (connectionChecker.isInternetAvailable(activity)) {

        val repository = IdentificationRepository()
        CoroutineScope(Dispatchers.IO).launch {
            // A null id is sent as the text "null".
            val result = repository.PayIdentification(id.toString(), amount, ip)

            // The response handler uses the activity and UriHandler, so it runs back on the main
            // thread.
            withContext(Dispatchers.Main) {
                payIdentificationResponse(result, uriHandler, activity)
            }
        }
    } else {
        Toast.makeText(activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG).show()
    }

}

fun payZinaf(id: String?, amount: Double = 120000.0, ip: String, activity: Activity, uriHandler: UriHandler) {
    val connectionChecker = InternetAvailabiltyCheck
    if (connectionChecker.isInternetAvailable(activity)) {

        val repository = ZinafRepository()
        CoroutineScope(Dispatchers.IO).launch {
            val result = repository.PayZinaf(id.toString(), amount, ip)

            withContext(Dispatchers.Main) {
                payZinafResponse(result, uriHandler, activity)
            }
        }
    } else {
        Toast.makeText(activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG).show()
    }
}

/**
 * Groups thousands with dots, e.g. 1234567 gives "1.234.567" where the default locale groups with
 * commas.
 */
fun formatter(n: Int): String {
    val formatted = DecimalFormat("#,###").format(n)
    return formatted.replace(",", ".")
}
