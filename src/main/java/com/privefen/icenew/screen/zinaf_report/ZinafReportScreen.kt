/*
 * Renders a report screen that polls a group-of-persons state every five seconds until the state
 * becomes 5, then fetches the report and shows either a firm card or an individual card, with a
 * bottom row of four report actions. All screen data lives in MutableState holders created by the
 * composables and passed down by position to the network helpers. Each helper checks connectivity,
 * starts an IO coroutine on the repository, and switches to the main thread to write those
 * holders, which triggers recomposition. The report link holder is created one level up so the
 * content can write it and the bottom bar can read it.
 */
package com.privefen.icenew.screen.zinaf_report

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import com.privefen.icenew.repository.ZinafRepository
import com.privefen.icenew.util.InternetAvailabiltyCheck
import com.privefen.icenew.widget.IceButtonNewCard
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.privefen.icenew.model.zinaf.GetZinafReportResponse
import retrofit2.HttpException
import retrofit2.Response
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color

@Composable
fun ZinafReportScreen(navController: NavController) {
    // The screen body is drawn first; BackHandler is then registered with enabled = false, so its
    // navigate block does not handle back presses while it stays disabled.
    LayoutZinafReport(navController)

    BackHandler(false) {
        navController.navigate("HomeScreen")
    }
}


@Composable
fun LayoutZinafReport(navController: NavController) {
    // Shared between the content, which fills it once the report arrives, and the bottom bar,
    // which reads .value; until then the four actions are built with an empty link.
    val reportLink = remember { mutableStateOf("") }
    val context = LocalContext.current
    // The cast throws if LocalContext is not an Activity, so this screen must be hosted directly
    // in an Activity.
    val activity = context as Activity

    // Both the top bar and the bottom content force right-to-left layout through their own
    // CompositionLocalProvider, independent of the device layout direction.
    Scaffold(topBar = {
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl,
        ) {
            // LayoutZinafReportTopBar returns something that is invoked immediately with (),
            // inside the RTL provider.
            LayoutZinafReportTopBar(
                activity,
                navController,
                { Text(stringResource(R.string.app_name)) },
                { Icon(Icons.Default.ExitToApp, contentDescription = "exit", tint = Color.White) }
            )()
        }
    }, bottomBar = {
        ZinafReportContentBottom(activity, reportLink.value, navController)
    }, content = { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The MutableState itself is passed, not its value, so the fetch started inside can
            // write the link that the bottom bar reads.
            ZinafReportContent(activity, reportLink)
        }
    })
}


