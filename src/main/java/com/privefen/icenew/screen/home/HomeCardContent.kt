/*
 * Renders the home card's profile as "label : value" rows. It builds the label and value pairs
 * first, then draws each pair as a plain label beside a bold value.
 */
package com.privefen.icenew.screen.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.privefen.ice.R
import com.privefen.icenew.util.EnglishToPersianNumber

/**
 * The profile card's rows, white on the card's ice_theme colour.
 */
@Composable
fun homeCardContent(
    fontSize: TextUnit,
    firstName: String?,
    lastName: String?,
    nationalCode: String?,
    birthCertificateNo: String?,
    isAtba: Boolean,
    gender: Int
) {
    // Null names become empty strings, while the two codes go to EnglishToPersianNumber.convert as
    // they are. Gender 1 and 2 pick fixed labels, and any other number leaves the value blank.
    // isAtba chooses between the two nationality labels. Every row is always drawn, even when its
    // value is empty.
    val rows = listOf(
        R.string.first_name to firstName.orEmpty(),
        R.string.last_name to lastName.orEmpty(),
        R.string.national_code to EnglishToPersianNumber.convert(nationalCode),
        R.string.birth_certificate_no to EnglishToPersianNumber.convert(birthCertificateNo),
        R.string.gender to when (gender) { 1 -> "مرد"; 2 -> "زن"; else -> "" },
        R.string.nationality to if (isAtba) "اتباع" else "ایرانی"
    )
    Column(modifier = Modifier.padding(10.dp)) {
        rows.forEach { (label, value) ->
            Row {
                Text(text = stringResource(label) + " : ", color = Color.White, fontSize = fontSize)
                Text(text = value, color = Color.White, fontSize = fontSize, fontWeight = FontWeight.Bold)
            }
        }
    }
}
