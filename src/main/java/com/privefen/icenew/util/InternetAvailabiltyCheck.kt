/*
 * Answers whether the device is online by asking ConnectivityManager for its active network.
 */
package com.privefen.icenew.util

import android.content.Context
import android.net.ConnectivityManager

object InternetAvailabiltyCheck {
    /**
     * True while the device has an active, connected network.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, which is not equal to true, so the result is
        // false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
