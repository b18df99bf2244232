/*
 * Renders the home screen: a bottom-sheet scaffold whose sheet, top bar and main body all share
 * one set of state holders created in ScaffoldWithTopBar. HomeScreenContent reads the user's
 * profile fields and feature flags from the activity's private preferences, shows a profile card
 * and then six IceCard tiles in two columns. On the first composition it hides the sheet and asks
 * the server for per-report notification counts, which fill the tiles' badges. The submit and
 * count functions follow one pattern: check connectivity, run the repository call on
 * Dispatchers.IO, then pass the result to a handler on Dispatchers.Main.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
import com.privefen.icenew.repository.IdentificationRepository
import com.privefen.icenew.repository.ZinafRepository
import com.privefen.icenew.util.InternetAvailabiltyCheck
import com.privefen.icenew.widget.IceCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun HomeScreen(navController: NavController) {
    // The scaffold carries the whole screen; HomeScreen itself adds only the back-press
    // registration below.
    ScaffoldWithTopBar(navController = navController)
    // Registered with enabled = false, so this handler never intercepts a back press and the
    // default back behaviour still applies.
    BackHandler(onBack = {}, enabled = false)
}

@Suppress("LocalVariableName")
@Composable
fun ScaffoldWithTopBar(navController: NavController) {
    val context = LocalContext.current
    // The cast throws a ClassCastException if the composition's context is not an Activity; the
    // Activity is needed later for getPreferences and for Toasts.
    val activity = context as Activity
    // skipHiddenState = false allows the sheet to be fully hidden, which HomeScreenContent relies
    // on when it calls hide() on first launch.
    val bottomSheetState = rememberStandardBottomSheetState(
        skipHiddenState = false
    )
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = bottomSheetState
    )
    val companyNationalID = remember {
        mutableStateOf("")
    }

    // Unlike the other holders here, this flag uses rememberSaveable, so it survives configuration
    // changes, while the ID text and click flags are reset to their initial values.
    val companyNationalIdIsValid = rememberSaveable { mutableStateOf(false) }
    val btnIceReportIndividualIsClicked = remember {
        mutableStateOf(false)
    }
    val btnZinafReportIndividualIsClicked = remember {
        mutableStateOf(false)
    }
    // Font sizes are fixed sp values created here and handed down to the sheet content.
    val FontSize10 = 10.sp
    val FontSize13 = 13.sp
    val FontSize15 = 15.sp
    val btnPayClicked = remember {
        mutableStateOf(false)
    }
    val isZinafReport = remember {
        mutableStateOf(false)
    }
    // The sheet content and the main body receive the same MutableState instances
    // (companyNationalID, isZinafReport and the two click flags), so a value written through one
    // is seen by the other on the next recomposition.
    BottomSheetScaffold(
        sheetContent = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The value returned by ScaffoldWithTopBarContent is invoked immediately with (),
                // inside a right-to-left layout.
                ScaffoldWithTopBarContent(
                    FontSize10,
                    companyNationalID,
                    btnPayClicked,
                    companyNationalIdIsValid,
                    FontSize13,
                    activity,
                    isZinafReport,
                    navController,
                    btnZinafReportIndividualIsClicked,
                    btnIceReportIndividualIsClicked,
                    FontSize15
                )()
            }

        },
        modifier = Modifier,
        scaffoldState = scaffoldState,
        topBar = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Same pattern as the sheet: the value returned is invoked at once, so the app bar
                // is laid out right-to-left too.
                ScaffoldWithTopBarAppBar(activity, navController)()
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The scaffold's padding is applied to the wrapping Column so the body does not
                // sit under the top bar.
                HomeScreenContent(
                    navController,
                    activity,
                    scaffoldState,
                    companyNationalID,
                    btnIceReportIndividualIsClicked,
                    btnZinafReportIndividualIsClicked,
                    isZinafReport
                )
            }
        }
    )
}

/**
 * These two helpers only read and write the flag; all validation logic lives in
 * validateCompanyNationalId.
 */
private fun isCompanyNationalIdValid(companyNationalIdIsValid: MutableState<Boolean>): Boolean {
    return companyNationalIdIsValid.value
}

private fun setCompanyNationalIdValid(companyNationalIdIsValid: MutableState<Boolean>,value:Boolean) {
    companyNationalIdIsValid.value = value
}

