/*
 * Shows a credit report screen: it polls an identification state every 5 seconds and, once that
 * state equals 4, fetches the credit risk report and renders it. LayoutIcsReport holds the report
 * link state and shares it. IcsReportContent fills that link, and IcsReportContentBottom reads it
 * for its four buttons. IcsReportContent also owns the other report state holders and passes them
 * to getIdentificationState and getCreditRiskReport. Each of those checks connectivity, calls
 * IdentificationRepository on an IO coroutine and hands the response, with the state holders, to a
 * show function on the main thread. The report block shown depends on the reportType string:
 * "full", "empty" or "failed_legal_person".
 */
package com.privefen.icenew.screen.ics_report

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.privefen.ice.R
import com.privefen.icenew.model.identification.ReasonData
import com.privefen.icenew.repository.IdentificationRepository
import com.privefen.icenew.util.EnglishToPersianNumber
import com.privefen.icenew.util.InternetAvailabiltyCheck
import com.privefen.icenew.widget.IceButtonNewCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry composable for the screen; all visible content comes from LayoutIcsReport.
 */
@Composable
fun IcsReportScreen(
    navController: NavController,
) {
    LayoutIcsReport(navController)

    BackHandler(enabled = false) {
        navController.navigate("HomeScreen")
    }
}

/**
 * Builds the scaffold and owns reportLink, the one piece of state shared by the body and the
 * bottom bar.
 */
@Composable
fun LayoutIcsReport(navController: NavController) {

    // Starts as "" and keeps that value until the credit report response writes to it, so the
    // bottom buttons first receive an empty link.
    val reportLink = remember {
        mutableStateOf("")
    }

    val context = LocalContext.current
    // The cast requires the composition's context to be an Activity; any other Context type throws
    // here before anything renders.
    val activity = context as Activity

    // The body gets the MutableState itself so it can write the link, while the bottom bar gets
    // only its current value and recomposes when the body changes it.
    Scaffold(
        topBar = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // TopBarContent returns a composable function, which is invoked at once so it
                // renders inside the right-to-left provider.
                TopBarContent(activity, navController)()
            }
        },
        bottomBar = {
            IcsReportContentBottom(activity, reportLink.value, navController)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IcsReportContent(activity, reportLink)
        }
    }
}

/**
 * Runs in two phases driven by identificationStateVCode. While it is not 4, the function shows a
 * loading message and polls. Once it is 4, it requests the report once and renders whichever block
 * matches reportType. The state holders are remembered here and written asynchronously by the
 * request helpers, and each write triggers recomposition.
 */
