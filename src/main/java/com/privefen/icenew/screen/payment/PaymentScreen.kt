/*
 * Shows the price, tax and total for a report and sends the user to a payment gateway to pay.
 * PaymentScreen delegates to LayoutPayment, which builds a scaffold with a logout top bar.
 * PaymentScreenContent parses the two price strings, adds them up, reads the device's Wi-Fi IP and
 * the stored ids, and passes everything to PaymentScreenCardContent. Its pay button calls payZinaf
 * or payIdentification depending on isZinafPayment. Each of these checks connectivity, calls its
 * repository on IO, and hands the Response to openPaymentGateway on Main, which either opens the
 * gateway URL for the returned order id or shows a Toast.
 */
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.privefen.icenew.model.identification.PayIdentificationResponse
import com.privefen.icenew.model.zinaf.PayZinafResponse
import com.privefen.icenew.screen.home.ScaffoldWithTopBarLogout
import com.privefen.icenew.util.Constants
import com.privefen.icenew.util.EnglishToPersianNumber
import retrofit2.Response

/**
 * This is the content of the logout IconButton in LayoutPaymentTopBar. Its content description is
 * an empty string.
 */
var logoutIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Logout,
        "",
        tint = Color.White
    )
}
/**
 * Used as the TopAppBar title, so the bar shows only the logout action.
 */
var emptyTitle: @Composable () -> Unit = {
}

@Composable
fun PaymentScreen(navController: NavController, reportPrice: String?, taxPrice: String?, isZinafPayment: Boolean?) {
    LayoutPayment(navController, reportPrice, taxPrice, isZinafPayment)
}

@Composable
fun LayoutPayment(navController: NavController, reportPrice: String?, taxPrice: String?, isZinafPayment: Boolean?) {
    // The cast throws if the context is not an Activity. That Activity is shared by the top bar
    // and the content.
    val activity = LocalContext.current as Activity
    Scaffold(
        topBar = {
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
                content = {
                    LayoutPaymentTopBar(isZinafPayment, activity, navController)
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

    // If the preferences are null, the elvis return makes the composable draw nothing.
    val preference = activity.getPreferences(MODE_PRIVATE) ?: return
    // Both prices must be decimal integer text. A null argument becomes the text "null", and toInt
    // then throws NumberFormatException during composition.
    val _reportPrice = reportPrice.toString().toInt()
    val _taxFee = taxPrice.toString().toInt()

    // For example, a reportPrice of "100000" and a taxPrice of "9000" give a total of 109000. This
    // total is both displayed and sent as the amount to pay.
    val _price = (_reportPrice + _taxFee)
    val uriHandler = LocalUriHandler.current
    val wm = activity.getSystemService(WIFI_SERVICE) as WifiManager
    // WifiInfo reports the IPv4 address as an int, and Formatter turns it into dotted text. An
    // address of 0 formats as 0.0.0.0.
    val ip = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
    // Stored ids may hold the literal text "null"; treat that as empty
    val id = if (preference.getString("id", "") != "null") preference.getString("id", "") else ""
    val zinafId =
        if (preference.getString("zinafid", "") != "null") preference.getString("zinafid", "") else ""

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
                // The 13.sp size is used for the amount rows and the 18.sp size for the title and
                // the button label.
                PaymentScreenCardContent(13.sp, _reportPrice, _taxFee, _price, isZinafPayment, zinafId, ip, activity, uriHandler, id, 18.sp, navController)
            }
        })
}

/**
 * The pay button always passes the total, so the default amount is used only by callers that leave
 * it out. A null id reaches the repository as the text "null".
 */
fun payIdentification(id: String?, amount: Double = 100000.0, ip: String, activity: Activity, uriHandler: UriHandler) {
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {

        val repository = IdentificationRepository()
        // The request runs on IO in an unscoped coroutine, and the Response is then passed to
        // payIdentificationResponse on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result = repository.PayIdentification(id.toString(), amount, ip)

            withContext(Dispatchers.Main) {
                payIdentificationResponse(result, uriHandler, activity)
            }
        }
    } else {
        Toast.makeText(activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG).show()
    }

}

/**
 * Works the same way as payIdentification, but through ZinafRepository, and its Response goes to
 * payZinafResponse.
 */
