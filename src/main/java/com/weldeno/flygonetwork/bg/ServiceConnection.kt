/*
 * connect and disconnect set a flag and add or remove this connection in BoxService.connections.
 * Every report is posted to the main executor and dropped if the connection has been disconnected
 * by the time it runs.
 */
package com.weldeno.flygonetwork.bg

import android.content.Context
import androidx.core.content.ContextCompat
import com.weldeno.flygonetwork.constant.Alert
import com.weldeno.flygonetwork.constant.Status

/**
 * Links a screen to BoxService, which runs in the app's process. connect() reports the current
 * status; with register it also reports every later status change and alert, until disconnect().
 * Reports arrive on the main thread. The context is first used in connect(), so the connection
 * can be made in a field initialiser.
 */
class ServiceConnection(private val context: Context, private val callback: Callback, private val register: Boolean) {
    interface Callback {
        fun onServiceStatusChanged(status: Status)
        /**
         * Does nothing by default, so callers that only follow the status need not override it.
         */
        fun onServiceAlert(type: Alert?, message: String?) {}
    }

    private var connected = false

    fun connect() {
        connected = true
        if (register) BoxService.connections.add(this)
        statusChanged(BoxService.status)
    }

    fun disconnect() {
        connected = false
        BoxService.connections.remove(this)
    }

    internal fun statusChanged(status: Status) = post { callback.onServiceStatusChanged(status) }

    internal fun alert(type: Alert, message: String?) = post { callback.onServiceAlert(type, message) }

    /**
     * The flag is read when the task runs, not when it is posted, so a report queued just before
     * disconnect() is dropped.
     */
    private fun post(report: () -> Unit) =
        ContextCompat.getMainExecutor(context).execute { if (connected) report() }
}
