/*
 * Acts as a launcher shortcut target that flips the background BoxService on or off and then
 * closes itself. When launched with ACTION_CREATE_SHORTCUT it only hands back a shortcut intent
 * that points at this same activity. Otherwise it first gets past the keyguard if the device is
 * locked, then connects through ServiceConnection. It waits for a status report through the
 * Callback interface and responds by starting or stopping BoxService before finishing. The
 * connection is released in onDestroy.
 */
package com.weldeno.flygonetwork.ui

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bg.BoxService
import com.weldeno.flygonetwork.bg.ServiceConnection
import com.weldeno.flygonetwork.constant.Alert
import com.weldeno.flygonetwork.constant.Status

class ShortcutActivity : Activity(), ServiceConnection.Callback {
    /**
     * Created once per activity instance, connected in connectAndToggle and disconnected in
     * onDestroy.
     */
    private val connection = ServiceConnection(this, this, false)
    override fun onServiceAlert(type: Alert?, message: String?) {
        super.onServiceAlert(type, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A shortcut-creation request from the launcher only builds the "toggle" shortcut, whose
        // intent reopens this activity with ACTION_MAIN, and then finishes without touching the
        // service.
        if (Intent.ACTION_CREATE_SHORTCUT == intent.action) {
            setResult(
                RESULT_OK, ShortcutManagerCompat.createShortcutResultIntent(
                    this, ShortcutInfoCompat.Builder(this, "toggle")
                        .setIntent(
                            Intent(
                                this,
                                ShortcutActivity::class.java
                            ).setAction(Intent.ACTION_MAIN)
                        )
                        .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
                        .setShortLabel(getString(R.string.quick_toggle))
                        .build()
                )
            )
            finish()
            return
        }
        val keyguard = ContextCompat.getSystemService(this, KeyguardManager::class.java)
        // On a locked device the toggle waits for the user to dismiss the keyguard; if the
        // dismissal is cancelled or fails, the activity finishes without toggling.
        if (keyguard != null && keyguard.isKeyguardLocked) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                keyguard.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                    override fun onDismissSucceeded() {
                        super.onDismissSucceeded()
                        connectAndToggle()
                    }

                    override fun onDismissCancelled() {
                        super.onDismissCancelled()
                        finish()
                    }

                    override fun onDismissError() {
                        super.onDismissError()
                        finish()
                    }
                })
            } else {
                // requestDismissKeyguard needs API 26, so on older locked devices the activity
                // closes without toggling.
                finish()
                return
            }
        } else
            connectAndToggle()
    }

    private fun connectAndToggle() {
        connection.connect()
        // reportShortcutUsed needs API 25, and its id matches the "toggle" id given when the
        // shortcut is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ContextCompat.getSystemService(
                this,
                ShortcutManager::class.java
            )?.reportShortcutUsed("toggle")
        }
    }

    /**
     * Started stops the service and Stopped starts it, any other status is ignored, and the
     * activity finishes in every case.
     */
    override fun onServiceStatusChanged(status: Status) {
        when (status) {
            Status.Started -> BoxService.stop()
            Status.Stopped -> BoxService.start()
            else -> {}
        }
        finish()
    }

    override fun onDestroy() {
        // Releases the connection opened in connectAndToggle before the activity is torn down.
        connection.disconnect()
        super.onDestroy()
    }
}
