/*
 * Reports whether the active network is connected; a missing ConnectivityManager or no active
 * network counts as offline.
 */
package com.weldeno.flygonetwork.utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

object NetWorkUtils {
    @Suppress("DEPRECATION")
    fun isNetWorkAvailable(context: Context): Boolean =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
