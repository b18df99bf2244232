package com.privefen.icenew.screen.zinaf_report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.privefen.icenew.util.EnglishToPersianNumber

/**
 * Holds the report card's fields as MutableState. Reading each .value inside Content makes the
 * composable recompose when any of these states change.
 */
internal class ZinafReportCardContent(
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
    @Composable
    fun ColumnScope.Content() {
        // Vertical padding on an empty Spacer applies to both top and bottom, giving 20 dp of gap
        // (10 + 10).
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // start padding and Arrangement.Start follow the layout direction. In a right-to-left
            // locale, the 30 dp inset and the row's alignment fall on the right edge.
            Text(
                text = "نام شرکت : ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Gray,
                fontSize = fontSize13
            )
            // Labels are gray at fontSize13 and values are black bold at fontSize11. Every field
            // row below keeps this pairing.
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
            // The national code is passed through as a String, never parsed, so leading zeros stay
            // in the displayed digits.
            Text(
                text = EnglishToPersianNumber.convert(companyNationalCode.value).toString(),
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
            Text(
                text = EnglishToPersianNumber.convert(formattedJRegisterDate.value).toString(),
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
                text = EnglishToPersianNumber.convert(registerNumber.value).toString(),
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
            // investment must hold a plain decimal integer within Int range (at most 2147483647).
            // toInt() throws NumberFormatException on anything else, including an empty or decimal
            // string. The currency suffix is appended after convert, so only the number goes
            // through the digit conversion.
            Text(
                text = EnglishToPersianNumber.convert(formatter(investment.value.toInt())) + " ریال ",
                color = Color.Black,
                fontSize = fontSize11,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        // The padding comes after fillMaxWidth and height, so the 1 dp line spans the full width
        // minus 30 dp on each side.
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
            // Count rows are built from three Texts: a prefix, the number, then a suffix. Only the
            // middle Text gets the digit conversion, and only the prefix carries the 30 dp start
            // inset.
            Text(
                text = "مجموعا دارای ",
                modifier = Modifier.padding(start = 30.dp),
                color = Color.Black,
                fontSize = fontSize13
            )
            // The Int is turned into a String before convert, so a count of zero still shows a
            // single digit rather than an empty field.
            Text(
                text = EnglishToPersianNumber.convert(companyCountPerson.value.toString()).toString(),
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
                text = EnglishToPersianNumber.convert(companyCountShareholderPerson.value.toString()).toString(),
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
                text = EnglishToPersianNumber.convert(companyCountCertificatePerson.value.toString()).toString(),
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
        // Both start and end padding are set here because this sentence can wrap, and it needs a
        // 30 dp margin on each side to line up with the dividers.
        Text(
            text = "برای مشاهده جزئیات بیشتر بر روی نمایش گزارش کلیک نمایید.",
            modifier = Modifier.padding(start = 30.dp, end = 30.dp),
            color = Color.Black,
            fontSize = fontSize10
        )
    }
}
