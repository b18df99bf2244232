/*
 * Routes the user after the server reports whether a cellphone number exists. On a successful
 * body, an unknown number gets a short toast, navigation to the register screen and a
 * registerByPartner call. A known number gets an OTP SMS request and navigation to the OTP screen.
 * Unsuccessful bodies toast their message, and HTTP failures or exceptions toast one fixed Persian
 * message.
 */
package com.privefen.icenew.screen.login

import android.app.Activity
import android.widget.Toast
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import com.privefen.icenew.model.emta.EmtaUserIsExistResponse
import com.privefen.icenew.navigation.IceScreens
import retrofit2.HttpException
import retrofit2.Response

internal fun handleRegisterInEmtaResponse(
    response: Response<EmtaUserIsExistResponse>,
    activity: Activity,
    navController: NavController,
    cellphone: String,
    focusManager: FocusManager
) {
    try {
        if (response.isSuccessful) {
            if (response.body() != null && response.body()!!.data != null && response.body()!!.data!!.success) {
                // Only an explicit false leads to registration; a null isExists takes the else
                // branch, the same as an existing user.
                if (response.body()?.data?.isExists == false) {
                    Toast.makeText(
                        activity,
                        "لطفا ابتدا ثبت نام کنید. رمز یکبار مصرف برای شما ارسال گردید.",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The route is the screen name, a slash and the raw cellphone text, so the
                    // number travels as a path argument.
                    navController.navigate(IceScreens.RegisterScreen.name + "/${cellphone}")
                    registerByPartner(cellphone, activity)
                } else {
                    // The focusManager parameter is used only here, where it is handed to the OTP
                    // request.
                    emtaSendOtpSms(cellphone, activity, focusManager)
                    navController.navigate(IceScreens.OtpScreen.name + "/${cellphone}")
                }
            } else {
                val message = response.body()?.data?.message
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }

        } else {
            Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
        }
    } catch (e: HttpException) {
        Toast.makeText(
            activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG
        ).show()
    } catch (t: Throwable) {
        Toast.makeText(
            activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG
        ).show()
    }
}
