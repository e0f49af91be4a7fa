/*
 * Shows guide entries from Pair items: the first value is a drawable resource id set on
 * imageView3, and the second is the caption set on textView3.
 */
package com.weldeno.flygonetwork.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeno.flygonetwork.R

class GuideAdapter : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_guide) {

    override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
        holder.setImageResource(R.id.imageView3, item.first)
        holder.setText(R.id.textView3, item.second)
    }
}
