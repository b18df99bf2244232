/*
 * Collects a national code, a birth year, month and day, and a four-character validation code on
 * one registration form, and sends them to EmtaRepository for verification. LayoutRegister owns
 * the text and a matching validity flag for each field; every edit rewrites both together. The
 * flags are then passed down to RegisterButton and ShowErrorMessage, which only read them.
 * Pressing the button calls registerButtonClicked, which checks connectivity and the five flags,
 * then starts the request on an IO coroutine and returns to the main thread to show a Toast or
 * navigate. RegisterScreen adds a back handler that sends the user to LoginScreen.
 */
package com.privefen.icenew.screen.register

import android.app.Activity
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.privefen.ice.R
import com.privefen.icenew.repository.EmtaRepository
import com.privefen.icenew.util.InternetAvailabiltyCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry composable for the register route; cellphone arrives exactly as the caller passes it and
 * may be null.
 */
@Composable
fun RegisterScreen(
    navController: NavController,
    cellphone: String?,
) {

    // The form is drawn first; BackHandler below only intercepts the system back press and draws
    // nothing, so its position does not change the layout.
    LayoutRegister(navController, cellphone)


    // Back always goes to LoginScreen, replacing the LoginScreen entry below instead of stacking
    // another one.
    BackHandler {
        navController.navigate("LoginScreen") { popUpTo("LoginScreen") { inclusive = true } }
    }

}

/**
 * Holds all form state and wires each text field to its validator. Nothing here calls the server:
 * the state is read again only when the button is pressed, through registerButtonClicked.
 */
