/*
 * Implements VendorInterface with fixed results: no update is ever reported, an update check does
 * nothing, and no QR-code analyzer is supplied (null).
 */
package com.weldeno.flygonetwork.vendor

import android.app.Activity
import androidx.camera.core.ImageAnalysis

object Vendor : VendorInterface {
    override fun checkUpdateAvailable(): Boolean {
        return false
    }

    override fun checkUpdate(activity: Activity, byUser: Boolean) {

    }

    override fun createQRCodeAnalyzer(
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit
    ): ImageAnalysis.Analyzer? {
        return null
    }
}
