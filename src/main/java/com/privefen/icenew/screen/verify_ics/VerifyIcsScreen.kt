/*
 * Shows a screen where the user types a numeric verification code, with a 90-second countdown that
 * gives way to a resend button, and a verify button that submits the code. VerifyIcsContent holds
 * the screen's MutableState objects and passes them to the helper builders and composables that
 * read and change them. verifyCodeIcs and resendVerifyCodeIcs check connectivity first, call
 * IdentificationRepository on Dispatchers.IO, then switch to the main thread to pass the response
 * to a result handler. When offline they show a long toast and send nothing.
 */
package com.privefen.icenew.screen.verify_ics

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.privefen.icenew.repository.IdentificationRepository
import com.privefen.icenew.util.InternetAvailabiltyCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun VerifyIcsScreen(navController: NavController){
    LayoutVerifyIcs(navController)
}

/**
 * Builds the scaffold with an empty bottom bar and places the content column inside the scaffold's
 * padding so the top bar does not cover it.
 */
@Composable
fun LayoutVerifyIcs(navController: NavController){
    // The cast needs the composition's context to be an Activity, or it throws ClassCastException;
    // the Activity is then used for toasts and connectivity checks.
    val activity= LocalContext.current as Activity
    Scaffold(
        topBar = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                VerifyIcsTopBar(activity,navController)
            }
        },
        bottomBar = {},
        content =  {paddingValues->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VerifyIcsContent(navController,activity)
            }
        }
    )
}

@Composable
fun VerifyIcsContent(navController: NavController,activity: Activity){
    // The code starts empty and is held as a String, so leading zeros typed by the user are kept
    // until it is converted for the request.
    val verificationCode = rememberSaveable { mutableStateOf("") }
    // The code and its flag are saveable, so they stay in step after a configuration change; the
    // other flags use plain remember and reset.
    var verificationCodeIsValid = rememberSaveable() { mutableStateOf(false) }
    var btnVerifyIsClicked = remember { mutableStateOf(false) }
    // Because timerIsFinished and the timer's own state both use plain remember, recreating the
    // screen shows the countdown again from 1:30.
    var timerIsFinished= remember{ mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Small is used for the field label and the timer, medium for the resend label and the verify
    // button, and large is also passed to the verify button content.
    val small = 13.sp
    val mediumSize= 15.sp
    val large = 18.sp
    Column(
        modifier = Modifier
            .padding(vertical = 100.dp,horizontal = 0.dp)
            .pointerInput(Unit) {
                // The handler built from the focus manager runs on every tap inside this column
                // that is not taken by a child.
                detectTapGestures(onTap = ClearFocusOnTap(focusManager))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Text(
                stringResource(id = com.privefen.ice.R.string.verification_code_input_text),
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(vertical = 8.dp),
            )
            // The change handler gets both the text state and the validity flag, so the flag can
            // be updated as the code is typed.
            OutlinedTextField(
                value = verificationCode.value ,
                modifier = Modifier
                    .height(70.dp)
                    .padding(vertical = 2.dp),
                onValueChange = VerificationCodeChange(verificationCode, verificationCodeIsValid),
                label = { VerificationCodeLabel(small)() },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),shape = RoundedCornerShape(20)
            )
            // Only one of the timer and the resend button is shown at a time. When the flag turns
            // false again, VerifyIcsTimer re-enters composition with a fresh 90000 ms state and
            // starts a new countdown.
            if(!timerIsFinished.value){
                VerifyIcsTimer(small, timerIsFinished)
            }
            else{
                // ResendCodeClick returns a function, and the trailing () calls it on each tap.
                Button(onClick = { ResendCodeClick(timerIsFinished, activity, focusManager)() }, modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(vertical = 8.dp), shape = RoundedCornerShape(20),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = com.privefen.ice.R.color.ice_theme),
                        contentColor = Color.White)
                ) {
                    // ResendButtonLabel returns a composable lambda, and invoke() draws it inside
                    // the button.
                    with(ResendButtonLabel(mediumSize)) { invoke() }
                }
            }
            // While btnVerifyIsClicked is true the button is disabled and says to wait, so
            // repeated taps cannot start another request.
            Button(onClick = { VerifyButtonClick(btnVerifyIsClicked, activity, navController, verificationCode, verificationCodeIsValid)() }, modifier = Modifier
                .width(280.dp)
                .height(70.dp)
                .padding(vertical = 8.dp), shape = RoundedCornerShape(20),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = com.privefen.ice.R.color.ice_theme),
                    contentColor = Color.White),
                enabled = !btnVerifyIsClicked.value
            ) {
                // The button content receives the clicked flag so it can switch between its normal
                // label and the waiting state.
                VerifyIcsButtonContent(btnVerifyIsClicked, mediumSize, large)
            }
        }

    }

}
@Composable
fun VerifyIcsTimer(fontSize: TextUnit, timerIsFinished: MutableState<Boolean>) {
    // The countdown runs for 90000 ms and shows as 90000/1000/60 = 1 and 90000/1000%60 = 30,
    // giving "1:30". Seconds are zero-padded, so 65000 ms shows "1:05".
    val timeData= remember { mutableStateOf(90000L) }
    // A new timer object is built on every recomposition, but the effect below starts only the one
    // from the first composition, because its key never changes.
    val countDownTimer= VerifyIcsCountDownTimer(90000L,timeData,timerIsFinished)
    // The block must return a DisposableEffectResult, so VerifyIcsTimerDisposable supplies the
    // cleanup that runs when the timer leaves composition.
    DisposableEffect(key1 = "key") {
        countDownTimer.start()
        VerifyIcsTimerDisposable(countDownTimer)
    }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Text(
            text = stringResource(id = com.privefen.ice.R.string.remaining_time)+ " "+"${timeData.value/1000/60}:${(timeData.value/1000%60).toString().padStart(2, '0')}",
            modifier = Modifier
                .width(280.dp)
                .height(70.dp)
                .padding(5.dp)
                .padding(vertical = 20.dp, horizontal = 0.dp),
            color = colorResource(id = com.privefen.ice.R.color.ice_theme),
            fontSize = fontSize, textAlign = TextAlign.Center
        )
    }

}
/**
 * Forwards to verifyCodeIcs with the same arguments in a different order.
 */
