/*
 * Holds helpers shared by the Robolectric tests: the application cast to MyAppication, a network
 * switch and a main-looper drain.
 */
package com.ellafen.card.tarots

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

val app: MyAppication get() = RuntimeEnvironment.getApplication() as MyAppication

/** Puts Robolectric's network on connected Wi-Fi, or takes it away. */
fun setOnline(online: Boolean) {
    val cm = app.getSystemService(ConnectivityManager::class.java)
    if (online) {
        // Online means giving the active network capabilities with the Wi-Fi transport.
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    } else {
        // Offline marks the default network inactive and removes the active network info.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
    }
}

/**
 * Runs every task queued on the main looper, such as results posted back from background work.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
