/*
 * Shows the update prompt for a newer app version as a composable function object. It emits a
 * message with the version read from shared state, then two equally styled download buttons. One
 * button opens the store listing and the other opens a direct download, both through the injected
 * UriHandler. The three children get no wrapping layout, so the caller's layout arranges them.
 * Reading version.value during composition makes the message recompose when
 * handleAndroidVersionResponse writes a new version.
 */
package com.privefen.icenew.screen.login

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.privefen.icenew.util.EnglishToPersianNumber
import com.privefen.ice.R

internal class LoginScreenVersionContent(
    private val version: MutableState<String>,
    private val fontSize: TextUnit,
    private val uriHandler: UriHandler,
    private val fontSize15: TextUnit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The version string is passed through EnglishToPersianNumber.convert before being
        // embedded in the sentence.
        Text(
            text = "نسخه جدید ${
                EnglishToPersianNumber
                    .convert(version.value)
            } آیس را نصب کنید.",
            fontSize = fontSize
        )

        // The padding comes after the fixed height, so it is taken from inside it. 90dp minus 20dp
        // top and bottom leaves a visible button 50dp tall.
        Button(
            modifier = Modifier
                .width(280.dp)
                .height(90.dp)
                .padding(horizontal = 0.dp, vertical = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.ice_theme),
                contentColor = Color.White
            ),
            shape = RoundedCornerShape(20),
            onClick = {
                uriHandler.openUri("https://play.google.com/store/apps/details?id=com.privefen.ice")
            }
        ) {
            Text(
                text = "دریافت از گوگل پلی",
                fontWeight = FontWeight.Bold,
                fontSize = fontSize15
            )
        }

        // With the same sizing rule, 70dp minus 8dp on each side leaves 54dp visible, a little
        // taller than the first button.
        Button(
            modifier = Modifier
                .width(280.dp)
                .height(70.dp)
                .padding(horizontal = 0.dp, vertical = 8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.ice_theme),
                contentColor = Color.White
            ),
            shape = RoundedCornerShape(20),
            onClick = {
                uriHandler.openUri("https://downloads.example/Application/Android/app.apk")
            }
        ) {
            Text(
                text = "دریافت مستقیم",
                fontWeight = FontWeight.Bold,
                fontSize = fontSize15
            )
        }
    }
}
