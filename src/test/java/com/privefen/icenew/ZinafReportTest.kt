package com.privefen.icenew

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import com.privefen.icenew.util.EnglishToPersianNumber
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val node = compose.onNodeWithText(suffix).fetchSemanticsNode()
        val siblings = node.parent!!.children
        val before = siblings[siblings.indexOfFirst { it.id == node.id } - 1]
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
        compose.orderAndPay(backend, R.string.zinaf_my_company, "10101234567")
        compose.waitForText("شرکت نمونه پارس")
        listOf(EnglishToPersianNumber.convert("10101234567"), EnglishToPersianNumber.convert("1390/05/12"),
            EnglishToPersianNumber.convert("45678"), "سهامی خاص", "تهران").forEach { compose.onNodeWithText(it).assertExists() }
        assertCount(2, " عضو حقیقی می باشد.")
        assertCount(1, " سهامدار می باشد.")
        assertCount(1, " مجوز می باشد.")
    }

    @Test
    fun buttonsActOnTheReportAddress() {
        compose.orderAndPay(backend, R.string.zinaf_myself)
        compose.waitForText(" در لحظه اخذ گزارش در قید حیات می باشد.")
        val address = "https://www.privefen.com/iz/" + preferences.getString("zinafid", "")
        compose.onNodeWithText(str(R.string.show_report)).performClick()
        assertEquals(address, compose.waitForStartedActivity().dataString)
        compose.onNodeWithText(str(R.string.pdf_report)).performClick()
        assertEquals(address, compose.waitForStartedActivity().dataString)
        compose.onNodeWithText(str(R.string.share_report)).performClick()
        @Suppress("DEPRECATION")
        val shared = compose.waitForStartedActivity().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(address, shared.getStringExtra(Intent.EXTRA_TEXT))
        compose.onNodeWithText(str(R.string.qr_report)).performClick()
        compose.waitForText(str(R.string.app_name))
        compose.onNodeWithContentDescription(address).assertExists()
    }
}