@Composable
fun IcsReportContent(activity: Activity, reportLink: MutableState<String>) {

    val grade = remember {
        mutableStateOf("")
    }
    val score = remember {
        mutableStateOf("")
    }
    val description = remember {
        mutableStateOf("")
    }
    // Seeded with one placeholder entry whose name is "", so the reasons section stays hidden
    // until real data replaces the list.
    val reasons = remember {
        mutableStateOf(listOf(ReasonData(0, 0, "", "")))
    }
    val reportType = remember {
        mutableStateOf("")
    }
    val hasCheque = remember {
        mutableStateOf(false)
    }
    // Starts at 0, so the first composition always takes the loading branch and starts polling.
    val identificationStateVCode = remember {
        mutableStateOf(0)
    }

    // If no preferences object is returned, the function exits and composes nothing, including the
    // polling effect.
    val preferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return
    // A stored literal "null" string is treated the same as a missing id. Either way, id becomes
    // "" before it is sent to the repository.
    val id = if (preferences.getString("id", "") != "null") preferences.getString("id", "") else ""

    // Switching from any other value to 4 removes this branch, and its LaunchedEffect, from
    // composition.
    if (identificationStateVCode.value != 4) {

        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Column(
                modifier = Modifier
                    .padding(top = 50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = "درحال دریافت گزارش",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(R.string.loading),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp), color = colorResource(R.color.white)
                    )
                }
            }
        }

        // Poll the identification state every 5 seconds until it reaches 4
        LaunchedEffect(key1 = Unit) {
            // The loop never exits by itself. It stops when identificationStateVCode becomes 4,
            // because the branch is then removed and the effect's coroutine is cancelled during
            // the delay. Each request is only launched here, not awaited, so the 5 second wait
            // starts right after launching it.
            while (true) {
                // Resets the value before each poll, so it stays below 4 unless the response of
                // the latest request sets it again.
                identificationStateVCode.value = 0
                getIdentificationState(id, activity, identificationStateVCode)
                delay(5000L)
            }
        }

    } else {
        // Requested once when this branch enters composition, not on each recomposition. The
        // results arrive asynchronously. Until then reportType stays "", and none of the three
        // report branches below render.
        LaunchedEffect(key1 = Unit) {
            getCreditRiskReport(
                id,
                activity,
                grade,
                score,
                description,
                reasons,
                reportLink,
                reportType,
                hasCheque
            )
        }

        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

            // The "full" layout has four parts in order: score gauge or fallback text, grade,
            // description, cheque status and, if present, the reasons list.
            if (reportType.value == "full") {
                Column(
                    modifier = Modifier
                        .padding(top = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Both "" (no response yet) and "0" fall through to the fixed notice text
                    // instead of a gauge image.
                    if (score.value != "" && score.value != "0") {

                        // The score string must parse as a decimal integer here. It maps to one of
                        // the numbered gauge drawables in steps of 5, for example "623" gives 623
                        // / 5 + 1 = 125, which formats to "score125". A score of 3 gives 0 + 1 =
                        // 1, which formats to "score001".
                        val drawableName = "score" + String.format("%03d", Integer.parseInt(score.value) / 5 + 1)
                        // The drawable is looked up by name at run time, so the resource must
                        // exist under exactly the name built above.
                        val resourceId = activity.resources.getIdentifier(
                            "@drawable/$drawableName", "drawable", activity.packageName
                        )

                        Box(
                            modifier = Modifier
                                .height(220.dp)
                                .width(600.dp),
                            contentAlignment = Alignment.Center
                        ) {

                            Image(
                                painter = painterResource(resourceId),
                                contentDescription = "Score Image",
                                modifier = Modifier
                                    .size(600.dp, 220.dp)
                                    .padding(vertical = 5.dp)
                            )

                            // The top padding of 190.dp places the numeric score inside the 220.dp
                            // box, below the gauge image. The score is converted to Persian digits
                            // before display.
                            Text(
                                text = EnglishToPersianNumber.convert(score.value),
                                modifier = Modifier
                                    .padding(top = 190.dp),
                                fontSize = 25.sp
                            )
                        }

                    } else {
                        Text(
                            text = "متقاضی محترم شما در سامانه اعتبارسنجی نمره اعتباری منفی ندارید.",
                            modifier = Modifier
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                            fontSize = 13.sp
                        )
                    }

                    // The grade text is also the drawable name after lowercasing, for example a
                    // grade "B1" looks up the drawable "b1".
                    if (grade.value != "") {

                        val resourceId = activity.resources.getIdentifier(
                            "@drawable/" + grade.value.lowercase(),
                            "drawable",
                            activity.packageName
                        )

                        Text(
                            text = "رتبه: ${grade.value}",
                            modifier = Modifier
                                .padding(top = 20.dp),
                            fontSize = 20.sp
                        )

                        Image(
                            painter = painterResource(resourceId),
                            contentDescription = "Grade Image",
                            modifier = Modifier
                                .width(400.dp)
                                .height(50.dp)
                        )
                    }

                    Text(
                        text = description.value,
                        fontSize = 18.sp
                    )
                }

                // Both branches share the same label and layout. Only the message and its color
                // (red or dark_green) differ with hasCheque.
                if (hasCheque.value) {
                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Text(
                            text = "وضعیت چک برگشتی: ", fontSize = 13.sp
                        )

                        Text(
                            text = "مطابق با آخرین استعلام از بانک مرکزی شخص دارای چک برگشتی ثبت شده می باشد.",
                            color = Color.Red,
                            fontSize = 10.sp
                        )
                    }

                } else {

                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Text(
                            text = "وضعیت چک برگشتی: ", fontSize = 13.sp
                        )

                        Text(
                            text = "شخص دارای چک برگشتی ثبت شده نمی باشد.",
                            color = colorResource(R.color.dark_green),
                            fontSize = 10.sp
                        )
                    }
                }

                // Both checks are needed: the size check guards the index access, and the name
                // check hides the placeholder entry seeded at creation.
                if (reasons.value.size > 0) {
                    if (reasons.value[0].name != "") {
                        Column(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "دلایل کسب امتیاز: ", fontSize = 13.sp
                            )
                            LazyColumn {
                                // ReasonsLazyListContent returns an extension-style function,
                                // which is applied to this LazyColumn's LazyListScope receiver to
                                // add the items.
                                ReasonsLazyListContent(reasons, 10.sp)(this)
                            }
                        }
                    }
                }
            }

            // A fixed list of Persian notices; no response field other than reportType affects
            // what this block shows.
            if (reportType.value == "empty") {
                Text(
                    text = "متقاضی محترم شما در سامانه اعتبارسنجی نمره اعتباری منفی ندارید.",
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    fontSize = 13.sp
                )

                Text(
                    text = "١- شما چک برگشتی رفع سو اثر شده نزد سامانه اعتبارسنجی ندارید.",
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    fontSize = 13.sp
                )
                Text(
                    text = "٢- از سال ١٣۹۰ تاکنون فاقد سابقه چک برگشتی نزد سامانه اعتبارسنجی می باشید.",
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    fontSize = 13.sp
                )
                Text(
                    text = "٣- از سال ١٣٨٨ تاکنون از بانکها و موسسات عضو سامانه، وام دریافت نکرده اید.",
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    fontSize = 13.sp
                )
                Text(
                    text = "۴- از سال ١٣٨٨ تاکنون از شرکت های لیزینگ، صندوقهای عضو سامانه، وام دریافت نکرده اید.",
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    fontSize = 13.sp
                )
                Text(
                    text = "۵- از سوی سازمان امور مالیاتی، سازمان گمرک، صندوق رفاه دانشجویی وزارت علوم، صندوق رفاه دانشجویی وزارت بهداشت سابقه منفی برای شما نزد سامانه اعتبارسنجی اعلام نشده است.",
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    fontSize = 13.sp
                )
            }

            // Shows a single fixed notice and no score, grade or cheque data.
            if (reportType.value == "failed_legal_person") {
                Text(
                    text = "صرفا مدیرعامل شرکت قادر به دریافت گزارش اعتباری شرکت می باشد.",
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    fontSize = 13.sp
                )
            }
        }
    }
}

