/*
 * Builds the body of two report cards in Jetpack Compose: IndividualReportCard for a person and
 * FirmReportCard for a company. Each class takes its data through its constructor as MutableState
 * holders, along with font sizes. Its Content method lays out labelled rows, then count statements
 * separated by inset dividers, and ends with a smaller hint line. Content reads each state's value
 * during composition, so a change to any of those holders re-runs it with the new text. The bitmap
 * and font sizes stay fixed for the life of the instance. Both Content methods emit children
 * straight into a caller's Column: the individual one takes the ColumnScope as an argument, while
 * the firm one is an extension on ColumnScope and must be called from within such a scope.
 */
package com.privefen.icenew.screen.zinaf_report

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.privefen.icenew.util.EnglishToPersianNumber
import androidx.compose.foundation.layout.Arrangement

/**
 * Holds a person's report fields: eight String states, plus Int states for genderTypeVCode and the
 * two company counts. The numeric fields (national code, certificate number, series, serial, birth
 * date parts and counts) go through EnglishToPersianNumber.convert before display. Names are shown
 * unchanged.
 */
class IndividualReportCard(
    private val fontSize13: TextUnit,
    private val fontSize10: TextUnit,
    private val nationalCode: MutableState<String>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val birthDate: MutableState<String>,
    private val fatherName: MutableState<String>,
    private val birthCertificateNo: MutableState<String>,
    private val seri: MutableState<String>,
    private val serial: MutableState<String>,
    private val genderTypeVCode: MutableState<Int>,
    private val decodedImage: Bitmap?,
    private val companyCount: MutableState<Int>,
    private val companyCountShareholder: MutableState<Int>,
) {
    /**
     * Uses with(columnScope) so the body can call Column-scope members even though it is not an
     * extension. The caller passes the scope of the Column it sits in, e.g. Column {
     * card.Content(this) }. From the top, it draws an info block with text beside the photo, then
     * three divider-separated statements and a hint.
     */
    @Composable
    fun Content(columnScope: ColumnScope) = with(columnScope) {
        // Padding of 10 dp above and below a zero-size Spacer yields 20 dp of empty height; every
        // Spacer in this file uses this pattern.
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Row {
            // Fixed 220 dp text column; together with the 120 dp image column, the Row asks for
            // 340 dp of width. Each label's 30 dp start padding follows layout direction, so in a
            // right-to-left layout it sits on the right edge, matching the 30 dp inset of the
            // dividers below.
            Column(
                modifier = Modifier
                    .width(220.dp),
            ) {

                // Each info row pairs a gray label with a bold black value; Alignment.Top keeps
                // their tops level when a long value wraps onto more lines.
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "کد ملی : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    // Converted because the national code is numeric; the name rows below show
                    // their text without conversion.
                    Text(
                        text = EnglishToPersianNumber.convert(nationalCode.value),
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }

                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "نام : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    Text(
                        text = firstName.value,
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }

                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "نام خانوادگی : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    Text(
                        text = lastName.value,
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }

                // birthDate must hold at least eight characters in year, month, day order without
                // separators: "13700512" splits into "1370", "05" and "12". A shorter string makes
                // subSequence throw during composition, and characters past the eighth are
                // ignored. The three parts are recomputed on every recomposition.
                Row(verticalAlignment = Alignment.Top) {
                    val year = EnglishToPersianNumber.convert(
                        birthDate.value.subSequence(
                            0,
                            4
                        ).toString()
                    )
                    val month = EnglishToPersianNumber.convert(
                        birthDate.value.subSequence(
                            4,
                            6
                        ).toString()
                    )
                    val day = EnglishToPersianNumber.convert(
                        birthDate.value.subSequence(
                            6,
                            8
                        ).toString()
                    )
                    Text(
                        text = "تاریخ تولد : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )

                    // Date parts are laid out left to right
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // The result of ZinafReportDateText is invoked at once with (), so it
                        // renders here under the Ltr direction provided around it.
                        ZinafReportDateText(year, month, day, fontSize13)()
                    }
                }

                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "نام پدر : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    Text(
                        text = fatherName.value,
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "شماره شناسنامه : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    // birthCertificateNo, seri and serial are Strings, so leading zeros survive;
                    // each is converted as a whole value.
                    Text(
                        text = EnglishToPersianNumber.convert(birthCertificateNo.value),
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "سری شناسنامه : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    Text(
                        text = EnglishToPersianNumber.convert(seri.value),
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }

                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "سریال شناسنامه : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    Text(
                        text = EnglishToPersianNumber.convert(serial.value),
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "جنسیت : ",
                        fontSize = fontSize13,
                        color = Color.Gray,
                        modifier = Modifier.padding(start = 30.dp)
                    )
                    // Only code 1 selects the male label; 0, 2 or any other value falls to the
                    // female label.
                    Text(
                        text = if (genderTypeVCode.value == 1) "مرد" else "زن",
                        fontSize = fontSize13,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // This column reserves 120 by 160 dp even when decodedImage is null, so the row keeps
            // the same width whether or not a photo is present. The null check smart-casts
            // decodedImage because it is a private val.
            Column(
                modifier = Modifier
                    .height(160.dp)
                    .width(120.dp)
            ) {
                // The image is held in a fixed 120 by 160 dp box. A bitmap with a different aspect
                // ratio is scaled to fit within it, not stretched. An undecodable image shows none.
                if (decodedImage != null) Image(
                    bitmap = decodedImage.asImageBitmap(),
                    contentDescription = "User Image",
                    modifier = Modifier
                        .height(160.dp)
                        .width(120.dp)
                )
            }
        }
        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )

        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        // The sentence is built from separate Text pieces so the name and national code can be
        // bold. The Row places them one after another in the current layout direction, and text
        // does not flow between pieces: each piece wraps only within the width left to it.
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = "آقای ",
                fontSize = fontSize13,
                color = Color.Black,
                modifier = Modifier.padding(start = 30.dp)
            )
            // Empty first and last names leave just a single space here.
            Text(
                text = firstName.value + " " + lastName.value,
                fontSize = fontSize13,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = " با کدملی ",
                fontSize = fontSize13,
                color = Color.Black
            )
            Text(
                text = EnglishToPersianNumber.convert(nationalCode.value),
                fontSize = fontSize13,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
        }
        // Continues the sentence on its own line beneath the Row, with the same 30 dp start inset;
        // its leading space is kept as typed.
        Text(
            text = " در لحظه اخذ گزارش در قید حیات می باشد.",
            fontSize = fontSize13,
            color = Color.Black,
            modifier = Modifier.padding(start = 30.dp)

        )

        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )

        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = "مجموعا در ",
                fontSize = fontSize13,
                color = Color.Black,
                modifier = Modifier.padding(start = 30.dp)
            )

            // companyCount is an Int turned into decimal text with toString before conversion. A
            // count of 0 is still shown, since no condition hides the row. Unlike the info values,
            // it is not bold.
            Text(
                text = EnglishToPersianNumber.convert(companyCount.value.toString()),
                fontSize = fontSize13,
                color = Color.Black,
            )

            Text(
                text = " شخص حقوقی دارای سمت می باشد.",
                fontSize = fontSize13,
                color = Color.Black,
            )
        }

        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )

        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = "مجموعا در ",
                fontSize = fontSize13,
                color = Color.Black,
                modifier = Modifier.padding(start = 30.dp)
            )

            // Same prefix and layout as the previous count row, fed by companyCountShareholder and
            // ending with a different suffix.
            Text(
                text = EnglishToPersianNumber.convert(companyCountShareholder.value.toString()),
                fontSize = fontSize13,
                color = Color.Black,
            )

            Text(
                text = " شخص حقوقی دارای سهام می باشد.",
                fontSize = fontSize13,
                color = Color.Black,
            )
        }

        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )

        Spacer(modifier = Modifier.padding(vertical = 10.dp))

        // The hint uses the smaller fontSize10 and pads both start and end by 30 dp, so its
        // wrapped lines stay inside the same inset as the dividers.
        Text(
            text = "برای مشاهده جزئیات بیشتر بر روی نمایش گزارش کلیک نمایید.",
            fontSize = fontSize10,
            color = Color.Black,
            modifier = Modifier.padding(start = 30.dp, end = 30.dp),

            )
    }

}