@Composable
fun ZinafReportContent(activity: Activity, reportLink: MutableState<String>) {
    // These sizes go to both cards by position, and FirmReportCard takes them in a different order
    // than IndividualReportCard (10 before 13, and 11 after the company name).
    val fontSize18 = 18.sp
    val fontSize13 = 13.sp
    val fontSize10 = 10.sp
    val fontSize11 = 11.sp
    // Gate for the whole screen: any value other than 5 shows the loading view and keeps polling,
    // and 5 switches to the report view.
    val groupOfPersonsState = remember { mutableStateOf(0) }
    // Base64 text from the response, decoded into a bitmap only in the individual branch.
    val userImage = remember { mutableStateOf("") }
    // Starts empty, so neither card shows until the handler sets "firm" or "individual"; any other
    // value leaves the report area blank.
    val reportType = remember { mutableStateOf("") }
    val nationalCode = remember { mutableStateOf("") }
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val birthDate = remember { mutableStateOf("") }
    val fatherName = remember { mutableStateOf("") }
    val birthCertificateNo = remember { mutableStateOf("") }
    val seri = remember { mutableStateOf("") }
    val serial = remember { mutableStateOf("") }
    val genderTypeVCode = remember { mutableStateOf(0) }
    val deathStatusVCode = remember { mutableStateOf(0) }
    // Individual-only counts: distinct companies where the person holds a non-shareholder post,
    // and distinct companies where the person is a shareholder.
    val companyCount = remember { mutableStateOf(0) }
    val companyCountShareholder = remember { mutableStateOf(0) }
    val companyName = remember { mutableStateOf("") }
    val companyNationalCode = remember { mutableStateOf("") }
    val formattedJRegisterDate = remember { mutableStateOf("") }
    val registerDate = remember { mutableStateOf("") }
    val registerNumber = remember { mutableStateOf("") }
    val type = remember { mutableStateOf("") }
    val registerUnit = remember { mutableStateOf("") }
    val investment = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    // Firm-only counts: distinct non-shareholder persons, distinct shareholder persons, and the
    // number of activity-field ISIC entries.
    val companyCountPerson = remember { mutableStateOf(0) }
    val companyCountShareholderPerson = remember { mutableStateOf(0) }
    val companyCountCertificatePerson = remember { mutableStateOf(0) }


    // The elvis operator ends composition of this content early, drawing nothing, if the
    // preferences object is null.
    val sharedPreference = activity.getPreferences(Context.MODE_PRIVATE) ?: return
    // A stored literal "null" is mapped to an empty id. A missing key yields the default "", so a
    // valid id must have been saved under "zinafid" before this screen opens.
    val zinafId =
        if (sharedPreference.getString("zinafid", "") != "null") sharedPreference.getString(
            "zinafid",
            ""
        ) else ""

    // When the state turns 5 this branch leaves composition, and its LaunchedEffect is cancelled
    // with it, which is what stops the polling loop.
    if (groupOfPersonsState.value != 5) {
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl,
        ) {
            Column(
                modifier = Modifier.padding(top = 50.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A fixed heading shown above the loading row while polling.
                Text(
                    "درحال دریافت گزارش",
                    fontSize = fontSize18,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        stringResource(id = R.string.loading),
                        fontSize = fontSize18,
                        fontWeight = FontWeight.Bold
                    )

                    // Kept at 20 by 20 dp so it sits on the same line as the loading text.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .height(20.dp)
                            .width(20.dp),
                        color = colorResource(id = R.color.white)
                    )
                }
            }
        }
        // Polls the state every 5 seconds until it becomes 5
        LaunchedEffect(key1 = Unit, block = {
            while (true) {
                // The state is reset before every request, so the screen moves on only if the
                // response handled by getGroupOfPersonsState writes 5.
                groupOfPersonsState.value = 0
                // This call returns right after launching its own coroutine, so requests are not
                // awaited and can overlap when one takes longer than the delay.
                getGroupOfPersonsState(zinafId, activity, groupOfPersonsState)

                // The 5000 ms pause runs between launches, so a new poll starts about every five
                // seconds no matter how long each response takes.
                delay(5000L)
            }
        })
    } else {
        // This is a plain call made during composition, so each time this branch recomposes it
        // launches another fetch. The results land in the holders below and trigger a
        // recomposition that draws the card.
        getZinafReport(
            zinafId,
            activity,
            reportLink,
            userImage,
            nationalCode,
            firstName,
            lastName,
            birthDate,
            fatherName,
            birthCertificateNo,
            seri,
            serial,
            genderTypeVCode,
            reportType,
            deathStatusVCode,
            companyCount,
            companyCountShareholder,
            companyName,
            companyNationalCode,
            formattedJRegisterDate,
            registerDate,
            registerNumber,
            type,
            registerUnit,
            investment,
            address,
            companyCountPerson,
            companyCountShareholderPerson,
            companyCountCertificatePerson
        )
        CompositionLocalProvider(
            LocalLayoutDirection provides
                    LayoutDirection.Rtl,
        ) {
            // The handler writes reportType and userImage in the same main-thread block, so the
            // recomposition that sees "individual" also sees the image text.
            if (reportType.value == "individual") {
                // Base64.decode throws IllegalArgumentException on malformed input. An empty
                // string yields an empty array.
                val imageBytes = Base64.decode(userImage.value, Base64.DEFAULT)
                // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
                // image, so the individual card can receive a null bitmap.
                val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Card(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(10.dp),
                        colors =
                            CardDefaults.cardColors(
                                containerColor = colorResource(
                                    id = R.color.white2
                                )
                            ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                        border = BorderStroke(1.dp, colorResource(id = R.color.ice_theme))
                    ) {
                        // Content is given `this`, the Card's ColumnScope, so the card lays out
                        // its rows in the Card's column.
                        IndividualReportCard(
                            fontSize13,
                            fontSize10,
                            nationalCode,
                            firstName,
                            lastName,
                            birthDate,
                            fatherName,
                            birthCertificateNo,
                            seri,
                            serial,
                            genderTypeVCode,
                            decodedImage,
                            companyCount,
                            companyCountShareholder
                        ).Content(this)
                    }
                }
            }
            // This is a separate if rather than an else, but reportType holds a single value, so
            // at most one of the two cards is drawn.
            if (reportType.value == "firm") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Card(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(10.dp),
                        colors =
                            CardDefaults.cardColors(
                                containerColor = colorResource(
                                    id = R.color.white2
                                )
                            ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                        border = BorderStroke(1.dp, colorResource(id = R.color.ice_theme))
                    ) {
                        // `with` makes the FirmReportCard instance the receiver, and Content() is
                        // called on it inside the Card's content block.
                        with(FirmReportCard(
                            fontSize10,
                            fontSize13,
                            companyName,
                            fontSize11,
                            companyNationalCode,
                            formattedJRegisterDate,
                            registerNumber,
                            type,
                            registerUnit,
                            investment,
                            companyCountPerson,
                            companyCountShareholderPerson,
                            companyCountCertificatePerson
                        )) { Content() }
                    }
                }
            }
        }
    }
}


