/*
 * Lays out the login form as a column with 50 dp of top padding: a numeric cellphone field, a
 * send-OTP button and a red validation message that appears only under some conditions. All state
 * is held in the MutableState parameters. The field writes through a remembered
 * CellphoneChangeHandler built from the cellphone and validity states. The button's click is a
 * RegisterClickAction built from the navigation, activity, focus and cellphone state. Here
 * btnSendOtpIsClicked only decides whether the button is enabled: it is disabled while the value
 * is true.
 */
package com.privefen.icenew.screen.login

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.privefen.ice.R

/**
 * fontSize11 sizes the validation message, fontSize the field label and fontSize15 the button
 * text; navController, activity and focusManager reach only the click action.
 */
@Composable
internal fun LoginColumnContent(
    cellphone: MutableState<String>,
    cellphoneIsValid: MutableState<Boolean>,
    btnSendOtpIsClicked: MutableState<Boolean>,
    fontSize11: TextUnit,
    fontSize: TextUnit,
    navController: NavController,
    activity: Activity,
    focusManager: FocusManager,
    fontSize15: TextUnit
) {
    Column(
        modifier = Modifier.padding(top = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field shows cellphone.value and uses a copy of KeyboardOptions.Default with only the
        // keyboard type changed to Number. Its label calls the lambda returned by
        // CellphoneLabel(fontSize) inside the label slot.
        OutlinedTextField(
            value = cellphone.value,
            onValueChange = remember(cellphone, cellphoneIsValid) {
                // The two state objects are the remember keys, so the handler is rebuilt only when
                // a different MutableState instance is passed, not when their values change.
                CellphoneChangeHandler(cellphone, cellphoneIsValid)
            },
            modifier = Modifier
                .height(70.dp)
                .padding(vertical = 2.dp),
            label = { CellphoneLabel(fontSize)() },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number
            ),
            shape = RoundedCornerShape(20)
        )
        // The RegisterClickAction built during composition is the click handler. It is not
        // remembered, so a new one is built on every recomposition.
        Button(
            onClick = RegisterClickAction(
                navController,
                activity,
                focusManager,
                cellphoneIsValid,
                cellphone
            ),
            modifier = Modifier
                .width(280.dp)
                .height(70.dp)
                .padding(vertical = 8.dp),
            enabled = !btnSendOtpIsClicked.value,
            shape = RoundedCornerShape(20),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.ice_theme),
                contentColor = Color.White
            )
        ) {
            Text(
                text = stringResource(R.string.btn_send_otp),
                fontSize = fontSize15,
                fontWeight = FontWeight.Bold
            )
        }
        // Both conditions are needed. An empty field hides the error even though validity starts
        // as false, while typed text that fails validation, for example a partly entered number,
        // shows it.
        if (!cellphoneIsValid.value && cellphone.value.isNotEmpty()) {
            Text(
                text = stringResource(R.string.cellphone_is_not_valid),
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(horizontal = 40.dp, vertical = 8.dp),
                color = Color.Red,
                fontSize = fontSize11
            )
        }
    }
}