// A company national ID is considered valid when it is 11 characters long
internal fun validateCompanyNationalId(companyNationalIdIsValid: MutableState<Boolean>,companyNationalID: String) {
    // Only the length is checked, with no trimming or digit test: "12345678901" sets true,
    // "1234567890" (10 chars) sets false, and an empty string sets false.
    setCompanyNationalIdValid(companyNationalIdIsValid,companyNationalID.length == 11)
}

@Composable
fun HomeScreenContent(
    navController: NavController,
    activity: Activity,
    scaffoldState: BottomSheetScaffoldState,
    companyNationalID: MutableState<String>,
    btnIceReportIndividualIsClicked: MutableState<Boolean>,
    btnZinafReportIndividualIsClicked: MutableState<Boolean>,
    isZinafReport: MutableState<Boolean>
) {
    // Held with remember rather than rememberSaveable, so it becomes true again whenever this
    // composable is created anew, which repeats the first-launch work.
    val firstLaunch = remember {
        mutableStateOf(true)
    }
    val coroutineScope = rememberCoroutineScope()
    // Profile data comes from the activity-scoped preferences file, which depends on the activity
    // passed in.
    val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
    if (sharedPref == null) {
        // If no preferences object is returned, the function returns before any card is drawn,
        // leaving the body empty.
        return
    } else {
        // A stored literal string "null" becomes an empty string; a missing key also yields ""
        // because that is the default passed to getString.
        val firstName =
            if (sharedPref.getString("firstName", "") != "null") {
                sharedPref.getString(
                    "firstName", ""
                )
            } else ""
        val lastName =
            if (sharedPref.getString("lastName", "") != "null") {
                sharedPref.getString("lastName", "")
            } else ""
        val nationalCode =
            if (sharedPref.getString("nationalCode", "") != "null") {
                sharedPref.getString("nationalCode", "")
            } else ""
        val birthCertificateNo =
            if (sharedPref.getString(
                    "birthCertificateNo",
                    ""
                ) != "null"
            ) {
                sharedPref.getString("birthCertificateNo", "")
            } else ""

        // Re-reading after a true check still yields the stored value, so isAtba is simply the
        // stored flag, false when the key is absent.
        val isAtba = if (sharedPref.getBoolean("isAtba", false)) {
            sharedPref.getBoolean("isAtba", false)
        } else false

        // Result is the stored int, or 0 when the key is absent.
        val gender = if (sharedPref.getInt("gender", 0) != 0) {
            sharedPref.getInt("gender", 0)
        } else 0

        // The four disable flags follow the same pattern: each ends up equal to its stored
        // boolean, false when absent, and is passed to the matching click factory.
        val disableIceReportHaghighiApp =
            if (sharedPref.getBoolean("disableIceReportHaghighiApp", false)) {
                sharedPref.getBoolean("disableIceReportHaghighiApp", false)
            } else false
        val disableIceReportHoghoghiApp =
            if (sharedPref.getBoolean("disableIceReportHoghoghiApp", false)) {
                sharedPref.getBoolean("disableIceReportHoghoghiApp", false)
            } else false
        val disableZinafReportHaghighiApp =
            if (sharedPref.getBoolean(
                    "disableZinafReportHaghighiApp",
                    false
                )
            ) {
                sharedPref.getBoolean("disableZinafReportHaghighiApp", false)
            } else false
        val disableZinafReportHoghoghiApp =
            if (sharedPref.getBoolean(
                    "disableZinafReportHoghoghiApp",
                    false
                )
            ) {
                sharedPref.getBoolean("disableZinafReportHoghoghiApp", false)
            } else false

        val cellphone =
            if (sharedPref.getString("cellphone", "") != "null") {
                sharedPref.getString("cellphone", "")
            } else ""

        // Badge text for each of the four report tiles; all start empty and are filled by the
        // notification-count request.
        val IceIndividual =
            remember {
                mutableStateOf("")
            }
        val IceFirm =
            remember {
                mutableStateOf("")
            }
        val ZinafIndividual =
            remember {
                mutableStateOf("")
            }
        val ZinafFirm =
            remember {
                mutableStateOf("")
            }


        val uriHandler = LocalUriHandler.current

        // On the first composition, hide the bottom sheet and load the notification counts
        if (isFirstLaunch(firstLaunch)) {
            // The flag is cleared before the async work starts, so recompositions caused by the
            // sheet hiding or the badge states changing do not run this block again.
            setFirstLaunch(firstLaunch, false)
            // hide() is a suspend call, so it runs in the composition-bound coroutine scope rather
            // than directly during composition.
            coroutineScope.launch {
                scaffoldState.bottomSheetState.hide()
            }
            // A plain function called during composition; it starts its own background coroutine
            // and writes into the four badge states when the response arrives.
            GetAppNotificationCount(
                navController,
                cellphone.toString(),
                nationalCode.toString(),
                activity,
                IceIndividual,
                IceFirm,
                ZinafIndividual,
                ZinafFirm
            )

        }


        // Right-to-left layout makes Arrangement.Start place the first Column on the right, so the
        // personal tiles appear on the right and the company tiles on the left.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            val cardHeight = 85.dp
            val FontSize11 = 11.sp
            val FontSize12 = 12.sp
            val fontSize13 = 13.sp
            val FontSize10 = 10.sp
            Card(
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 20.dp)
                    .fillMaxWidth(), shape = RoundedCornerShape(
                    CornerSize(10.dp)
                ),
                colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.ice_theme)),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 6.dp
                )
            ) {

                // The profile card gets the values read from preferences above, with missing
                // strings already reduced to "".
                homeCardContent(
                    FontSize12,
                    firstName,
                    lastName,
                    nationalCode,
                    birthCertificateNo,
                    isAtba,
                    gender

                )
            }



            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both columns use weight(1f), so each takes half of the row width.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(2.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the two personal tiles pass a live clicked flag; the other tiles always
                    // pass false.
                    IceCard(
                        cardHeight,
                        fontSize13,
                        stringResource(id = R.string.ice_myself),
                        painterResource(R.drawable.ice_report_person_blue),
                        stringResource(R.string.ice_myself),
                        Icons.Default.Person,
                        btnIceReportIndividualIsClicked.value,
                        IceReportIndividualClick(
                            coroutineScope,
                            companyNationalID,
                            disableIceReportHaghighiApp,
                            activity,
                            isZinafReport,
                            btnIceReportIndividualIsClicked,
                            cellphone,
                            nationalCode,
                            navController,
                            scaffoldState
                        ),
                        IceIndividual.value
                    )

                    IceCard(
                        cardHeight,
                        fontSize13,
                        stringResource(id = R.string.zinaf_myself),
                        painterResource(R.drawable.zinaf_person_blue),
                        stringResource(id = R.string.zinaf_myself),
                        Icons.Default.Person,
                        btnZinafReportIndividualIsClicked.value,
                        ZinafReportIndividualClick(
                            coroutineScope,
                            companyNationalID,
                            disableZinafReportHaghighiApp,
                            activity,
                            isZinafReport,
                            cellphone,
                            nationalCode,
                            navController,
                            btnZinafReportIndividualIsClicked,
                            scaffoldState
                        ),
                        ZinafIndividual.value
                    )
                    // The about and conditions tiles pass "" as the badge, so they never show a
                    // count.
                    IceCard(
                        cardHeight,
                        fontSize13,
                        stringResource(id = R.string.about_us),
                        painterResource(R.drawable.aboutus),
                        stringResource(R.string.about_us),
                        Icons.Default.Person,
                        false,
                        AboutUsNavigationClick(navController),
                        ""
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(2.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    IceCard(
                        cardHeight,
                        fontSize13,
                        stringResource(id = R.string.ice_my_company),
                        painterResource(R.drawable.ice_report_company_blue),
                        stringResource(R.string.ice_my_company),
                        Icons.Default.Person,
                        false,
                        IceReportHoghoghiClick(
                            companyNationalID,
                            disableIceReportHoghoghiApp,
                            activity,
                            isZinafReport,
                            coroutineScope,
                            scaffoldState
                        ),
                        IceFirm.value
                    )
                    IceCard(
                        cardHeight,
                        fontSize13,
                        stringResource(id = R.string.zinaf_my_company),
                        painterResource(R.drawable.zinaf_company_blue),
                        stringResource(R.string.zinaf_my_company),
                        Icons.Default.Person,
                        false,

                        ZinafReportHoghoghiClick(
                            companyNationalID,
                            disableZinafReportHoghoghiApp,
                            activity,
                            isZinafReport,
                            coroutineScope,
                            scaffoldState
                        ),
                        ZinafFirm.value
                    )
                    IceCard(
                        cardHeight,
                        fontSize13,
                        stringResource(id = R.string.conditions),
                        painterResource(R.drawable.conditions),
                        stringResource(R.string.conditions),
                        Icons.Default.Person,
                        false,
                        HomeScreenContentOpenCondition(uriHandler),
                        ""
                    )
                }
            }

        }
    }
}

