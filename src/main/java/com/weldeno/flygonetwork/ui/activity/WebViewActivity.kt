/*
 * Shows a web page passed in by the opener, with a progress bar that tracks loading. initView
 * reads the title and url extras and turns on JavaScript and wide viewport. It turns off file
 * access, form saving and DOM storage. A chrome client shows the bar and updates its value, and a
 * view client hides the bar when the page finishes. Nothing is loaded if the url extra is missing.
 */
package com.weldeno.flygonetwork.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityWebViewBinding
import com.weldeno.flygonetwork.utils.StringUtils

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {
    /**
     * False, so this screen opens without a login.
     */
    override var isNeedLogin = false

    override fun getLayout(): Int = R.layout.activity_web_view

    override fun initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        binding.titleBar.commTitle.text = StringUtils.isEmpty(title)
        val wView = findViewById<WebView>(R.id.webView)
        val webSettings = wView.settings
        //如果访问的页面中要与Javascript交互，则wView必须设置支持Javascript
        webSettings.javaScriptEnabled = true
        // Wide viewport together with overview mode lets the page's own viewport width apply and
        // starts it zoomed out to fit the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        webSettings.allowFileAccess = false // 禁止访问文件
        webSettings.saveFormData = false

        //关闭DOM storage API功能
        webSettings.domStorageEnabled = false

        //自适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        //内容排成单列显示
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //设置wView视图客户端
        wView.webViewClient = object : WebViewClient(){

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
        wView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress events can still arrive after onPageFinished has hidden the bar, so the
                // bar is shown again before its value is set.
                if (binding.progressBar.visibility == View.GONE) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                binding.progressBar.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }
        }
        if (url != null) {
            wView.loadUrl(url)
        }
    }
}
