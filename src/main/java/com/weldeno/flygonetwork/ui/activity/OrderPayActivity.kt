/*
 * Takes an order's price, package, line and coupon from the launching intent, lets the user pick
 * Alipay or WeChat Pay, asks the server to create a bill, and hands the returned payment data to
 * the chosen SDK. The bill id is kept in Commont.billId so the result can be reported against it
 * later. WeChat results arrive through the static isPaySuccess flag of WXPayEntryResultActivity,
 * which is checked in onResume. Alipay runs on a worker thread and posts its result map to
 * handler, which shows a toast, navigates on success and reports the status to the server.
 */
package com.weldeno.flygonetwork.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.alipay.sdk.app.PayTask
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.alipay.PayResult
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.BillBean
import com.weldeno.flygonetwork.bean.responseBean.WXPayResult
import com.weldeno.flygonetwork.databinding.ActivityOrderPayBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.FormatUtil
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.wxapi.WXPayEntryResultActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.startActivity
import unnamed.ViewColorUtils

class OrderPayActivity : BaseActivity<ActivityOrderPayBinding>() {

    val TAG: String = "OrderPayActivity"
    var pricePackageId = 0
    lateinit var regionConfigId: String//线路id

    var serveId = ""

    override fun initData() {
        pricePackageId = intent.getIntExtra("pricePackageId", 0)
        // getStringExtra gives null when the extra is absent, and toString() on that null yields
        // the text "null", so missing extras become that four-letter string, not an empty one.
        regionConfigId = intent.getStringExtra("regionConfigId").toString()
        couponId = intent.getStringExtra("couponId").toString()
        symbol = intent.getStringExtra("symbol").toString()
        price = intent.getIntExtra("price",0)
        Log.e(TAG,"pricePackageId==$pricePackageId" +
                "   price==$price" +
                "   regionConfigId==$regionConfigId" +
                "   couponId==$couponId" +
                "   symbol==$symbol")

        // price is in cents, and dividing by a Double keeps the fraction: 1990 becomes 19.9 before
        // save2Number formats it.
        binding.payMoney.text = "￥" + FormatUtil.save2Number(price/100.toDouble())
        //微信支付初始化
        api = WXAPIFactory.createWXAPI(this, null)
        // WeChat is the default channel, which matches the icons that initView selects at start.
        payChannel = "2"

    }

    lateinit var symbol: String


    override fun getLayout(): Int {
        return R.layout.activity_order_pay
    }

    var clickCheckTime: Long = 0
    override fun initView() {
        ViewColorUtils.setShapeSolidBg(binding.pay, ContextCompat.getColor(this, R.color.color_4270FE), ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_180))
        binding.ailipayLinear.setOnClickListener {
            binding.ailipayImage.setImageResource(R.drawable.icon_select_pay)
            binding.wechtImage.setImageResource(R.drawable.icon_nor_line)
            payChannel = "1"
        }
        binding.wechatLinear.setOnClickListener {
            binding.ailipayImage.setImageResource(R.drawable.icon_nor_line)
            binding.wechtImage.setImageResource(R.drawable.icon_select_pay)
            payChannel = "2"
        }
        binding.ailipayImage.setImageResource(R.drawable.icon_nor_line)
        binding.wechtImage.setImageResource(R.drawable.icon_select_pay)
        binding.pay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click within 1000 ms of the last accepted click is dropped: after one accepted at
            // t=5000, clicks are ignored until t=6000, which stops duplicate orders.
            if (currentTimeMillis - clickCheckTime < 1000) return@setOnClickListener
            clickCheckTime = currentTimeMillis

