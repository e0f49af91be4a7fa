/*
 * Drives the main screen under Robolectric against the in-process BssServer on 127.0.0.1. Each
 * test gives the server a user and a plan, signs in through the app's own NetUtil.login, and
 * launches MainActivity through AppHost. It then waits on visible state before tapping the home
 * page's connect button: the plan text, the configuration file, or serviceStatus. setUp points the
 * app's stored base URL and its Commont URLs at that server. tearDown stops the server, the host
 * and BoxService, whose status is read statically and so is shared between tests.
 */
package com.weldeno.flygonetwork.ui

import android.content.Intent
import androidx.fragment.app.DialogFragment
import bss.BssServer
import com.weldeno.flygonetwork.AppHost
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bg.BoxService
import com.weldeno.flygonetwork.constant.Status
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.activity.LoginActivity
import com.weldeno.flygonetwork.ui.activity.MainActivity
import com.weldeno.flygonetwork.ui.fragment.HomeFragment
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.UserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The main screen's pages, the home page's VPN switch and its rules, and the launcher shortcut. */
@RunWith(RobolectricTestRunner::class)
class HomeVpnTest {
    private val local = "http://127.0.0.1"
    private val phone = "13900000001"
    /**
     * One day in milliseconds. Plans are set 30 days ahead to be valid, or one day back to be
     * expired.
     */
    private val day = 24 * 3600_000L
    private lateinit var server: BssServer
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // BssServer.start binds the fixed ports 9432 and 20001, so tearDown must stop it before
        // the next test starts another.
        server = BssServer.start()
        host = AppHost()
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
        Task.engine().clear()
        Task.engine().setBaseurl(local)
        Commont.initUrl(local)
        Commont.initUpDataUrl(local)
    }

    @After
    fun tearDown() {
        server.stop()
        host.close()
        // Stops any VPN a test left running, so BoxService.status does not carry over into the
        // next test.
        BoxService.stop()
    }

    /**
     * Creates the account on the server with the given plan deadline, then logs in with the
     * matching password. The wait ends on either callback, so a failed login does not hang the
     * test. The phone is then stored with setAccount.
     */
    private fun signIn(deadline: Long) {
        server.addUser(phone, "secret")
        server.setPlan(phone, "1", deadline)
        var done = false
        NetUtil.login("", phone, "secret", "", object : HttpCallBack<BaseResponse<Any>> {
            override fun onResponse(data: BaseResponse<Any>) { done = true }
            override fun onFailure(code: Int, msg: String?) { done = true }
        })
        host.waitUntil("login") { done }
        Task.engine().setAccount(phone)
    }

    /**
     * single() fails the test unless exactly one HomeFragment is attached, so a missing or
     * duplicated home page shows up here.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun text(id: Int) = host.app.getString(id)

    @Test
    fun theExtraSelectsThePageAlsoWhenTheScreenIsReused() {
        // The extra "buy" must select page 1 when the activity is created. newIntent then hands
        // "help" to the same instance, which must move to page 3 without being recreated.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(host.app, MainActivity::class.java).putExtra("ext", "buy")).setup()
        host.activities += controller
        assertEquals(1, controller.get().binding.viewPager.currentItem)
        controller.newIntent(Intent(host.app, MainActivity::class.java).putExtra("ext", "help"))
        assertEquals(3, controller.get().binding.viewPager.currentItem)
    }

    @Test
    fun connectAsksTheNodeStartsTheVpnReportsTheProbeAndASecondTapStops() {
        signIn(System.currentTimeMillis() + 30 * day)
        val main = host.launch(MainActivity::class.java)
        val home = home(main)
        // The plan text and the configuration file are awaited first, so the tap lands on a page
        // whose plan and node data have arrived.
        host.waitUntil("the plan") { home.deadLineDateText.text.endsWith(text(R.string.time_expire)) }
        host.waitUntil("the configuration") { BoxService.configFile(main).isFile }
        home.requireView().findViewById<android.view.View>(R.id.connectFab).performClick()
        host.waitUntil("Started") { main.serviceStatus.value == Status.Started }
        // The server keeps every v2/statistics/user/connect body in order. This wait needs one
        // with connected true for this phone.
        host.waitUntil("the connect report") { server.connectReports().any { it["connected"] == true && it["account"] == phone } }
        host.step(1000)
        home.requireView().findViewById<android.view.View>(R.id.connectFab).performClick()
        host.waitUntil("Stopped") { main.serviceStatus.value == Status.Stopped }
    }

    @Test
    fun whenEveryNodeRefusesTheSwitchIsFreedForAnotherTry() {
        signIn(System.currentTimeMillis() + 30 * day)
        val main = host.launch(MainActivity::class.java)
        val home = home(main)
        host.waitUntil("the plan") { home.deadLineDateText.text.endsWith(text(R.string.time_expire)) }
        // Waits for Stopped, so the tap below starts from a known service state.
        host.waitUntil("the service state") { main.serviceStatus.value == Status.Stopped }
        server.setPlan(phone, "1", System.currentTimeMillis() - day) // lapses while the page shows it: both nodes refuse
        val connect = home.requireView().findViewById<android.view.View>(R.id.connectFab)
        host.step(1500)
        connect.performClick()
        // The switch is disabled while the connection is tried. The server's node check answers
        // DENIED for an account whose deadline has passed, so the switch must come back enabled
        // with the service still Stopped.
        assertFalse(connect.isEnabled)
        host.waitUntil("the switch freed") { connect.isEnabled }
        assertEquals(Status.Stopped, main.serviceStatus.value)
    }

    @Test
    fun anExpiredPlanShowsRenewalAndATapOffersBuyingInsteadOfConnecting() {
        signIn(System.currentTimeMillis() - day)
        val main = host.launch(MainActivity::class.java)
        val home = home(main)
        // With the deadline a day in the past, the page shows combo_disabled instead of a date
        // ending in time_expire.
        host.waitUntil("the expiry text") { home.deadLineDateText.text.toString() == text(R.string.combo_disabled) }
        home.requireView().findViewById<android.view.View>(R.id.connectFab).performClick()
        host.step()
        // The tap must open exactly one dialog and start no service, and the user must stay logged
        // in. An expired plan is handled differently from a rejected token.
        assertTrue(home.childFragmentManager.fragments.single() is DialogFragment)
        assertNull(shadowOf(host.app).peekNextStartedService())
        assertTrue(UserModel.isLogin())
    }

    @Test
    fun aRejectedTokenSendsTheUserToLogin() {
        // The server never issued this token, so its tokens map misses it and
        // v2/serve-account-region answers 508 "token invalid". The home page must turn that into
        // tokeIsValid being false.
        Task.engine().setUserToken("Bearer forged")
        Task.engine().setAccount(phone)
        val main = host.launch(MainActivity::class.java)
        val home = home(main)
        host.waitUntil("the token check") { !home.tokeIsValid }
        home.requireView().findViewById<android.view.View>(R.id.connectFab).performClick()
        // With the token rejected, tapping connect must start LoginActivity and log the user out
        // instead of starting the VPN.
        assertEquals(LoginActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
        assertFalse(UserModel.isLogin())
    }

    @Test
    fun theShortcutIsCreatedAndTogglesTheVpn() {
        // Launched with ACTION_CREATE_SHORTCUT, ShortcutActivity must return an
        // EXTRA_SHORTCUT_INTENT that reopens itself with ACTION_MAIN.
        val created = Robolectric.buildActivity(ShortcutActivity::class.java, Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get()
        val shortcut = shadowOf(created).resultIntent.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!
        assertEquals(Intent.ACTION_MAIN, shortcut.action)
        assertEquals(ShortcutActivity::class.java.name, shortcut.component!!.className)

        signIn(System.currentTimeMillis() + 30 * day)
        val main = host.launch(MainActivity::class.java)
        // The configuration file must exist before the shortcut is used, because the loop expects
        // the first launch to start the VPN.
        host.waitUntil("the configuration") { BoxService.configFile(main).isFile }
        // Each launch of the shortcut intent flips the VPN: the first must reach Started and the
        // second Stopped. Each time the activity must also be finishing rather than stay on
        // screen.
        for (expected in listOf(Status.Started, Status.Stopped)) {
            val toggle = host.launch(ShortcutActivity::class.java, shortcut)
            host.waitUntil("$expected") { BoxService.status == expected && toggle.isFinishing }
        }
    }
}
