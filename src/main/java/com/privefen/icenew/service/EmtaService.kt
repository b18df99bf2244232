/*
 * Retrofit interface for the emta endpoints: each suspend method sends a caller-built map as the
 * JSON body and returns the raw Response, so callers check isSuccessful and a possibly null body.
 */
package com.privefen.icenew.service

import com.privefen.icenew.model.emta.EmtaRegisterByPartnerResponse
import com.privefen.icenew.model.emta.EmtaSendOtpSmsResponse
import com.privefen.icenew.model.emta.EmtaUserIsExistResponse
import com.privefen.icenew.model.emta.EmtaVerifyOtpSmsResponse
import com.privefen.icenew.model.emta.EmtaVerifyUserByPartnerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> as Map<String, Object> in the Java signature, because Retrofit rejects
 * the wildcard type Kotlin would otherwise emit for the body parameter.
 */
@JvmSuppressWildcards
interface EmtaService {

    @Headers("Content-Type: application/json")
    @POST("api/v1/emta/EmtaSendOtpSms")
    suspend fun emtaSendOtpSms(@Body body: Map<String, Any>): Response<EmtaSendOtpSmsResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/emta/EmtaVerifyOtpSms")
    suspend fun EmtaVerifyOtpSms(@Body body: Map<String, Any>): Response<EmtaVerifyOtpSmsResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/emta/EmtaRegisterByPartner")
    suspend fun EmtaRegisterByPartner(@Body body: Map<String, Any>): Response<EmtaRegisterByPartnerResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/emta/EmtaVerifyUserByPartner")
    suspend fun EmtaVerifyUserByPartner(@Body body: Map<String, Any>): Response<EmtaVerifyUserByPartnerResponse>

    /**
     * Map keys and values are serialized as given, since this interface fixes no field names.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/emta/EmtaUserIsExist")
    suspend fun EmtaUserIsExist(@Body body: Map<String, Any>): Response<EmtaUserIsExistResponse>

}