@Composable
fun LayoutRegister(
    navController: NavController,
    cellphone: String?,
) {
    // These sizes are passed as parameters to the child composables, so changing one here changes
    // the title and button text (18), the error messages (13) or the field text (12).
    val fontSize18 = 18.sp
    val fontSize = 13.sp
    val fontSize12 = 12.sp

    // rememberSaveable keeps each entry through configuration changes such as rotation; all start
    // empty, so no error text is shown when the form first appears.
    var nationalCode by rememberSaveable { mutableStateOf("") }
    var birthDay by rememberSaveable { mutableStateOf("") }
    var birthMonth by rememberSaveable { mutableStateOf("") }
    var birthYear by rememberSaveable { mutableStateOf("") }
    var validationCode by rememberSaveable { mutableStateOf("") }

    //------------------------validations-----------------------
    var nationalCodeIsValid by rememberSaveable { mutableStateOf(false) }
    // Each flag starts false and changes only inside its validator, which runs on every edit of
    // its field; text and flag are saved together, so after recreation the flag still matches the
    // restored text.
    var birthYearIsValid by rememberSaveable { mutableStateOf(false) }
    var birthMonthIsValid by rememberSaveable { mutableStateOf(false) }
    var birthDayIsValid by rememberSaveable { mutableStateOf(false) }
    var validationCodeIsValid by rememberSaveable { mutableStateOf(false) }

    // Used by the tap detector on the outer column to clear focus, which removes focus from
    // whichever text field has it.
    val focusManager = LocalFocusManager.current
    // The cast needs LocalContext to be the Activity itself; any other context type makes this
    // line throw ClassCastException. The Activity is later used for the connectivity check and
    // every Toast.
    val activity = (LocalContext.current as Activity)

    //================================Validations===============================================

    fun validateNationalCode(
        nationalCodeText: String
    ) {
        // Only the length is checked, so any ten characters pass; for example "0012345678" is
        // valid and "001234567" is not.
        nationalCodeIsValid = nationalCodeText.length == 10

    }

    fun validateBirthYear(
        birthYearText: String
    ) {
        // String order stands in for number order here; because the length must be 4, digit-only
        // text compares like the number it spells. Example: "1350" sorts after "1299" and before
        // "1403", so it passes, while "1299" and "1403" both fail, leaving 1300 through 1402.
        birthYearIsValid =
            birthYearText.length == 4 && birthYearText.compareTo("1299") > 0 && birthYearText.compareTo(
                "1403"
            ) < 0


    }

    fun validateBirthMonth(
        birthMonthText: String
    ) {
        // Two characters are required, so month 5 must be typed as "05"; "05" sorts after "00" and
        // before "13" and passes, while "00" and "13" fail, leaving 01 through 12 for digit input.
        birthMonthIsValid =
            birthMonthText.length == 2 && birthMonthText.compareTo("00") > 0 && birthMonthText.compareTo(
                "13"
            ) < 0

    }

    fun validateBirthDay(
        birthDayText: String
    ) {
        // Same scheme as the month: two characters, after "00" and before "32", so 01 through 31
        // pass for digit input; the day is not checked against the chosen month, so "31" passes
        // with any month.
        birthDayIsValid =
            birthDayText.length == 2 && birthDayText.compareTo("00") > 0 && birthDayText.compareTo(
                "32"
            ) < 0

    }

    fun validateValidationCode(
        validationCodeText: String
    ) {
        // Only the length is tested: exactly four characters of any kind.
        validationCodeIsValid = validationCodeText.length == 4

    }


    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // The 80 dp vertical padding keeps the logo away from the top edge; pointerInput(Unit)
        // keys the gesture detector to a constant, so it is installed once and not restarted on
        // recomposition.
        Column(
            modifier =
            Modifier
                .padding(horizontal = 0.dp, vertical = 80.dp)
                .pointerInput(Unit) {
                    // Tapping outside the fields drops the focus
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                //---------------- Logo -------------------
                painter = painterResource(id = R.drawable.logo_ice),
                contentDescription = "Logo Ice",
                modifier = Modifier
                    .size(200.dp, 80.dp)
                    .padding(horizontal = 0.dp, vertical = 5.dp),
            )

            // Children start at the start edge; the title, fields, button and messages all use the
            // same 280 dp width, so they line up.
            Column(
                modifier = Modifier
                    .padding(top = 50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.register_in_emta),
                    modifier = Modifier
                        .width(280.dp)
                        .padding(horizontal = 0.dp, vertical = 5.dp),
                    fontSize = fontSize18,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Right-to-left direction applies only to the five fields inside this block; the
                // title and button lie outside it, and ShowErrorMessage sets its own direction.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // Field order on screen is national code, year, month, day, validation code;
                    // each onValueChange stores the text first and then validates that same value,
                    // so the flag never lags behind the field.
                    OutlinedTextField(
                        value = nationalCode,
                        onValueChange = {
                            nationalCode = it
                            validateNationalCode(it)
                        },
                        modifier = Modifier.width(280.dp),
                        textStyle = TextStyle(fontSize = fontSize12),
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = birthYear,
                        onValueChange = {
                            birthYear = it
                            validateBirthYear(it)
                        },
                        modifier = Modifier.width(280.dp),
                        textStyle = TextStyle(fontSize = fontSize12),
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = birthMonth,
                        onValueChange = {
                            birthMonth = it
                            validateBirthMonth(it)
                        },
                        modifier = Modifier.width(280.dp),
                        textStyle = TextStyle(fontSize = fontSize12),
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = birthDay,
                        onValueChange = {
                            birthDay = it
                            validateBirthDay(it)
                        },
                        modifier = Modifier.width(280.dp),
                        textStyle = TextStyle(fontSize = fontSize12),
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = validationCode,
                        onValueChange = {
                            validationCode = it
                            validateValidationCode(it)
                        },
                        modifier = Modifier.width(280.dp),
                        textStyle = TextStyle(fontSize = fontSize12),
                        singleLine = true
                    )
                }
                // cellphone.toString() turns the nullable argument into a String; for null it
                // yields the four-letter text "null".
                RegisterButton(
                    navController,
                    activity,
                    cellphone.toString(),
                    fontSize18,
                    nationalCodeIsValid,
                    nationalCode,
                    birthYearIsValid,
                    birthYear,
                    birthMonthIsValid,
                    birthMonth,
                    birthDayIsValid,
                    birthDay,
                    validationCodeIsValid,
                    validationCode
                )
                // Placed under the button, so error lines appear below it and nothing above them
                // shifts when they show or hide.
                ShowErrorMessage(
                    fontSize,
                    nationalCodeIsValid,
                    nationalCode,
                    birthYearIsValid,
                    birthYear,
                    birthMonthIsValid,
                    birthMonth,
                    birthDayIsValid,
                    birthDay,
                    validationCodeIsValid,
                    validationCode
                )

            }
        }
    }

}


/**
 * Stateless: it receives the current texts and flags on each recomposition and forwards them
 * unchanged to registerButtonClicked, so a click uses the values from the latest composition.
 */
