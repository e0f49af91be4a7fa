/*
 * onCreate shows a scanning message and runs scan on a plain background thread. scan keeps the
 * packages with a service guarded by BIND_VPN_SERVICE and maps each through inspect. inspect lists
 * the .so entries of the base and split APKs, takes the app kind from APP_TYPES, then searches for
 * a core name or a Go version with goVersion. Results return through runOnUiThread, where show
 * inflates one row per app into the result list.
 */
package com.weldeno.flygonetwork.ui.debug

import android.Manifest
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ViewVpnAppItemBinding
import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile
import kotlin.concurrent.thread

/**
 * Lists the installed apps that hold a VPN service (one bound by BIND_VPN_SERVICE), with the kind of app, the
 * proxy core found among its native libraries, and the Go version that core was built with.
 */
class VPNScanActivity : AppCompatActivity() {

    /**
     * One scan result per app; appType, coreType, corePath and goVersion are null when nothing was
     * found, and show then hides those rows or uses default text.
     */
    class VpnApp(val info: PackageInfo, val appType: String?, val coreType: String?, val corePath: String?, val goVersion: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vpn_scan)
        setTitle(R.string.title_scan_vpn)
        val progress = findViewById<View>(R.id.scanVPNProgress)
        val message = findViewById<TextView>(R.id.message)
        val result = findViewById<LinearLayout>(R.id.scanVPNResult)
        message.setText(R.string.message_scanning)
        /**
         * Reading every APK is slow, so the scan runs off the main thread and touches views only
         * inside runOnUiThread.
         */
        thread {
            val apps = try {
                scan()
            } catch (e: Exception) {
                runOnUiThread {
                    progress.visibility = View.GONE
                    message.text = getString(R.string.message_scan_app_error, e.message ?: e.toString())
                }
                return@thread
            }
            runOnUiThread {
                // The scan can outlive the screen; a destroyed activity gets no views filled.
                if (isDestroyed) return@runOnUiThread
                progress.visibility = View.GONE
                message.text = if (apps.isEmpty()) getString(R.string.message_scan_app_no_apps_found)
                else getString(R.string.message_scan_app_found, apps.size)
                apps.forEach { show(it, result) }
            }
        }
    }

    private fun show(app: VpnApp, parent: LinearLayout) {
        // attachToParent true adds the row to parent right away.
        val item = ViewVpnAppItemBinding.inflate(layoutInflater, parent, true)
        val appInfo = app.info.applicationInfo
        if (appInfo != null) {
            item.appIcon.setImageDrawable(appInfo.loadIcon(packageManager))
            item.appName.text = appInfo.loadLabel(packageManager)
        }
        item.packageName.text = app.info.packageName
        item.appTypeText.text = getString(R.string.vpn_app_type, app.appType ?: getString(R.string.vpn_app_type_other))
        item.coreTypeText.text = getString(R.string.vpn_core_type, app.coreType ?: getString(R.string.vpn_core_type_unknown))
        item.corePathText.text = app.corePath
        item.corePathLayout.visibility = if (app.corePath == null) View.GONE else View.VISIBLE
        item.goVersionText.text = app.goVersion
        item.goVersionLayout.visibility = if (app.goVersion == null) View.GONE else View.VISIBLE
    }

    /**
     * GET_SERVICES fills services; a package without services gives null, which the == true test
     * treats as no match.
     */
    private fun scan(): List<VpnApp> = packageManager.getInstalledPackages(PackageManager.GET_SERVICES)
        .filter { pkg -> pkg.services?.any { it.permission == Manifest.permission.BIND_VPN_SERVICE } == true }
        .map { inspect(it) }

    /** Reads the app's APKs: its framework from marker libraries, its core from the known core libraries. */
    private fun inspect(pkg: PackageInfo): VpnApp = runCatching {
        val info = pkg.applicationInfo!!
        // Unreadable APKs are dropped up front, so ZipFile is never opened on them.
        val apks = (listOfNotNull(info.sourceDir) + info.splitSourceDirs.orEmpty()).filter { File(it).canRead() }
        val libs = apks.flatMap { apk ->
            ZipFile(apk).use { zip -> zip.entries().toList().map { apk to it.name } }
        }.filter { it.second.startsWith("lib/") && it.second.endsWith(".so") }
        // The first marker in APP_TYPES order wins, because linkedMapOf keeps insertion order; an
        // app with both libflutter.so and libunity.so counts as Flutter.
        val appType = APP_TYPES.entries.firstOrNull { (lib, _) -> libs.any { it.second.endsWith("/$lib") } }?.value
        // Entries look like lib/<abi>/<name>.so, so part 1 is the ABI. Only the first ABI seen is
        // inspected, which keeps one copy of each library. With no libraries abi is null and the
        // loop below does not run.
        val abi = libs.firstOrNull()?.second?.split('/')?.get(1)
        // Known core libraries sort first (false orders before true), so a named core is tried
        // before the rest. The first library with a core name or a Go version ends the search:
        // with libfoo.so and libxray.so, libxray.so is read first and reported as Xray.
        for ((apk, lib) in libs.filter { it.second.split('/')[1] == abi }.sortedBy { CORES[it.second.substringAfterLast('/')] == null }) {
            val core = CORES[lib.substringAfterLast('/')]
            // The ZIP is reopened for each library; getEntry finds the same name that was listed
            // earlier.
            val version = ZipFile(apk).use { zip -> zip.getInputStream(zip.getEntry(lib)).use { goVersion(it) } }
            if (core != null || version != null) return@runCatching VpnApp(pkg, appType, core, lib, version)
        }
        // No library matched, so only the app kind is known.
        VpnApp(pkg, appType, null, null, null)
    }.getOrDefault(VpnApp(pkg, null, null, null, null))

    companion object {
        private val APP_TYPES = linkedMapOf(
            "libflutter.so" to "Flutter", "libreactnativejni.so" to "React Native",
            "libmonodroid.so" to "Xamarin", "libunity.so" to "Unity"
        )
        private val CORES = mapOf(
            "libbox.so" to "sing-box", "libclash.so" to "Clash", "libv2ray.so" to "V2Ray", "libxray.so" to "Xray",
            "libgojni.so" to "gomobile", "libwg-go.so" to "WireGuard", "libopenvpn.so" to "OpenVPN",
            "libtun2socks.so" to "tun2socks", "libhysteria.so" to "Hysteria", "libss-local.so" to "Shadowsocks"
        )
        // Matches go1.N or go1.N.M with one or two digits in each part, and only before a
        // character that is neither a word character nor a dot, so go1.21 is never cut out of
        // go1.21.5.
        private val GO_VERSION = Regex("go1\\.\\d{1,2}(\\.\\d{1,2})?(?=[^\\w.])")

        /** The Go release string (runtime.buildVersion) in a library, read in chunks. */
        private fun goVersion(input: InputStream): String? {
            // Reads in 64 KiB chunks.
            val buffer = ByteArray(1 shl 16)
            var tail = ""
            while (true) {
                val read = input.read(buffer)
                // The stream ended without a match, so there is no Go version.
                if (read < 0) return null
                // ISO-8859-1 maps every byte to one char, so binary data decodes without errors
                // and character positions equal byte positions.
                val text = tail + String(buffer, 0, read, Charsets.ISO_8859_1)
                GO_VERSION.find(text)?.let { return it.value }
                // The last 16 characters carry into the next chunk. A version split at the
                // boundary matches once the chunks are joined, and so does one ending a chunk
                // whose following character was still unread. 16 covers the longest match,
                // go1.NN.NN plus that character.
                tail = text.takeLast(16)
            }
        }
    }
}
