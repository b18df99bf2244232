/*
 * Lays out the company credit-report form: a warning line, a numeric outlined field for the
 * company national ID, and a submit button. Several Compose states owned by the caller are shared
 * here. companyNationalId and companyNationalIdIsValid go both to the field's change handler and
 * to the submit handler, so the click sees whatever the last edit wrote. btnPayClicked is only
 * read, to disable the button. Reading each state's value inside invoke subscribes this
 * composable, so a change to any of them recomposes the form.
 */
package com.privefen.icenew.screen.home

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.privefen.ice.R

/**
 * Fields are stored as given, with no checks. fontSize10 sizes the warning, fontSize sizes the
 * field label and fontSize15 sizes the button label.
 */
internal class ScaffoldWithTopBarContent(
    private val fontSize10: TextUnit,
    private val companyNationalId: MutableState<String>,
    private val btnPayClicked: MutableState<Boolean>,
    private val companyNationalIdIsValid: MutableState<Boolean>,
    private val fontSize: TextUnit,
    private val activity: Activity,
    private val isZinafReport: MutableState<Boolean>,
    private val navController: NavController,
    private val btnZinafReportIndividualIsClicked: MutableState<Boolean>,
    private val btnIceReportIndividualIsClicked: MutableState<Boolean>,
    private val fontSize15: TextUnit
) {
    /**
     * As an operator invoke, an instance can be called like a composable function, as in
     * ScaffoldWithTopBarContent(...)().
     */
    @Composable
    operator fun invoke() {
        // imePadding insets the box by the on-screen keyboard's height, which keeps the field and
        // button above the keyboard while typing.
        Box(
            modifier = Modifier.imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // The column has a fixed height of 180.dp. The 70.dp field and the 70.dp button take
            // 140.dp of it, which leaves 40.dp for the warning text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The warning is a hardcoded literal, unlike the app name in the top bar, which
                // comes from string resources.
                val textWarning = "صرفا مدیرعامل شرکت قادر به دریافت گزارش اعتباری می باشد."
                // The 5.dp horizontal padding keeps the warning off the screen edges when it
                // wraps.
                Text(
                    text = textWarning,
                    modifier = Modifier.padding(horizontal = 5.dp),
                    fontSize = fontSize10
                )
                // The field shows only what the change handler writes back into companyNationalId.
                // KeyboardType.Number picks the soft keyboard layout but does not filter the text
                // itself. RoundedCornerShape(20) is a percentage of the shorter side. For example,
                // the button is 70.dp tall with 8.dp padding top and bottom, so its 54.dp surface
                // gets corners of about 10.8.dp.
                OutlinedTextField(
                    value = companyNationalId.value,
                    onValueChange = ScaffoldWithTopBarNationalIdChange(companyNationalId, companyNationalIdIsValid),
                    modifier = Modifier
                        .height(70.dp)
                        .padding(vertical = 2.dp),
                    label = { ScaffoldWithTopBarNationalIdLabel(fontSize)() },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number
                    ),
                    shape = RoundedCornerShape(20),
                )
                // Whether the button is enabled depends only on btnPayClicked, not on the id's
                // validity. On click it submits the credit or zinaf request for the company, or
                // shows the invalid-ID toast.
                Button(
                    onClick = ScaffoldWithTopBarSubmitClick(
                        activity,
                        isZinafReport,
                        companyNationalId,
                        navController,
                        btnZinafReportIndividualIsClicked,
                        btnIceReportIndividualIsClicked,
                        companyNationalIdIsValid
                    ),
                    modifier = Modifier
                        .width(280.dp)
                        .height(70.dp)
                        .padding(vertical = 8.dp),
                    enabled = !btnPayClicked.value,
                    shape = RoundedCornerShape(20),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.ice_theme),
                        contentColor = Color.White
                    ),
                    content = {
                        with(ScaffoldWithTopBarPayLabel(fontSize15)) { invoke() }
                    }
                )

            }
        }
    }
}
