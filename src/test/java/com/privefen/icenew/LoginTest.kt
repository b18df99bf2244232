/*
 * UI tests of the login, one-time-code and registration screens against the stub. They cover
 * signing in, wrong and resent codes, registering an unknown number, field validation, server
 * failure and the forced-update form.
 */
package com.privefen.icenew

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun knownNumberSignsInAndStoresProfile() {
        compose.signIn(backend, "09120000001")
        compose.onNodeWithText("رضایی").assertExists()
        // The profile fields are saved in the activity preferences as the server returned them,
        // with plain digits.
        assertEquals("0012345678", preferences.getString("nationalCode", ""))
        assertEquals("09120000001", preferences.getString("cellphone", ""))
    }

    @Test
    fun wrongOtpShowsServerMessageAndStays() {
        compose.requestOtp("09120000001")
        compose.await { backend.lastCode("09120000001") != null }
        compose.waitForText(str(R.string.btn_login))
        // Picks a five-digit code that is sure to differ from the one sent.
        val wrong = if (backend.lastCode("09120000001") == "11111") "22222" else "11111"
        compose.onNode(hasSetTextAction()).performTextInput(wrong)
        compose.onNodeWithText(str(R.string.btn_login)).performClick()
        compose.waitForToast("رمز یکبار مصرف صحیح نمی باشد.")
        compose.onNodeWithText(str(R.string.btn_login)).assertExists()
        // A default of "" covers both a missing key and a blank one, so this checks that no
        // national code was saved.
        assertEquals("", preferences.getString("nationalCode", ""))
    }

    @Test
    fun otpResendAfterCountdownSendsNewCode() {
        compose.requestOtp("09120000001")
        compose.await { backend.lastCode("09120000001") != null }
        compose.waitForText(str(R.string.btn_login))
        // The resend button stays hidden while its countdown runs.
        compose.onAllNodesWithText(str(R.string.btn_send_otp_retry)).assertCountEquals(0)
        // Advances the main looper's clock by 241 seconds without waiting in real time. The test
        // relies on this being past the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(241))
        compose.onNodeWithText(str(R.string.btn_send_otp_retry)).performClick()
        compose.waitForToast(str(R.string.password_dynamic_has_been_sent))
        compose.onNode(hasSetTextAction()).performTextInput(backend.lastCode("09120000001")!!)
        compose.onNodeWithText(str(R.string.btn_login)).performClick()
        compose.waitForText(str(R.string.ice_myself))
    }

    @Test
    fun unknownNumberRegistersAndReturnsToLogin() {
        compose.requestOtp("09121111111")
        compose.waitForText(str(R.string.btn_register))
        compose.await { backend.lastCode("09121111111") != null }
        val fields = compose.onAllNodes(hasSetTextAction())
        val code = backend.lastCode("09121111111")!!
        // Enters a valid national code and birth date, with a four-digit code chosen to differ
        // from the one sent, so the first registration attempt fails.
        listOf("0034567890", "1360", "01", "01", if (code == "1111") "2222" else "1111")
            .forEachIndexed { index, text -> fields[index].performTextInput(text) }
        // Recreating the activity checks that the typed values survive. fields is a lazy selector,
        // so it finds the new activity's nodes.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("0034567890").assertExists()
        // The failure toast's text is not fixed, so the test waits for the toast count to grow.
        val toasts = ShadowToast.shownToastCount()
        compose.onNodeWithText(str(R.string.btn_register)).performClick()
        compose.await { ShadowToast.shownToastCount() > toasts }
        compose.onNodeWithText(str(R.string.btn_register)).assertExists()
        // Field 4 is the code field. Clearing it first stops the right code from being appended to
        // the wrong one.
        fields[4].performTextClearance()
        fields[4].performTextInput(code)
        compose.onNodeWithText(str(R.string.btn_register)).performClick()
        // A successful registration returns to the login screen rather than going straight into
        // the app.
        compose.waitForText(str(R.string.btn_send_otp))
        compose.signIn(backend, "09121111111")
        assertEquals("0034567890", preferences.getString("nationalCode", ""))
    }

    @Test
    fun invalidFieldsShowTheirRedMessages() {
        // Ten digits trigger the cellphone message. Appending "1" makes the eleven-digit unknown
        // number, which leads to registration.
        compose.requestOtp("0912111111")
        compose.onNodeWithText(str(R.string.cellphone_is_not_valid)).assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("1")
        compose.onNodeWithText(str(R.string.btn_send_otp)).performClick()
        compose.waitForText(str(R.string.btn_register))
        val fields = compose.onAllNodes(hasSetTextAction())
        // Enters one invalid value per field, and each is expected to show its own message.
        listOf("003456789", "1403", "13", "32", "123").forEachIndexed { index, text -> fields[index].performTextInput(text) }
        listOf(
            R.string.national_code_is_not_valid, R.string.birth_year_is_not_valid, R.string.birth_month_is_not_valid,
            R.string.birth_day_is_not_valid, R.string.validation_code_is_not_valid
        ).forEach { compose.onNodeWithText(str(it)).assertExists() }
        listOf("0034567890", "1360", "01", "01", "1234").forEachIndexed { index, text ->
            fields[index].performTextClearance()
            fields[index].performTextInput(text)
        }
        // Stopping the stub makes the register call fail to connect.
        backend.stub.stop()
        compose.onNodeWithText(str(R.string.btn_register)).performClick()
        compose.waitForToast("عدم برقراری ارتباط با سرور")
    }

    @Test
    fun newerServerVersionShowsUpdateForm() {
        backend.stub.androidVersion = "2.0"
        // Recreating starts the screen again with the stub now reporting a higher version, and the
        // test expects the update form in place of the login form.
        compose.activityRule.scenario.recreate()
        compose.waitForText("دریافت از گوگل پلی")
        compose.onNodeWithText("دریافت مستقیم").assertExists()
        compose.onAllNodesWithText(str(R.string.btn_send_otp)).assertCountEquals(0)
    }
}
