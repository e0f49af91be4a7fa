/*
 * Lists the user's devices for unbinding, marking the one whose id equals OkhttpUtil.deviceID as
 * the current device. Taps on each row's unbind button reach the adapter's child-click listener.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.GetDevice
import com.weldeno.flygonetwork.net.OkhttpUtil
import com.weldeno.flygonetwork.utils.ViewLayoutUtils

import unnamed.ViewColorUtils

class UnBindAdapter : BaseQuickAdapter<GetDevice, BaseViewHolder>(R.layout.unbind_item) {
    init {
        // Registering the id makes BaseQuickAdapter report taps on the unbind view to whatever
        // child-click listener the screen sets.
        addChildClickViewIds(R.id.unbind)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Styles only the unbind button, with a transparent fill, the color_4270FE color and the
        // dp_4 dimension, once per created holder.
        ViewColorUtils.setShapeStoreBg(
                holder.getView(R.id.unbind),
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.color_4270FE),
                ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_4)
        )
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: GetDevice) {
        holder.setText(R.id.device_name, item.deviceName)
        // Compares against the static id at bind time, so if that id changes, rows already shown
        // keep their old marker until rebound.
        holder.setVisible(R.id.currect_device, OkhttpUtil.deviceID == item.deviceId)
    }

}
