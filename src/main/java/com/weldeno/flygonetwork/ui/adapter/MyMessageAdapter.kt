/*
 * Binds each Rolling item's messageContent into the row's text_message view; BaseQuickAdapter
 * inflates the row layout and calls convert once for each bound position.
 */
package com.weldeno.flygonetwork.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.Rolling

/**
 * The message list (my_message_item): one notice text per row.
 */
class MyMessageAdapter : BaseQuickAdapter<Rolling, BaseViewHolder>(R.layout.my_message_item) {

    override fun convert(holder: BaseViewHolder, item: Rolling) {
        holder.setText(R.id.text_message, item.messageContent)
    }
}
