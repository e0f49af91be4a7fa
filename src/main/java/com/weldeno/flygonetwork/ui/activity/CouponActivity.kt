/*
 * Shows the user's coupons under three tabs (unused, used and expired) and, when opened for
 * picking, returns one chosen unused coupon to the caller. initView styles the three tab views,
 * wires their taps, attaches the adapter and calls getData, which fetches all coupons through
 * NetUtil. On a "200" response, processList sorts allList into the three state lists and
 * findStateList hands the one matching mCurrState to the adapter. A tab tap restyles all three
 * views, sets mCurrState and calls findStateList again without a new request. The picking path
 * reads "price" and "isClickItem" from the launching intent and answers with RESULT_OK and a
 * "coupon" extra.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.Coupon
import com.weldeno.flygonetwork.databinding.ActivityCouponBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.adapter.CouponAdapter
import com.weldeno.flygonetwork.utils.DateUtils
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.dp
import java.text.ParseException
import unnamed.EmptyView
import unnamed.ViewColorUtils

class CouponActivity : BaseActivity<ActivityCouponBinding>() {
    /**
     * Selected tab index read by findStateList. It starts at 0, so the unused list is shown first,
     * and only the three tab listeners change it.
     */
    var mCurrState = 0
    /**
     * Order total passed in as "price". It is -1 when the caller sent none, which is lower than
     * any non-negative threshold in the pick checks below.
     */
    val orderPrice by lazy {
        intent.getFloatExtra("price", -1F)
    }

    /**
     * Defaults to true, so coupons are pickable unless the caller passes false. In that case no
     * item listener is set and the list is view-only.
     */
    val isClickItem by lazy {
        intent.getBooleanExtra("isClickItem", true)
    }

    val mAdapter: CouponAdapter by lazy {
        CouponAdapter().apply {
            if (isClickItem) {
                setOnItemClickListener { _, _, position ->
                    val coupon = data[position]
                    // Only unused coupons can be picked, and only if the order qualifies
                    if (unUseList.contains(coupon)) {
                        Log.i("zz", "orderPrice:$orderPrice,conditionPrice:${coupon.couponPackageBean.conditionPrice},discountValue:${coupon.couponPackageBean.discountValue}")
                        // The order must first reach conditionPrice and then must not be below
                        // discountValue. With orderPrice 50 and conditionPrice 100, the first
                        // toast shows; with conditionPrice 30 and discountValue 80, the second
                        // shows; with discountValue 20, the coupon is returned.
                        if (orderPrice < coupon.couponPackageBean.conditionPrice) {
                            ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_coupon_no_use_sale))
                            return@setOnItemClickListener
                        } else if (orderPrice < coupon.couponPackageBean.discountValue) {
                            ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_coupon_no_use_sale2))
                            return@setOnItemClickListener
                        }
                        // The coupon travels in the "coupon" extra, so Coupon has to match a
                        // putExtra overload such as Parcelable or Serializable.
                        val intent = Intent()
                        intent.putExtra("coupon", coupon)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }

        }
    }
    val allList by lazy {
        ArrayList<Coupon>()
    }
    /**
     * These are filled only by processList and passed directly to the adapter by findStateList.
     * The click listener's contains check therefore compares against the same Coupon objects the
     * adapter shows.
     */
    val unUseList = ArrayList<Coupon>()
    val usedList = ArrayList<Coupon>()
    val dueList = ArrayList<Coupon>()

    /**
     * Built once and attached by findStateList whenever the list being shown is empty.
     */
    val mEmptyView: EmptyView by lazy {
        EmptyView(this, R.drawable.img_no_coupon, LanguageUtils.getLanguageString(R.string.app_no_coupon), 400.dp)
    }

    override fun getLayout(): Int {
        return R.layout.activity_coupon
    }

    override fun initData() {

    }

    override fun initView() {
        binding.titleBar.commTitle.text = LanguageUtils.getLanguageString(R.string.app_coupon)
        val blueColor = ContextCompat.getColor(this, R.color.color_4270FE)
        val transparent = ContextCompat.getColor(this, R.color.transparent)
        val white = ContextCompat.getColor(this, R.color.white)
        val mRadius = ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_16).toFloat()

        // Corner radii for the leftmost and rightmost tabs
        val radiusLeft = floatArrayOf(
            mRadius, mRadius,
            0F, 0F,
            0F, 0F,
            mRadius, mRadius
        )
        val radiusRight = floatArrayOf(
            0F, 0F,
            mRadius, mRadius,
            mRadius, mRadius,
            0F, 0F
        )

        ViewColorUtils.setShapeSolidRadii(binding.tvPay, blueColor, radiusLeft)
        // The starting look matches mCurrState 0: tvPay is solid blue with its left corners
        // rounded, while tvUnPay and tvCancel get a transparent background with blueColor.
        ViewColorUtils.setShapeStoreBg(binding.tvUnPay, transparent, blueColor, 0)
        ViewColorUtils.setShapeStoreBg(binding.tvCancel, transparent, blueColor, radiusRight)

        // Each tab listener follows the same pattern: white text and a solid blue shape on the
        // tapped tab, blue text and a transparent shape on the other two, then mCurrState is set
        // and the lists already built are redisplayed. tvPay maps to 0, tvUnPay to 1 and tvCancel
        // to 2.
        val payListener = View.OnClickListener {
            binding.tvCancel.setTextColor(blueColor)
            binding.tvUnPay.setTextColor(blueColor)
            binding.tvPay.setTextColor(white)
            ViewColorUtils.setShapeSolidRadii(binding.tvPay, blueColor, radiusLeft)
            ViewColorUtils.setShapeStoreBg(binding.tvCancel, transparent, blueColor, radiusRight)
            ViewColorUtils.setShapeStoreBg(binding.tvUnPay, transparent, blueColor, 0)
            mCurrState = 0
            findStateList()
        }
        binding.tvPay.setOnClickListener(payListener)
        binding.tvUnPay.setOnClickListener {
            binding.tvCancel.setTextColor(blueColor)
            binding.tvUnPay.setTextColor(white)
            binding.tvPay.setTextColor(blueColor)
            ViewColorUtils.setShapeSolidBg(binding.tvUnPay, blueColor, 0)
            ViewColorUtils.setShapeStoreBg(binding.tvCancel, transparent, blueColor, radiusRight)
            ViewColorUtils.setShapeStoreBg(binding.tvPay, transparent, blueColor, radiusLeft)
            mCurrState = 1
            findStateList()
        }
        binding.tvCancel.setOnClickListener {
            binding.tvCancel.setTextColor(white)
            binding.tvUnPay.setTextColor(blueColor)
            binding.tvPay.setTextColor(blueColor)
            ViewColorUtils.setShapeSolidRadii(binding.tvCancel, blueColor, radiusRight)
            ViewColorUtils.setShapeStoreBg(binding.tvPay, transparent, blueColor, radiusLeft)
            ViewColorUtils.setShapeStoreBg(binding.tvUnPay, transparent, blueColor, 0)
            mCurrState = 2
            findStateList()
        }

        binding.recyclerView.adapter = mAdapter
        getData()


    }

    fun getData() {
        NetUtil.getCoupons(object : HttpCallBack<BaseResponse<ArrayList<Coupon>>> {
            override fun onResponse(response: BaseResponse<ArrayList<Coupon>>?) {
                response?.apply {
                    // The status code is compared as a string, and a null response is ignored
                    // without any toast.
                    if (code == "200") {
                        allList.clear()
                        allList.addAll(data)
                        processList()
                    } else {
                        ToastUtils.show(message)
                    }
                }
            }

            override fun onFailure(code: Int, message: String?) {
                // Concatenating with "" keeps the argument a String, so a missing message shows
                // the text null.
                ToastUtils.show("" + message)
            }

        })
    }

    private fun processList() {
        // Each fetch shows the selected tab's list, the unused list until another tab is tapped.
        allList.forEach {
            // A used_flag of "1" files the coupon as used whatever its due time. Any other value
            // goes through the date check.
            if (it.couponDTO.used_flag == "1") {
                usedList.add(it)
            } else {
                // An unparsable due time becomes 0, so that coupon is filed as expired.
                val dueTime: Long = try {
                    DateUtils.sdf.parse(it.couponDTO.dueTime)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }
                // Only a due time strictly earlier than now counts as expired, so a due time equal
                // to the current millisecond stays unused.
                if (dueTime < System.currentTimeMillis()) {
                    dueList.add(it)
                } else {
                    unUseList.add(it)
                }
            }
        }
        findStateList()
    }

    // State 0: unused, 1: used, 2: expired
    private fun findStateList() {
        when (mCurrState) {
            1 -> mAdapter.setNewInstance(usedList)
            2 -> mAdapter.setNewInstance(dueList)
            else -> mAdapter.setNewInstance(unUseList)
        }
        // The check runs after the swap, so the empty view follows whichever list is now in the
        // adapter.
        if (mAdapter.data.isEmpty()) {
            mAdapter.setEmptyView(mEmptyView)
        }
    }
}
