/*
 * Wraps the Emta endpoints for cellphone-based sign-in: sending and checking an OTP, checking
 * whether a user exists, registering, and verifying a user by national code and birth date. Each
 * method builds a map of its arguments and forwards it to the emtaService call of the same name.
 * The Response comes back unopened, so callers decide how to treat failed status codes. The only
 * state is the service reference.
 */
package com.privefen.icenew.repository

import com.privefen.icenew.model.emta.EmtaRegisterByPartnerResponse
import com.privefen.icenew.model.emta.EmtaSendOtpSmsResponse
import com.privefen.icenew.model.emta.EmtaUserIsExistResponse
import com.privefen.icenew.model.emta.EmtaVerifyOtpSmsResponse
import com.privefen.icenew.model.emta.EmtaVerifyUserByPartnerResponse
import com.privefen.icenew.util.RetrofitInstance
import retrofit2.Response

class EmtaRepository {
    private val emtaService = RetrofitInstance.emtaService

    suspend fun emtaSendOtpSms(cellphone: String): Response<EmtaSendOtpSmsResponse> {
        val bodyParams = mapOf("cellphone" to cellphone)
        return emtaService.emtaSendOtpSms(bodyParams)
    }

    suspend fun EmtaVerifyOtpSms(cellphone: String, verificationCode: String): Response<EmtaVerifyOtpSmsResponse> {
        val bodyParams = mapOf(
            "cellphone" to cellphone,
            "verificationCode" to verificationCode
        )
        return emtaService.EmtaVerifyOtpSms(bodyParams)
    }

    suspend fun EmtaUserIsExist(cellphone: String): Response<EmtaUserIsExistResponse> {
        val bodyParams = mapOf("cellphone" to cellphone)
        return emtaService.EmtaUserIsExist(bodyParams)
    }

    /**
     * Only the cellphone is sent here; the national code, birth date and code go through
     * EmtaVerifyUserByPartner.
     */
    suspend fun EmtaRegisterByPartner(cellphone: String): Response<EmtaRegisterByPartnerResponse> {
        val bodyParams = mapOf("cellphone" to cellphone)
        return emtaService.EmtaRegisterByPartner(bodyParams)
    }

    /**
     * All four values travel as strings. birthDate is neither parsed nor reformatted here, so
     * callers must pass it in a form the service accepts.
     */
    suspend fun EmtaVerifyUserByPartner(cellphone: String, nationalCode: String, birthDate: String, verificationCode: String): Response<EmtaVerifyUserByPartnerResponse> {
        val bodyParams = mapOf(
            "cellphone" to cellphone,
            "nationalCode" to nationalCode,
            "birthDate" to birthDate,
            "verificationCode" to verificationCode
        )
        return emtaService.EmtaVerifyUserByPartner(bodyParams)
    }
}
