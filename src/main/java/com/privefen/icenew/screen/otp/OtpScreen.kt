/*
 * Shows the screen where the user enters the one-time code sent to a phone number, and sends or
 * verifies that code. OtpScreen keeps the screen state (the entered code and the timer-finished,
 * login-in-progress and show-password flags) and passes it to OtpScreenContent, whose result is
 * then called as a composable. Timer counts down four minutes and then sets the finished flag.
 * emtaSendOtpSmsOtp and loginButtonClicked check the connection, call EmtaRepository on the IO
 * dispatcher, and switch to Main to report the result. A successful verification writes the
 * profile to the activity's preferences and opens the home screen; each failure path clears the
 * login flag again.
 */
package com.privefen.icenew.screen.otp

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.privefen.ice.R
import com.privefen.icenew.navigation.IceScreens
import com.privefen.icenew.repository.EmtaRepository
import com.privefen.icenew.util.EnglishToPersianNumber
import com.privefen.icenew.util.InternetAvailabiltyCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.edit
import com.privefen.icenew.model.emta.EmtaVerifyOtpSmsResponse
import retrofit2.Response

@Composable
fun OtpScreen(
    navController: NavController, cellphone: String?
) {
    // Back always goes to the login screen, replacing the login entry below instead of stacking
    // another one.
    BackHandler {
        navController.navigate(IceScreens.LoginScreen.name) {
            popUpTo(IceScreens.LoginScreen.name) { inclusive = true }
        }
    }

    val fontSize13 = 13.sp
    val fontSize15 = 15.sp
    val fontSize18 = 18.sp
    // loginButtonClicked sets this to true before the request, and handleLoginResponse sets it
    // back to false on every failure. On success it stays true while navigation leaves the screen.
    val btnLoginIsClicked = remember { mutableStateOf(false) }
    val timerIsFinished = remember { mutableStateOf(false) }
    // Holds the code the user has entered. It starts empty and is shared with OtpScreenContent
    // through the call below.
    val passwordDynamic = remember { mutableStateOf("") }
    val showPassword = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The `as` cast throws ClassCastException if the composition is hosted by a context that is
    // not an Activity. The Activity is needed for preferences, Toasts and the connectivity check.
    val activity = LocalContext.current as Activity

    Surface(
        modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(
                    horizontal = 0.dp, vertical = 80.dp
                )
                // Tapping outside the input clears the focus
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo_ice),
                contentDescription = "Logo Ice",
                modifier = Modifier
                    .size(width = 200.dp, height = 80.dp)
                    .padding(
                        horizontal = 0.dp, vertical = 5.dp
                    )
            )
            // Right-to-left layout places the Persian texts in reading order.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The trailing () calls what OtpScreenContent returns, so the states created above
                // are the ones its content reads and writes. A null cellphone is passed as an
                // empty string.
                OtpScreenContent(
                    cellphone.orEmpty(),
                    fontSize18,
                    passwordDynamic,
                    timerIsFinished,
                    fontSize13,
                    btnLoginIsClicked,
                    showPassword,
                    activity,
                    focusManager,
                    fontSize15,
                    navController
                )()
            }
        }
    }
}

