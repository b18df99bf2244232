/*
 * Wraps the Zinaf service with the same submit, pay and report pattern as
 * IdentificationRepository, but it has a group-of-persons state query instead of verification-code
 * calls. Each method maps its arguments to named keys and returns the Retrofit Response for the
 * caller to check.
 */
package com.privefen.icenew.repository

import com.privefen.icenew.model.zinaf.GetGroupOfPersonsStateResponse
import com.privefen.icenew.model.zinaf.GetZinafReportResponse
import com.privefen.icenew.model.zinaf.PayZinafResponse
import com.privefen.icenew.model.zinaf.ZinafSubmitResponse
import com.privefen.icenew.util.RetrofitInstance
import retrofit2.Response

class ZinafRepository {
    private val zinafService = RetrofitInstance.zinafService

    suspend fun ZinafSubmit(cellphone: String, nationalCode: String, companyNationalID: String): Response<ZinafSubmitResponse> {
        val bodyParams = mapOf(
            "cellphone" to cellphone,
            "nationalCode" to nationalCode,
            "companyNationalID" to companyNationalID
        )
        return zinafService.ZinafSubmit(bodyParams)
    }

    /**
     * The amount is sent as a Double under the capitalized "Amount" key, next to the string id and
     * ip. This mixing of types makes the map a Map<String, Any>.
     */
    suspend fun PayZinaf(id: String, amount: Double, ip: String): Response<PayZinafResponse> {
        val bodyParams = mapOf(
            "id" to id,
            "Amount" to amount,
            "ip" to ip
        )
        return zinafService.PayZinaf(bodyParams)
    }

    suspend fun GetZinafReport(id: String): Response<GetZinafReportResponse> {
        val bodyParams = mapOf("id" to id)
        return zinafService.GetZinafReport(bodyParams)
    }

    /**
     * Takes the same kind of string id as the report call and sends it as the only key.
     */
    suspend fun GetGroupOfPersonsState(id: String): Response<GetGroupOfPersonsStateResponse> {
        val bodyParams = mapOf("id" to id)
        return zinafService.GetGroupOfPersonsState(bodyParams)
    }
}
