/*
 * Shows a static about page for the app inside a Scaffold whose top bar has one action that logs
 * the user out. AboutUsScreen is the navigation entry and passes straight to AboutUsLayout.
 * AboutUsLayout builds the scaffold and puts AboutUsScreenContent in the body. The logout action
 * blanks the user fields in the activity's private preferences, then navigates to the
 * "LoginScreen" route. The top bar and the content each set right-to-left layout on their own.
 */
package com.privefen.icenew.screen.about_us

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.privefen.ice.R

@Composable
fun AboutUsScreen(navController: NavController){

    // Only delegates and adds no state, so the layout can be reused with any NavController.
    AboutUsLayout(navController);

}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutUsLayout(navController: NavController) {

    val context = LocalContext.current
    // The cast requires LocalContext to be an Activity itself, because getPreferences is an
    // Activity method; any other Context type makes this line throw ClassCastException.
    val activity = context as Activity


    Scaffold(
        topBar = {
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl
            ) {
                // The bar takes the ice_theme color resource, and its title is drawn in white.
                val colors = TopAppBarDefaults.smallTopAppBarColors(
                    containerColor =  colorResource(id = R.color.ice_theme),
                    titleContentColor = Color.White,
                )
                // The title is empty, so the bar shows only the actions slot; under right-to-left
                // layout that slot sits on the left edge.
                TopAppBar(
                    title = { },
                    actions = {
                        IconButton(onClick = {
                            // Clear the stored user profile and return to the login screen
                            val sharedPref = activity.getPreferences(Context.MODE_PRIVATE) ?: return@IconButton
                            with (sharedPref.edit()) {
                                // Keys are overwritten with empty values, not removed, so a later
                                // getString on them returns "" rather than the caller's default.
                                putString("cellphone", "")
                                putString("firstName", "")
                                putString("lastName", "")
                                putString("nationalCode", "")

                                putString("birthDate", "")
                                putString("birthCertificateNo", "")
                                // Non-string fields are reset to false and 0, which readers cannot
                                // tell apart from real stored values.
                                putBoolean("isAtba", false)
                                putInt("gender", 0)
                                putString("id", "")
                                putString("zinafid", "")

                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so the login screen reached below
                                // already reads the cleared values.
                                apply()
                            }


                            navController.navigate(route = "LoginScreen")

                        }) {
                            // A null contentDescription means accessibility services do not
                            // announce this icon.
                            Icon(painterResource(id = R.drawable.baseline_territory_24),
                                contentDescription = null,
                                tint = Color.White);
                        }
                    },
                    colors = colors
                )
            }
        },
        bottomBar = {}
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The column's padding comes from innerPadding, so the content starts below the top
            // bar instead of behind it.
            AboutUsScreenContent(navController = navController)

        }
    }
}

@Composable
fun AboutUsScreenContent(navController: NavController){

    // With right-to-left layout, Alignment.Start below puts the text against the right edge, which
    // suits the Persian text.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

        // The 20dp padding is applied after the fill modifiers, so the text is inset from all four
        // edges of the full area.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section headings use 15sp bold and body paragraphs use 11sp. Edit both headings
            // together to keep them matching.
            Text(
                text = "آیس",
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            // The Spacer has no size of its own, so 2dp vertical padding gives a gap of 4dp, 2
            // above plus 2 below.
            Spacer(modifier = Modifier.padding(vertical = 2.dp))

            Text(
                text = "برند اعتبار یکپارچه سپهر با نام اختصاری آیس (Ice) متعلق به شرکت هوش و دانش سپهر، به عنوان ارائه دهنده رتبه های اعتباری و مطابق قرارداد با شرکت مشاوره رتبه بندی اعتباری ایران فعالیت می نماید.\n" +
                        "اعتبار یکپارچه سپهر با بهره گیری از راهکارهای هوشمند بر بستر وب، و با ایجاد زیرساخت مناسب برای ارائه انواع رتبه\u200cهای اعتباری، بستری همگانی برای استفاده از این خدمات را برای هم میهنان فراهم آورده است. آیس، با بهره\u200cمندی از بهترین رابط کاربری، مشاوری امین برای شرکت\u200cها، نهادها و سازمان\u200cهایی است که به اتخاذ تصمیم\u200cهای علمی برای کاهش ریسک عملیاتی اعتقاد دارند.\n" +
                        "\n" +
                        "شرکت مشاوره رتبه بندی اعتباری ایران با بهره\u200cمندی از دامنه گسترده\u200cای از داده\u200cهای بانکی و اعتباری به عنوان تامین کننده و تهیه کننده گزارش\u200cهای اعتباری فعالیت می نماید و آیس طبق قرارداد منعقد شده با این شرکت به عنوان ارائه دهنده این گزارش\u200cها سعی در شفاف سازی هرچه بیشتر و ساده سازی در انجام معاملات، اعطای تسهیلات، خرید اقساطی و در کل آگاهی از وضعیت اعتباری افراد در شبکه بانکی کشور را دارد.",
                fontSize = 11.sp,
            )


            // 10dp vertical padding on each side gives a 20dp gap between the two sections.
            Spacer(modifier = Modifier.padding(vertical = 10.dp))

            Text(
                text = "خدمات ما",
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.padding(vertical = 2.dp))

            // One paragraph with no line breaks, so Text wraps it to the screen width.
            Text(
                text = "آیس، طبق قرارداد منعقد شده با شرکت مشاوره رتبه بندی ایران، گزارش و رتبه اعتباری اشخاص حقیقی و حقوقی را به ایشان ارائه می\u200cدهد. برای این منظور کافی است با ورود اطلاعات درخواستی خود در صفحه اول سایت آیس، گزارش اعتباری خود را که بر مبنای رفتار اعتباری شما در 8 سال گذشته در شبکه بانکی ثبت شده دریافت نمایید.",
                fontSize = 11.sp
            )

        }

    }

}