/**
 * The four actions are rebuilt on each recomposition with the current link string, so they only
 * carry the real link after the report has set it in LayoutZinafReport.
 */
@Composable
fun ZinafReportContentBottom(activity: Activity, reportLink: String, navController: NavController) {
    CompositionLocalProvider(
        LocalLayoutDirection provides
                LayoutDirection.Rtl,
    ) {

        // The URI handler is read from the composition here and handed to the two open-link
        // actions.
        val uriHandler = LocalUriHandler.current

        Row(
            modifier = Modifier.padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two columns each take weight 1f, so they split the row width equally, with two
            // buttons stacked in each.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(5.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The third argument is a fixed English label, while the visible text comes from
                // string resources.
                IceButtonNewCard(
                    stringResource(R.string.show_report),
                    painterResource(R.drawable.report_blue),
                    "Show Report",
                    ZinafReportOpenLinkAction(reportLink, uriHandler))
                Spacer(modifier = Modifier.padding(vertical = 5.dp))
                IceButtonNewCard(
                    stringResource(R.string.pdf_report),
                    painterResource(R.drawable.pdf_blue),
                    "Pdf Report",
                    ZinafReportOpenPdfLinkAction(reportLink, uriHandler))
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(5.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                IceButtonNewCard(
                    stringResource(R.string.share_report),
                    painterResource(R.drawable.share_blue),
                    "Share Report",
                    ZinafReportShareAction(reportLink, activity))
                Spacer(modifier = Modifier.padding(vertical = 5.dp))
                IceButtonNewCard(
                    stringResource(R.string.qr_report),
                    painterResource(R.drawable.qr),
                    "Qr Code",
                    ZinafReportQrNavigateAction(navController, reportLink))
            }
        }
    }
}

/**
 * Fetches the report for the given id and fills every holder passed in. When the device is offline
 * it only shows a toast and leaves all holders unchanged. The function returns at once, and
 * results arrive later on the main thread.
 */
