/*
 * Builds the signed-out login screen in Compose, together with the network helpers that its
 * widgets are given the inputs for. LoginScreen asks the server for the current Android version
 * while it composes. While that answer is still an empty string, it shows the cellphone form; once
 * a version newer than the installed one arrives, it swaps in an update prompt instead. Each
 * helper checks connectivity, runs one repository call on Dispatchers.IO, and then passes the
 * response to a handler on the main thread. Without connectivity, a helper only shows a long
 * toast. The form's state holders are created in LoginScreenContent and passed down to
 * LoginColumnContent along with the NavController, Activity and FocusManager.
 */
package com.privefen.icenew.screen.login

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.privefen.ice.R
import com.privefen.icenew.repository.ApplicationRepository
import com.privefen.icenew.repository.EmtaRepository
import com.privefen.icenew.util.EnglishToPersianNumber
import com.privefen.icenew.util.InternetAvailabiltyCheck
import com.privefen.icenew.widget.HyperlinkText
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Root of the login route. It reads the installed version name, triggers the remote version
 * request and picks one of three bodies. Two of those bodies are the same login form; the third is
 * the update prompt.
 */
@Composable
fun LoginScreen(navController: NavController) {
    // The Activity is used for the package manager, the connectivity check and toasts. The cast
    // assumes the composition's context is the Activity itself.
    val context = LocalContext.current as Activity
    // Holds the server's version string. An empty string means no answer has arrived yet, or the
    // device was offline. Because it uses remember rather than rememberSaveable, it starts empty
    // again after the activity is recreated.
    val versionCheck = remember { mutableStateOf("") }
    val fontSize = 13.sp
    val fontSize15 = 15.sp
    val uriHandler = LocalUriHandler.current
    // get app version local
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // orEmpty turns a null versionName into "". That empty value is later parsed as a Float in the
    // comparison below.
    val versionName = packageInfo.versionName.orEmpty();

    // The empty handler consumes system back presses, so back does nothing while this screen is
    // shown.
    BackHandler { }

    Scaffold(
        topBar = { loginScreenTopBar() }
        , bottomBar = {
            LoginScreenContentBottom(context, versionName)
        },
    ) { innerPadding ->
        GetAndroidVersion(context, versionCheck)
        // With no remote version yet, the form is shown straight away. This is why an offline
        // start, where GetAndroidVersion leaves the state untouched, still reaches the form.
        if (versionCheck.value == ""){
            Column(
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            )  {
                LoginScreenContent(navController, context)
            }
        } else {
            // Both strings are parsed as Float and compared. For example, remote "2.1" against
            // local "2.0" gives 2.1 > 2.0, so the update prompt is shown; an equal or lower remote
            // value falls through to the form. A string that is not a valid float makes toFloat
            // throw NumberFormatException.
            if (versionCheck.value.toFloat() > versionName.toFloat()){
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.logo_ice),
                        contentDescription = "Logo Ice",
                        modifier = Modifier.size(width = 200.dp, height = 100.dp).padding(vertical = 20.dp)
                    )
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                        // LoginScreenVersionContent returns a value that the trailing () invokes
                        // immediately. It receives the version state, the URI handler and the two
                        // font sizes, and is laid out right-to-left.
                        LoginScreenVersionContent(versionCheck, fontSize, uriHandler, fontSize15)()
                    }
                }
            } else {
                Column(
                    modifier = Modifier.padding(innerPadding).fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoginScreenContent(navController, context)
                }
            }
        }
    }
}

/**
 * Hosts the logo and the cellphone form. It owns the form's state and hands the holders to
 * LoginColumnContent, which can read and change them.
 */
@Composable
fun LoginScreenContent(navController: NavController, activity: Activity) {
    val fontSize11 = 11.sp
    val fontSize = 13.sp
    val fontSize15 = 15.sp
    val cellphone = remember { mutableStateOf("") }
    // Only the validity flag uses rememberSaveable, so it survives activity recreation. The
    // cellphone text and the clicked flag use remember and reset to "" and false.
    val cellphoneIsValid = rememberSaveable { mutableStateOf(false) }
    val btnSendOtpIsClicked = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 80.dp)
                .pointerInput(Unit) {
                    // A tap on the column clears focus from the text field. Because pointerInput
                    // is keyed on Unit, the same gesture detector is kept across recompositions.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo_ice),
                contentDescription = "Logo Ice",
                modifier = Modifier.size(width = 200.dp, height = 80.dp).padding(vertical = 5.dp)
            )
            // The cellphone field and its button are laid out right-to-left regardless of the
            // device locale.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                LoginColumnContent(
                    cellphone,
                    cellphoneIsValid,
                    btnSendOtpIsClicked,
                    fontSize11,
                    fontSize,
                    navController,
                    activity,
                    focusManager,
                    fontSize15
                )
            }
        }
    }
}

