/*
 * Shows the link page in a WebView with a progress bar, and sends every navigation the page
 * attempts to an outside app instead of loading it in place. All setup happens in onViewCreated:
 * it sets the title, applies the same WebView settings as the help page, installs the clients and
 * loads Task.engine().linkPageUrl once.
 */
package com.weldeno.flygonetwork.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.Task

class UseFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; both clients check it for null before use.
     */
    var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_use,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progressBar)
        val titleBar = view.findViewById<View>(R.id.title_bar)
        titleBar.findViewById<TextView>(R.id.comm_title).text = LanguageUtils.getLanguageString(R.string.home_daohang)
        titleBar.findViewById<ImageView>(R.id.back).visibility = View.GONE
        val pageWebView: WebView = view.findViewById(R.id.webView)
        // 增加js支持
        val webSettings: WebSettings = pageWebView.settings
        webSettings.javaScriptEnabled = true
        // 使能支持<meta name="viewport" ... > 标签
        webSettings.useWideViewPort = true
        // 图片侦适屏幕
        webSettings.loadWithOverviewMode = true
        //禁用文件访问
        webSettings.allowFileAccess = false
        //禁用保存表单数据
        webSettings.saveFormData = false
        // 启用本地存储
        webSettings.domStorageEnabled = true
        // 自适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        // Only this second layout assignment takes effect.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;

        pageWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every link, including ones on the same site, opens outside through ACTION_VIEW.
                // Returning true keeps the WebView on the current page. A URI that no app handles
                // is dropped.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }

            // Hides the bar when a load ends; the next progress callback shows it again.
            override fun onPageFinished(view: WebView, url: String) {
                if (progressBar != null) {
                    progressBar!!.visibility = View.GONE
                }
                super.onPageFinished(view, url)
            }
        }
        pageWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                // Shows the bar again if a finished load hid it, then moves it to the new progress
                // value.
                if (progressBar != null) {
                    if (progressBar!!.visibility == View.GONE) {
                        progressBar!!.visibility = View.VISIBLE
                    }
                    progressBar!!.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        // Unlike the help page, the link page gets no token and is loaded only here, not again
        // each time the fragment is shown.
        pageWebView.clearHistory()
        pageWebView.loadUrl(Task.engine().linkPageUrl)
    }
}
