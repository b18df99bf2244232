/*
 * Retrofit interface for the identification endpoints: submit, state lookup, credit risk report,
 * payment, and verifying or resending a code. Every method is a suspend POST that takes a
 * free-form map as the JSON body and returns the raw Response. This interface sets no call order
 * or request fields, so those are left to callers and the server.
 */
package com.privefen.icenew.service

import com.privefen.icenew.model.identification.GetCreditRiskReportResponse
import com.privefen.icenew.model.identification.GetIdentificationStateResponse
import com.privefen.icenew.model.identification.IdentificationSubmitResponse
import com.privefen.icenew.model.identification.PayIdentificationResponse
import com.privefen.icenew.model.identification.ResendVerifyCodeIcsResponse
import com.privefen.icenew.model.identification.VerifyCodeIcsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Needed so Retrofit sees Map<String, Object> rather than a wildcard type, which it refuses for
 * body parameters.
 */
@JvmSuppressWildcards
interface IdentificationService {

    /**
     * A non-2xx reply does not throw here; Retrofit returns it in the Response with errorBody set.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/identification/IdentificationSubmit")
    suspend fun IdentificationSubmit(@Body body: Map<String, Any>): Response<IdentificationSubmitResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/identification/GetIdentificationState")
    suspend fun GetIdentificationState(@Body body: Map<String, Any>): Response<GetIdentificationStateResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/identification/GetCreditRiskReport")
    suspend fun GetCreditRiskReport(@Body body: Map<String, Any>): Response<GetCreditRiskReportResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/identification/PayIdentification")
    suspend fun PayIdentification(@Body body: Map<String, Any>): Response<PayIdentificationResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/identification/VerifyCodeIcs")
    suspend fun VerifyCodeIcs(@Body body: Map<String, Any>): Response<VerifyCodeIcsResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/identification/ResendVerifyCodeIcs")
    suspend fun ResendVerifyCodeIcs(@Body body: Map<String, Any>): Response<ResendVerifyCodeIcsResponse>
}
