/*
 * Tests MainActivity's help and use pages and the debug screen's VPN scan through an AppHost
 * without follow, so started activities are read from shadows unless launched by hand. setUp
 * points every engine URL at the local BssServer and sets a token; tearDown closes activities
 * before it stops the server. The help page's file chooser is reached by calling the WebView's
 * chrome client directly, with each value its callback gets collected. Permission and picker
 * results are fed back through the activity's shadow. The scan test installs packages in the
 * shadow package manager, each backed by a zip written to the cache directory.
 */
package com.weldeno.flygonetwork.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import bss.BssServer
import com.weldeno.flygonetwork.AppHost
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.ui.activity.MainActivity
import com.weldeno.flygonetwork.ui.debug.DebugActivity
import com.weldeno.flygonetwork.ui.debug.VPNScanActivity
import com.weldeno.flygonetwork.ui.fragment.HelpFragment
import com.weldeno.flygonetwork.ui.fragment.UseFragment
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.Task
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The Use and Help pages of the main screen, the help page's image upload, and the debug screen's VPN app scan. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpUseDebugTest {
    private val local = "http://127.0.0.1"
    private lateinit var server: BssServer
    private lateinit var host: AppHost
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent(): Intent? = null
    }

    @Before
    fun setUp() {
        server = BssServer.start()
        host = AppHost()
        Task.engine().setBaseurl(local)
        Commont.initUrl(local)
        Commont.initUpDataUrl(local)
        Task.engine().setHelpPageUrl("$local:9432/help")
        Task.engine().setLinkPageUrl("$local:9432/links")
        // The help URL carries the token without its prefix: "Bearer tok1" becomes token=tok1.
        Task.engine().setUserToken("Bearer tok1")
    }

    @After
    fun tearDown() {
        host.close()
        server.stop()
    }

    /**
     * ext selects the page to show; null leaves MainActivity on its default page, where the use
     * test finds UseFragment.
     */
    private fun main(ext: String? = null) = host.launch(MainActivity::class.java, Intent(host.app, MainActivity::class.java).putExtra("ext", ext))

    /**
     * single throws unless exactly one fragment of the class is present.
     */
    private fun webView(main: MainActivity, page: Class<*>) =
        main.supportFragmentManager.fragments.single { page.isInstance(it) }.requireView().findViewById<WebView>(R.id.webView)

    /** Opens the help page's file chooser; the list gets each answer the page is given. */
    private fun choose(main: MainActivity): List<Array<Uri>?> {
        val web = webView(main, HelpFragment::class.java)
        val answers = mutableListOf<Array<Uri>?>()
        // true tells the WebView its callback will be answered, so answers must get exactly one
        // entry in each path.
        assertTrue(shadowOf(web).webChromeClient!!.onShowFileChooser(web, { answers += it }, params))
        return answers
    }

    @Test
    fun helpPageOpensWithTheTokenAndItsBarFollowsLoading() {
        val main = main("help")
        val web = webView(main, HelpFragment::class.java)
        assertEquals("$local:9432/help?token=tok1", shadowOf(web).lastLoadedUrl)
        val bar = main.findViewById<View>(R.id.viewPager).findViewById<ProgressBar>(R.id.progressbar)
        // Progress reported by the chrome client is copied into the bar, and onPageFinished hides
        // it.
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 40)
        assertEquals(40, bar.progress)
        shadowOf(web).webViewClient.onPageFinished(web, "$local:9432/help")
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun aDeniedPermissionAnswersTheFileInputWithNothing() {
        val main = main("help")
        val answers = choose(main)
        // The chooser first asks for permissions, and CAMERA must be among them.
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Every requested permission is denied; the page must still get one answer, null, or its
        // file input would wait forever.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(listOf(null), answers)
    }

    @Test
    fun aLargePickedImageComesBackShrunkThroughTheFileProvider() {
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val main = main("help")
        val answers = choose(main)
        // With both permissions granted, the picker is started for a result as an ACTION_CHOOSER.
        val chooser = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val big = File(host.app.cacheDir, "big.jpg")
        // A 4000×3000 gradient saved as a full-quality JPEG, large enough that the copy must be
        // scaled down.
        val bitmap = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPaint(Paint().apply { shader = LinearGradient(0f, 0f, 4000f, 3000f, Color.RED, Color.BLUE, Shader.TileMode.CLAMP) })
        big.writeBytes(ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray())
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(big)))
        // Exactly one answer, holding exactly one URI.
        val uri = answers.single()!!.single()
        assertEquals("com.weldeno.flygonetwork.fileProvider", uri.authority)
        // The shrunk copy is the only file under the external "save" folder.
        val saved = host.app.getExternalFilesDir("save")!!.listFiles()!!.single()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, bounds)
        // 4000×3000 comes back as 1000×750: each side is a quarter, keeping 4:3, and the file
        // stays within 1 MiB.
        assertEquals(1000, bounds.outWidth)
        assertEquals(750, bounds.outHeight)
        assertTrue(saved.length() <= 1024 * 1024)
    }

    @Test
    fun usePageLoadsTheLinkPageAndHandsLinksOut() {
        val main = main()
        val web = webView(main, UseFragment::class.java)
        assertEquals("$local:9432/links", shadowOf(web).lastLoadedUrl)
        val link = Uri.parse("https://example.org/app")
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the WebView does not load the link itself; it goes out as ACTION_VIEW with
        // the link as its data.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        val opened = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.data)
        shadowOf(host.app).checkActivities(true) // now no installed app handles the link
        // With checkActivities on, starting an unresolved intent throws ActivityNotFoundException;
        // the call must still return true without letting it escape.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
    }

    /**
     * The zip's entries are the given paths and texts, and it serves as the package's source file.
     * The single service's permission is what the scan reads to pick out VPN apps.
     */
    private fun install(name: String, permission: String?, libs: Map<String, String>) {
        val apk = File(host.app.cacheDir, "$name.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            libs.forEach { (path, text) -> zip.putNextEntry(ZipEntry(path)); zip.write(text.toByteArray()); zip.closeEntry() }
        }
        shadowOf(host.app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; sourceDir = apk.path }
            services = arrayOf(ServiceInfo().apply { packageName = name; this.name = "$name.Service"; this.permission = permission })
        })
    }

    @Test
    fun theScanListsAppsWithAVpnServiceAndTheirCore() {
        // This service requires BIND_VPN_SERVICE, and one library's text holds a Go build-info
        // marker with go1.22.5, which the row must report as the Go version.
        install("org.example.vpn", Manifest.permission.BIND_VPN_SERVICE,
            mapOf("lib/arm64-v8a/libflutter.so" to "flutter", "lib/arm64-v8a/libbox.so" to "\u0000Go buildinf:\u0000go1.22.5\u0000"))
        // Without the VPN permission the package is left out, even though its library text names a
        // Go version.
        install("org.example.notes", null, mapOf("lib/arm64-v8a/libnotes.so" to "go1.21.0 "))
        val debug = host.launch(DebugActivity::class.java)
        debug.findViewById<View>(R.id.scanVPNButton).performClick()
        val next = shadowOf(host.app).nextStartedActivity
        assertEquals(VPNScanActivity::class.java.name, next.component!!.className)
        val scan = host.launch(VPNScanActivity::class.java, next)
        // The scan hides its progress view when it finishes; waitUntil steps the looper between
        // checks.
        host.waitUntil("the scan") { scan.findViewById<View>(R.id.scanVPNProgress).visibility == View.GONE }
        // Rows in list order; the VPN package's row is found by the position of its package name.
        val rows = scan.findViewById<LinearLayout>(R.id.scanVPNResult).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        val packages = rows.map { it.findViewById<TextView>(R.id.packageName).text.toString() }
        assertFalse(packages.contains("org.example.notes"))
        val row = rows[packages.indexOf("org.example.vpn")]
        // Expected texts come from the app's own format strings, so only the inserted values are
        // checked.
        assertEquals(host.app.getString(R.string.vpn_app_type, "Flutter"), row.findViewById<TextView>(R.id.appTypeText).text.toString())
        assertEquals(host.app.getString(R.string.vpn_core_type, "sing-box"), row.findViewById<TextView>(R.id.coreTypeText).text.toString())
        assertEquals("lib/arm64-v8a/libbox.so", row.findViewById<TextView>(R.id.corePathText).text.toString())
        assertEquals("go1.22.5", row.findViewById<TextView>(R.id.goVersionText).text.toString())
        // The message counts every row shown.
        assertEquals(host.app.getString(R.string.message_scan_app_found, rows.size), scan.findViewById<TextView>(R.id.message).text.toString())
    }
}
