/*
 * Turns a partner-registration HTTP response into a long Toast on the given activity. A non-2xx
 * status, an unmatched registration state or any thrown exception shows the fixed connection-error
 * text. A false success flag or a listed error state shows the server's own message. Any other
 * state shows nothing.
 */
package com.privefen.icenew.screen.login

import android.app.Activity
import android.widget.Toast
import com.privefen.icenew.model.emta.EmtaRegisterByPartnerResponse
import com.privefen.icenew.model.emta.EmtaUserRegistrationStateEnum
import retrofit2.HttpException
import retrofit2.Response

fun showRegisterByPartnerResult(
    result: Response<EmtaRegisterByPartnerResponse>,
    activity: Activity
) {
    try {
        if (result.isSuccessful) {
            // A null body, null data or null success all count as false, so they fall to the
            // message toast below.
            val success = (result.body()?.data?.success == true)
            if (success) {
                // ثبت موفق
                val registrationStateByValue = EmtaUserRegistrationStateEnum.getByValue(
                    result.body()?.data?.registerState
                )
                // A null result from getByValue is treated like a connection failure rather than a
                // rejection.
                when (registrationStateByValue) {
                    null -> {
                        Toast.makeText(
                            activity,
                            "عدم برقراری ارتباط با سرور",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    EmtaUserRegistrationStateEnum.UNDEFINED,
                    EmtaUserRegistrationStateEnum.NONE,
                    EmtaUserRegistrationStateEnum.INVALIDINPUT,
                    EmtaUserRegistrationStateEnum.DUPLICATECELLPHONE,
                    EmtaUserRegistrationStateEnum.APLICATIONNOTFOUND,
                    EmtaUserRegistrationStateEnum.WEAKPASSWORD,
                    EmtaUserRegistrationStateEnum.WEAKUSERNAME -> {
                        // نمایش پیام خطا در پاسخ سرور
                        Toast.makeText(
                            activity,
                            result.body()?.data?.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {

                    }

                }
            } else {
                // The message comes straight from the body and may itself be null here.
                Toast.makeText(
                    activity,
                    result.body()?.data?.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
        }
    } catch (e: HttpException) {
        Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
    } catch (e: Throwable) {
        Toast.makeText(activity, "عدم برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
    }
}