private fun isFirstLaunch(firstLaunch: MutableState<Boolean>): Boolean {
    return firstLaunch.value
}

private fun setFirstLaunch(firstLaunch: MutableState<Boolean>, value: Boolean) {
    firstLaunch.value = value
}

/**
 * Submits cellphone, national code and company ID through IdentificationRepository and hands the
 * result to handleIdentificationSubmit on the main thread.
 */
fun identificationSubmit(
    navController: NavController,
    cellphone: String,
    nationalCode: String,
    companyNationalID: MutableState<String>,
    activity: Activity,
    btnIceReportIndividualIsClicked: MutableState<Boolean>
) {
    // When offline, no request is made and only a long Toast with a fixed message is shown.
    val isConnected = InternetAvailabiltyCheck.isInternetAvailable(activity)
    if (isConnected) {

        // A fresh repository is created for each submission.
        val identification = IdentificationRepository()
        // This scope is not tied to any lifecycle, so the request and its handler still run if the
        // screen is left before the response arrives.
        CoroutineScope(Dispatchers.IO).launch {

            val identificationResult = identification.IdentificationSubmit(
                cellphone,
                nationalCode,
                companyNationalID.value
            )

            // The handler runs on Dispatchers.Main because it works with the activity, the
            // navController and a Compose state flag.
            withContext(Dispatchers.Main) {
                handleIdentificationSubmit(
                    identificationResult,
                    activity,
                    navController,
                    btnIceReportIndividualIsClicked
                )
            }
        }
    } else Toast.makeText(
        activity,
        "دستگاه به اینترنت متصل نمی باشد.",
        Toast.LENGTH_LONG
    ).show()

}

