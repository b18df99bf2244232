/*
 * Launches MainActivity once for each custom-scheme link and checks that each link opens its
 * screen, recognised by one text the screen shows.
 */
package com.privefen.icenew

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.privefen.ice.MainActivity
import com.privefen.ice.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun eachDeepLinkOpensItsScreen() {
        mapOf(
            "ice://open/https://www.app-host.example" to str(R.string.ice_myself),
            "ice://open/https://www.app-host.example/verify" to str(R.string.verification_code_input_text),
            "ice://open/https://www.app-host.example/zinaf" to "درحال دریافت گزارش",
            "ice://open/https://www.app-host.example/" to str(R.string.btn_send_otp)
        ).forEach { (link, text) ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, MainActivity::class.java)
            // use closes the scenario, destroying the activity before the next link launches.
            // mapOf keeps insertion order, so the links run as listed, and the bare host and the
            // trailing-slash host are expected to reach different screens.
            ActivityScenario.launch<MainActivity>(intent).use { compose.waitForText(text) }
        }
    }
}
