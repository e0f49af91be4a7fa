/*
 * Declares what Vendor must provide: whether an update exists, an update check run from an
 * activity, and a nullable QR-code image analyzer.
 */
package com.weldeno.flygonetwork.vendor

import android.app.Activity
import androidx.camera.core.ImageAnalysis

interface VendorInterface {
    fun checkUpdateAvailable(): Boolean
    fun checkUpdate(activity: Activity, byUser: Boolean)
    fun createQRCodeAnalyzer(
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit
    ): ImageAnalysis.Analyzer?
}