/**
 * Same flow as identificationSubmit, but through ZinafRepository and handleZinafSubmit, with the
 * Zinaf click flag passed on.
 */
fun zinafSubmit(
    navController: NavController,
    cellphone: String,
    nationalCode: String,
    companyNationalID: MutableState<String>,
    activity: Activity,
    btnZinafReportIndividualIsClicked: MutableState<Boolean>
) {
    val isConnected = InternetAvailabiltyCheck.isInternetAvailable(activity)
    if (isConnected) {

        val zinaf = ZinafRepository()
        // Unscoped IO coroutine, as in identificationSubmit; the result is delivered even if the
        // screen is gone.
        CoroutineScope(Dispatchers.IO).launch {

            val zinafResult = zinaf.ZinafSubmit(
                cellphone,
                nationalCode,
                companyNationalID.value
            )

            withContext(Dispatchers.Main) {
                handleZinafSubmit(
                    zinafResult,
                    activity,
                    navController,
                    btnZinafReportIndividualIsClicked
                )
            }
        }
    } else Toast.makeText(
        activity,
        "دستگاه به اینترنت متصل نمی باشد.",
        Toast.LENGTH_LONG
    ).show()
}

/**
 * Fetches notification counts for the given cellphone and national code and writes them into the
 * four badge states through AppNotificationCountUpdate.
 */
fun GetAppNotificationCount(
    navController: NavController,
    cellphone: String,
    nationalCode: String,
    activity: Activity,
    iceIndividual: MutableState<String>,
    iceFirm: MutableState<String>,
    zinafIndividual: MutableState<String>,
    zinafFirm: MutableState<String>
) {
    val isConnected = InternetAvailabiltyCheck.isInternetAvailable(activity)
    // When offline, the four badge states are left at their current values and a long Toast is
    // shown instead.
    if (isConnected) {

        val appNotificationCount = ApplicationRepository()
        CoroutineScope(Dispatchers.IO).launch {

            val appNotificationCountResult =
                appNotificationCount.GetAppNotificationCount(cellphone, nationalCode)

            withContext(Dispatchers.Main) {
                // The value returned by AppNotificationCountUpdate is invoked immediately on the
                // main thread, where writing the MutableState badges triggers recomposition of the
                // tiles.
                AppNotificationCountUpdate(
                    appNotificationCountResult,
                    iceIndividual,
                    iceFirm,
                    zinafIndividual,
                    zinafFirm,
                    activity
                )()
            }
        }
    } else Toast.makeText(
        activity,
        "دستگاه به اینترنت متصل نمی باشد.",
        Toast.LENGTH_LONG
    ).show()
}
