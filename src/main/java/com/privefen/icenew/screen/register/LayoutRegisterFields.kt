/*
 * Renders the registration inputs: a national code field, a row of day, month and year fields, and
 * a validation code field. Each field is bound to a caller-owned text state and a paired validity
 * flag. Every change handler writes the typed text into its state and sets the matching flag to
 * whether that text is non-empty, so validity here means presence only, not format or range. The
 * states are passed in rather than created here, so the caller reads the values and flags after
 * edits. Recomposition redraws the fields from them.
 */
package com.privefen.icenew.screen.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Holds only references to states and creates none, so the caller must supply the same instances
 * across recompositions or typed input is lost; fontSize12 styles every label.
 */
private class LayoutRegisterFields(
    private val nationalCode: MutableState<String>,
    private val nationalCodeIsValid: MutableState<Boolean>,
    private val validationCode: MutableState<String>,
    private val validationCodeIsValid: MutableState<Boolean>,
    private val fontSize12: TextUnit,
    private val birthDay: MutableState<String>,
    private val birthDayIsValid: MutableState<Boolean>,
    private val birthMonth: MutableState<String>,
    private val birthMonthIsValid: MutableState<Boolean>,
    private val birthYear: MutableState<String>,
    private val birthYearIsValid: MutableState<Boolean>
) {

    /**
     * Emits the fields in order: national code, the date row, then validation code. No Column
     * wraps them, so the parent layout decides how the two outer fields and the row stack.
     */
    @Composable
    operator fun invoke() {

    // Each change handler is remembered per pair of value and validity states
    val onNationalCodeChange = remember(nationalCode, nationalCodeIsValid) {
        { value: String ->
            nationalCode.value = value
            // Clearing the field to "" sets false; any character at all, even a space, sets true.
            nationalCodeIsValid.value = value.isNotEmpty()
        }
    }
    // The Number keyboard is only an input hint; the text is stored unfiltered.
    OutlinedTextField(
        nationalCode.value,
        onNationalCodeChange,
        modifier = Modifier.padding(vertical = 2.dp),
        label = { Text(text = "National code", fontSize = fontSize12) },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        shape = RoundedCornerShape(20)
    )

    //region Birth Day Month and Year
    Row(
        Modifier.width(280.dp),
        horizontalArrangement = Arrangement.Start, // Start, Center , End , SpaceAround , SpaceBetween , SpaceEvenly
        verticalAlignment = Alignment.Top // Top , CenterVertically , Bottom
    ) {
        // Declared inside the Row scope so weight is available: the three date fields each take
        // weight 1f and split the 280dp width equally, about 93dp each before the 2dp padding.
        val onBirthDayChange = remember(birthDay, birthDayIsValid) {
            { value: String ->
                birthDay.value = value
                birthDayIsValid.value = value.isNotEmpty()
            }
        }
        OutlinedTextField(
            birthDay.value,
            onBirthDayChange,
            modifier = Modifier
                .weight(1f)
                .height(70.dp)
                .padding(2.dp),
            label = { Text(text = "Day", fontSize = fontSize12) },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(20)
        )
        val onBirthMonthChange = remember(birthMonth, birthMonthIsValid) {
            { value: String ->
                birthMonth.value = value
                // No range check applies: "13" or "0" marks the month valid just as "5" does.
                birthMonthIsValid.value = value.isNotEmpty()
            }
        }
        OutlinedTextField(
            birthMonth.value,
            onBirthMonthChange,
            modifier = Modifier
                .weight(1f)
                .height(70.dp)
                .padding(2.dp),
            label = { Text(text = "Month", fontSize = fontSize12) },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(20)
        )
        val onBirthYearChange = remember(birthYear, birthYearIsValid) {
            { value: String ->
                birthYear.value = value
                birthYearIsValid.value = value.isNotEmpty()
            }
        }
        OutlinedTextField(
            birthYear.value,
            onBirthYearChange,
            modifier = Modifier
                .weight(1f)
                .height(70.dp)
                .padding(2.dp),
            label = { Text(text = "Year", fontSize = fontSize12) },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(20)
        )
    }
    //endregion

    val onValidationCodeChange = remember(validationCode, validationCodeIsValid) {
        { value: String ->
            validationCode.value = value
            // Same presence-only rule as the other fields: "0" counts as valid, "" does not.
            validationCodeIsValid.value = value.isNotEmpty()
        }
    }
    // Last field emitted, placed after the date row by the parent layout.
    OutlinedTextField(
        validationCode.value,
        onValidationCodeChange,
        modifier = Modifier.padding(vertical = 2.dp),
        label = { Text(text = "Validation code", fontSize = fontSize12) },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        shape = RoundedCornerShape(20)
    )
    }
}
