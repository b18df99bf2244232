/*
 * Builds the report's web address from the route's id and type, encodes it as a QR matrix with
 * ZXing and paints the matrix on a white square canvas under the report top bar. The address is
 * also set as the canvas's content description. Tests use it to find the code and compare it with
 * what they decode.
 */
package com.privefen.icenew.screen.qr

import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.privefen.icenew.screen.ics_report.TopBarContent

/**
 * Shows a report's address as a QR code. The route carries only the report id; [type] says which
 * report it is, "ice" (credit report) or "zinaf".
 */
@Composable
fun QrScreen(navController: NavController, id: String?, type: String?) {
    val activity = LocalContext.current as Activity
    // The inverse of OpenQrScreen's and ZinafReportQrNavigateAction's cuts, on the hosts that
    // OpenReportLink and ZinafReportOpenLinkAction open.
    val address = if (type == "zinaf") "https://www.privefen.com/iz/$id"
    else "https://www.report-portal.example/Report/C?id=$id"
    // Because remember is keyed on the address, the code is encoded again only when the address
    // changes. With width and height 0, ZXing returns its smallest rendering: one matrix cell per
    // module plus its default quiet-zone border. The draw loop below does the scaling.
    val matrix = remember(address) { QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, 0, 0) }
    Scaffold(topBar = {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // TopBarContent(...) yields a callable object, and the trailing () is what draws it.
            // The Rtl provider lays the bar out right to left.
            TopBarContent(activity, navController)()
        }
    }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Canvas(
                modifier = Modifier
                    .size(280.dp)
                    .background(Color.White)
                    .semantics { contentDescription = address }
            ) {
                // Cells are square and sized from the shorter side, so the code fills the canvas.
                // For example, a 29-cell matrix on a 280dp canvas at density 2 (560 pixels) gives
                // cells about 19.3 pixels wide.
                val cell = size.minDimension / matrix.width
                for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                    if (matrix[x, y]) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
                }
            }
        }
    }
}
