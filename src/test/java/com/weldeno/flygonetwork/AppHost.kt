/*
 * Drives the app under Robolectric by doing the system's work by hand. One host owns the
 * Application, the controllers of the activities it launched, and one controller per started
 * service class. Each step advances the main looper's clock, destroys the services that stopped
 * themselves, and starts or re-delivers the next started service. With follow set, it also
 * launches the next activity the app asked for. waitUntil repeats step until a condition holds,
 * current picks the top live activity, close tears activities down newest first, and onScreen
 * guards taps in the UI tests.
 */
package com.weldeno.flygonetwork

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * The host's part under Robolectric, for the tests and the start: it runs the main looper, creates
 * the services the app starts (and drops those that stop themselves) and, with follow, the
 * activities the app asks for.
 */
class AppHost(private val follow: Boolean = false) {
    val app: android.app.Application = RuntimeEnvironment.getApplication()
    val activities = mutableListOf<ActivityController<out Activity>>()
    /**
     * Keyed by class name, so a second start of the same class reuses the created controller and
     * only runs onStartCommand again.
     */
    private val services = mutableMapOf<String, ServiceController<Service>>()

    /**
     * setup() runs create, start, resume and visible; the controller is recorded so current and
     * close include this activity.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().also { activities += it }.get()

    /** Lets [ms] of the app's time pass: the looper runs, services and (with follow) activities start. */
    fun step(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // The real sleep lets work on other threads progress before the next idle, so its posted
        // results are there for later steps.
        Thread.sleep(10)
        // The predicate destroys a stopped service as it leaves the map, so each stopped service
        // is destroyed exactly once.
        services.entries.removeAll { shadowOf(it.value.get()).isStoppedBySelf.also { stopped -> if (stopped) it.value.destroy() } }
        // Only one started-service intent is taken per step; further starts wait for later steps.
        shadowOf(app).nextStartedService?.let { intent ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            // The first start creates the service; every start then delivers the intent to
            // onStartCommand with flags 0 and start id 1.
            services.getOrPut(cls.name) { Robolectric.buildService(cls, intent).create() }.withIntent(intent).startCommand(0, 1)
        }
        // The app's own intent is passed on unchanged, so its extras reach the new activity; one
        // activity per step at most.
        if (follow) shadowOf(app).nextStartedActivity?.let { launch(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it) }
    }

    /**
     * The condition is checked before each step, so one already true returns without advancing
     * time. The limit is wall-clock time: 20 seconds gives end = now + 20000 ms.
     */
    fun waitUntil(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            step()
        }
    }

    /** The activity on top: the last one started that is not finishing. */
    val current: Activity? get() = activities.map { it.get() }.lastOrNull { !it.isFinishing }

    /**
     * Each teardown runs inside runCatching, so one activity failing to pause or destroy still
     * lets the others close.
     */
    fun close() = activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
}

/** Fails unless the view shows whole within its window, where a user can reach it; for the tap and type helpers. */
fun <V : View> V.onScreen(): V = apply {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the window's next layout pass
    val seen = Rect()
    // A view half below the bottom of the window has a visible rect shorter than its height, so it
    // fails even though it is shown.
    assertTrue("$this lies outside the window", isShown && getGlobalVisibleRect(seen) && seen.height() == height && seen.bottom <= rootView.height)
}
