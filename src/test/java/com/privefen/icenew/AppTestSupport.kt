/*
 * Shared fixtures for the Robolectric UI tests: a JUnit rule that runs the stub server for each
 * test, and ComposeTestRule extensions that drive the app's flows. The extensions poll through
 * await and build on one another, with signIn feeding order, orderAndPay and verifyIcs. Each
 * assumes the screen it starts on: signIn needs the login screen, order the home screen and
 * verifyIcs the code screen.
 */
package com.privefen.icenew

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.privefen.ice.R
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL

/** A fresh backend stand-in for each test, on the address the app was pointed at. */
class BackendRule : ExternalResource() {
    lateinit var stub: BackendStub

    override fun before() {
        // The first rule starts on port 0 and records the port it got. Later rules in the same
        // process reuse that port, so every test serves on one address.
        stub = BackendStub.start(port)
        port = stub.port
        System.setProperty("ice.backend.url", stub.url)
    }

    override fun after() = stub.stop()

    /** The last SMS the stand-in sent to [cellphone], or null. */
    fun lastSms(cellphone: String): String? = runCatching {
        // runCatching catches any failure to read the address, an error status included, and
        // returns null.
        URL(stub.url + "stub/sms?cellphone=$cellphone").readText()
    }.getOrNull()

    /**
     * Takes the first run of four or more digits, so "code 48213" gives "48213". If there is no
     * such run, or no SMS, the result is null.
     */
    fun lastCode(cellphone: String): String? = lastSms(cellphone)?.let { Regex("\\d{4,}").find(it)?.value }

    /** What the payment gateway would do once the user paid. */
    fun markPaid(orderId: String) {
        val connection = URL(stub.url + "stub/pay?orderId=$orderId").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Reading responseCode sends the POST. Any status other than 200 fails the test with
        // IllegalStateException.
        check(connection.responseCode == 200)
    }

    private companion object {
        var port = 0
    }
}

val context: Context get() = ApplicationProvider.getApplicationContext()

fun str(id: Int): String = context.getString(id)

/** The activity's own preferences, where the app keeps the signed-in profile. */
val preferences: SharedPreferences get() = context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)

/** Waits for [condition], letting the main looper run the app's replies in between. */
fun ComposeTestRule.await(condition: () -> Boolean) = waitUntil(15_000) {
    waitForIdle()
    condition()
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    await { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Only the most recent toast is compared, so a matching toast that is followed by another one is
 * missed.
 */
fun ComposeTestRule.waitForToast(text: String) = await { ShadowToast.getTextOfLatestToast() == text }

/** The next activity the app asked to start (an address to open, a chooser). */
fun ComposeTestRule.waitForStartedActivity(): Intent {
    var intent: Intent? = null
    await {
        // nextStartedActivity removes the intent it returns, so each call yields the next launch
        // and each launch can be seen only once.
        intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        intent != null
    }
    // await returns only once intent is set and throws after its 15-second limit otherwise, so
    // intent is non-null here.
    return intent!!
}

/**
 * Enters [cellphone] on the login screen and taps OK. The login form is composed anew when the
 * server's version arrives, dropping a number typed before it, so the reply is given time to land.
 */
fun ComposeTestRule.requestOtp(cellphone: String) {
    repeat(20) { waitForIdle(); Thread.sleep(20) }
    onNode(hasSetTextAction()).performTextInput(cellphone)
    onNodeWithText(str(R.string.btn_send_otp)).performClick()
}

/** Signs in from the login screen with the code the stand-in sent, up to the home screen. */
fun ComposeTestRule.signIn(backend: BackendRule, cellphone: String) {
    val earlierSms = backend.lastSms(cellphone)
    requestOtp(cellphone)
    // Comparing with the SMS from before makes a repeat sign-in with the same number wait for the
    // new code instead of reusing the old one.
    await { backend.lastSms(cellphone).let { it != null && it != earlierSms } }
    waitForText(str(R.string.btn_login))
    onNode(hasSetTextAction()).performTextInput(backend.lastCode(cellphone)!!)
    onNodeWithText(str(R.string.btn_login)).performClick()
    waitForText(str(R.string.ice_myself))
}

/** Pays on the payment screen: the app opens the gateway, which here only the test can settle. */
fun ComposeTestRule.payAndMarkPaid(backend: BackendRule): Intent {
    onNodeWithText(str(R.string.pay)).performClick()
    val gateway = waitForStartedActivity()
    backend.markPaid(gateway.data!!.getQueryParameter("orderId")!!)
    return gateway
}

/** Logs out with the top bar's button: the login screen opens and the stored profile is cleared. */
fun ComposeTestRule.logout() {
    // Picks the one clickable node whose bottom edge lies within 150 pixels of the top, which is
    // the top bar. More or fewer matches make onNode fail.
    onNode(SemanticsMatcher("top bar action") { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.bottom < 150f })
        .performClick()
    waitForText(str(R.string.btn_send_otp))
    // Expects an empty string rather than null, which matches logout blanking the keys instead of
    // removing them.
    assertEquals("", preferences.getString("nationalCode", null))
}

/** Orders a report from a home card ([companyId] fills the company sheet), up to the next screen. */
fun ComposeTestRule.order(card: Int, companyId: String? = null) {
    onNodeWithText(str(card)).performClick()
    if (companyId != null) {
        onNode(hasSetTextAction()).performTextInput(companyId)
        onNodeWithText(str(R.string.pay)).performClick()
    }
}

/** Orders and pays a report, then orders it again: the screen a paid request opens. */
fun ComposeTestRule.orderAndPay(backend: BackendRule, card: Int, companyId: String? = null) {
    order(card, companyId)
    waitForText(str(R.string.payment_ice_myself_all), substring = true)
    payAndMarkPaid(backend)
    // Back leaves the payment screen for home. Ordering the same card again then goes past
    // payment, because the request is now paid.
    Espresso.pressBack()
    order(card, companyId)
}

/** Enters the ICS code the stand-in sent on the verify screen. */
fun ComposeTestRule.verifyIcs(backend: BackendRule, cellphone: String) {
    waitForText(str(R.string.btn_verify_ics))
    onNode(hasSetTextAction()).performTextInput(backend.lastCode(cellphone)!!)
    onNodeWithText(str(R.string.btn_verify_ics)).performClick()
}
