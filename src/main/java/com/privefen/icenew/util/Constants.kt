package com.privefen.icenew.util

object Constants {
    /**
     * Retrofit requires the base URL to end in '/'; endpoint paths resolve relative to it.
     */
    const val BASE_URL = "https://api.backend.example/"
}
