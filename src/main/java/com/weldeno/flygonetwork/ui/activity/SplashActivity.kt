/*
 * Picks a working server base URL, fetches the list of web page URLs from it, stores each under
 * its page type, then opens the guide or main screen. initData uses a saved base URL if there is
 * one, and otherwise a random entry of baseUrlList. On failure, getBaseUrl and getH5Data call each
 * other, and positions records which list indexes were tried. This goes on until a request answers
 * or every index has failed.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.H5Data
import com.weldeno.flygonetwork.databinding.ActivitySplashBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.net.OkhttpUtil
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.Task
import java.util.Random

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    override fun getLayout(): Int {
        return R.layout.activity_splash
    }


    override fun initView() {}
    var baseUrlList: List<String>? = null
    override fun initData() {
        baseUrlList = Task.engine().getBaseUrlList()
        Task.engine().setGlobalConfig(false)
        val baseurl = Task.engine().getBaseurl()
        if (TextUtils.isEmpty(baseurl)) {
            getBaseUrl()
        } else {
            getH5Data(baseurl)
        }

    }

    private fun getBaseUrl() {
        val random = Random()
        // Draws indexes until one not in positions turns up. The loop always ends, because
        // getH5Data only calls here while positions is smaller than the list, so an untried index
        // remains.
        var rand = random.nextInt(baseUrlList!!.size)
        //如果当前获取的key
        while (positions.contains(rand)) {
            rand = random.nextInt(baseUrlList!!.size)
        }
        positions.add(rand)
        val baseurl: String =
            if (rand >= baseUrlList!!.size) baseUrlList!![0] else baseUrlList!![rand]
        getH5Data(baseurl)
    }



    override var isNeedLogin = false


    val sp: SharedPreferences by lazy { getSharedPreferences("config", MODE_PRIVATE) }

    private fun getH5Data(baseurl: String?) {
        Commont.initUrl(baseurl!!)
        NetUtil.getH5Url(object : HttpCallBack<BaseResponse<List<H5Data>>> {
            override fun onFailure(code: Int, message: String) {
                // A failed saved URL leaves positions empty, so with 3 list entries, up to 3 more
                // distinct entries are tried. Once positions holds all 3, the app moves on without
                // H5 data.
                if (positions.size < baseUrlList!!.size) {
                    getBaseUrl()
                } else {
                    startMainActivity()
                }
            }

            override fun onResponse(baseResponse: BaseResponse<List<H5Data>>) {
                // Each pageType from "1" to "8" goes to its own Task.engine() setter, and null
                // items and other types are skipped. The next screen opens even when data is null.
                if (baseResponse.data != null) {
                    val list: List<H5Data> = baseResponse.data!!
                    for (data in list) {
                        if (data != null) {
                            if (TextUtils.equals(data.pageType, "1")) {
                                Task.engine().setSharePageUrl(data.pageUrl)
                            } else if (TextUtils.equals(data.pageType, "2")) {
                                Task.engine().setLinkPageUrl(data.pageUrl)
                            } else if (TextUtils.equals(data.pageType, "3")) {
                                Task.engine().setHelpPageUrl(data.pageUrl)
                            } else if (TextUtils.equals(data.pageType, "4")) {
                                Task.engine().setOfficialUrl(data.pageUrl)
                            } else if (TextUtils.equals(data.pageType, "5")) {
                                Task.engine().setProtocol(data.pageUrl)
                            }
                            else if (TextUtils.equals(data.pageType, "6")) {
                                Task.engine().setService(data.pageUrl)
                            }
                            else if (TextUtils.equals(data.pageType, "7")) {
                                Task.engine().setPaypal2(data.pageUrl)
                            }
                            else if (TextUtils.equals(data.pageType, "8")) {
                                Task.engine().setPaypal(data.pageUrl)
                            }
                        }
                    }
                }
                startMainActivity()
            }
        })
    }

    val positions = ArrayList<Int>()





    /**
     * IS_FIRST defaults to true, so a fresh install with no saved flag opens GuideActivity. finish
     * then removes the splash from the back stack.
     */
    private fun startMainActivity() {
        // The OkhttpUtil timeout is set to 10 before leaving the splash, whichever path led here.
        OkhttpUtil.setTimeOut(10)
        if (sp.getBoolean(Commont.IS_FIRST, true)) {
            startActivity(Intent(this, GuideActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