/**
 * Lays out four action buttons in two equal-width columns, and each button's action is built from
 * reportLink. Because reportLink arrives as a plain String, each recomposition after the link
 * changes rebuilds the actions with the new value.
 */
@Composable
fun IcsReportContentBottom(activity: Activity, reportLink: String, navController: NavController) {

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

        val uriHandler = LocalUriHandler.current

        Row(
            modifier = Modifier
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // OpenReportLink, OpenPdfLink, ShareReportLink and OpenQrScreen are called during
                // composition, and their results are passed as the button arguments. Before the
                // report loads, they are built from an empty link.
                IceButtonNewCard(
                    stringResource(R.string.show_report),
                    painterResource(R.drawable.report_blue),
                    "Show Report",
                    OpenReportLink(reportLink, uriHandler)
                )

                // Spacer with only padding, giving a 10.dp total vertical gap between the stacked
                // buttons.
                Spacer(Modifier.padding(vertical = 5.dp))

                IceButtonNewCard(
                    stringResource(R.string.pdf_report),
                    painterResource(R.drawable.pdf_blue),
                    "Pdf Report",
                    OpenPdfLink(reportLink, uriHandler)
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                IceButtonNewCard(
                    stringResource(R.string.share_report),
                    painterResource(R.drawable.share_blue),
                    "Share Report",
                    ShareReportLink(reportLink, activity)
                )

                Spacer(Modifier.padding(vertical = 5.dp))

                IceButtonNewCard(
                    stringResource(R.string.qr_report),
                    painterResource(R.drawable.qr),
                    "Qr Code",
                    OpenQrScreen(navController, reportLink)
                )
            }
        }
    }
}

/**
 * Fetches the credit risk report for id and passes the response, together with every state holder,
 * to showCreditRiskReport. That function is the only place shown here where the report states can
 * receive their values. The function returns at once, before the response exists.
 */
fun getCreditRiskReport(
    id: String?,
    activity: Activity,
    grade: MutableState<String>,
    score: MutableState<String>,
    description: MutableState<String>,
    reasons: MutableState<List<ReasonData>>,
    reportLink: MutableState<String>,
    reportType: MutableState<String>,
    hasCheque: MutableState<Boolean>
) {

    // When offline, no request is made and a toast is shown instead.
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        // A new repository instance is created for each call; nothing is cached between calls.
        val repository = IdentificationRepository()

        // This scope is created per call and is not tied to the composition, so leaving the screen
        // does not cancel the request or the later state writes.
        CoroutineScope(Dispatchers.IO).launch {
            // A null id would reach the repository as the string "null" through toString();
            // IcsReportContent passes a String from preferences.
            val response = repository.GetCreditRiskReport(id.toString())

            // Switches to the main thread before showCreditRiskReport runs, so any state writes
            // and the Activity use happen there.
            withContext(Dispatchers.Main) {
                showCreditRiskReport(
                    response,
                    grade,
                    score,
                    description,
                    reasons,
                    hasCheque,
                    reportLink,
                    reportType,
                    activity
                )
            }
        }
    } else {
        Toast.makeText(
            activity,
            "دستگاه به اینترنت متصل نمی باشد.",
            Toast.LENGTH_LONG
        ).show()
    }
}

/**
 * Fetches the identification state for id and passes it to showIdentificationState, which receives
 * identificationStateVCode. The polling loop in IcsReportContent calls this function every 5
 * seconds.
 */
fun getIdentificationState(
    id: String?,
    activity: Activity,
    identificationStateVCode: MutableState<Int>
) {

    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        val repository = IdentificationRepository()

        // As in getCreditRiskReport, the coroutine runs in its own IO scope. When polling is
        // cancelled, a request already launched still completes and delivers its result.
        CoroutineScope(Dispatchers.IO).launch {
            val response = repository.GetIdentificationState(id.toString())

            withContext(Dispatchers.Main) {
                showIdentificationState(
                    response,
                    identificationStateVCode,
                    activity
                )
            }
        }
    } else {
        // Because the polling loop calls this function every 5 seconds, an offline device gets
        // this long toast on every poll until the connection returns.
        Toast.makeText(
            activity,
            "دستگاه به اینترنت متصل نمی باشد.",
            Toast.LENGTH_LONG
        ).show()
    }
}
