/*
 * End-to-end tests of the ICS credit report screen. Each test signs in, orders and pays a report,
 * and verifies it with the code the stub sends. It then checks the texts shown and the buttons
 * that open, share and encode the report address. One test also feeds showCreditRiskReport a
 * hand-built response to check how it fills its state holders.
 */
package com.privefen.icenew

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import com.privefen.icenew.model.identification.GetCreditRiskReportResponse
import com.privefen.icenew.model.identification.ReasonData
import com.privefen.icenew.screen.ics_report.showCreditRiskReport
import com.privefen.icenew.util.EnglishToPersianNumber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class IcsReportTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun verifiedReport(cellphone: String, card: Int = R.string.ice_myself, companyId: String? = null) {
        compose.signIn(backend, cellphone)
        compose.orderAndPay(backend, card, companyId)
        compose.verifyIcs(backend, cellphone)
    }

    @Test
    fun fullReportShowsScoreGradeChequeAndReasons() {
        verifiedReport("09120000001")
        compose.waitForText("رتبه: C1")
        listOf(
            EnglishToPersianNumber.convert("500"), "ریسک اعتباری متوسط",
            "مطابق با آخرین استعلام از بانک مرکزی شخص دارای چک برگشتی ثبت شده می باشد.",
            " * چک برگشتی نزد بانک ملی", " * تسویه به موقع تسهیلات بانک ملت"
        ).forEach { compose.onNodeWithText(it).assertExists() }
        // An entry that carries no reasons list still sets the link, type and cheque flag.
        val body = """{"data": {"success": true, "personageInfo": [{"grade": "B1", "creditScore": 600, "description": "d"}],
            "reportLink": "/Report/C?id=7", "reportType": "full", "hasCheque": true}, "state": 200}"""
        // Gson parses the body into the same response type Retrofit would produce, and
        // Response.success wraps it so the function sees a 2xx reply.
        val response = Response.success(Gson().fromJson(body, GetCreditRiskReportResponse::class.java))
        // The five text holders receive, in order, the grade, score, description, report link and
        // report type, as the assertion below spells out.
        val texts = List(5) { mutableStateOf("") }
        val reasons = mutableStateOf(listOf<ReasonData>())
        val hasCheque = mutableStateOf(false)
        runBlocking {
            showCreditRiskReport(response, texts[0], texts[1], texts[2], reasons, hasCheque, texts[3], texts[4], compose.activity)
        }
        // The score is stored as the plain digits "600", not converted as it is on screen.
        assertEquals(listOf("B1", "600", "d", "/Report/C?id=7", "full"), texts.map { it.value })
        assertEquals(true, hasCheque.value)
    }

    @Test
    fun emptyAndFailedLegalPersonReportsShowTheirTexts() {
        // The second stub number yields a report with nothing on record, which is shown as its
        // empty-state text.
        verifiedReport("09120000002")
        compose.waitForText("١- شما چک برگشتی رفع سو اثر شده نزد سامانه اعتبارسنجی ندارید.")
        compose.logout()
        // The company report ordered for an eleven-digit company ID comes back refused, and the
        // test expects its server message.
        verifiedReport("09120000001", R.string.ice_my_company, "10107654321")
        compose.waitForText("صرفا مدیرعامل شرکت قادر به دریافت گزارش اعتباری شرکت می باشد.")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun buttonsOpenShareAndEncodeTheReportAddress() {
        verifiedReport("09120000001")
        compose.waitForText("رتبه: C1")
        val id = preferences.getString("id", "")
        val address = "https://www.report-portal.example/Report/C?id=$id"
        compose.onNodeWithText(str(R.string.show_report)).performClick()
        assertEquals(address, compose.waitForStartedActivity().dataString)
        compose.onNodeWithText(str(R.string.pdf_report)).performClick()
        assertEquals("https://www.report-portal.example/Report/getpdf?id=$id", compose.waitForStartedActivity().dataString)
        compose.onNodeWithText(str(R.string.share_report)).performClick()
        val chooser = compose.waitForStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs a newer API level, so the untyped,
        // deprecated one is used.
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(address, shared.getStringExtra(Intent.EXTRA_TEXT))
        compose.onNodeWithText(str(R.string.qr_report)).performClick()
        // The QR screen's canvas carries the address as its content description, so finding that
        // node both waits for the screen and locates the code.
        compose.waitUntil { compose.onAllNodesWithContentDescription(address).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(address, decodeQr(compose.onNodeWithContentDescription(address).fetchSemanticsNode().boundsInWindow))
    }

    private fun decodeQr(bounds: androidx.compose.ui.geometry.Rect): String {
        lateinit var screen: Bitmap
        // onActivity runs on the main thread, where the decor view can be drawn into a bitmap the
        // size of the window.
        compose.activityRule.scenario.onActivity {
            val view = it.window.decorView
            screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(screen))
        }
        // boundsInWindow is in pixels of the same window, so it crops the bitmap to the canvas.
        // toInt cuts off fractional edges.
        val code = Bitmap.createBitmap(screen, bounds.left.toInt(), bounds.top.toInt(), bounds.width.toInt(), bounds.height.toInt())
        val pixels = IntArray(code.width * code.height)
        code.getPixels(pixels, 0, code.width, 0, 0, code.width, code.height)
        val source = RGBLuminanceSource(code.width, code.height, pixels)
        // The canvas's white background surrounds the dark cells and gives the binarizer contrast.
        // decode throws NotFoundException when it cannot read a code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
