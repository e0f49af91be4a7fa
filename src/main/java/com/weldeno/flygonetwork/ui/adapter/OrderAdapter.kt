/*
 * Renders HistoryOrder rows in item_order through BaseQuickAdapter's convert. The billing part
 * (order number, date, paid amount) and the package part (name and prices) are each filled only
 * when their DTO is non-null, so the two sections are independent of each other.
 */
package com.weldeno.flygonetwork.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.HistoryOrder
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.StringUtils
import com.weldeno.flygonetwork.utils.toYUANFormat

class OrderAdapter : BaseQuickAdapter<HistoryOrder, BaseViewHolder>(R.layout.item_order) {
    override fun convert(holder: BaseViewHolder, item: HistoryOrder) {
        if (item.billingDTO != null) {
            // Trade numbers longer than 10 characters are cut to their first 10; shorter ones are
            // shown whole.
            val tradeNo = if (item.billingDTO.tradeNo.length > 10) item.billingDTO.tradeNo.substring(0, 10) else item.billingDTO.tradeNo
            holder.setText(R.id.tv_order_num, LanguageUtils.getLanguageString(R.string.app_order_number_hint) + tradeNo)
            holder.setText(R.id.tv_date, item.billingDTO.createdTime)
            // totalPrices arrives as a string, so it is parsed with str2Float before being
            // formatted as yuan.
            holder.setText(R.id.tv_pay_price, "¥ " + (StringUtils.str2Float(item.billingDTO.totalPrices)).toYUANFormat())
        }
        if (item.pricePackageDTO != null) {
            holder.setText(R.id.tv_name, StringUtils.isEmpty(item.pricePackageDTO.name))
            // The package price and the total price both show the package's discountPrice.
            holder.setText(R.id.tv_pack_price, "¥" + (item.pricePackageDTO.discountPrice).toYUANFormat())
            holder.setText(R.id.tv_total_price, "¥ " + (item.pricePackageDTO.discountPrice).toYUANFormat())
        }
    }
}
