/*
 * Lays out the one-time code screen in Compose: the phone number heading, a numeric code field,
 * either a countdown or a resend button, and a login button. The class receives state holders and
 * the dependencies of its click handlers through the constructor. invoke() reads that state during
 * composition, so writing any MutableState field recomposes the parts that read it. The shared
 * states are handed on to the click handlers, Timer and LoginButtonLabel, so they and this layout
 * work on the same values.
 */
package com.privefen.icenew.screen.otp

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.privefen.ice.R
import com.privefen.icenew.util.EnglishToPersianNumber

/**
 * Every field is fixed at construction and only the MutableState contents change, so a different
 * phone number, font size or NavController needs a new instance.
 */
internal class OtpScreenContent(
    private val cellphone: String,
    private val fontSize18: TextUnit,
    private val passwordDynamic: MutableState<String>,
    private val timerIsFinished: MutableState<Boolean>,
    private val fontSize: TextUnit,
    private val btnLoginIsClicked: MutableState<Boolean>,
    private val showPassword: MutableState<Boolean>,
    private val activity: Activity,
    private val focusManager: FocusManager,
    private val fontSize15: TextUnit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // The column stacks its children top to bottom, below 50 dp of top padding.
        Column(
            modifier = Modifier
                .padding(top = 50.dp)
        ) {

            // The number is shown after EnglishToPersianNumber.convert, while the click handlers
            // below receive the unconverted cellphone.
            Text(
                text = EnglishToPersianNumber.convert(cellphone),
                modifier = Modifier.width(280.dp),
                fontSize = fontSize18,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // keyboardType only chooses which keyboard opens; onValueChange stores the text
            // exactly as given into passwordDynamic, which LoginClick also receives.
            OutlinedTextField(
                value = passwordDynamic.value,
                onValueChange = remember(passwordDynamic) { { passwordDynamic.value = it } },
                modifier = Modifier
                    .height(70.dp)
                    .padding(vertical = 2.dp),
                label = { PasswordDynamicLabel(fontSize = fontSize) },
                shape = RoundedCornerShape(20),
                visualTransformation = if (showPassword.value) {
                    // When showPassword is true the code shows as typed; otherwise
                    // PasswordVisualTransformation masks each character.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                )
            )

            // This branch is chosen from timerIsFinished: false renders Timer and true renders the
            // resend button. Timer and SendOtpAgainClick both receive the same state, so either
            // one can switch which branch shows.
            if (timerIsFinished.value) {
                // SendOtpAgainClick is built again on every recomposition, using the current
                // cellphone, activity and focusManager.
                Button(
                    onClick = SendOtpAgainClick(
                        timerIsFinished = timerIsFinished,
                        cellphone = cellphone,
                        activity = activity,
                        focusManager = focusManager,
                    ),
                    modifier = Modifier
                        .width(280.dp)
                        .height(70.dp)
                        .padding(vertical = 5.dp),
                    shape = RoundedCornerShape(20),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.ice_theme),
                        contentColor = Color.White
                    ),
                    content = {
                        ResendOtpLabel(fontSize = fontSize15)
                    },
                )
            } else {
                Timer(
                    fontSize = fontSize,
                    timerIsFinished = timerIsFinished,
                )
            }


            // enabled is the inverse of btnLoginIsClicked, so the button ignores taps while that
            // flag is true. LoginButtonLabel reads the same flag to draw its content.
            Button(
                onClick = LoginClick(
                    cellphone = cellphone,
                    btnLoginIsClicked = btnLoginIsClicked,
                    activity = activity,
                    navController = navController,
                    passwordDynamic = passwordDynamic,
                ),
                enabled = !btnLoginIsClicked.value,
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(vertical = 5.dp),
                shape = RoundedCornerShape(20),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.ice_theme),
                    contentColor = Color.White
                ),
                content = {
                    LoginButtonLabel(
                        fontSize = fontSize18,
                        btnLoginIsClicked = btnLoginIsClicked,
                    )
                }
            )
        }
    }
}