/**
 * Company counterpart of IndividualReportCard, visible only within its module. The constructor
 * mixes font sizes with data in the order fontSize10, fontSize13, companyName, fontSize11, so
 * positional callers must follow that exact order. Labels use fontSize13 and values use
 * fontSize11, unlike the individual card, where both use fontSize13.
 */
internal class FirmReportCard(
    private val fontSize10: TextUnit,
    private val fontSize13: TextUnit,
    private val companyName: MutableState<String>,
    private val fontSize11: TextUnit,
    private val companyNationalCode: MutableState<String>,
    private val formattedJRegisterDate: MutableState<String>,
    private val registerNumber: MutableState<String>,
    private val type: MutableState<String>,
    private val registerUnit: MutableState<String>,
    private val investment: MutableState<String>,
    private val companyCountPerson: MutableState<Int>,
    private val companyCountShareholderPerson: MutableState<Int>,
    private val companyCountCertificatePerson: MutableState<Int>,
) {
    /**
     * Declared as an extension on ColumnScope and a member of this class, so a caller needs both
     * receivers, for example Column { with(card) { Content() } }. It draws seven labelled rows,
     * three divider-separated count statements and the hint.
     */
    @Composable
    fun ColumnScope.Content() {
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        // modifier = Modifier, Arrangement.Start and Alignment.Top match Row's defaults, so each
        // row lays out exactly like the plain Rows in IndividualReportCard.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "نام شرکت : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            Text(
                text = companyName.value,
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "شناسه ملی : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            Text(
                text = EnglishToPersianNumber.convert(companyNationalCode.value),
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "تاریخ تاسیس : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            // formattedJRegisterDate is converted as a whole string and not sliced, so unlike
            // birthDate it has no length requirement.
            Text(
                text = EnglishToPersianNumber.convert(formattedJRegisterDate.value),
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "شماره ثبت : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            Text(
                text = EnglishToPersianNumber.convert(registerNumber.value),
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "نوع شرکت : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            // type and registerUnit are shown as received, with no number conversion.
            Text(
                text = type.value,
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "محل ثبت : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            Text(
                text = registerUnit.value,
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "سرمایه ثبتی : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            // investment must be text that toInt accepts: digits with an optional sign, within Int
            // range up to 2147483647. Blank text, decimals, grouping commas or larger amounts
            // throw NumberFormatException during composition. The parsed value passes through
            // formatter, then the conversion, and the currency word is appended with a space on
            // each side.
            Text(
                text = EnglishToPersianNumber.convert(formatter(investment.value.toInt())) + " ریال ",
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        // All three count sections follow one pattern: a fixed prefix, the converted count and a
        // fixed suffix, with a divider after each. Only the state read and the suffix differ
        // between them.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "مجموعا دارای ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Black,
                fontSize = fontSize13
            )
            Text(
                text = EnglishToPersianNumber.convert(companyCountPerson.value.toString()),
                color = Color.Black,
                fontSize = fontSize13
            )
            Text(
                text = " عضو حقیقی می باشد.",
                color = Color.Black,
                fontSize = fontSize13
            )
        }
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "مجموعا دارای ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Black,
                fontSize = fontSize13
            )
            Text(
                text = EnglishToPersianNumber.convert(companyCountShareholderPerson.value.toString()),
                color = Color.Black,
                fontSize = fontSize13
            )
            Text(
                text = " سهامدار می باشد.",
                color = Color.Black,
                fontSize = fontSize13
            )
        }
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "مجموعا دارای ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Black,
                fontSize = fontSize13
            )
            Text(
                text = EnglishToPersianNumber.convert(companyCountCertificatePerson.value.toString()),
                color = Color.Black,
                fontSize = fontSize13
            )
            Text(
                text = " مجوز می باشد.",
                color = Color.Black,
                fontSize = fontSize13
            )
        }
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 30.dp),
            color = Color.Black
        )
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        // Closing hint in the smaller fontSize10, padded 30 dp on both sides so wrapped lines stay
        // within the divider inset.
        Text(
            text = "برای مشاهده جزئیات بیشتر بر روی نمایش گزارش کلیک نمایید.",
            modifier = Modifier.padding(start = 30.dp, end = 30.dp),
            color = Color.Black,
            fontSize = fontSize10
        )
    }
}
