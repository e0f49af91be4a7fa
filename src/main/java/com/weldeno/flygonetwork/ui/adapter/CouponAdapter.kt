/*
 * Fills item_coupon rows from Coupon items through BaseQuickAdapter's convert. The coupon type
 * chooses a discount-rate label or a money amount, and the parsed due time decides both the
 * one-day warning and whether the coupon counts as expired. The state check runs in order: used,
 * then expired, then normal; it sets the text colors and the state icon. A final line shows the
 * spending threshold, or a no-threshold hint.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.Coupon
import com.weldeno.flygonetwork.utils.DateUtils
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.StringUtils
import com.weldeno.flygonetwork.utils.sp
import com.weldeno.flygonetwork.utils.toYUANFormat
import java.text.ParseException

class CouponAdapter : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.item_coupon) {

    //代金券
    val colorGray = Color.parseColor("#BBBBBB")
    /**
     * Accent color for the type and amount of a usable coupon; colorGray replaces it for used or
     * expired ones.
     */
    val colorMoney = Color.parseColor("#FF6D5A")

    override fun convert(holder: BaseViewHolder, item: Coupon) {
        // Type "1" is a discount rate, shown as discountValue divided by 10, so 85 gives "8.5折";
        // every other type is shown as a ¥ amount whose sign is spanned at 12sp.
        if(TextUtils.equals("1",item.couponPackageBean.type)){
            //折扣卷
            holder.setText(R.id.tv_money, "${(item.couponPackageBean.discountValue)/10.0}折")
        }else{
            holder.setText(R.id.tv_money, StringUtils.setSpanTextSize("\u00A5"+item.couponPackageBean.discountValue.toYUANFormat(),0,1,12.sp))
        }
        holder.setText(R.id.tv_type, item.couponPackageBean.description)
        //过期时间 一天内过期
        val dueTime = try {
            // An unparseable dueTime falls back to 0. That time is in the past, so an
            // unused coupon then shows as expired.
            DateUtils.sdf.parse(item.couponDTO.dueTime)?.time ?: 0.toLong()
        } catch (e: ParseException) {
            0.toLong()
        }
        // Milliseconds left until the coupon is due; negative once it has passed.
        val timeOut = dueTime - System.currentTimeMillis()
        // 86400000 ms is 24 hours, so a coupon due in 3 hours (10,800,000 ms) gets the one-day
        // hint, while an already expired one (negative) does not.
        val isDueSoon = timeOut in 9L..86400000L
        var timeStr: CharSequence = LanguageUtils.getLanguageString(R.string.app_coupon_validity_hint) + item.couponDTO.dueTime
        if (isDueSoon) {
            timeStr=timeStr.toString()+LanguageUtils.getLanguageString(R.string.app_coupon_onday_hint)
            // Colors the last six characters of the combined text, the end where the one-day hint
            // was appended.
            timeStr=StringUtils.setSpanColor(timeStr, timeStr.length - 6, timeStr.length, Color.parseColor("#FF6D5A"))
        }
        // used_flag is checked before expiry, so a used coupon shows the used icon even after its
        // due time.
        if ("1" == item.couponDTO.used_flag) {
            //已经使用了
            holder.setTextColor(R.id.tv_type, colorGray)
            holder.setTextColor(R.id.tv_money, colorGray)
            holder.setVisible(R.id.iv_state, true)
            holder.setImageResource(R.id.iv_state, R.drawable.ic_coupon_used)
        } else if (dueTime < System.currentTimeMillis()) {
            //已经过期了
            holder.setTextColor(R.id.tv_type, colorGray)
            holder.setTextColor(R.id.tv_money, colorGray)
            holder.setVisible(R.id.iv_state, true)
            holder.setImageResource(R.id.iv_state, R.drawable.ic_coupon_due)
        } else {
            //正常
            holder.setTextColor(R.id.tv_type, colorMoney)
            holder.setTextColor(R.id.tv_money, colorMoney)
            // Hiding iv_state is required because a recycled holder may still show the used or
            // expired icon.
            holder.setVisible(R.id.iv_state, false)
        }
        holder.setText(R.id.tv_time, timeStr)
        // A zero or negative conditionPrice means no spending threshold; otherwise the threshold
        // in yuan is put into the sale-hint template.
        if (item.couponPackageBean.conditionPrice <= 0) {
            holder.setText(R.id.tv_limit, LanguageUtils.getLanguageString(R.string.app_coupon_no_threshold_hint))
        } else {
            holder.setText(R.id.tv_limit,
                    LanguageUtils.getLanguageString(R.string.app_coupon_sale_hint).format(item.couponPackageBean.conditionPrice.toYUANFormat())
            )
        }

    }
}
