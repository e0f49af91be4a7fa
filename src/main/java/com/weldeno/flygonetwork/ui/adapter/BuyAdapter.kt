/*
 * Turns a list of BuyRegionBean purchase options into RecyclerView rows inflated from buy_item,
 * and BuyAdapterMyHolder holds each row's views and reports taps. onCreateViewHolder stores the
 * parent's context in the lateinit field, and onBindViewHolder then reads colors and dimensions
 * from it, so binding depends on a holder having been created first. Taps reach
 * onReclerViewClickListener through the holder's reference back to this adapter.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BuyRegionBean
import com.weldeno.flygonetwork.inter.OnReclerViewClickListener
import com.weldeno.flygonetwork.utils.StringUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.toYUAN
import unnamed.ViewColorUtils

class BuyAdapter(var buyRegionList:ArrayList<BuyRegionBean>): RecyclerView.Adapter<BuyAdapterMyHolder>() {
    /**
     * Set only in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    var onReclerViewClickListener: OnReclerViewClickListener? = null

    fun setOnReclerViewClickListener1(onReclerViewClickListener: OnReclerViewClickListener) {
        this.onReclerViewClickListener = onReclerViewClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyAdapterMyHolder {
        context = parent.context
        return BuyAdapterMyHolder(LayoutInflater.from(context).inflate(R.layout.buy_item, parent, false), this)
    }

    override fun onBindViewHolder(holder: BuyAdapterMyHolder, position: Int) {
        val buyRegionBean = buyRegionList[position]
        val dimensionDp = ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_8)
        // isSelect only picks the second color for the row background (color_ff6d5a when selected,
        // color_E2E3EA otherwise); this adapter never changes isSelect itself, so the caller must
        // update the bean and notify the adapter.
        if (buyRegionBean.isSelect){
            ViewColorUtils.setShapeStoreBg(holder.itemView, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_ff6d5a),dimensionDp )
        }else{
            ViewColorUtils.setShapeStoreBg(holder.itemView, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.color_E2E3EA),dimensionDp )
        }
        // The span range 0 to 1 covers only the leading ￥ sign, which is sized 30, while the
        // converted price after it keeps the layout's size.
        holder.cardMoney.text = StringUtils.setSpanTextSize("￥"+buyRegionBean.discountPrice.toYUAN(),0,1,30)
        holder.origMoney.text= StringUtils.isEmpty(buyRegionBean.description)
        holder.cardType.text=buyRegionBean.name
        // INVISIBLE keeps the tag's space in the layout; the else branch must set VISIBLE again
        // because a recycled holder may have been hidden for an earlier untagged item.
        if(TextUtils.isEmpty(buyRegionBean.tag)){
            holder.hitTag.setVisibility(View.INVISIBLE)
        }else{
            holder.hitTag.setVisibility(View.VISIBLE)
            holder.hitTag.text=buyRegionBean.tag

        }
    }
    override fun getItemCount(): Int {
        return buyRegionList.size
    }

}
