/*
 * Wraps the identification service. IdentificationSubmit takes a cellphone, a national code and a
 * company national ID. The payment, code-verification, resend, credit-report and state calls each
 * take a string id. Every method packs its arguments into a map and returns the Retrofit Response
 * unchanged, so callers handle the status codes and unwrap the bodies.
 */
package com.privefen.icenew.repository

import com.privefen.icenew.model.identification.GetCreditRiskReportResponse
import com.privefen.icenew.model.identification.GetIdentificationStateResponse
import com.privefen.icenew.model.identification.IdentificationSubmitResponse
import com.privefen.icenew.model.identification.PayIdentificationResponse
import com.privefen.icenew.model.identification.ResendVerifyCodeIcsResponse
import com.privefen.icenew.model.identification.VerifyCodeIcsResponse
import com.privefen.icenew.util.RetrofitInstance
import retrofit2.Response

class IdentificationRepository {
    private val identificationService = RetrofitInstance.identificationService

    suspend fun IdentificationSubmit(cellphone: String, nationalCode: String, companyNationalID: String): Response<IdentificationSubmitResponse> {
        val bodyParams = mapOf(
            "cellphone" to cellphone,
            "nationalCode" to nationalCode,
            "companyNationalID" to companyNationalID
        )
        return identificationService.IdentificationSubmit(bodyParams)
    }

    /**
     * Because the values mix String and Double, the map is inferred as Map<String, Any>. The
     * amount goes under "Amount", capitalized unlike the other keys.
     */
    suspend fun PayIdentification(id: String, amount: Double, ip: String): Response<PayIdentificationResponse> {
        val bodyParams = mapOf(
            "id" to id,
            "Amount" to amount,
            "ip" to ip
        )
        return identificationService.PayIdentification(bodyParams)
    }

    /**
     * An Int cannot keep leading zeros, so a code typed as 0123 is held and sent as 123.
     */
    suspend fun VerifyCodeIcs(id: String, verificationCode: Int): Response<VerifyCodeIcsResponse> {
        val bodyParams = mapOf(
            "id" to id,
            "verificationCode" to verificationCode
        )
        return identificationService.VerifyCodeIcs(bodyParams)
    }

    /**
     * Sends only the id, with no cellphone, so whatever is resent is tied to that id alone.
     */
    suspend fun ResendVerifyCodeIcs(id: String): Response<ResendVerifyCodeIcsResponse> {
        val bodyParams = mapOf("id" to id)
        return identificationService.ResendVerifyCodeIcs(bodyParams)
    }

    suspend fun GetCreditRiskReport(id: String): Response<GetCreditRiskReportResponse> {
        val bodyParams = mapOf("id" to id)
        return identificationService.GetCreditRiskReport(bodyParams)
    }

    suspend fun GetIdentificationState(id: String): Response<GetIdentificationStateResponse> {
        val bodyParams = mapOf("id" to id)
        return identificationService.GetIdentificationState(bodyParams)
    }
}
