/*
 * Retrofit interface whose suspend methods POST to application endpoints and return the raw
 * Response, leaving status and body checks to the caller.
 */
package com.privefen.icenew.service

import com.privefen.icenew.model.application.GetAndroidVersionResponse
import com.privefen.icenew.model.application.GetAppNotificationCountResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@JvmSuppressWildcards
interface ApplicationService {

    @Headers("Content-Type: application/json")
    @POST("api/v1/application/GetAppNotificationCount")
    suspend fun GetAppNotificationCount(@Body body: Map<String, Any>): Response<GetAppNotificationCountResponse>

    /**
     * Takes no body, so only the JSON header goes with the request.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/application/GetAndroidVersion")
    suspend fun GetAndroidVersion(): Response<GetAndroidVersionResponse>


}
