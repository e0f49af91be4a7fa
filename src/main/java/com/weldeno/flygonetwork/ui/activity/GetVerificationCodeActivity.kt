/*
 * Requests a verification code for the phone number in the intent, then uses the entered code
 * either to log in or to move on to password reset. initView reads the extras and wires the views,
 * while initData starts a 60-second countdown and requests the code. getVerfiyCode stores the
 * boolean from NetUtil.getCheckUser in isOldUser. When that boolean is false, it also reads
 * OpenInstall install data for a referralCode and reports a registration. Success and failure of
 * the check both end by requesting the code. A Handler built in init drives the countdown by
 * carrying the remaining seconds in msg.what, and onDestroy clears it.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.UserBean
import com.weldeno.flygonetwork.databinding.ActivityGetVerificationCodeBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.view.InputCompleteListener
import com.weldeno.flygonetwork.ui.view.VerificationCode
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.UserModel

import org.json.JSONObject

class GetVerificationCodeActivity :BaseActivity<ActivityGetVerificationCodeBinding>() {

    var phone_number: String = ""
    var name: String = ""
    /**
     * Defaults to true and changes only on a successful check response, so a failed check leaves
     * it true.
     */
    var isOldUser: Boolean = true
    /**
     * Decides the branch in inputComplete: false logs in, and true opens ResetPasswordActivity.
     */
    var isForgetPassword: Boolean = false



    override var isNeedLogin = false

    override fun initData() {
        // Arms the countdown with 60 in msg.what, matching the "60" label, so the first tick after
        // one second shows 59.
        handler?.sendEmptyMessageDelayed(60, 1000)
        getVerfiyCode()
    }

    fun getVerfiyCode() {
        NetUtil.getCheckUser(phone_number, object : HttpCallBack<BaseResponse<Boolean>> {
            override fun onResponse(response: BaseResponse<Boolean>) {
                isOldUser = response.data
                if (!isOldUser) {
                    // referralCode is set only when the install's custom data parses as JSON with
                    // a referralCode key.
                    OpenInstall.getInstall(object : AppInstallAdapter() {
                        override fun onInstall(appData: AppData) {
                            //获取渠道数据
                            val channelCode = appData.channel
                            //获取自定义数据
                            val bindData = appData.data
                            Log.d(
                                "OpenInstall",
                                "getInstall : installData" +
                                        "     channelCode==" + channelCode + "    bindData==" + bindData +
                                        "    referralCode==" + referralCode
                            )
                            // Empty data keeps referralCode as it was, and a JSON parse error is
                            // caught and only printed.
                            if (!TextUtils.isEmpty(bindData)) {
                                try {
                                    val json = JSONObject(bindData)
                                    if (json.has("referralCode")) {
                                        referralCode = json.getString("referralCode")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })

                    // Called only when the check returned false.
                    OpenInstall.reportRegister()
                }
                // The failure branch below makes the same request with 0 as the second argument
                // and shows the server message on success.
                NetUtil.getVerfiyCode(
                    phone_number,
                    0,
                    object : HttpCallBack<BaseResponse<Any>>{
                        override fun onResponse(response: BaseResponse<Any>) {
                            ToastUtils.show(response.message)
                        }

                        override fun onFailure(code: Int, message: String) {
                            ToastUtils.show("发送验证码失败$message")
                        }

                    }
                )

            }

            // When the check itself fails, isOldUser keeps its value and the code is requested
            // without the OpenInstall steps.
            override fun onFailure(code: Int, message: String?) {
                NetUtil.getVerfiyCode(
                    phone_number,
                    0,
                    object : HttpCallBack<BaseResponse<Any>> {
                        override fun onResponse(response: BaseResponse<Any>) {
                            var message = response.message
                            if (message != null) {
                                ToastUtils.show(
                                    message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            ToastUtils.show("发送验证码失败$message")
                        }

                    }
                )
            }

        })
    }

    lateinit var back: ImageView
    lateinit var verification_hint2: TextView
    lateinit var verification_time: TextView
    lateinit var verification_code: VerificationCode
    /**
     * Stays empty unless OpenInstall supplies a value, and is passed as the first argument to
     * NetUtil.login.
     */
    var referralCode = ""
    override fun initView() {
        // Calling toString on a missing extra gives the text "null" instead of throwing, so
        // phone_number is never null.
        phone_number = intent.getStringExtra("phone_number").toString()
        name = (intent.getStringExtra("name") as String?).toString()
        isForgetPassword = intent.getBooleanExtra("isForgetPassword", false)
        val verification_hint = findViewById<TextView>(R.id.verification_hint)
        if (isForgetPassword) {
            verification_hint.text = LanguageUtils.getLanguageString(R.string.app_getverification_code)
        }
        back = findViewById(R.id.back)
        verification_hint2 = findViewById(R.id.verification_hint2)
        verification_code = findViewById(R.id.verification_code)

        verification_time = findViewById(R.id.verification_time)
        // The resend label starts disabled and reads 60, in step with the countdown armed in
        // initData.
        verification_time.text = "60" + getString(R.string.verification_time)

        verification_time.isEnabled = false
        verification_hint2.text = String.format(
            getString(R.string.verification_hint),
            phone_number
        )
        back.setOnClickListener { finish() }

        verification_code.setInputCompleteListener1(object : InputCompleteListener{
            override fun inputComplete(code: String) {
                if (!isForgetPassword){
                    showProgress()
                    NetUtil.login(referralCode,
                        phone_number, "", code, object :
                            HttpCallBack<BaseResponse<UserBean>> {
                            override fun onResponse(response: BaseResponse<UserBean>) {
                                dismissProgress()
                                // The user is saved whenever success is true, separately from the
                                // code check that decides whether to finish.
                                if (response.success) {
                                    UserModel.saveUserModel(response.data)
                                }
                                if (!TextUtils.isEmpty(response.message)) {
                                    // With a non-empty message, the outcome waits for the user to
                                    // act on the dialog. Otherwise the same "200" check runs at
                                    // once.
                                    showRequestSuccess(response.message) { view: View? ->
                                        if (TextUtils.equals(
                                                response.code,
                                                "200"
                                            )
                                        ) {
                                            // A code of exactly "200" records the account on the
                                            // Task engine, returns result 10002 and closes the
                                            // screen.
                                            Task.engine().setAccount(phone_number)
                                            setResult(10002)
                                            finish()
                                        }else{
                                            ToastUtils.show(response.message)
                                        }
                                    }
                                } else {
                                    if (TextUtils.equals(
                                            response.code,
                                            "200"
                                        )
                                    ) {
                                        Task.engine().setAccount(phone_number)
                                        setResult(10002)
                                        finish()
                                    }else{
                                        ToastUtils.show(response.message)
                                    }
                                }
                            }

                            override fun onFailure(code: Int, message: String) {
                                dismissProgress()
                                ToastUtils.show("登录失败$message")
                            }
                        })
                }else{
                    // Forget-password mode makes no request here. The code goes as entered, with
                    // the number, to ResetPasswordActivity, and this screen stays open.
                    var intent = Intent(this@GetVerificationCodeActivity,ResetPasswordActivity::class.java)
                    intent.putExtra("phone_number",phone_number)
                    intent.putExtra("verifictionCode",code)
                    startActivity(intent)
                }

            }

        })

        // The label is clickable only after the countdown ends. A click greys it, restarts the
        // count at 60, disables it and requests a new code.
        verification_time.setOnClickListener {
            verification_time.setTextColor(
                ContextCompat.getColor(
                    this@GetVerificationCodeActivity,
                    R.color.color_999999
                )
            )
            verification_time.text = "60" + getString(R.string.verification_time)
            handler?.sendEmptyMessageDelayed(60, 1000)
            verification_time.isEnabled = false
            getVerfiyCode()
        }


    }

    /**
     * Nullable so onDestroy can drop it, and every use goes through ?. so later calls do nothing.
     */
    var handler:Handler? = null
    /**
     * Built during construction on the current thread's Looper, and the !! throws if that thread
     * has none.
     */
    init {
        // Counts down once per second; msg.what holds the remaining seconds
        handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                // For example, msg.what 60 gives 59, which is shown and reposted. When msg.what
                // reaches 1, i is 0 and the countdown ends.
                val i = msg.what - 1
                if (i > 0) {
                    sendEmptyMessageDelayed(i, 1000)
                    verification_time.text =
                        i.toString() + getString(R.string.verification_time)
                } else {
                    // Restores the active colour, re-enables the label as a resend button and
                    // replaces the number with the resend text.
                    verification_time.setTextColor(
                        ContextCompat.getColor(
                            this@GetVerificationCodeActivity,
                            R.color.color_4270fe
                        )
                    )
                    verification_time.isEnabled = true
                    verification_time.text = LanguageUtils.getLanguageString(
                        R.string.app_rest_getverification_code
                    )
                }
                super.handleMessage(msg)
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick, so handleMessage cannot touch the views after destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun getLayout(): Int {
        return R.layout.activity_get_verification_code
    }
}
