/*
 * Drives the purchase screens end to end against a BssServer started for each test. Before each
 * test, signIn creates a user with a plan valid for a day, logs in through NetUtil and stores the
 * user and the account. Screens are opened directly with Robolectric, and waitFor polls by
 * alternating a real sleep with idling the main looper, so replies posted back get handled. Rows
 * are found by their exact text and climbed up to the RecyclerView child, whose click the adapter
 * handles. Started activities are read from shadows, and results go back through receiveResult.
 */
package com.weldeno.flygonetwork

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import bss.BssServer
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.UserBean
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.activity.*
import com.weldeno.flygonetwork.ui.dialog.HintDialog
import com.weldeno.flygonetwork.ui.fragment.BuyFragment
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Buying a plan: Buy page, checkout, coupons, pay, order history, line switch, against stubs/bss. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class BuyFlowTest {
    /**
     * Started in signIn and stopped in stop, so no test sees another test's users or bills.
     */
    private lateinit var server: BssServer
    private val phone = "13900000006"

    @Before
    fun signIn() {
        server = BssServer.start()
        Commont.initUrl("http://127.0.0.1")
        Commont.initUpDataUrl("http://127.0.0.1")
        server.addUser(phone, "secret6")
        // Expiry is 86_400_000 ms, that is 24 h, from now, so the plan is valid for the whole
        // test.
        server.setPlan(phone, "1", System.currentTimeMillis() + 86_400_000L)
        var user: UserBean? = null
        // The callback keeps only the user bean; a failure leaves user null, so waitFor times out
        // instead of going on signed out.
        NetUtil.login(null, phone, "secret6", null, object : HttpCallBack<BaseResponse<UserBean>> {
            override fun onResponse(data: BaseResponse<UserBean>) { user = data.data }
            override fun onFailure(code: Int, msg: String?) {}
        })
        waitFor { user != null }
        // The !! holds because waitFor returns only once the callback has set user.
        UserModel.saveUserModel(user!!)
        Task.engine().setAccount(phone)
    }

    @After
    fun stop() = server.stop()

    /**
     * The condition is checked first, so a true one returns at once. Each pass sleeps 10 ms of
     * real time, then advances the looper 20 ms. After 10 s of wall-clock time, check throws
     * IllegalStateException("timed out").
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Lets the replies to what has been sent arrive. */
    private fun settle() {
        // Pumps the looper for 1.5 s of wall-clock time when there is nothing to wait on, such as
        // when checking that something did not happen.
        val end = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > end }
    }

    /**
     * Depth-first, returning the first match in child order; only whole-text equality counts, so a
     * text that merely contains the wanted one is not found.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** The list row that shows this text, once the list has laid it out. */
    private fun row(a: Activity, text: String): View? {
        // Null while the text is not shown, or when no ancestor sits directly in a RecyclerView,
        // because the climb ends where the parent is no longer a View.
        var v: View = find(a.window.decorView, text) ?: return null
        while (v.parent !is RecyclerView) v = v.parent as? View ?: return null
        return v
    }

    /**
     * The row must be fully inside the window before the click, so a row laid out below the screen
     * fails the test instead of being clicked unseen.
     */
    private fun tap(a: Activity, text: String) {
        waitFor { row(a, text) != null }
        row(a, text)!!.onScreen().performClick()
    }

    /**
     * A dialog already tapped may still be among the fragments on the next call; this set keeps
     * confirm from picking it again.
     */
    private val answered = mutableSetOf<HintDialog>()

    /** Taps the right-hand button, or the only one, of the next dialog that shows. */
    private fun confirm(a: AppCompatActivity) {
        // A dialog counts only once its tv_right reference is set, so confirm never tries a dialog
        // whose views are not there yet.
        val next = { a.supportFragmentManager.fragments.filterIsInstance<HintDialog>().lastOrNull { it !in answered && it.tv_right != null } }
        waitFor { next() != null }
        // A one-button dialog is answered on tv_confirm; any other is answered on its right-hand
        // button.
        next()!!.also { answered += it }.run { if (isOneButton) tv_confirm else tv_right }!!.onScreen().performClick()
    }

    /**
     * Reads tv_content from the latest toast's custom view. With no toast, the chain is null and
     * toString() gives the text "null", which matches no expected message.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_content)?.text.toString()

    /**
     * The component is set on the given intent, so the extras put on it reach the activity, which
     * is then run up to resumed.
     */
    private fun <T : Activity> open(c: Class<T>, i: Intent = Intent()): T =
        Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    @Config(qualifiers = "h1200dp") // the support rows and the grid in one screen
    fun buyPageListsEachTabAndOpensCheckout() {
        // The "buy" extra makes MainActivity show its buy page, where the single BuyFragment is
        // found.
        val main = open(MainActivity::class.java, Intent().putExtra("ext", "buy"))
        val buy = main.supportFragmentManager.fragments.filterIsInstance<BuyFragment>().single()
        // The first tab shows its own plans and device-limit row, and the advanced tab's plan must
        // not be among them.
        waitFor { row(main, "标准年卡") != null && row(main, "最多 2 台设备") != null }
        assertNull(row(main, "高级月卡"))
        buy.requireView().findViewById<View>(R.id.advanved).performClick()
        waitFor { row(main, "高级月卡") != null && row(main, "最多 5 台设备") != null }
        assertNull(row(main, "标准年卡"))
        main.binding.viewPager.currentItem = 0
        main.binding.viewPager.currentItem = 1 // shown again, the page reloads the selected tab
        // The rows are already shown before the reload, so there is nothing to wait for; settle
        // gives the reload's replies time to arrive.
        settle()
        assertNotNull(row(main, "高级月卡"))
        assertNotNull(row(main, "最多 5 台设备"))
        // The first tab's device-limit row must not come back after the reload.
        assertNull(row(main, "最多 2 台设备"))
        buy.requireView().findViewById<View>(R.id.special).performClick()
        assertEquals(main.getString(R.string.app_buy_preference_combo), buy.headerTitle.text.toString())
        tap(main, "特惠季卡")
        // Checkout is not launched; its intent is only read, and it must carry id 3, price 6000 as
        // a float and symbol "4".
        val checkout = shadowOf(main).nextStartedActivity
        assertEquals(OrderSwichActivity::class.java.name, checkout.component!!.className)
        assertEquals(3, checkout.getIntExtra("id", 0))
        assertEquals(6000f, checkout.getFloatExtra("price", 0f))
        assertEquals("4", checkout.getStringExtra("symbol"))
    }

    @Test
    fun aSupportReplyAfterTheScreenIsGoneIsDropped() {
        // Kept as a controller rather than opened, so the test can drive the lifecycle down to
        // destroy.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("ext", "buy")).setup()
        waitFor { row(main.get(), "最多 2 台设备") != null }
        // Asks for plan "2"'s support info directly, then destroys the screen before the reply
        // arrives.
        main.get().supportFragmentManager.fragments.filterIsInstance<BuyFragment>().single().getSupportInfo("2")
        main.pause().stop().destroy() // the user leaves before the reply
        settle()
        // The late reply must not raise the support-info error toast; a missing toast reads as
        // "null" and also passes.
        assertFalse(toast().startsWith("获取套餐描述信息"))
    }

    @Test
    fun checkoutNeedsALineThenTakesLineAndCouponToPay() {
        // Prices are in hundredths: 3000 is ￥30, the 5-off coupon leaves ￥25, and 2500 goes on to
        // pay.
        val order = open(OrderSwichActivity::class.java, Intent().putExtra("id", 2).putExtra("price", 3000f)
            .putExtra("name", "高级月卡").putExtra("symbol", "2"))
        // The coupon count text appears once the usable coupons for this price have loaded.
        waitFor { text(order, R.id.tv_can_use_coupon) == "2张可用" }
        // Submitting without a line only shows a toast and starts nothing.
        order.findViewById<View>(R.id.submit).performClick()
        assertEquals("请选择线路", toast())
        assertNull(shadowOf(order).nextStartedActivity)

        order.findViewById<View>(R.id.coupon_card).performClick()
        // The coupon screen is run from the very intent that was asked for, and its result is
        // handed back with receiveResult as the system would.
        val forCoupon = shadowOf(order).nextStartedActivityForResult
        val coupons = open(CouponActivity::class.java, forCoupon.intent)
        tap(coupons, "满30元减5元")
        shadowOf(order).receiveResult(forCoupon.intent, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)
        assertEquals("￥25", text(order, R.id.commodity_money))

        order.findViewById<View>(R.id.line_name).performClick()
        val forLine = shadowOf(order).nextStartedActivityForResult
        val lines = open(SwichLineActivity::class.java, forLine.intent)
        // This row's line is what puts regionConfigId "201" into the pay intent.
        tap(lines, "美国-洛杉矶")
        shadowOf(order).receiveResult(forLine.intent, shadowOf(lines).resultCode, shadowOf(lines).resultIntent)
        order.findViewById<View>(R.id.submit).performClick()
        val pay = shadowOf(order).nextStartedActivity
        assertEquals(OrderPayActivity::class.java.name, pay.component!!.className)
        assertEquals(2500, pay.getIntExtra("price", 0))
        assertEquals("201", pay.getStringExtra("regionConfigId"))
        assertTrue(pay.getStringExtra("couponId")!!.isNotEmpty())
    }

    @Test
    fun couponTabsAndOnlyAQualifyingCouponCanBePicked() {
        // Price 1000 is ￥10, below the coupon's ￥30 threshold, so picking it only shows a toast
        // and the screen stays open.
        val coupons = open(CouponActivity::class.java, Intent().putExtra("price", 1000f))
        tap(coupons, "满30元减5元")
        assertEquals("订单金额未达到使用门槛", toast())
        assertFalse(coupons.isFinishing)
        // The other tab shows the empty text and none of the usable coupons.
        coupons.findViewById<View>(R.id.tv_un_pay).performClick()
        waitFor { row(coupons, "满30元减5元") == null && find(coupons.window.decorView, "暂无优惠券") != null }
        coupons.findViewById<View>(R.id.tv_pay).performClick()
        // A coupon this order qualifies for closes the screen with RESULT_OK.
        tap(coupons, "8.5折优惠券")
        assertTrue(coupons.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).resultCode)
    }

    @Test
    fun payCreatesABillThatShowsUnderPaidOnceTheServerMarksItPaid() {
        val pay = open(OrderPayActivity::class.java, Intent().putExtra("price", 3000).putExtra("pricePackageId", 2)
            .putExtra("regionConfigId", "201").putExtra("couponId", "").putExtra("symbol", "2"))
        // Price 3000 in hundredths is shown as ￥30.00.
        assertEquals("￥30.00", text(pay, R.id.pay_money))
        // The default pay method needs an app that is not installed, so the tap only shows a toast
        // and no bill reaches the server.
        pay.findViewById<View>(R.id.pay).performClick()
        assertEquals("请先安装微信", toast())
        assertTrue(server.billIds(phone).isEmpty())

        // Zeroed before the second pay tap, which follows the first within milliseconds.
        pay.clickCheckTime = 0
        pay.findViewById<View>(R.id.ailipay_linear).performClick()
        pay.findViewById<View>(R.id.pay).performClick()
        waitFor { server.billIds(phone).size == 1 && toast() == "支付失败" } // no Alipay app here: reported unpaid
        // markPaid must find the bill the pay attempt created.
        assertTrue(server.markPaid(server.billIds(phone)[0]))

        // The bill shows on the history's default tab, and leaves the tv_un_pay tab once the
        // server has it as paid.
        val history = open(HistoryOrderActivity::class.java)
        waitFor { row(history, "高级月卡") != null }
        history.findViewById<View>(R.id.tv_un_pay).performClick()
        waitFor { row(history, "高级月卡") == null }
    }

    @Test
    fun switchingALineMovesTheMarkAndARefusalLeadsToTheBuyPage() {
        val change = open(ChangeLineActivity::class.java)
        // The line in use is marked by country_right being selected in its row.
        waitFor { row(change, "香港-九龙")?.findViewById<View>(R.id.country_right)?.isSelected == true }
        tap(change, "日本-东京")
        // The first dialog asks whether to switch; the second reports the outcome.
        confirm(change)
        confirm(change) // "200": the switch is done
        // The mark moves to the new line and leaves the old one.
        waitFor { row(change, "日本-东京")!!.findViewById<View>(R.id.country_right).isSelected }
        assertFalse(row(change, "香港-九龙")!!.findViewById<View>(R.id.country_right).isSelected)

        tap(change, "美国-洛杉矶")
        confirm(change)
        confirm(change) // "014.003": the plan lacks the line; the dialog offers the upgrade
        // The upgrade offer leads to MainActivity with ext "buy".
        val next = shadowOf(change).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("buy", next.getStringExtra("ext"))
    }
}
