/*
 * Shows a checkout screen for a data package passed in through the intent, lets the user pick a
 * line and a coupon, and then starts payment. initData starts three independent network requests:
 * coupons, upgrade time and page URLs. initView fills the price views and wires the click
 * handlers. Picking a line or a coupon opens another screen, and its result comes back through
 * onActivityResult, which updates the shared checkedLineID, couponId and payPrice. The submit
 * handler reads that state and either opens OrderPayActivity or builds a web payment URL from a
 * fetched token, so a line must be chosen before submitting.
 */
package com.weldeno.flygonetwork.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.Coupon
import com.weldeno.flygonetwork.bean.responseBean.H5Data
import com.weldeno.flygonetwork.databinding.ActivityOrderSwichBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.utils.DateUtils
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.StringUtils
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.toYUANFormat

import java.text.ParseException

import unnamed.ViewColorUtils

class OrderSwichActivity : BaseActivity<ActivityOrderSwichBinding>() {

    /**
     * Request codes let onActivityResult tell the line picker's result apart from the coupon
     * picker's; the two values must stay different.
     */
    val REQUESTCODE = 10011
    val REQUESTCODE_COUPON = 10012
    lateinit var submit: TextView

    /**
     * Read from the intent once, on first use, with 0 as the fallback. Discounts are always
     * computed from this value, so choosing another coupon replaces the earlier discount rather
     * than stacking on it.
     */
    val originPrice by lazy {
        intent.getFloatExtra("price", 0f)
    }
    /**
     * Price after any coupon. It starts equal to originPrice in initView and is never below 0
     * after a coupon is applied.
     */
    var payPrice = 0f;

    val id by lazy {
        intent.getIntExtra("id", 0)
    }

    val symbol by lazy {
        intent.getStringExtra("symbol") ?: ""
    }

    /**
     * Stays empty until the line picker returns a result; submit refuses to proceed while it is
     * empty.
     */
    var checkedLineID = ""
    /**
     * Id of the chosen coupon, sent with the order; it stays empty when no coupon is picked.
     */
    var couponId: String = ""

    override fun getLayout(): Int = R.layout.activity_order_swich

    override fun initData() {
        getCouponList()
        // Fills upgradeHit only when the call succeeds with a positive value, which is a number of
        // hours split into days and hours, for example 50 becomes 2 days and 2 hours. Otherwise
        // the view keeps its layout text.
        NetUtil.upgrade(id, object : HttpCallBack<BaseResponse<Int>> {
            override fun onResponse(response: BaseResponse<Int>?) {
                if (response != null) {
                    if (response.code == "200") {
                        if(response.data!! > 0) {
                            val day = response.data!! / 24
                            val hour = response.data!! % 24
                            binding.upgradeHit.text = String.format(
                                LanguageUtils.getLanguageString(R.string.app_order_swich_zhesuan),
                                day, hour
                            )
                        }

                    }

                }
            }

            override fun onFailure(code: Int, message: String?) {

            }
        })

        // Stores each returned page URL in the shared Task engine, chosen by its pageType code.
        // Unknown codes and null entries are skipped, so an engine URL stays as it was when no
        // entry carries its code.
        NetUtil.getH5Url(object : HttpCallBack<BaseResponse<List<H5Data>>> {
            override fun onResponse(baseResponse: BaseResponse<List<H5Data>>) {
                var data: List<H5Data?>? = null
                if (baseResponse.data != null) {
                    data = baseResponse.data
                    for (h5Data in data!!) {
                        if (h5Data !== null) {
                            if (TextUtils.equals(h5Data.pageType, "1")) { // 分享页面
                                Task.engine().setSharePageUrl(h5Data.pageUrl)
                            } else if (TextUtils.equals(h5Data.pageType, "2")) {
                                Task.engine().setLinkPageUrl(h5Data.pageUrl)
                            } else if (TextUtils.equals(h5Data.pageType, "3")) { // 帮助中心
                                Task.engine().setHelpPageUrl(h5Data.pageUrl)
                            } else if (TextUtils.equals(h5Data.pageType, "4")) { // 官方网站
                                Task.engine().setOfficialUrl(h5Data.pageUrl)
                            } else if (TextUtils.equals(h5Data.pageType, "5")) { // 服务协议
                                Task.engine().setProtocol(h5Data.pageUrl)
                            } else if (TextUtils.equals(h5Data.pageType, "6")) { // 联系客服
                                Task.engine().setService(h5Data.pageUrl)
                            } else if (TextUtils.equals(h5Data.pageType, "7")) {
                                Task.engine().setPaypal2(h5Data.pageUrl)
                            } else if (TextUtils.equals(h5Data.pageType, "8")) {
                                Task.engine().setPaypal(h5Data.pageUrl)
                            }
                        }
                    }
                }
            }

            override fun onFailure(code: Int, message: String?) {

            }
        })
    }