fun payZinaf(id: String?, amount: Double = 120000.0, ip: String, activity: Activity, uriHandler: UriHandler) {
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {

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

fun formatter(n: Int): String {
    // DecimalFormat uses the default locale's grouping symbol in place of the pattern's comma. The
    // replace therefore changes only a comma, as in 109000 becoming "109,000" and then "109.000".
    val formatted = DecimalFormat("#,###").format(n)
    return formatted.replace(",", ".")
}

/**
 * The screen's top bar: an empty title and the white logout icon, which clears the stored profile
 * and opens the login screen.
 */
@Composable
fun LayoutPaymentTopBar(isZinafPayment: Boolean?, activity: Activity, navController: NavController) {
    TopAppBar(
        title = emptyTitle,
        actions = { IconButton(onClick = ScaffoldWithTopBarLogout(activity, navController), content = logoutIcon) },
        colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = colorResource(R.color.ice_theme),
            titleContentColor = Color.White
        )
    )
}

/**
 * The report's title, its price, tax and total, and the pay button, which pays the zinaf or the
 * credit request for the total.
 */
@Composable
fun PaymentScreenCardContent(
    fontSize: TextUnit,
    reportPrice: Int,
    taxFee: Int,
    price: Int,
    isZinafPayment: Boolean?,
    zinafId: String?,
    ip: String,
    activity: Activity,
    uriHandler: UriHandler,
    id: String?,
    fontSize18: TextUnit,
    navController: NavController
) {
    Column(Modifier.padding(20.dp), Arrangement.Top, Alignment.CenterHorizontally) {
        Text(
            text = stringResource(if (isZinafPayment == true) R.string.payment_zinaf_myself else R.string.payment_ice_myself),
            fontSize = fontSize18,
            fontWeight = FontWeight.Bold
        )
        // Each pair adds a row made of a label and its amount, in the order price, tax and total.
        // The amount is grouped by formatter and then converted to Persian digits.
        listOf(
            R.string.payment_ice_myself_price to reportPrice,
            R.string.payment_ice_myself_tax to taxFee,
            R.string.payment_ice_myself_all to price
        ).forEach { (label, amount) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                Text(text = stringResource(label) + " : ", fontSize = fontSize)
                Text(
                    text = EnglishToPersianNumber.convert(formatter(amount)) + " ریال",
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Button(
            onClick = {
                if (isZinafPayment == true) payZinaf(zinafId, price.toDouble(), ip, activity, uriHandler)
                else payIdentification(id, price.toDouble(), ip, activity, uriHandler)
            },
            modifier = Modifier
                .width(280.dp)
                .height(70.dp)
                .padding(vertical = 8.dp),
            shape = RoundedCornerShape(20),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.ice_theme),
                contentColor = Color.White
            )
        ) {
            Text(text = stringResource(R.string.pay), fontSize = fontSize18, fontWeight = FontWeight.Bold)
        }
    }
}

fun payIdentificationResponse(result: Response<PayIdentificationResponse>, uriHandler: UriHandler, activity: Activity) =
    openPaymentGateway(result, uriHandler, activity) { Triple(it.data.success, it.data.orderId, it.data.message) }

fun payZinafResponse(result: Response<PayZinafResponse>, uriHandler: UriHandler, activity: Activity) =
    openPaymentGateway(result, uriHandler, activity) { Triple(it.data.success, it.data.orderId, it.data.message) }

/**
 * Success opens the payment gateway's page for the order on the backend; success false shows the
 * server's message; a non-2xx reply or a throw shows the fixed connection message.
 */
private fun <T> openPaymentGateway(
    result: Response<T>,
    uriHandler: UriHandler,
    activity: Activity,
    data: (T) -> Triple<Boolean, Long, String?>
) {
    try {
        val body = result.body()
        // A 2xx reply with an empty body also falls to the connection message.
        if (result.isSuccessful && body != null) {
            val (success, orderId, message) = data(body)
            // For example, an orderId of 42 opens Constants.baseUrl() followed by
            // "Payment/Gateway?orderId=42" in whatever handles URIs, usually a browser.
            if (success) uriHandler.openUri(Constants.baseUrl() + "Payment/Gateway?orderId=$orderId")
            else Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
        }
    } catch (e: Throwable) {
        Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
    }
}