fun verifyButtonClicked(navController: NavController,id:String?,verificationCode:String,activity: Activity,btnVerifyIsClicked : MutableState<Boolean>) {
    verifyCodeIcs(navController,id,verificationCode,activity,btnVerifyIsClicked)

}
fun verifyCodeIcs(
    navController: NavController,
    id: String?,
    verificationCode: String,
    activity: Activity,
    btnVerifyIsClicked: MutableState<Boolean>
){
    // The connectivity check runs on the calling thread before any coroutine starts, so the
    // offline toast appears at once.
    if(InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val repository = IdentificationRepository()
        // Each call creates its own scope, so the request is not tied to the composable's
        // lifetime.
        CoroutineScope(Dispatchers.IO).launch {
            // Only a five-digit code gets here (VerifyButtonClick). A null id is sent as the
            // string "null".
            val response = repository.VerifyCodeIcs(id.toString(), verificationCode.toInt())
            // Switches to the main thread so verifyCodeResult can navigate and write UI state
            // there.
            withContext(Dispatchers.Main) {
                verifyCodeResult(response, navController, btnVerifyIsClicked, activity)
            }
        }
    }
    else{
        // Shown instead of a request when no connection is found; btnVerifyIsClicked is not
        // changed on this path.
        Toast.makeText(
            activity,
            "دستگاه به اینترنت متصل نمی باشد.",
            Toast.LENGTH_LONG
        ).show()
    }
}
/**
 * Unlike verifyCodeIcs, this takes a non-null id and sends it as it is.
 */
fun resendVerifyCodeIcs(
    id: String,
    activity: Activity,
    focusManager: FocusManager
){
    if(InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val repository = IdentificationRepository()
        CoroutineScope(Dispatchers.IO).launch {
            // The repository call runs on the IO dispatcher and its result is passed on unchanged.
            val response = repository.ResendVerifyCodeIcs(id)
            withContext(Dispatchers.Main) {
                // The focus manager is handed on so the result handler can act on focus after a
                // resend.
                resendVerifyCodeResult(response,activity, focusManager, )
            }
        }
    }
    else{
        Toast.makeText(
            activity,
            "دستگاه به اینترنت متصل نمی باشد.",
            Toast.LENGTH_LONG
        ).show()
    }
}
