/*
 * A started VPN service with one active instance at a time. onStartCommand reads the saved
 * configuration file, checks VPN consent and starts the tunnel engine; shutdown closes the engine
 * and stops the service. The status lives in the companion object, so screens can read it without
 * binding, and every change is pushed to the registered connections. start() and stop() are the
 * entry points, and stop() acts only on the instance that is running.
 */
package com.weldeno.flygonetwork.bg

import android.content.Context
import android.content.Intent
import android.net.VpnService
import com.weldeno.flygonetwork.Application
import com.weldeno.flygonetwork.constant.Alert
import com.weldeno.flygonetwork.constant.Status
import tunnel.TunnelEngine
import java.io.File

/**
 * The app's VPN service. It runs the configuration that MainActivity.getConfig saved, in the
 * tunnel engine, and reports each status change and alert to the connected ServiceConnections.
 */
class BoxService : VpnService() {
    private var engine: TunnelEngine? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while an instance is already running is ignored, so the engine is never started
        // twice.
        if (running != null) return START_NOT_STICKY
        running = this
        setStatus(Status.Starting)
        // A missing file reads as empty text and is then reported as EmptyConfiguration.
        val config = configFile(this).takeIf { it.isFile }?.readText().orEmpty()
        when {
            // prepare returns non-null while the user has not yet allowed this app as a VPN. The
            // service then alerts and stops without starting the engine.
            prepare(this) != null -> fail(Alert.RequestVPNPermission, null)
            config.isBlank() -> fail(Alert.EmptyConfiguration, null)
            else -> try {
                engine = TunnelEngine().apply { start(config) }
                setStatus(Status.Started)
            } catch (e: Exception) {
                fail(Alert.CreateService, e.message)
            }
        }
        return START_NOT_STICKY
    }

    private fun fail(type: Alert, message: String?) {
        // Alerts are posted before shutdown posts Stopping and Stopped, so a screen sees the
        // reason before the final status.
        connections.toList().forEach { it.alert(type, message) }
        shutdown()
    }

    private fun shutdown() {
        setStatus(Status.Stopping)
        engine?.close()
        engine = null
        running = null
        setStatus(Status.Stopped)
        stopSelf()
    }

    /** The user turned the VPN off in the system settings, or another VPN took over. */
    override fun onRevoke() = shutdown()

    override fun onDestroy() {
        // shutdown clears running, so this is skipped when shutdown has already run.
        if (running == this) shutdown()
        super.onDestroy()
    }

    companion object {
        private var running: BoxService? = null
        var status = Status.Stopped
            private set
        internal val connections = mutableListOf<ServiceConnection>()

        private fun setStatus(status: Status) {
            this.status = status
            // Iterates over a copy, so connections added or removed meanwhile do not disturb the
            // loop.
            connections.toList().forEach { it.statusChanged(status) }
        }

        /** The configuration text (v2/serve-account-region/config) that the service runs. */
        fun configFile(context: Context) = File(context.filesDir, "config.json")

        fun start() {
            val app = Application.application
            app.startService(Intent(app, BoxService::class.java))
        }

        fun stop() {
            running?.shutdown()
        }
    }
}
