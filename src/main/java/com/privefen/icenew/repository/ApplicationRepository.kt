/*
 * Wraps the application service in suspend calls. Each call packs its arguments into a
 * string-keyed map and returns the raw Retrofit Response, so callers check the status and body
 * themselves.
 */
package com.privefen.icenew.repository

import com.privefen.icenew.model.application.GetAndroidVersionResponse
import com.privefen.icenew.model.application.GetAppNotificationCountResponse
import com.privefen.icenew.util.RetrofitInstance
import retrofit2.Response

class ApplicationRepository {
    /**
     * Read from RetrofitInstance once, when the repository is constructed.
     */
    private val applicationService = RetrofitInstance.applicationService

    suspend fun GetAppNotificationCount(cellphone: String, nationalCode: String): Response<GetAppNotificationCountResponse> {
        // The keys are sent exactly as written, so they must match the service's field names.
        val bodyParams = mapOf(
            "cellphone" to cellphone,
            "nationalCode" to nationalCode
        )
        return applicationService.GetAppNotificationCount(bodyParams)
    }

    suspend fun GetAndroidVersion(): Response<GetAndroidVersionResponse> {
        return applicationService.GetAndroidVersion()
    }
}
