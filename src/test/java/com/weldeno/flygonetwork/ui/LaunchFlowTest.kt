/*
 * Checks which screen SplashActivity opens and which server it settles on, and checks the guide
 * screen, against the in-process BssServer. launchSplash waits until some activity has been
 * started, requires the splash to be finishing, and returns the started class name. The
 * first-launch and main-screen cases differ only in the IS_FIRST preference and in whether the
 * stored base URL answers.
 */
package com.weldeno.flygonetwork.ui

import android.content.Context
import bss.BssServer
import com.weldeno.flygonetwork.AppHost
import com.weldeno.flygonetwork.ui.activity.GuideActivity
import com.weldeno.flygonetwork.ui.activity.MainActivity
import com.weldeno.flygonetwork.ui.activity.SplashActivity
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

/** Launch (server choice, H5 pages, guide or main screen) and the first-run guide. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    private val local = "http://127.0.0.1"
    private lateinit var server: BssServer
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        server = BssServer.start()
        host = AppHost()
    }

    @After
    fun tearDown() {
        server.stop()
        host.close()
    }

    /**
     * Robolectric removes an intent from its list when nextStartedActivity reads it, so each
     * started activity is seen only once.
     */
    private fun nextActivity() = shadowOf(host.app).nextStartedActivity?.component?.className

    private fun launchSplash(): String {
        val splash = host.launch(SplashActivity::class.java)
        var next: String? = null
        host.waitUntil("the next screen") { nextActivity()?.also { next = it } != null }
        assertTrue(splash.isFinishing)
        return next!!
    }

    @Test
    fun firstLaunchLoadsThePagesFromTheStoredServerAndOpensTheGuide() {
        Task.engine().setBaseurl(local)
        assertEquals(GuideActivity::class.java.name, launchSplash())
        assertEquals("$local:9432/ego/vpn-bss/h5/help", Task.engine().helpPageUrl)
    }

    @Test
    fun aDeadStoredServerIsReplacedByOneFromTheList() {
        Task.engine().setBaseurl("http://127.0.0.2")
        Task.engine().setBaseUrlList(listOf(local))
        host.app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(Commont.IS_FIRST, false).commit()
        assertEquals(MainActivity::class.java.name, launchSplash())
        assertEquals(local, Task.engine().baseurl)
        assertEquals("$local:9432/ego/vpn-bss/h5/link", Task.engine().linkPageUrl)
    }

    @Test
    fun theGuideShowsThreePagesAndItsButtonOpensTheMainScreenOnce() {
        val guide = host.launch(GuideActivity::class.java)
        assertEquals(3, guide.binding.viewPager2.adapter!!.itemCount)
        guide.binding.button.performClick()
        assertEquals(MainActivity::class.java.name, nextActivity())
        assertTrue(guide.isFinishing)
        // IS_FIRST is read with a default of true, so a key that was never written fails this
        // assertion just as a true value would.
        assertFalse(host.app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(Commont.IS_FIRST, true))
    }
}
