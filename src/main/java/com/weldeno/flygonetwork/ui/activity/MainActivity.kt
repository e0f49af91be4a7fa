/*
 * Hosts the four tab pages in one pager and runs the VPN service for them. initData binds the
 * ServiceConnection, its status callbacks land in serviceStatus, and onDestroy unbinds it. The
 * public methods switch tabs, open the login screen, write the fetched config into BoxService's
 * config file and start the service. startService asks for VPN consent first, and onActivityResult
 * finishes that request: it either starts the service or raises the permission alert and reports
 * Stopped.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import android.net.VpnService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bg.BoxService
import com.weldeno.flygonetwork.bg.ServiceConnection
import com.weldeno.flygonetwork.constant.Alert
import com.weldeno.flygonetwork.constant.Status
import com.weldeno.flygonetwork.databinding.ActivityMain2Binding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.fragment.BuyFragment
import com.weldeno.flygonetwork.ui.fragment.HelpFragment
import com.weldeno.flygonetwork.ui.fragment.HomeFragment
import com.weldeno.flygonetwork.ui.fragment.UseFragment
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils

/**
 * The main screen: the Home, Buy, Use and Help pages under tabs. The "ext" extra "buy" or "help"
 * opens that page. It follows the VPN service's status for the Home page, which handles the
 * signed-out state itself.
 */
class MainActivity : BaseActivity<ActivityMain2Binding>(), ServiceConnection.Callback {
    override var isNeedLogin = false
    /**
     * Latest service status, set on the main thread from the service callback and from a refused
     * VPN consent; observers see each change.
     */
    val serviceStatus = MutableLiveData<Status>()
    private val connection = ServiceConnection(this, this, true)
    /**
     * Tab title string ids in page order; their count sets both the page count and the off-screen
     * limit.
     */
    private val titles = intArrayOf(R.string.home_shouye, R.string.home_buy, R.string.home_daohang, R.string.home_help)

    override fun getLayout() = R.layout.activity_main2

    @Suppress("DEPRECATION")
    override fun initView() {
        // A limit of size - 1 (3 here) keeps every page attached once created, so switching tabs
        // never rebuilds one.
        binding.viewPager.offscreenPageLimit = titles.size - 1
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = titles.size

            // Called only when the fragment manager holds no fragment for that position yet; any
            // position past 2 maps to Help.
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> BuyFragment()
                2 -> UseFragment()
                else -> HelpFragment()
            }

            override fun getPageTitle(position: Int) = LanguageUtils.getLanguageString(titles[position])
        }
        // The tabs take their titles from getPageTitle and switch the page on tap.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Applies an ext extra that the launch intent carries.
        selectPage(intent)
    }

    override fun initData() {
        connection.connect()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A later intent delivered to this same instance can pick a page too.
        selectPage(intent)
    }

    private fun selectPage(intent: Intent?) {
        // A missing extra, or any other value, leaves the current page as it is.
        when (intent?.getStringExtra("ext")) {
            "buy" -> switchBuyFragment()
            "help" -> binding.viewPager.currentItem = 3
        }
    }

    fun switchBuyFragment() {
        binding.viewPager.currentItem = 1
    }

    fun startLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /** Fetches the configuration the VPN service runs and keeps it for the service. */
    fun getConfig() {
        NetUtil.getConfig(object : HttpCallBack<String> {
            override fun onResponse(config: String) {
                BoxService.configFile(this@MainActivity).writeText(config)
            }

            override fun onFailure(code: Int, msg: String?) {
            }
        })
    }

    /** Asks for the VPN permission the first time, then starts the service. */
    @Suppress("DEPRECATION")
    fun startService() {
        // prepare returns null once the user has granted this app VPN consent; otherwise it
        // returns the intent for the system consent dialog.
        val consent = VpnService.prepare(this)
        if (consent == null) BoxService.start() else startActivityForResult(consent, REQUEST_VPN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to super alone.
        if (requestCode != REQUEST_VPN) return
        if (resultCode == RESULT_OK) {
            BoxService.start()
        } else {
            onServiceAlert(Alert.RequestVPNPermission, null)
            serviceStatus.value = Status.Stopped
        }
    }

    override fun onServiceStatusChanged(status: Status) {
        serviceStatus.value = status
    }

    override fun onServiceAlert(type: Alert?, message: String?) {
        // Any other alert type, null included, falls back to the generic create-service error.
        val text = when (type) {
            Alert.RequestVPNPermission -> R.string.service_error_missing_permission
            Alert.EmptyConfiguration -> R.string.service_error_empty_configuration
            else -> R.string.service_error_title_create_service
        }
        // A non-empty message follows a full-width colon, so EmptyConfiguration with message
        // "boom" shows that string, then "：boom".
        ToastUtils.show(LanguageUtils.getLanguageString(text) + if (message.isNullOrEmpty()) "" else "：$message")
    }

    override fun onDestroy() {
        // Unbinds the connection made in initData before super.onDestroy runs.
        connection.disconnect()
        super.onDestroy()
    }

    companion object {
        /**
         * The request code that onActivityResult matches.
         */
        private const val REQUEST_VPN = 1
    }
}