fun getZinafReport(
    id: String?,
    activity: Activity,
    reportLink: MutableState<String>,
    userImage: MutableState<String>,
    nationalCode: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    birthDate: MutableState<String>,
    fatherName: MutableState<String>,
    birthCertificateNo: MutableState<String>,
    seri: MutableState<String>,
    serial: MutableState<String>,
    genderTypeVCode: MutableState<Int>,
    reportType: MutableState<String>,
    deathStatusVCode: MutableState<Int>,
    companyCount: MutableState<Int>,
    companyCountShareholder: MutableState<Int>,
    companyName: MutableState<String>,
    companyNationalCode: MutableState<String>,
    formattedJRegisterDate: MutableState<String>,
    registerDate: MutableState<String>,
    registerNumber: MutableState<String>,
    type: MutableState<String>,
    registerUnit: MutableState<String>,
    investment: MutableState<String>,
    address: MutableState<String>,
    companyCountPerson: MutableState<Int>,
    companyCountShareholderPerson: MutableState<Int>,
    companyCountCertificatePerson: MutableState<Int>
) {
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        // A new repository is created on every call; nothing is cached between requests.
        val repository = ZinafRepository()
        // The scope is not tied to the composition or the Activity, so the request and its state
        // writes continue even after the screen leaves.
        CoroutineScope(Dispatchers.IO).launch {
            val result =
                repository.GetZinafReport(
                    id.toString(),
                )
            // The work switches to Main because the handler writes Compose state and shows Toasts.
            withContext(Dispatchers.Main) {
                // Arguments are matched by position, and the handler's parameter order differs
                // from this function's. When adding a field, keep both lists aligned type for
                // type, since same-typed holders in the wrong order compile silently.
                handleZinafReportResponse(
                    result,
                    reportType,
                    companyName,
                    companyNationalCode,
                    formattedJRegisterDate,
                    registerDate,
                    registerNumber,
                    type,
                    registerUnit,
                    investment,
                    address,
                    companyCountPerson,
                    companyCountShareholderPerson,
                    companyCountCertificatePerson,
                    nationalCode,
                    firstName,
                    lastName,
                    birthDate,
                    fatherName,
                    birthCertificateNo,
                    seri,
                    serial,
                    genderTypeVCode,
                    deathStatusVCode,
                    companyCount,
                    companyCountShareholder,
                    reportLink,
                    userImage,
                    activity
                )
            }
        }
    } else {
        // Offline path: a long toast with a fixed message, and no request is made.
        Toast.makeText(
            activity,
            "دستگاه به اینترنت متصل نمی باشد.",
            Toast.LENGTH_LONG
        ).show()
    }
}

/**
 * Same connectivity check, IO launch and main-thread handoff as getZinafReport, but for the
 * polling state. The raw response, the state holder and the Activity all go to
 * zinafReportGroupOfPersonsStateAction.
 */
fun getGroupOfPersonsState(
    id: String?,
    activity: Activity,
    groupOfPersonsStateVCode: MutableState<Int>
) {
    if (InternetAvailabiltyCheck.isInternetAvailable(activity)) {
        // A new repository is made on each call, so every five-second poll creates one.
        val repository = ZinafRepository()
        CoroutineScope(Dispatchers.IO).launch {
            val result =
                repository.GetGroupOfPersonsState(
                    id.toString(),
                )
            withContext(Dispatchers.Main) {
                zinafReportGroupOfPersonsStateAction(
                    result, groupOfPersonsStateVCode, activity
                )
            }
        }
    } else {
        // When offline, this toast appears on every poll, about every five seconds, until
        // connectivity returns or the state changes.
        Toast.makeText(
            activity,
            "دستگاه به اینترنت متصل نمی باشد.",
            Toast.LENGTH_LONG
        ).show()
    }
}

// Formats amounts with '.' as the thousands separator
fun formatter(n: Int): String {
    // The pattern has no decimal part, so fractions never appear. When the default locale groups
    // with ',', 1234567 becomes 1,234,567 and then 1.234.567, and 999 has no separator and stays
    // 999.
    val formatter = DecimalFormat("#,###")
    return formatter.format(n).replace(",", ".")
}

/**
 * Writes the holders for a firm or an individual report, then the link and the image. Company data
 * takes precedence: person data is read only when company is null. Every failure path ends in a
 * long toast and leaves the holders untouched.
 */
