package com.privefen.icenew.util

object Constants {
    /**
     * Retrofit requires the base URL to end in '/'; endpoint paths resolve relative to it.
     */
    const val BASE_URL = "https://api.backend.example/"

    /**
     * The backend address: the system property "ice.backend.url" when set (the stand-in on this
     * machine), else BASE_URL.
     */
    fun baseUrl(): String = System.getProperty("ice.backend.url") ?: BASE_URL
}
