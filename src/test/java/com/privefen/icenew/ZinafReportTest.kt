/*
 * Robolectric tests of the person and company report screens, run against the local backend. They
 * check the names, numbers and counts on screen. They call handleZinafReportResponse directly with
 * a response built by hand. They also follow the show, PDF, share and QR buttons to the report
 * address.
 */
package com.privefen.icenew

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.Gson
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import com.privefen.icenew.model.zinaf.GetZinafReportResponse
import com.privefen.icenew.screen.zinaf_report.handleZinafReportResponse
import com.privefen.icenew.util.EnglishToPersianNumber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ZinafReportTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun signIn() = compose.signIn(backend, "09120000001")

    /** A count is the text just before its sentence's end. */
    private fun assertCount(count: Int, suffix: String) {
        // fetchSemanticsNode throws unless exactly one node carries this exact text, so each
        // sentence ending must appear only once on screen.
        val node = compose.onNodeWithText(suffix).fetchSemanticsNode()
        val siblings = node.parent!!.children
        // The sentence must not be the first child of its parent, because the count is read from
        // the sibling at its index minus one.
        val before = siblings[siblings.indexOfFirst { it.id == node.id } - 1]
        // The count is compared in Persian digits. The sibling's text values are joined with the
        // default comma separator, so the sibling must hold a single text for the two to match.
        assertEquals(EnglishToPersianNumber.convert(count.toString()), before.config[SemanticsProperties.Text].joinToString())
    }

    @Test
    fun personReportShowsPersonPhotoAndCompanyCounts() {
        compose.orderAndPay(backend, R.string.zinaf_myself)
        compose.waitForText(" در لحظه اخذ گزارش در قید حیات می باشد.")
        listOf("حسن", EnglishToPersianNumber.convert("456789"), "علی رضایی").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithContentDescription("User Image").assertExists()
        assertCount(1, " شخص حقوقی دارای سمت می باشد.")
        assertCount(0, " شخص حقوقی دارای سهام می باشد.")
        compose.logout()
    }

    @Test
    fun companyReportShowsRegisterDetailsAndMemberCounts() {
        // The extra argument is the company's national id, and the same id is then expected on
        // screen in Persian digits.
        compose.orderAndPay(backend, R.string.zinaf_my_company, "10101234567")
        compose.waitForText("شرکت نمونه پارس")
        // The backend builds the slash form of the register date from an eight-character date as
        // its first four, next two and last two characters, so 13900512 becomes 1390/05/12.
        listOf(EnglishToPersianNumber.convert("10101234567"), EnglishToPersianNumber.convert("1390/05/12"),
            EnglishToPersianNumber.convert("45678"), "سهامی خاص", "تهران").forEach { compose.onNodeWithText(it).assertExists() }
        assertCount(2, " عضو حقیقی می باشد.")
        assertCount(1, " سهامدار می باشد.")
        assertCount(1, " مجوز می باشد.")
        // A company report that carries no member or licence list still fills its counts and link.
        val company = listOf("name", "nationalCode", "formattedJRegisterDate", "registerDate", "registerNumber", "type",
            "registerUnit", "investment", "address").joinToString { "\"$it\": \"\"" }
        // Every company field is an empty string, and the members and licences keys are absent
        // altogether. The join gives a field list such as "name": "", "nationalCode": "".
        val body = """{"data": {"success": true, "groupOfPersonsReportData": {"data": {"company": {$company}}},
            "reportLink": "/gop/7", "userImage": "img"}, "state": 200}"""
        val response = Response.success(Gson().fromJson(body, GetZinafReportResponse::class.java))
        // The state lists receive the handler's outputs. The counts start at -1 so that a count
        // the handler sets to 0 can be told apart from one it left alone.
        val texts = List(20) { mutableStateOf("") }
        val counts = List(7) { mutableStateOf(-1) }
        // runBlocking finishes the handler call on the test thread before the assertions read the
        // states.
        runBlocking {
            // The arguments follow the handler's parameter order: texts 0 to 9, counts 0 to 2,
            // texts 10 to 17, counts 3 to 6, texts 18 and 19, then the activity.
            handleZinafReportResponse(
                response, texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], texts[8],
                texts[9], counts[0], counts[1], counts[2], texts[10], texts[11], texts[12], texts[13], texts[14],
                texts[15], texts[16], texts[17], counts[3], counts[4], counts[5], counts[6], texts[18], texts[19],
                compose.activity
            )
        }
        // Text 0 is expected to be "firm", and text 19 the image passed through. Text 18 is the
        // link turned from the response's /gop/7 into /iz/7, keeping the id 7.
        assertEquals(listOf("firm", "/iz/7", "img"), listOf(texts[0], texts[18], texts[19]).map { it.value })
        // Only the first three counts are checked here; counts 3 to 6 are not asserted.
        assertEquals(listOf(0, 0, 0), counts.take(3).map { it.value })
    }

    @Test
    fun buttonsActOnTheReportAddress() {
        compose.orderAndPay(backend, R.string.zinaf_myself)
        compose.waitForText(" در لحظه اخذ گزارش در قید حیات می باشد.")
        // The expected address is the fixed report base address followed by the id the app stored
        // under the zinafid preference.
        val address = "https://www.privefen.com/iz/" + preferences.getString("zinafid", "")
        compose.onNodeWithText(str(R.string.show_report)).performClick()
        assertEquals(address, compose.waitForStartedActivity().dataString)
        compose.onNodeWithText(str(R.string.pdf_report)).performClick()
        assertEquals(address, compose.waitForStartedActivity().dataString)
        compose.onNodeWithText(str(R.string.share_report)).performClick()
        // Reading a parcelable extra by key alone is deprecated on newer Android versions, hence
        // the suppression. The started intent is expected to wrap the share intent under
        // EXTRA_INTENT, as a chooser does.
        @Suppress("DEPRECATION")
        val shared = compose.waitForStartedActivity().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(address, shared.getStringExtra(Intent.EXTRA_TEXT))
        compose.onNodeWithText(str(R.string.qr_report)).performClick()
        // The QR dialog is recognised by the app name, and its QR image by a content description
        // equal to the report address.
        compose.waitForText(str(R.string.app_name))
        compose.onNodeWithContentDescription(address).assertExists()
    }
}
