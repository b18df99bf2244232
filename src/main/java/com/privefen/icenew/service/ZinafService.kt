/*
 * Retrofit interface for the zinaf endpoints: group state lookup, submit, payment and report
 * fetch, each a suspend JSON POST of a caller-built map that returns the raw Response.
 */
package com.privefen.icenew.service

import com.privefen.icenew.model.zinaf.GetGroupOfPersonsStateResponse
import com.privefen.icenew.model.zinaf.GetZinafReportResponse
import com.privefen.icenew.model.zinaf.PayZinafResponse
import com.privefen.icenew.model.zinaf.ZinafSubmitResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@JvmSuppressWildcards
interface ZinafService {

    /**
     * Network failures come out as exceptions from the suspend call, not as an unsuccessful
     * Response.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/zinaf/GetGroupOfPersonsState")
    suspend fun GetGroupOfPersonsState(@Body body: Map<String, Any>): Response<GetGroupOfPersonsStateResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/zinaf/ZinafSubmit")
    suspend fun ZinafSubmit(@Body body: Map<String, Any>): Response<ZinafSubmitResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/zinaf/PayZinaf")
    suspend fun PayZinaf(@Body body: Map<String, Any>): Response<PayZinafResponse>

    @Headers("Content-Type: application/json")
    @POST("api/v1/zinaf/GetZinafReport")
    suspend fun GetZinafReport(@Body body: Map<String, Any>): Response<GetZinafReportResponse>

}