@Composable
fun RegisterButton(
    navController: NavController,
    activity: Activity,
    cellphone: String,
    fontSize18: TextUnit,
    nationalCodeIsValid: Boolean,
    nationalCode: String,
    birthYearIsValid: Boolean,
    birthYear: String,
    birthMonthIsValid: Boolean,
    birthMonth: String,
    birthDayIsValid: Boolean,
    birthDay: String,
    validationCodeIsValid: Boolean,
    validationCode: String
) {
    // The button stays enabled whatever the flags say; whether a request is sent is decided inside
    // registerButtonClicked.
    Button(
        onClick = {
            registerButtonClicked(
                navController,
                activity,
                cellphone,
                nationalCodeIsValid,
                nationalCode,
                birthYearIsValid,
                birthYear,
                birthMonthIsValid,
                birthMonth,
                birthDayIsValid,
                birthDay,
                validationCodeIsValid,
                validationCode
            )
        },
        modifier = Modifier
            .width(280.dp)
            .height(70.dp)
            .padding(horizontal = 0.dp, vertical = 8.dp),
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.ice_theme),
            contentColor = Color.White
        )
    ) {
        Text(
            text = stringResource(id = R.string.btn_register),
            fontSize = fontSize18,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows one red line per field whose text is non-empty and invalid; an empty field shows nothing,
 * so a blank form shows no errors.
 */
@Composable
fun ShowErrorMessage(
    fontSize: TextUnit,
    nationalCodeIsValid: Boolean,
    nationalCode: String,
    birthYearIsValid: Boolean,
    birthYear: String,
    birthMonthIsValid: Boolean,
    birthMonth: String,
    birthDayIsValid: Boolean,
    birthDay: String,
    validationCodeIsValid: Boolean,
    validationCode: String
) {
    // Right-to-left, matching the direction of the field block.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Example: typing "123" into the national code field gives length 3, so the flag is false
        // and the text is non-empty, and this line appears; clearing the field removes it.
        if (!nationalCodeIsValid && nationalCode.isNotEmpty())
            Text(
                text = stringResource(id = R.string.national_code_is_not_valid),
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                color = Color.Red,
                fontSize = fontSize
            )
        if (!birthYearIsValid && birthYear.isNotEmpty())
            Text(
                text = stringResource(id = R.string.birth_year_is_not_valid),
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                color = Color.Red,
                fontSize = fontSize
            )
        if (!birthMonthIsValid && birthMonth.isNotEmpty())
            Text(
                text = stringResource(id = R.string.birth_month_is_not_valid),
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                color = Color.Red,
                fontSize = fontSize
            )
        if (!birthDayIsValid && birthDay.isNotEmpty())
            Text(
                text = stringResource(id = R.string.birth_day_is_not_valid),
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                color = Color.Red,
                fontSize = fontSize
            )
        if (!validationCodeIsValid && validationCode.isNotEmpty())
            Text(
                text = stringResource(id = R.string.validation_code_is_not_valid),
                modifier = Modifier
                    .width(280.dp)
                    .height(70.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                color = Color.Red,
                fontSize = fontSize
            )
    }
}

/**
 * Plain function, not a composable, so it can be called from the click lambda. It returns at once;
 * the server call runs later on its own coroutine.
 */
fun registerButtonClicked(
    navController: NavController,
    activity: Activity,
    cellphone: String,
    nationalCodeIsValid: Boolean,
    nationalCode: String,
    birthYearIsValid: Boolean,
    birthYear: String,
    birthMonthIsValid: Boolean,
    birthMonth: String,
    birthDayIsValid: Boolean,
    birthDay: String,
    validationCodeIsValid: Boolean,
    validationCode: String
) {
    // Connectivity is checked first; without it, the else branch shows a Toast and no field flag
    // is read.
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        // If any flag is false, this function shows no message; an empty field therefore produces
        // neither a request nor an error, while invalid non-empty fields are already listed by
        // ShowErrorMessage.
        if (nationalCodeIsValid && birthYearIsValid && birthMonthIsValid && birthDayIsValid && validationCodeIsValid) {


            // Parts are joined with no separator in year, month, day order; "1370", "05" and "09"
            // become "13700509", always eight characters because each part's length was validated.
            val birthDate = birthYear + birthMonth + birthDay
            // A new repository instance is created on each valid click.
            val repository = EmtaRepository()
            // The request runs on Dispatchers.IO in a scope not tied to the screen's lifecycle, so
            // it keeps running if the screen leaves composition; each valid click starts a
            // separate request.
            CoroutineScope(Dispatchers.IO).launch {
                // A request that fails to reach the server shows the connection message.
                val emtaVerifyResponse = try {
                    // Argument order is cellphone, national code, birth date, validation code.
                    repository.EmtaVerifyUserByPartner(
                        cellphone,
                        nationalCode,
                        birthDate,
                        validationCode
                    )
                } catch (e: Throwable) {
                    // A Toast has to be created on a thread with a Looper, hence the switch to
                    // Main before showing it.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
                    }
                    // Leaves the coroutine, so the code below runs only when a response was
                    // received.
                    return@launch
                }

                // Both the Toast and navigate are UI calls, so the result is handled on Main.
                withContext(Dispatchers.Main) {
                    if (emtaVerifyResponse.isSuccessful) {
                        // Navigates without popUpTo, so the register entry stays on the back stack
                        // under LoginScreen.
                        navController.navigate("LoginScreen")
                    } else {
                        // An unsuccessful response shows its message() text as a long Toast, and
                        // the user stays on this screen.
                        Toast.makeText(
                            activity,
                            emtaVerifyResponse.message(),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }


        }
    } else
        Toast.makeText(
            activity,
            "دستگاه به اینترنت متصل نمی باشد.",
            Toast.LENGTH_LONG
        ).show()
}
