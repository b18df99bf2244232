/*
 * Copies a credit-risk report response into Compose state holders for display, or shows a toast
 * when it can't. The caller makes the request and passes in the Response. Company data is applied
 * after personal data, and the flag, link and type come from the top level.
 */
package com.privefen.icenew.screen.ics_report

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.privefen.icenew.model.identification.GetCreditRiskReportResponse
import com.privefen.icenew.model.identification.ReasonData
import retrofit2.HttpException
import retrofit2.Response

internal suspend fun showCreditRiskReport(
    response: Response<GetCreditRiskReportResponse>,
    grade: MutableState<String>,
    score: MutableState<String>,
    description: MutableState<String>,
    reasons:  MutableState<List<ReasonData>>,
    hasCheque:MutableState<Boolean>,
    reportLink:MutableState<String>,
    reportType:MutableState<String>,
    activity: Activity
) {
    try {
        if (response.isSuccessful) {
            // A null body, null data or null success counts as failure, so the else branch toasts
            // the server's message.
            if (response.body()?.data?.success == true) {
                if (response.body()?.data?.personageInfo != null) {
                    // String templates turn a null field into the text "null", so a missing grade
                    // displays as "null". Calling get(0) on an empty list throws, and the
                    // Throwable catch then shows the fixed toast, while any values already set
                    // stay as they are.
                    grade.value = "${response.body()?.data?.personageInfo?.get(0)?.grade}"
                    score.value = "${response.body()?.data?.personageInfo?.get(0)?.creditScore}"
                    description.value = "${response.body()?.data?.personageInfo?.get(0)?.description}"
                    // Missing reasons become an empty list, which hides the reasons section.
                    reasons.value = response.body()?.data?.personageInfo?.get(0)?.reasons.orEmpty()
                }

                // Company info, when present, overrides the personal values set above.
                if (response.body()?.data?.companyInfo != null) {
                    grade.value = "${response.body()?.data?.companyInfo?.get(0)?.grade}"
                    score.value = "${response.body()?.data?.companyInfo?.get(0)?.creditScore}"
                    description.value = "${response.body()?.data?.companyInfo?.get(0)?.description}"
                    reasons.value = response.body()?.data?.companyInfo?.get(0)?.reasons.orEmpty()
                }

                // Round-tripping through a string means a null flag becomes "null", which
                // toBoolean reads as false.
                hasCheque.value = "${response.body()?.data?.hasCheque}".toBoolean()
                // A missing link or type likewise becomes the text "null".
                reportLink.value = "${response.body()?.data?.reportLink}"
                reportType.value= "${response.body()?.data?.reportType}"

            } else {
                Toast.makeText(
                    activity,
                    response.body()?.data?.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // A non-2xx status shows the same fixed text as both catch blocks.
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: HttpException) {
        // HttpException gets the same handling as any other Throwable, so no failure reaches the
        // caller.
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