    override fun initView() {
        binding.titleBar.commTitle.text =
            LanguageUtils.getLanguageString(R.string.app_order_swich_order_jiesuan)
        //流量套餐名字
        binding.comboName.text = intent.getStringExtra("name")
        // payPrice starts undiscounted; onActivityResult lowers it later if a coupon is picked.
        payPrice = originPrice
        //价格
        binding.comboMoney.text = "￥${payPrice.toYUANFormat()}"
        binding.commodityMoney.text = "￥${payPrice.toYUANFormat()}"
        binding.totalMoney.text =
            StringUtils.setSpanTextSize(
                "${LanguageUtils.getLanguageString(R.string.app_order_swich_order_total)}" +
                        "${payPrice.toYUANFormat()}", 2, 4, 30
            )

        submit = findViewById(R.id.submit)
        ViewColorUtils.setShapeSolidBg(
            submit,
            ContextCompat.getColor(this, R.color.color_ff6d5a),
            ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_180)
        )
        // Payment needs a chosen line. The pay type stored in the engine decides the path:
        // "h5pay_1" and "h5pay_2" go through getH5Token, and any other value opens the in-app
        // OrderPayActivity with the current state.
        submit.setOnClickListener {
            if (checkedLineID.length == 0) {
                ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_order_swich_line))
                return@setOnClickListener
            }
            val paytype = Task.engine().getPayType()

            if (TextUtils.equals(paytype, "h5pay_1") || TextUtils.equals(
                    paytype,
                    "h5pay_2"
                )
            ) {
                getH5Token(paytype)
            } else {
                val intent = Intent(this, OrderPayActivity::class.java)
                // Only the integer part of payPrice is passed on as the price.
                intent.putExtra("price", payPrice.toInt())
                intent.putExtra("symbol", symbol)
                intent.putExtra("pricePackageId", id)
                intent.putExtra("regionConfigId", checkedLineID)
                intent.putExtra("couponId", couponId)
                startActivity(intent)
            }


        }
        binding.lineName.setOnClickListener {
            val intent = Intent(this, SwichLineActivity::class.java)
            intent.putExtra("symbol", symbol)
            intent.putExtra("checkedId", checkedLineID)
            startActivityForResult(intent, REQUESTCODE)
        }
        // The coupon picker receives originPrice, not payPrice, so the coupons it offers are
        // judged against the undiscounted price.
        binding.couponCard.setOnClickListener {
            val intent = Intent(this, CouponActivity::class.java)
            intent.putExtra("price", originPrice)
            startActivityForResult(intent, REQUESTCODE_COUPON)

        }
    }

    /**
     * h5 支付
     */
    private fun getH5Token(paytype: String) {
        // The progress indicator is shown until either callback runs, and both of them dismiss it.
        showProgress()
        NetUtil.getH5Token(object : HttpCallBack<BaseResponse<String>> {
            override fun onResponse(response: BaseResponse<String>) {
                dismissProgress()
                // The response data is the access token. It is placed in the query string together
                // with the price, package id, line id and coupon id.
                var url: String = response.data!!
                val baseurl = Task.engine().getBaseurl()
                // For "h5pay_1" the engine's base URL and paypal value are joined with a colon,
                // and the page opens inside WebViewOrderPayActivity.
                if (TextUtils.equals(paytype, "h5pay_1")) {
                    url = baseurl + ":" + Task.engine()
                        .getPaypal() + "?accessToken=" + url + "&totalPrices=" + payPrice.toInt()
                        .toString() + "&pricePackageId=" + id + "&pricePackageNum=1&regionConfigId=" + checkedLineID + "&couponId=" + couponId
                    val i = Intent(
                        this@OrderSwichActivity,
                        WebViewOrderPayActivity::class.java
                    )
                    i.putExtra("url", url)
                    i.putExtra(
                        "title",
                        LanguageUtils.getLanguageString(R.string.app_order_pay_pay)
                    )
                    startActivity(i)
                } else if (TextUtils.equals(paytype, "h5pay_2")) {
                    // For "h5pay_2" the URL is handed to whatever app handles ACTION_VIEW. If no
                    // handler exists, startActivity throws, and the exception is only printed.
                    try {
                        url =
                            Task.engine().getPaypal2() + "?accessToken=" + url + "&totalPrices=" + payPrice.toInt()
                                .toString() + "&pricePackageId=" + id + "&pricePackageNum=1&regionConfigId=" + checkedLineID + "&couponId=" + couponId
                        val action = Intent()
                        action.action = Intent.ACTION_VIEW
                        // url为 请求的地址
                        action.data = Uri.parse(url)
                        startActivity(action)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(code: Int, message: String?) {
                dismissProgress()
                ToastUtils.show(
                    LanguageUtils.getLanguageString(R.string.app_order_pay_crate_fail) + message
                )
            }
        })
    }


    /**
     * Handles both picker results. Each branch checks its own request code, so only the branch
     * that matches runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUESTCODE_COUPON) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return
                }
                // The coupon comes back serialized under the "coupon" key. Nothing changes unless
                // both of its inner parts are present and the coupon id is non-empty.
                val coupon = data.getSerializableExtra("coupon") as Coupon
                val bean = coupon.couponDTO
                val packageBean = coupon.couponPackageBean
                if (bean != null && packageBean != null) {
                    couponId = bean.id
                    if (couponId.length > 0) {
                        val discountValue = packageBean.discountValue
                        // Type "1" treats discountValue as a percentage of the price to pay. For
                        // example, 50 with a value of 80 gives 40, and the view shows "-￥10". Type
                        // "2" subtracts a fixed amount. Any other type leaves payPrice as it was.
                        if (TextUtils.equals("1", packageBean.type)) {
                            payPrice = originPrice * discountValue / 100
                            binding.tvCanUseCoupon.text =
                                "-￥${(originPrice - payPrice).toYUANFormat()}"
                        } else if (TextUtils.equals("2", packageBean.type)) {
                            payPrice = originPrice - discountValue
                            binding.tvCanUseCoupon.text = "-￥${discountValue.toYUANFormat()}"
                        }

                        // Clamps the price at zero. For example, 50 minus a fixed 60 would give
                        // -10, so payPrice becomes 0.
                        if (payPrice <= 0) {
                            payPrice = 0f
                        }
                        // The red colour marks an applied coupon, replacing the grey that
                        // findCanUseCoupon sets.
                        binding.tvCanUseCoupon.setTextColor(Color.parseColor("#FF6D5A"))
                        binding.commodityMoney.text = "￥${payPrice.toYUANFormat()}"
                        binding.totalMoney.text =
                            StringUtils.setSpanTextSize(
                                "${LanguageUtils.getLanguageString(R.string.app_order_swich_order_total)}" +
                                        "${payPrice.toYUANFormat()}", 2, 4, 30
                            )
                    }
                }
            }
        }
        // The line picker reports success with result code 100 instead of RESULT_OK, and it
        // returns the line's name and id.
        if (requestCode == REQUESTCODE && resultCode == 100) {
            val line = data?.getStringExtra("line_name")
            checkedLineID = data?.getStringExtra("id") ?: ""
            val content: String =
                line + " " + LanguageUtils.getLanguageString(R.string.app_order_swich)
            binding.lineName.setTextColor(ContextCompat.getColor(this, R.color.black))
            // The colour span starts right after the line name, so only the localized suffix,
            // including its leading space, is coloured. The bounds check falls back to plain text
            // if the span would start outside content.
            val start = "$line".length
            val end = content.length
            if (start >= 0 && start < content.length) binding.lineName.text =
                StringUtils.setSpanColor(
                    content,
                    start,
                    end,
                    ContextCompat.getColor(this, R.color.color_4270FE)
                )
            else binding.lineName.text = content
        }
    }

    /**
     * Runs from initData. On success it counts the usable coupons, and on a non-200 code it shows
     * the server message.
     */
    fun getCouponList() {
        NetUtil.getCoupons(object : HttpCallBack<BaseResponse<ArrayList<Coupon>>> {
            override fun onResponse(response: BaseResponse<ArrayList<Coupon>>?) {
                if (response != null) {
                    if (response.code == "200") {
                        findCanUseCoupon(response.data!!)
                    } else {

                        ToastUtils.show(response.message)
                    }
                }
            }

            override fun onFailure(code: Int, message: String?) {
                ToastUtils.show("优惠券获取失败" + message)
            }
        })
    }

    //查找到可用的优惠券
    private fun findCanUseCoupon(data: ArrayList<Coupon>) {
        // Counts coupons that are unused (used_flag "0"), not yet expired and usable at
        // originPrice. Only this count is shown; no coupon is selected automatically.
        var count: Int = 0

        for (coupon in data) {
            if (coupon.couponDTO!!.used_flag == "0") {
                //   未使用
                val simpleDateFormat = DateUtils.sdf
                // When dueTime cannot be parsed, expireTime stays 0, so the coupon counts as
                // expired and is left out.
                var expireTime = 0L
                try {

                    val date = simpleDateFormat.parse(coupon.couponDTO!!.dueTime)
                    if (date != null) {
                        expireTime = date.time
                    }
                } catch (e: ParseException) {
                }
                //获取当前时间
                val curTime = System.currentTimeMillis()
                // A coupon whose due time equals the current time still counts as valid.
                if (expireTime >= curTime) {
                    if (coupon.isCanUse(originPrice)) {
                        //   未过期
                        count++
                    }
                }
            }
        }
        if (count > 0) {
            binding.tvCanUseCoupon.text =
                count.toString() + LanguageUtils.getLanguageString(R.string.app_order_swich_keyong)
        } else {
            binding.tvCanUseCoupon.text =
                LanguageUtils.getLanguageString(R.string.app_order_swich_no)
        }
        // Grey marks the "available count" state, as opposed to the red used after a coupon is
        // applied.
        binding.tvCanUseCoupon.setTextColor(Color.parseColor("#999999"))
    }

}