suspend fun handleZinafReportResponse(
    response: Response<GetZinafReportResponse>,
    reportType: MutableState<String>,
    companyName: MutableState<String>,
    companyNationalCode: MutableState<String>,
    formattedJRegisterDate: MutableState<String>,
    registerDate: MutableState<String>,
    registerNumber: MutableState<String>,
    type: MutableState<String>,
    registerUnit: MutableState<String>,
    investment: MutableState<String>,
    address: MutableState<String>,
    companyCountPerson: MutableState<Int>,
    companyCountShareholderPerson: MutableState<Int>,
    companyCountCertificatePerson: MutableState<Int>,
    nationalCode: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    birthDate: MutableState<String>,
    fatherName: MutableState<String>,
    birthCertificateNo: MutableState<String>,
    seri: MutableState<String>,
    serial: MutableState<String>,
    genderTypeVCode: MutableState<Int>,
    deathStatusVCode: MutableState<Int>,
    companyCount: MutableState<Int>,
    companyCountShareholder: MutableState<Int>,
    reportLink: MutableState<String>,
    userImage: MutableState<String>,
    activity: Activity
) {
    try {
        // isSuccessful covers only 2xx codes; any other status goes to the fixed-message toast in
        // the else branch.
        if (response.isSuccessful) {
            val data = response.body()
            // Comparing with `== true` also covers a null body or a null inner data object, which
            // both fall to the message toast.
            if (data?.data?.success == true) {
                // Handle company data
                val company = data.data.groupOfPersonsReportData?.data?.company
                if (company != null) {
                    reportType.value = "firm"
                    // toString() on a null field yields the text "null", which is what the card
                    // then shows.
                    companyName.value = company.name.toString()
                    companyNationalCode.value = company.nationalCode.toString()
                    formattedJRegisterDate.value = company.formattedJRegisterDate.toString()
                    registerDate.value = company.registerDate.toString()
                    registerNumber.value = company.registerNumber.toString()
                    type.value = company.type.toString()
                    registerUnit.value = company.registerUnit.toString()
                    investment.value = company.investment.toString()
                    address.value = company.address.toString()
                    // Counts persons with any post other than 10, deduplicated by national code.
                    // For example, A with post 3, A again with post 5, and B with post 10 give 1
                    // here (A) and 1 for shareholders (B). Someone with both kinds of post is
                    // counted in both.
                    companyCountPerson.value =
                        data.data.groupOfPersonsReportData?.data?.companyPersons
                            ?.filter { it.postTitleVCode != 10 }
                            ?.distinctBy { it.nationalCode }
                            ?.size ?: 0
                    companyCountShareholderPerson.value =
                        data.data.groupOfPersonsReportData?.data?.companyPersons
                            ?.filter { it.postTitleVCode == 10 }
                            ?.distinctBy { it.nationalCode }
                            ?.size ?: 0
                    // This counts ISIC entries as listed, with no deduplication, and a null list
                    // gives 0.
                    companyCountCertificatePerson.value =
                        company.activityFieldsISICs?.size ?: 0
                } else {
                    // Handle individual data
                    val person = data.data.groupOfPersonsReportData?.data?.person
                    // If neither company nor person is present, reportType keeps its earlier
                    // value, so no card appears, but the link and the image below are still set.
                    if (person != null) {
                        reportType.value = "individual"
                        nationalCode.value = person.nationalCode.toString()
                        firstName.value = person.firstName.toString()
                        lastName.value = person.lastName.toString()
                        birthDate.value = person.birthDate.toString()
                        fatherName.value = person.fatherName.toString()
                        birthCertificateNo.value = person.birthCertificateNo.toString()
                        seri.value = person.seri.toString()
                        serial.value = person.serial.toString()
                        // These two fields are assigned directly as Ints, with no string
                        // conversion.
                        genderTypeVCode.value = person.genderTypeVCode
                        deathStatusVCode.value = person.deathStatusVCode
                        // Same split as the firm counts, but deduplicated by company national
                        // code. Two posts held in one company count that company once per group.
                        companyCount.value =
                            data.data.groupOfPersonsReportData?.data?.personCompanies
                                ?.filter { it.postTitleVCode != 10 }
                                ?.distinctBy { it.companyNationalCode }
                                ?.size ?: 0
                        companyCountShareholder.value =
                            data.data.groupOfPersonsReportData?.data?.personCompanies
                                ?.filter { it.postTitleVCode == 10 }
                                ?.distinctBy { it.companyNationalCode }
                                ?.size ?: 0
                    }
                }

                // The "/gop/" segment is rewritten to "/iz/" before the bottom bar receives the
                // link. A null link becomes the text "null".
                reportLink.value =
                    data.data.reportLink.toString().replace("/gop/", "/iz/")
                // The image is stored after reportType is set; both writes land before the next
                // recomposition because this block runs synchronously on the main thread.
                userImage.value = data.data.userImage.toString()
            } else {
                // Shown when the server reports success as anything other than true, using its own
                // message text.
                Toast.makeText(activity, data?.data?.message, Toast.LENGTH_LONG).show()
            }
        } else {
            // Reached for non-2xx responses.
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: HttpException) {
        // HttpException and any other Throwable raised inside this block, including one from a
        // state write or a toString call, show the same fixed message.
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    } catch (e: Throwable) {
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    }
}
