/*
 * Caches the logged-in user and VPN connection info in memory and backs them with JSON held by
 * Task.engine(). The private getters parse the stored JSON on first read and the save methods
 * write both cache and storage. getVpnInfo falls back to a network fetch when nothing is stored,
 * and the login checks read the token and account straight from the engine.
 */
package com.weldeno.flygonetwork.utils

import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.weldeno.flygonetwork.Application
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.UserBean
import com.weldeno.flygonetwork.bean.responseBean.VpnConnMessage
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.activity.LoginActivity

object UserModel {

    val engine:Engine by lazy { Task.engine() }
    val gson: Gson  by lazy {  Gson() }

    var isAll = false;

    private var _userInfo: UserBean? = null
        get() {
            // A null field is parsed again on every read until a non-blank JSON appears, so a
            // missing record keeps hitting storage.
            if (field == null) {
                val json = engine.getUserInfo()
                if (!json.isNullOrBlank()) {
                    field = gson.fromJson(json, UserBean::class.java)
                }
            }
            return field
        }

    /**
     * Never returns null. When nothing is stored, a fresh empty UserBean comes back and is not
     * cached.
     */
    fun getUserInfo(): UserBean {
        return _userInfo
                ?: UserBean()
    }

    /**
     * Called with no argument, it writes the current info back to storage. Callers change the
     * object from getUserInfo, then call this to persist it.
     */
    fun saveUserModel(userDetailBean: UserBean = getUserInfo()) {
        _userInfo = userDetailBean
        engine.setUserInfo(gson.toJson(userDetailBean))
    }

    fun exitLogin() {
        // The caches are cleared so the next read goes to storage, which clear() has emptied.
        _userInfo = null
        _vpnInfo = null
        Task.engine().clear()
    }

    private var _vpnInfo: VpnConnMessage? = null
        get() {
            if (field == null) {
                val json = engine.getVpnInfo()
                if (!json.isNullOrBlank()) {
                    field = gson.fromJson(json, VpnConnMessage::class.java)
                }
            }
            return field
        }

    fun saveVpnInfo(vpnInfo: VpnConnMessage = getVpnInfo()) {
        _vpnInfo = vpnInfo
        engine.setVpnInfo(gson.toJson(vpnInfo))
    }

    /**
     * When nothing is cached, a fetch starts. The return value is whatever _vpnInfo holds after
     * that call, an empty VpnConnMessage if the response has not been saved yet.
     */
    fun getVpnInfo(): VpnConnMessage {
        if(_vpnInfo == null){
            fetchVpnInfo()
        }
        return _vpnInfo
                ?: VpnConnMessage()
    }


    /**
     * 获取服务器连接信息
     *
     */
    private fun fetchVpnInfo() {
        // Without a token and account no request is sent, so a logged-out getVpnInfo just returns
        // the empty default.
        if(!isLogin()){
            return
        }
        NetUtil.getVpnMessage(object : HttpCallBack<BaseResponse<VpnConnMessage>> {
            override fun onResponse(baseResponse: BaseResponse<VpnConnMessage>) {
                // code is compared as the string "200". Only on success are both the cache and
                // storage replaced with data.
                if (baseResponse.code == "200") {
                    saveVpnInfo(baseResponse.data)
                } else {
                    ToastUtils.show(baseResponse.message)
                }
            }

            override fun onFailure(code: Int, message: String) {
                ToastUtils.show("获取连接信息错误${message}")
            }
        })
    }

    /**
     * Both the token and the account must be non-empty, and either one missing counts as logged
     * out.
     */
    fun isLogin(): Boolean {
        val userToken = Task.engine().getUserToken()
        val account = Task.engine().getAccount()
        return !TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(account)
    }

    fun checkLogin(): Boolean {
        if(isLogin()){
        return true
        }
        val i = Intent(Application.application, LoginActivity::class.java)
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        Application.application?.startActivity(i)
        // Stored data is cleared after the login screen is launched, so any half-present session
        // is wiped before the user logs in again.
        exitLogin()
        return false
    }
}
