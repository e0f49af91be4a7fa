/*
 * Holds a process-wide flag that WXPayEntryActivity sets from the last pay response.
 */
package com.weldeno.flygonetwork.wxapi

/**
 * 功能作用：保存微信支付结果
 */
object WXPayEntryResultActivity {
    var isPaySuccess = false
}
