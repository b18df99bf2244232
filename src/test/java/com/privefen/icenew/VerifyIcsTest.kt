/*
 * Robolectric tests of the SMS code step for a paid credit report. Setup signs in, orders and pays
 * for a personal report, and waits for the verify button. The tests then enter the right code,
 * malformed codes or a wrong code, or ask for a new code once the countdown has run out.
 */
package com.privefen.icenew

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VerifyIcsTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun paidCreditRequest() {
        compose.signIn(backend, "09120000001")
        compose.orderAndPay(backend, R.string.ice_myself)
        compose.waitForText(str(R.string.btn_verify_ics))
    }

    @Test
    fun smsCodeOpensTheCreditReport() {
        compose.verifyIcs(backend, "09120000001")
        compose.waitForText(str(R.string.show_report))
    }

    @Test
    fun wrongCodeShowsServerMessageAndReenablesButton() {
        // The toast count is taken before the empty and non-numeric codes are tried. It must be
        // unchanged afterwards, so neither code brings up a server message, and the button stays
        // enabled after each one.
        val toasts = ShadowToast.shownToastCount()
        listOf("", "12a45").forEach { code ->
            compose.onNode(hasSetTextAction()).performTextInput(code)
            compose.onNodeWithText(str(R.string.btn_verify_ics)).performClick()
            compose.waitForIdle()
            compose.onNodeWithText(str(R.string.btn_verify_ics)).assertIsEnabled()
        }
        assertEquals(toasts, ShadowToast.shownToastCount())
        // Picks a code that differs from the last code the backend rule reports for this phone, so
        // the code is certain to be wrong: if the last code was 11111, this gives 22222.
        val wrong = if (backend.lastCode("09120000001") == "11111") "22222" else "11111"
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(wrong)
        // An empty field gave no toast earlier. Getting the wrong-code toast after this recreation
        // therefore shows that the typed code survives the activity being recreated.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText(str(R.string.btn_verify_ics)).performClick()
        compose.waitForToast("کد تایید صحیح نمی باشد.")
        compose.onNodeWithText(str(R.string.btn_verify_ics)).assertIsEnabled()
        compose.logout()
    }

    @Test
    fun resendAfterCountdownSendsNewCode() {
        // Advances the main looper by 91 seconds so the resend countdown has run out and the retry
        // button can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        compose.onNodeWithText(str(R.string.btn_send_Ics_code_retry)).performClick()
        compose.waitForToast(str(R.string.ics_code_has_been_sent))
        compose.verifyIcs(backend, "09120000001")
        compose.waitForText(str(R.string.show_report))
    }
}
