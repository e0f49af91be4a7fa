/*
 * Shows the share page in a WebView with the user's token appended, after wiping the WebView's
 * stored state. initView sets the title, turns on JavaScript and the layout settings, and attaches
 * clients that drive the progress bar. It then builds the URL from Task.engine() and clears
 * databases, cookies, web storage, form data and history. Only after that does it call loadUrl, so
 * the page starts with no cookies or storage left from earlier visits.
 */
package com.weldeno.flygonetwork.ui.activity

import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityReferrerCodeBinding
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.Task

class ReferrerCodeActivity : BaseActivity<ActivityReferrerCodeBinding>() {

    override fun getLayout(): Int {
        return R.layout.activity_referrer_code
    }

    override fun initData() {
    }

    override fun initView() {
        binding!!.titleBar.commTitle.text =
            LanguageUtils.getLanguageString(R.string.app_homeleft_share_vip)

        // 更新带有token的URL的代码
        val webview = findViewById<WebView>(R.id.webView)

        val webSettings: WebSettings = webview.getSettings()

        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = false
        webSettings.saveFormData = false
        webSettings.domStorageEnabled = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Hides the progress bar once a page finishes loading; the chrome client below makes it
        // visible again on the next progress report.
        webview.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                binding!!.progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (binding!!.progressBar.visibility == View.GONE) {
                    binding!!.progressBar.visibility = View.VISIBLE
                }
                binding!!.progressBar.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }
        }
        // Only the raw token goes into the query: a stored value such as "Bearer xyz" becomes
        // "?token=xyz".
        var token =
            Task.engine().getUserToken().replace("Bearer ", "")
        val url = Task.engine().getSharePageUrl() + "?token=" + token

        // deleteDatabase removes the named database files, and for a name that does not exist it
        // just returns false.
        deleteDatabase("webview.db")
        deleteDatabase("webviewCache.db")
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()

        WebStorage.getInstance().deleteAllData()
        webview.clearFormData()
        webview.clearHistory()
        webview.loadUrl(url)

    }

}