            // Only the WeChat channel is checked for an installed client before the order is
            // created.
            if (TextUtils.equals(payChannel,"2") && !isWeixinAvilible(this)) {
                ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_order_pay_install_wechat))
                return@setOnClickListener
            }

            creatOrder()
        }
        binding.titleBar.backtitle.text =  LanguageUtils.getLanguageString(R.string.app_order_pay_pay)
    }

        /**
         * finish() only schedules this activity to close, so the following startActivity still
         * runs from it.
         */
        fun startHistoryOrderActivity() {
        finish()
        startActivity(Intent(this@OrderPayActivity, HistoryOrderActivity::class.java))
    }

    var orderType = "2"
    var couponId = ""
    var account = ""
    /**
     * These channel codes are sent to the server as they are and compared as strings throughout.
     */
    var payChannel = ""  //   支付渠道：1 支付宝   2微信
    var price =0  //获取价格
    fun creatOrder() {
        NetUtil.creatOrder(price,pricePackageId,
            1,payChannel,
            orderType,regionConfigId,couponId,object : HttpCallBack<BaseResponse<BillBean>>{
                override fun onResponse(baseResponse: BaseResponse<BillBean>) {
                    dismissProgress()
                    if (baseResponse.code == "200") {
                        val bill = baseResponse.data
                        // The bill id is stored before payment starts because payResult2 reads it
                        // from Commont after the SDK returns.
                        Commont.billId = bill.billId

                        // WeChat needs a non-null wechatRetMap, otherwise it falls to the failure
                        // toast. The Alipay branch passes alipayOrder without a check.
                        if (TextUtils.equals(payChannel,"2") && bill.wechatRetMap != null) {
                            wxPay(bill.wechatRetMap)
                        } else if (TextUtils.equals(payChannel,"1")) {
                            payV2(bill.alipayOrder)
                        } else {
                            ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_order_pay_crate_fail))
                        }
                    } else {
                        ToastUtils.show(baseResponse.message)
                    }
                }

                override fun onFailure(code: Int, message: String) {
                    dismissProgress()
                    ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_order_pay_crate_fail) + message)
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before navigating so that a later resume does not open the history
        // page again.
        if (WXPayEntryResultActivity.isPaySuccess) {
            WXPayEntryResultActivity.isPaySuccess = false
            startHistoryOrderActivity()
        }
    }

    lateinit var api: IWXAPI //微信支付初始化

    fun wxPay(wechatRetMapBean: BillBean.WechatRetMapBean) {
        // The appid comes from each bill, and the app registers it with that id before every
        // request.
        Commont.VXAPPID = wechatRetMapBean.appid
        api.registerApp(Commont.VXAPPID)
        //封装
        val req = PayReq()
        req.appId = wechatRetMapBean.appid
        req.partnerId = wechatRetMapBean.partnerid
        req.prepayId = wechatRetMapBean.prepay_id
        req.packageValue = wechatRetMapBean.packageX
        req.nonceStr = wechatRetMapBean.nonceStr
        // PayReq holds its fields as strings, so the numeric timestamp is converted here.
        req.timeStamp = wechatRetMapBean.timeStamp.toString()
        req.sign = wechatRetMapBean.paySign
        api.sendReq(req)
    }

    private fun isWeixinAvilible(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager // 获取packagemanager
        // Walks every installed package and returns true on the first exact package-name match,
        // otherwise false once the list ends.
        val pinfo: List<PackageInfo> = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        for (i in pinfo.indices) {
            val pn: String = pinfo[i].packageName
            if (pn == "com.tencent.mm") {
                return true
            }
        }
        return false
    }

    /**
     * 判断支付宝客户端是否已安装
     *
     * @param context
     * @return true 已经安装
     */
    fun isAliPayInstalled(context: Context): Boolean {
        // True when some activity can handle this alipays scheme URI, false when nothing resolves
        // it.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // msg.obj must be the result map that payV2 posts, and the cast is not checked.
            val payResult = PayResult(msg.obj as HashMap<String, String>)
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            var payResultCode: String = payResult.resultStatus

            var payResultString = LanguageUtils.getLanguageString(R.string.app_order_pay_fail)
            // Only "9000" is translated, to "0", before it is reported. Any other status string is
            // sent on unchanged, and the toast keeps the failure text.
            if (TextUtils.equals("9000", payResultCode)) {
                payResultString = LanguageUtils.getLanguageString(R.string.app_order_pay_success)
                this@OrderPayActivity.startActivity<HistoryOrderActivity>()
                this@OrderPayActivity.finish()
                // 判断resultStatus 为9000则代表支付成功
                payResultCode = "0"
            }
            ToastUtils.show(payResultString)
            payResult2(payResultCode)
        }
    }

    fun payV2(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@OrderPayActivity)
            // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread and
            // hands its result back through handler.
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            // handleMessage never reads what, so every message is treated as a payment result.
            msg.what = 1
            msg.obj = result
            handler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    fun payResult2(payResultCode: String) {
        // The server's reply and any failure are ignored here, and the user's feedback has already
        // been given by the caller's toast.
        NetUtil.payment(Commont.billId,payResultCode,object : HttpCallBack<BaseResponse<WXPayResult>>{
            override fun onResponse(response: BaseResponse<WXPayResult>) {
            }

            override fun onFailure(code: Int, message: String) {
            }

        })
    }
}
