/*
 * Receives WeChat SDK callbacks for a pay request, records the outcome and reports it to the
 * server. onCreate and onNewIntent each pass the delivering intent to an IWXAPI built with
 * Commont.VXAPPID, and the SDK then calls back onResp. For a pay response, onResp stores the error
 * code, sets the shared WXPayEntryResultActivity.isPaySuccess flag for codes 0, -1 and -2, sends
 * the code through NetUtil.payment, shows a toast and finishes. The server's response and failure
 * callbacks are both left empty.
 */
package com.weldeno.flygonetwork.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.WXPayResult
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 功能作用：微信支付回调界面
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private val TAG = "WXPayEntryActivity"
    private var api: IWXAPI? = null
    /**
     * Holds -1001 until a pay response arrives; onResp overwrites it before payResult reads it.
     */
    public var payResultCode=-1001
    var payResultCount=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Commont.VXAPPID)
        // api must exist before handleIntent, so that the SDK can dispatch this intent to onReq or
        // onResp of this activity.
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest delivery, so later reads of intent
        // see this one rather than the launching intent.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp) {
        Log.e(TAG, resp.errCode.toString())
        // Only pay responses (COMMAND_PAY_BY_WX) are handled; any other type leaves the activity
        // open and reports nothing.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            var msg = ""
            // Must be set before payResult(), which sends this value as the result code.
            payResultCode=resp.errCode;
            // Codes other than 0, -1 and -2 leave msg empty and keep isPaySuccess as it was, but
            // the code is still reported and the activity finishes.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    msg = "支付成功"
                    WXPayEntryResultActivity.isPaySuccess = true
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    msg = "签名错误"
                    WXPayEntryResultActivity.isPaySuccess = false
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    msg = "支付已取消"
                    WXPayEntryResultActivity.isPaySuccess = false
                }
            }
            payResult(); //支付结果回传服务器
            ToastUtils.show(msg)
            finish()
        }
    }
    /**
     * 功能作用：支付结果上报接口
     */
    fun payResult(){
        // Sends the code as text paired with Commont.billId; for example, a cancelled payment
        // sends "-2" for the current bill.
        NetUtil.payment(Commont.billId,payResultCode.toString(),object :
            HttpCallBack<BaseResponse<WXPayResult>> {
            override fun onResponse(baseResponse: BaseResponse<WXPayResult>?) {
            }
            override fun onFailure(code: Int, message: String) {
            }
        })
    }

}
