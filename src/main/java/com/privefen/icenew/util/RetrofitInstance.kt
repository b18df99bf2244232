/*
 * Builds one shared Retrofit client on first use and hands out service proxies created from it.
 * The base address is read from Constants.baseUrl() only when the first service is touched, so
 * setting the system property afterwards has no effect. Each proxy is also created once and
 * reused.
 */
package com.privefen.icenew.util

import com.privefen.icenew.service.ApplicationService
import com.privefen.icenew.service.EmtaService
import com.privefen.icenew.service.IdentificationService
import com.privefen.icenew.service.ZinafService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitInstance {
    private val retrofit by lazy {
        // Only the read timeout is raised to 60 seconds; connect and write timeouts keep OkHttp's
        // defaults.
        val clientBuilder = OkHttpClient().newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
        Retrofit.Builder().baseUrl(Constants.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(clientBuilder.build())
            .build()
    }

    val emtaService: EmtaService by lazy {
        retrofit.create(EmtaService::class.java)
    }

    val identificationService: IdentificationService by lazy {
        retrofit.create(IdentificationService::class.java)
    }

    val zinafService: ZinafService by lazy {
        retrofit.create(ZinafService::class.java)
    }

    val applicationService: ApplicationService by lazy {
        retrofit.create(ApplicationService::class.java)
    }
}
