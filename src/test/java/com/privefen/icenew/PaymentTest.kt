/*
 * Robolectric UI tests of the payment screen, run against the local backend of BackendRule: each
 * test signs in, orders a report and then checks the amounts shown, the gateway link, or the
 * server's answer to a repeated payment.
 */
package com.privefen.icenew

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import com.privefen.icenew.util.EnglishToPersianNumber
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Order 0 makes the backend rule the outer one, so the backend is up before the activity
     * launches and stays up until the activity has closed.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun signIn() = compose.signIn(backend, "09120000001")

    private fun assertAmounts(vararg amounts: String) =
        amounts.forEach { compose.onNodeWithText(EnglishToPersianNumber.convert(it) + " ریال").assertExists() }

    @Test
    fun showsPriceTaxAndTotalOfEachReport() {
        compose.order(R.string.ice_myself)
        compose.waitForText(str(R.string.payment_ice_myself))
        // The amounts are price, tax and total: 100.000 plus 10.000 gives 110.000, so the tax is a
        // tenth of the price.
        assertAmounts("100.000", "10.000", "110.000")
        Espresso.pressBack()
        compose.order(R.string.zinaf_myself)
        compose.waitForText(str(R.string.payment_zinaf_myself))
        assertAmounts("120.000", "12.000", "132.000")
        compose.logout()
    }

    @Test
    fun payOpensTheGatewayForTheStandInsOrder() {
        compose.order(R.string.ice_myself)
        compose.waitForText(str(R.string.payment_ice_myself_all), substring = true)
        val gateway = compose.payAndMarkPaid(backend)
        assertTrue(gateway.dataString!!.startsWith(backend.stub.url + "Payment/Gateway?orderId="))
    }

    @Test
    fun rejectedPaymentShowsTheServerMessage() {
        compose.order(R.string.zinaf_myself)
        compose.waitForText(str(R.string.payment_ice_myself_all), substring = true)
        compose.payAndMarkPaid(backend)
        // The expected toast is the message the backend's pay handler returns for a request that
        // is no longer unpaid, so this second tap after payAndMarkPaid must be refused.
        compose.onNodeWithText(str(R.string.pay)).performClick()
        compose.waitForToast("این درخواست قبلا پرداخت شده است.")
    }
}
