/*
 * Small helpers, chiefly isNetworkAvailable, which asks ConnectivityManager whether the active
 * network can carry traffic. On Android M and later it uses the network capabilities API, and on
 * older versions the NetworkInfo API.
 */
package com.ellafen.card.tarots.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {

    fun log(msg: String) {
    }

    /**
     * Kotlin splits on a literal dot, not a regex, so "a.b.c" gives [a, b, c].
     */
    fun splitByDot(string: String) = string.split(".")

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network)
            if (capabilities == null) {
                false
            } else {
                // Returns true when the active network uses any of these six transports. Whether
                // internet access has been validated is not checked.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }

        } else {
            // Before M, a missing active NetworkInfo counts as not connected.
            cm.activeNetworkInfo?.isConnected ?: false
        }
    }
}