@Composable
fun Timer(fontSize: TextUnit, timerIsFinished: MutableState<Boolean>) {
    // Remaining time in milliseconds, counting down from four minutes
    val timeData = remember {
        // 240000 ms is 4 × 60 × 1000, the same length the countdown below is built with.
        mutableStateOf(240000L)
    }
    // When it finishes, the flag makes OtpScreenContent show the resend button instead of Timer,
    // which disposes this Timer.
    val countDownTimer = OtpTimerCountDown(240000L, timeData, timerIsFinished)
    // The key is a constant, so the effect runs once, when Timer enters the composition, and
    // starts the countdown. The object returned by OtpTimerDisposable is what Compose disposes
    // when Timer leaves.
    DisposableEffect("key") {
        countDownTimer.start()
        OtpTimerDisposable(countDownTimer)
    }

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Minutes come from integer division and seconds from the remainder, and the seconds are
        // not zero-padded. For example, 185000 ms gives 185 s, which is 3 minutes and 5 seconds,
        // shown in Persian digits as 3:5.
        Text(
            text = stringResource(R.string.remaining_time) + " " + EnglishToPersianNumber.convert((timeData.value / 1000 / 60).toString()) + ":" + EnglishToPersianNumber.convert(
                (timeData.value / 1000 % 60).toString()
            ),
            modifier = Modifier
                .width(width = 280.dp)
                .height(height = 75.dp)
                .padding(5.dp)
                .padding(
                    horizontal = 0.dp, vertical = 20.dp
                ),
            color = colorResource(id = R.color.ice_theme),
            fontSize = fontSize,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Requests a fresh SMS code for the number without touching any screen flag. The Response is
 * handed to emtaSendOtpSmsResult on the main thread. When offline, it only shows a Toast and sends
 * nothing.
 */
fun emtaSendOtpSmsOtp(cellphone: String, activity: Activity, focusManager: FocusManager) {
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val repository = EmtaRepository()
        // The new CoroutineScope is not tied to the screen, so the request and its main-thread
        // handling still run after the user has left the screen.
        CoroutineScope(Dispatchers.IO).launch {
            val response = repository.emtaSendOtpSms(cellphone = cellphone)
            withContext(Dispatchers.Main) {
                emtaSendOtpSmsResult(response, activity, focusManager)
            }
        }
    } else {
        Toast.makeText(
            activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG
        ).show()
    }
}

/**
 * Sends the entered code for verification. Results and failures are handled in handleLoginResponse
 * on the main thread.
 */
fun loginButtonClicked(
    navController: NavController,
    cellphone: String,
    passwordDynamic: String,
    btnLoginIsClicked: MutableState<Boolean>,
    activity: Activity
) {
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        // The flag is set only once connectivity is confirmed, so the offline branch below leaves
        // it as it was.
        btnLoginIsClicked.value = true
        val repository = EmtaRepository()
        CoroutineScope(Dispatchers.IO).launch {
            val response = repository.EmtaVerifyOtpSms(
                cellphone = cellphone, verificationCode = passwordDynamic
            )
            // The preferences, navigation and Toast are handled on the main thread. The network
            // call stays on IO.
            withContext(Dispatchers.Main) {
                handleLoginResponse(response, activity, navController, btnLoginIsClicked, cellphone)
            }
        }
    } else {
        Toast.makeText(
            activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG
        ).show()
    }
}

/**
 * Runs on the main thread. There are three cases: a 2xx reply whose data reports success, a 2xx
 * reply without successful data, and a non-2xx reply or a throw.
 */
private fun handleLoginResponse(
    response: Response<EmtaVerifyOtpSmsResponse>,
    activity: Activity,
    navController: NavController,
    btnLoginIsClicked: MutableState<Boolean>,
    cellphone: String
) {
    try {
        if (response.isSuccessful) {
            // A missing body or missing data makes data null, and that case is handled by the else
            // branch below.
            val data = response.body()?.data

            if (data != null && data.success) {
                // toString turns each field into text. A null field is stored as the literal text
                // "null".
                val firstName = data.firstName.toString()
                val lastName = data.lastName.toString()
                val nationalCode = data.nationalCode.toString()
                val birthDate = data.birthDate.toString()
                val birthCertificateNo = data.birthCertificateNo.toString()
                val isAtba = data.isAtba
                val disableIceReportHaghighiApp = data.disableIceReportHaghighiApp
                val disableIceReportHoghoghiApp = data.disableIceReportHoghoghiApp
                val disableZinafReportHaghighiApp = data.disableZinafReportHaghighiApp
                val disableZinafReportHoghoghiApp = data.disableZinafReportHoghoghiApp
                val gender = data.gender

                // Every profile value is written under a fixed key in this activity's preferences
                // file before navigating. The edit extension applies the changes with apply by
                // default.
                activity.getPreferences(Context.MODE_PRIVATE).edit {
                    putString("cellphone", cellphone)
                    putString("firstName", firstName)
                    putString("lastName", lastName)
                    putString("nationalCode", nationalCode)
                    putString("birthDate", birthDate)
                    putString("birthCertificateNo", birthCertificateNo)
                    putBoolean("isAtba", isAtba)
                    putBoolean("disableIceReportHaghighiApp", disableIceReportHaghighiApp)
                    putBoolean("disableIceReportHoghoghiApp", disableIceReportHoghoghiApp)
                    putBoolean("disableZinafReportHaghighiApp", disableZinafReportHaghighiApp)
                    putBoolean("disableZinafReportHoghoghiApp", disableZinafReportHoghoghiApp)
                    putInt("gender", gender)
                }
                // There is no popUpTo here, so the OTP screen stays on the back stack below the
                // home screen.
                navController.navigate(IceScreens.HomeScreen.name)
            } else {
                // When data is null, message is null as well.
                val message = data?.message
                Toast.makeText(
                    activity,
                    message,
                    Toast.LENGTH_LONG
                ).show()
                btnLoginIsClicked.value = false
            }
        } else {
            btnLoginIsClicked.value = false
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: Throwable) {
        btnLoginIsClicked.value = false
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    }
}
