/*
 * UI tests of the home screen after a real sign-in through the stub. They cover the profile card,
 * each card's order-and-pay path, the company ID sheet, the about-us and conditions cards, and
 * logout.
 */
package com.privefen.icenew

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import com.privefen.icenew.util.EnglishToPersianNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Every test starts signed in as the stub's known number, so each one begins on the home
     * screen.
     */
    @Before
    fun signIn() = compose.signIn(backend, "09120000001")

    @Test
    fun showsProfileAndLoadsCounts() {
        // The codes are compared after EnglishToPersianNumber.convert because the card shows them
        // in converted form.
        listOf("علی", "رضایی", EnglishToPersianNumber.convert("0012345678"), EnglishToPersianNumber.convert("1234"), "مرد", "ایرانی")
            .forEach { compose.onNodeWithText(it).assertExists() }
        // Gives the count requests about 400 ms to finish, then checks that none of them raised a
        // toast.
        repeat(20) { compose.waitForIdle(); Thread.sleep(20) }
        assertNull(ShadowToast.getTextOfLatestToast())
        // A paid zinaf report is ready at once; a paid credit report waits for its SMS code.
        for (card in listOf(R.string.zinaf_myself, R.string.ice_myself)) {
            compose.order(card)
            compose.waitForText(str(R.string.payment_ice_myself_all), substring = true)
            compose.payAndMarkPaid(backend)
            Espresso.pressBack()
        }
        // Widths of the images that carry a card's description: its picture draws 25dp wide, the
        // ready mark 33dp and the processing mark 23dp.
        fun marks(card: Int) = compose.onAllNodesWithContentDescription(str(card), useUnmergedTree = true)
            .fetchSemanticsNodes().map { with(compose.density) { it.size.width.toDp().value.roundToInt() } }.sorted()
        // Waits for the zinaf card to gain its ready mark before comparing all three cards.
        compose.await { marks(R.string.zinaf_myself).size == 2 }
        assertEquals(listOf(25, 33), marks(R.string.zinaf_myself))
        assertEquals(listOf(23, 25), marks(R.string.ice_myself))
        // The company card was never ordered, so it carries only its picture.
        assertEquals(listOf(25), marks(R.string.ice_my_company))
    }

    @Test
    fun creditForMyselfGoesToPaymentThenOncePaidToVerify() {
        compose.orderAndPay(backend, R.string.ice_myself)
        compose.waitForText(str(R.string.verification_code_input_text))
    }

    @Test
    fun zinafForMyselfGoesToPaymentThenOncePaidToReport() {
        compose.orderAndPay(backend, R.string.zinaf_myself)
        compose.waitForText(" در لحظه اخذ گزارش در قید حیات می باشد.")
    }

    @Test
    fun companySheetChecksTheIdAndSubmits() {
        // The ten-digit ID is refused with a toast, and the sheet stays open.
        compose.order(R.string.ice_my_company, "1010123456")
        compose.waitForToast("شناسه ملی وارد شده صحیح نمی باشد.")
        // performTextInput appends, making "10101234567", an eleven-digit ID that the sheet
        // accepts.
        compose.onNode(hasSetTextAction()).performTextInput("7")
        compose.onNodeWithText(str(R.string.pay)).performClick()
        compose.waitForText(str(R.string.payment_ice_myself))
    }

    @Test
    fun aboutUsAndConditionsCardsOpenTheirPages() {
        compose.onNodeWithText(str(R.string.about_us)).performClick()
        compose.waitForText("خدمات ما")
        Espresso.pressBack()
        compose.onNodeWithText(str(R.string.conditions)).performClick()
        // The conditions card leaves the app with an ACTION_VIEW intent instead of opening a
        // screen of its own.
        val intent = compose.waitForStartedActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://app.example/condition", intent.dataString)
    }

    @Test
    fun logoutFromHomeAndAboutUsClearsProfileAndOpensLogin() {
        compose.logout()
        // Signing in again puts the test back on home, so the second logout can start from the
        // about-us screen.
        compose.signIn(backend, "09120000001")
        compose.onNodeWithText(str(R.string.about_us)).performClick()
        compose.waitForText("خدمات ما")
        compose.logout()
    }
}
