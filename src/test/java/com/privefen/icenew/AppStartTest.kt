/*
 * Robolectric tests of what a fresh launch shows, and of the login screen refusing to request a
 * code while the device is offline.
 */
package com.privefen.icenew

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Order 0 starts the stub server and publishes its address before the compose rule launches
     * MainActivity, so the app never starts without a backend to reach.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchWithoutDeepLinkShowsLoginScreenAndFooter() {
        compose.waitForText(str(R.string.btn_send_otp))
        compose.onNodeWithText(str(R.string.cellphone)).assertExists()
        compose.onNodeWithText(str(R.string.conditions)).assertExists()
        compose.onNodeWithText("نسخه ١.٠").assertExists()
    }

    @Test
    fun offlineLoginShowsToastAndSendsNoRequest() {
        val connectivity = compose.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, InternetAvailabiltyCheck reports false, which is the branch
        // under test.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        compose.onNode(hasSetTextAction()).performTextInput("09120000001")
        compose.onNodeWithText(str(R.string.btn_send_otp)).performClick()
        compose.waitForToast("دستگاه به اینترنت متصل نمی باشد.")
        compose.waitForIdle()
        // waitForIdle first lets any request the click might have queued run to completion, so a
        // null here means no SMS was sent.
        assertNull(backend.lastSms("09120000001"))
        compose.onNodeWithText(str(R.string.btn_send_otp)).assertExists()
    }
}