/**
 * Footer of the Scaffold: the conditions link, the installed version and a credit line.
 */
@Composable
fun LoginScreenContentBottom(activity: Activity, versionName: String) {
    val size = 10.sp
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The link list holds the whole conditions string, which is identical to fullText, so the
        // entire line acts as the link.
        val annotation = Arrays.asList(stringResource(id = R.string.conditions))
        HyperlinkText(
            modifier = Modifier.padding(bottom = 10.dp),
            fullText = stringResource(id = R.string.conditions),
            linkText = annotation,
            linkTextColor = colorResource(R.color.ice_theme),
            fontSize = 18.sp
        )
        // The version label is passed through EnglishToPersianNumber.convert, so a name such as
        // "1.2" appears with Persian digits.
        Text(EnglishToPersianNumber.convert("نسخه $versionName"))
        Text("Powered by Emta & ICS", fontSize = size)
    }
}

// ############ Emta Api

/** Check register */
fun checkRegisterInEmta(
    navController: NavController,
    cellphone: String,
    activity: Activity,
    focusManager: FocusManager
) {
    // Each call creates a fresh EmtaRepository. The lookup runs on IO, and withContext switches
    // back to Main before handleRegisterInEmtaResponse runs. That handler also receives the
    // navController and cellphone, so it can act on the result.
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val emtaRepository = EmtaRepository()
        CoroutineScope(Dispatchers.IO).launch {
            val response = emtaRepository.EmtaUserIsExist(cellphone)
            withContext(Dispatchers.Main) {
                handleRegisterInEmtaResponse(response, activity, navController, cellphone, focusManager)
            }
        }
    } else
        Toast.makeText(activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG)
            .show()
}

/** Send OTP */
fun emtaSendOtpSms(
    cellphone: String,
    activity: Activity,
    focusManager: FocusManager
) {
    // Same pattern as checkRegisterInEmta: the OTP request runs on IO, and its response goes to
    // handleEmtaSendOtpResponse on Main together with the focus manager.
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val emtaRepository = EmtaRepository()
        CoroutineScope(Dispatchers.IO).launch {
            val response = emtaRepository.emtaSendOtpSms(cellphone)
            withContext(Dispatchers.Main) {
                handleEmtaSendOtpResponse(response, focusManager, activity)
            }
        }
    } else
        Toast.makeText(activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG)
            .show()
}

/** Register by Partner */
fun registerByPartner(cellphone: String, activity: Activity) {
    // Unlike the other helpers, no NavController or FocusManager is passed on here. The response
    // only reaches showRegisterByPartnerResult on the main thread.
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val emtaRepository = EmtaRepository()
        CoroutineScope(Dispatchers.IO).launch {
            val response = emtaRepository.EmtaRegisterByPartner(cellphone)
            withContext(Dispatchers.Main) {
                showRegisterByPartnerResult(response, activity)
            }
        }
    } else
        Toast.makeText(activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG)
            .show()
}
/** get android version*/
fun GetAndroidVersion(activity: Activity, version: MutableState<String>) {
    // The version state is written only through handleAndroidVersionResponse on Main. When
    // offline, only the toast appears and the state keeps its current value; on first load that is
    // "", so LoginScreen keeps showing the form.
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val applicationRepository = ApplicationRepository()
        CoroutineScope(Dispatchers.IO).launch {
            val response = applicationRepository.GetAndroidVersion()
            withContext(Dispatchers.Main) {
                handleAndroidVersionResponse(response, version, activity)
            }
        }
    } else
        Toast.makeText(activity, "دستگاه به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG)
            .show()
}

/** The signed-out top bar: the app's name, no logout action. */
@Composable
private fun loginScreenTopBar() {
    TopAppBar(
        title = { Text(text = stringResource(R.string.app_name)) },
        colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = colorResource(R.color.ice_theme),
            titleContentColor = Color.White
        )
    )
}
