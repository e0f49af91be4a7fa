/*
 * Runs the whole app from its launcher activity against a local BssServer and reports where it
 * ends up. An AppHost with follow set turns each activity the app starts into a real one. The loop
 * steps until 60 passes in a row add no activity. The top live activity's visible texts are then
 * printed and its decor view drawn to a PNG. The server is stopped in finally, so a failed run
 * does not leave it running.
 */
package com.weldeno.flygonetwork

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bss.BssServer
import com.weldeno.flygonetwork.utils.Task
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (not part of the test run; see README): `mvn -q test -Dtest=StartApp`.
 * Starts the server replacement, points the app's base-URL setting at it, launches the app
 * through the manifest's launcher intent and does the host's part until the app settles; then
 * prints the screen reached (activity and visible texts) and writes it as a PNG
 * (-Dstart.png=FILE, default target/start-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    @Test
    fun start() {
        val server = BssServer.start()
        try {
            val host = AppHost(follow = true)
            Task.engine().setBaseurl("http://127.0.0.1")
            Task.engine().setUpDateBaseUrl("http://127.0.0.1")
            // The manifest's launcher intent names the activity class in its component; the same
            // intent is passed on to it.
            val launch = host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!
            host.launch(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch)
            var quiet = 0
            // Each pass steps 50 ms of looper time and sleeps about 50 ms. Only the number of
            // activities is compared, so changes within one activity never reset the count.
            while (quiet < 60) { // settled: the same screen for 3 s
                val before = host.activities.size
                host.step()
                Thread.sleep(40)
                quiet = if (host.activities.size == before) quiet + 1 else 0
            }
            // The !! fails if every launched activity is finishing.
            val screen = host.current!!
            val root = screen.window.decorView
            println("Screen reached: " + screen.javaClass.name)
            texts(root).forEach { println("  " + it) }
            // The bitmap takes the decor view's laid-out size; native graphics mode makes draw
            // produce real pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // With no start.png property the path is relative to the working directory;
            // absoluteFile makes the printed path complete.
            val png = File(System.getProperty("start.png") ?: "target/start-screen.png").absoluteFile
            png.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: $png")
        } finally {
            server.stop()
        }
    }

    /**
     * Walks shown views depth-first; a TextView adds its text only when it is not blank and some
     * part of it lies inside the window, so scrolled-off text is left out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
