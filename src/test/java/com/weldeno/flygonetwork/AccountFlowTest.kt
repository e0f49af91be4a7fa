/*
 * Drives the real activities under Robolectric against a local BssServer. setUp starts the server
 * and points the app's base URL at it. Tests seed users and plans on the server, then type, click
 * and tap dialogs. They check both what the app stored and what the server holds. Requests finish
 * asynchronously, so every wait goes through waitFor, which idles the main looper while polling.
 * Each test starts signed out, and the server stops after it.
 */
package com.weldeno.flygonetwork

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bss.BssServer
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.GetDevice
import com.weldeno.flygonetwork.bean.responseBean.UserBean
import com.weldeno.flygonetwork.bean.responseBean.VpnConnMessage
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.net.OkhttpUtil
import com.weldeno.flygonetwork.ui.activity.*
import com.weldeno.flygonetwork.ui.fragment.HomeFragment
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.UserModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Sign-in and account screens, run against the server replacement (stubs/bss). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AccountFlowTest {
    private lateinit var server: BssServer
    private val phone = "13800000001"
    /**
     * One day in milliseconds, 86,400,000.
     */
    private val day = 24 * 3600_000L

    @Before
    fun setUp() {
        // Up to 301 tries, 200 ms apart, about a minute in all; if every try fails, server stays
        // unset and its first use throws.
        for (i in 0..300) try { server = BssServer.start(); break } catch (e: java.net.BindException) {
            Thread.sleep(200) // the fixed ports are taken while another test run holds them
        }
        // Every request the app makes during the test goes to the local server.
        Commont.initUrl("http://127.0.0.1")
        // Each test starts signed out, whatever the previous test left behind.
        UserModel.exitLogin()
        UserModel.isAll = false
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(what: () -> Boolean) {
        // A five-second limit; the condition is checked before each idle, so one that is already
        // true returns at once.
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Runs the main-thread work posted so far, which is where callbacks update views and
            // flags.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> await(start: (HttpCallBack<T>) -> Unit): T? {
        // Stays null on failure, so a null return means the request failed; passwordLogin relies
        // on this to show that a password was rejected.
        var result: T? = null
        var done = false
        start(object : HttpCallBack<T> {
            override fun onResponse(data: T) { result = data; done = true }
            override fun onFailure(code: Int, msg: String?) { done = true }
        })
        waitFor { done }
        return result
    }

    private fun passwordLogin(password: String) =
        await<BaseResponse<UserBean>> { NetUtil.login("", phone, password, "", it) }

    /** The session the login screens leave behind, for the screens behind them. */
    private fun signIn(plan: String? = null, password: String = "secret12"): String {
        val id = server.addUser(phone, password)
        // Thirty days plus an hour from now, so the hour absorbs the time the test takes and the
        // account screen can still show 30 days.
        if (plan != null) server.setPlan(phone, plan, System.currentTimeMillis() + 30 * day + 3600_000L)
        // The !! makes a failed login fail the test right here.
        UserModel.saveUserModel(passwordLogin(password)!!.data)
        Task.engine().setAccount(phone)
        return id
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A {
        // setup runs create, start, postCreate, resume and the visible step; idle then runs
        // whatever those posted.
        val a = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).onScreen().setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).onScreen().performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Takes the next started intent off the shadow's queue, or null when there is none; each call
     * consumes one.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Waits for the newest dialog holding [id] and taps that view. */
    private fun tapDialog(id: Int) {
        // isShown needs the view and all its parents visible, so this waits until the dialog is
        // actually up.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(id)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(id).onScreen().performClick()
        // Runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! fails the test when the device list cannot be fetched.
     */
    private fun devices() = await<BaseResponse<ArrayList<GetDevice>>> { NetUtil.getBindDevice(it) }!!.data

    @Test
    fun newPhoneSignsInWithSmsCodeAndItsDeviceIsListed() {
        val login = open(LoginActivity::class.java)
        // Ticking the agreement first keeps the privacy dialog out of this flow.
        login.findViewById<CheckBox>(R.id.private_agreement).isChecked = true
        login.type(R.id.phone_number, phone)
        login.click(R.id.loginButton)
        // The code screen is opened from the intent the login screen started, so it gets that
        // intent's extras.
        val toCode = login.next()
        val code = open(GetVerificationCodeActivity::class.java, toCode)
        // The server issues the SMS code only after the code screen asks for it.
        waitFor { server.lastCode(phone) != null }
        // Six digits in the hidden field complete the VerificationCode box.
        code.type(R.id.edit_text, server.lastCode(phone))
        tapDialog(R.id.confirm)
        // The code screen finishes with result code 10002. Separately built activities do not pass
        // results to each other, so the result is handed to the login screen through
        // receiveResult.
        assertEquals(10002, shadowOf(code).resultCode)
        shadowOf(login).receiveResult(toCode, 10002, null)
        waitFor { login.isFinishing }
        assertTrue(UserModel.isLogin())
        // Signing in binds this device, so the list holds only OkhttpUtil.deviceID.
        assertEquals(listOf(OkhttpUtil.deviceID), devices().map { it.deviceId })
    }

    @Test
    fun accountAndPasswordSignIn() {
        server.addUser(phone, "secret12")
        val login = open(LoginActivity::class.java)
        // Switches the form to account and password.
        login.click(R.id.login_mode)
        login.findViewById<CheckBox>(R.id.private_agreement).isChecked = true
        login.type(R.id.account, phone)
        login.type(R.id.password, "secret12")
        login.click(R.id.loginButton)
        // A confirm dialog comes before the login finishes the screen.
        tapDialog(R.id.confirm)
        waitFor { login.isFinishing }
        assertTrue(UserModel.isLogin())
        // Exactly one device is bound by the login.
        assertEquals(1, devices().size)
    }

    @Test
    fun forgottenPasswordIsResetWithAnSmsCode() {
        server.addUser(phone, "old-pass")
        val forget = open(ForgetPasswordActivity::class.java)
        forget.type(R.id.phone_number, phone)
        // Asks for the SMS code, which starts the code screen.
        forget.click(R.id.getVerfiyCode)
        val code = open(GetVerificationCodeActivity::class.java, forget.next())
        waitFor { server.lastCode(phone) != null }
        code.type(R.id.edit_text, server.lastCode(phone))
        // In this flow the code screen starts the reset screen instead of returning a result.
        val reset = open(ResetPasswordActivity::class.java, code.next())
        reset.type(R.id.password, "new-pass1")
        reset.click(R.id.loginButton)
        tapDialog(R.id.confirm)
        // After saving, the reset screen goes back to the login screen.
        assertEquals(LoginActivity::class.java.name, reset.next().component!!.className)
        // The server now accepts only the new password.
        assertNotNull(passwordLogin("new-pass1"))
        assertNull(passwordLogin("old-pass"))
    }

    @Test
    fun passwordIsChanged() {
        signIn(password = "old-pass")
        val edit = open(EditPwdActivity::class.java)
        edit.type(R.id.editTextTextPassword, "new-pass1")
        edit.click(R.id.button2)
        waitFor { edit.isFinishing }
        assertEquals(string(R.string.app_edit_success), ShadowToast.getTextOfLatestToast())
        assertNotNull(passwordLogin("new-pass1"))
    }

    @Test
    fun failedPasswordChangeIsNotShownAsSuccess() {
        signIn()
        val edit = open(EditPwdActivity::class.java)
        // The server goes down after the screen is open, so the change request fails.
        server.stop()
        edit.type(R.id.editTextTextPassword, "new-pass1")
        edit.click(R.id.button2)
        // Waits for the failure toast by its fixed prefix.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("修改密码失败") == true }
        // The screen stays open for another try.
        assertFalse(edit.isFinishing)
    }

    @Test
    fun sideMenuShowsThePlanOpensScreensAndTurnsGlobalModeOn() {
        // Plan "2" shows as the advanced combo in the menu.
        val id = signIn(plan = "2")
        val menu = open(HomeLeftActivity::class.java)
        assertEquals(id, menu.text(R.id.user_id))
        assertEquals(string(R.string.app_buy_advanced_combo), menu.text(R.id.combo_type))
        val rows = menu.findViewById<RecyclerView>(R.id.recyclerView)
        // Menu rows are found by position: row 6 opens About and row 7 toggles global mode, so
        // these positions follow the menu's order.
        rows.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        assertEquals(AboutActivity::class.java.name, menu.next().component!!.className)
        rows.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        // tv_right confirms turning global mode on.
        tapDialog(R.id.tv_right)
        assertTrue(Task.engine().globalConfig)
        // The row's label switches to the close option.
        assertEquals(string(R.string.app_homeleft_close), menu.list[7].name)
    }

    @Test
    fun myAccountShowsPlanAndCouponsAndLogsOut() {
        val id = signIn(plan = "2")
        // The account screen reads VPN info that was saved beforehand, so it is fetched and saved
        // here first.
        UserModel.saveVpnInfo(await<BaseResponse<VpnConnMessage>> { NetUtil.getVpnMessage(it) }!!.data)
        val account = open(MyAccountActivity::class.java)
        assertEquals(id, account.text(R.id.name))
        // Thirty days, from the plan that signIn set.
        assertEquals("30" + string(R.string.app_my_account_day), account.text(R.id.residue_time))
        // The award count loads asynchronously.
        waitFor { account.text(R.id.award) == "2" }
        account.click(R.id.logout_bg)
        tapDialog(R.id.tv_right)
        assertFalse(UserModel.isLogin())
        assertNull(UserModel.getVpnInfo().serveAccountDTO) // nothing of this account is left for the next
        // Logging out leads to the main screen.
        assertEquals(MainActivity::class.java.name, account.next().component!!.className)
    }

    @Test
    fun myAccountOfAUserWithoutAPlanShowsNoPlanAfterTheHomePage() {
        val id = signIn()
        // The single HomeFragment in MainActivity's pager.
        val home = open(MainActivity::class.java).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Waits until the Home page has loaded and shows the disabled-plan text for an account
        // without a plan.
        waitFor { home.deadLineDateText.text.toString() == string(R.string.combo_disabled) }
        val account = open(MyAccountActivity::class.java)
        assertEquals(id, account.text(R.id.name))
        assertEquals(string(R.string.app_my_account_no_combo), account.text(R.id.vip_type))
        // No plan, so zero days.
        assertEquals("0" + string(R.string.app_my_account_day), account.text(R.id.residue_time))
    }

    @Test
    fun deviceIsListedAsThisOneAndUnbound() {
        signIn(plan = "2")
        // Registers this device on the server before the unbind screen loads its list.
        await<BaseResponse<Any>> { NetUtil.addDeviceId(it) }
        val unbind = open(UnBindActivity::class.java)
        val rows = unbind.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.adapter!!.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        // The row at position 1 is expected to be this device.
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // currect_device marks the device this app runs on.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.currect_device).visibility)
        row.findViewById<View>(R.id.unbind).performClick()
        tapDialog(R.id.tv_right)
        // The list shrinks by the unbound row.
        waitFor { rows.adapter!!.itemCount == 1 }
        // The server holds no devices after the unbind.
        assertTrue(devices().isEmpty())
    }

    @Test
    fun aboutOpensThePrivacyPageInTheWebView() {
        signIn()
        // A protocol page served by the local server.
        Task.engine().protocol = Commont.getBaseBssUrl() + "h5/protocol"
        val about = open(AboutActivity::class.java)
        // The contact line joins its label and value with a full-width colon.
        assertTrue(about.text(R.id.qq_text).contains("："))
        // view3 opens the privacy page.
        about.click(R.id.view3)
        val web = open(WebViewActivity::class.java, about.next())
        assertEquals(string(R.string.app_about_privacy), web.text(R.id.comm_title))
        // The WebView loaded the protocol URL set above.
        assertEquals(Task.engine().protocol, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun sharePageIsOpenedWithTheUsersToken() {
        val id = signIn()
        Task.engine().sharePageUrl = Commont.getBaseBssUrl() + "h5/share"
        val share = open(ReferrerCodeActivity::class.java)
        val url = shadowOf(share.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // Fetches the loaded page over HTTP; the server's page must contain "R" followed by the
        // user id.
        assertTrue(URL(url).readText().contains("R$id"))
    }

    @Test
    fun messagesScreenShowsNoMessages() {
        signIn()
        val messages = open(MyMessageActivity::class.java)
        // A new account has no messages.
        assertEquals(0, messages.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The empty-state view has to be on screen.
        messages.findViewById<View>(R.id.textView2).onScreen()
    }

    @Test
    fun untickedAgreementShowsThePrivacyDialogInstead() {
        val login = open(LoginActivity::class.java)
        login.type(R.id.phone_number, phone)
        login.click(R.id.loginButton)
        // Without the agreement no screen is started; a dialog appears instead.
        assertNull(login.next())
        tapDialog(R.id.confirm)
        // Confirming the dialog ticks the agreement.
        assertTrue(login.findViewById<CheckBox>(R.id.private_agreement).isChecked)
    }

    @Test
    fun shortPhoneNumberGoesNowhere() {
        val login = open(LoginActivity::class.java)
        login.findViewById<CheckBox>(R.id.private_agreement).isChecked = true
        // One digit short.
        login.type(R.id.phone_number, phone.dropLast(1))
        login.click(R.id.loginButton)
        // Nothing is started for a number of the wrong length.
        assertNull(login.next())
    }

    @Test
    fun emptyPasswordIsNotSent() {
        server.addUser(phone, "secret12")
        val login = open(LoginActivity::class.java)
        login.click(R.id.login_mode)
        login.findViewById<CheckBox>(R.id.private_agreement).isChecked = true
        login.type(R.id.account, phone)
        // A whitespace-only password counts as empty.
        login.type(R.id.password, "  ")
        login.click(R.id.loginButton)
        assertEquals(string(R.string.app_edit_input_password), ShadowToast.getTextOfLatestToast())
        // No dialog appears, because the login never got as far as the request.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun wrongCodeDoesNotSignIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GetVerificationCodeActivity::class.java)
        val code = open(GetVerificationCodeActivity::class.java, intent.putExtra("phone_number", phone))
        waitFor { server.lastCode(phone) != null }
        // Picks a code that surely differs from the issued one: 111111 when the server issued
        // 000000, otherwise 000000.
        code.type(R.id.edit_text, if (server.lastCode(phone) == "000000") "111111" else "000000")
        // Waits for the login failure toast by its prefix.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("登录失败") == true }
        assertFalse(code.isFinishing)
        assertFalse(UserModel.isLogin())
    }
}
