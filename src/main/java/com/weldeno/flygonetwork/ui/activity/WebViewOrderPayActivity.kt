/*
 * Loads a payment page in a WebView and sends app payment links out to the apps that handle them.
 * Setup follows the plain web screen, except that caching is off and file access, DOM storage and
 * geolocation are on. Every navigation passes through shouldOverrideUrlLoading. It starts an
 * ACTION_VIEW intent for links with either of the two payment prefixes and lets the WebView load
 * everything else.
 */
package com.weldeno.flygonetwork.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityWebViewBinding
import com.weldeno.flygonetwork.utils.StringUtils

class WebViewOrderPayActivity : BaseActivity<ActivityWebViewBinding>() {
    /**
     * Opens without a login, like the plain web screen.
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
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小

        // 不缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.allowFileAccess = true // 设置可以访问文件

        //开启DOM storage API功能
        webSettings.domStorageEnabled = true

        // 启用地理定位
        webSettings.setGeolocationEnabled(true)

        //设置wView视图客户端
        wView.webViewClient = object : WebViewClient(){

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                Log.e("TAGGGG","request.url=="+request.url)
                //支付宝、微信支付链接交给对应的应用处理
                if (request.url.toString().startsWith("alipays://platformapi/startApp") || request.url.toString().startsWith("weixin://wap/pay?prepayid") ) {
                    try {
                        // If no app can take the link, startActivity throws, the catch prints the
                        // trace, and the request falls through to the default handling.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString()))
                        startActivity(intent)
                        // Only the WeChat link returns true, which stops the WebView from loading
                        // it; the Alipay link goes on to the default handling after its intent has
                        // started.
                        if (request.url.toString().startsWith("weixin://wap/pay?prepayid") ){
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        wView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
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
