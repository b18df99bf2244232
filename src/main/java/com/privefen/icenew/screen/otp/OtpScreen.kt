package com.privefen.icenew.screen.otp

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import androidx.navigation.NavController
import com.privefen.icenew.model.emta.EmtaVerifyOtpSmsResponse
import com.privefen.icenew.navigation.IceScreens
import retrofit2.Response

/**
 * Handles the verify-OTP reply. Success stores the profile and opens HomeScreen; every other path
 * re-enables the login button and shows a toast.
 */
private fun handleLoginResponse(
    response: Response<EmtaVerifyOtpSmsResponse>,
    activity: Activity,
    navController: NavController,
    btnLoginIsClicked: MutableState<Boolean>,
    cellphone: String
) {
    try {
        if (response.isSuccessful) {
            val data = response.body()?.data

            if (data != null && data.success) {
                // If a field is null, toString() stores the text "null", not an empty string.
                val firstName = data.firstName.toString()
                val lastName = data.lastName.toString()
                val nationalCode = data.nationalCode.toString()
                val birthDate = data.birthDate.toString()
                val birthCertificateNo = data.birthCertificateNo.toString()
                val isAtba = data.isAtba
                val disableIceReportHaghighiApp = data.disableIceReportHaghighiApp
                val disableIceReportHoghoghiApp = data.disableIceReportHoghoghiApp
                val disableZinafReportHaghighiApp = data.disableZinafReportHaghighiApp
                val disableZinafReportHoghoghiApp = data.disableZinafReportHoghoghiApp
                val gender = data.gender

                // These values live in this activity's own preferences, so readers must use
                // getPreferences on the same activity.
                activity.getPreferences(Context.MODE_PRIVATE).edit {
                    putString("cellphone", cellphone)
                    putString("firstName", firstName)
                    putString("lastName", lastName)
                    putString("nationalCode", nationalCode)
                    putString("birthDate", birthDate)
                    putString("birthCertificateNo", birthCertificateNo)
                    putBoolean("isAtba", isAtba)
                    putBoolean("disableIceReportHaghighiApp", disableIceReportHaghighiApp)
                    putBoolean("disableIceReportHoghoghiApp", disableIceReportHoghoghiApp)
                    putBoolean("disableZinafReportHaghighiApp", disableZinafReportHaghighiApp)
                    putBoolean("disableZinafReportHoghoghiApp", disableZinafReportHoghoghiApp)
                    putInt("gender", gender)
                }
                // Navigation runs only after the preferences edit, so HomeScreen can read these
                // values.
                navController.navigate(IceScreens.HomeScreen.name)
            } else {
                val message = data?.message
                Toast.makeText(
                    activity,
                    message,
                    Toast.LENGTH_LONG
                ).show()
                // Resetting the flag lets the user tap login again.
                btnLoginIsClicked.value = false
            }
        } else {
            btnLoginIsClicked.value = false
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: Throwable) {
        // Any throw here gets the same toast as a non-2xx reply and also unlocks the button.
        btnLoginIsClicked.value = false
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    }
}
