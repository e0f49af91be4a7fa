/*
 * Shows a fixed list of UseBean entries as two kinds of rows: a plain title row, or a row with an
 * icon and a name that can be clicked. Each item's viewType picks the row kind, and the link rows
 * hold this adapter so their clicks reach onReclerViewClickListener.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.UseBean
import com.weldeno.flygonetwork.inter.OnReclerViewClickListener
import com.weldeno.flygonetwork.utils.StringUtils

class UseAdapter(var list: List<UseBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only this class can change this value. onCreateViewHolder, onBindViewHolder and
     * getItemViewType all compare against it, so the three stay consistent.
     */
    var ITEM_TITLE = 0
        private set
    val ITEM_URL = 1
    var onReclerViewClickListener: OnReclerViewClickListener? = null
    fun setOnReclerViewClickListener1(onReclerViewClickListener: OnReclerViewClickListener) {
        this.onReclerViewClickListener = onReclerViewClickListener
    }

    /**
     * Every view type other than ITEM_TITLE gets the icon row. This holder receives the adapter so
     * its click handler can read the current listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_TITLE) {
            return UseAdapterItem_Title_Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.used_item_title, parent, false)!!
            )
        }
        return UseAdapterItem_Title_Url(
            LayoutInflater.from(parent.context).inflate(R.layout.used_item_url, parent, false)!!,this
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts are safe only because onCreateViewHolder built the holder from the same
        // getItemViewType result.
        if (getItemViewType(position) == ITEM_TITLE) {
            (holder as UseAdapterItem_Title_Holder).title.text = StringUtils.isEmpty(list[position].name)
            return
        }
        (holder as UseAdapterItem_Title_Url).name.text = StringUtils.isEmpty(list[position].name)
        holder.image.setImageResource(list[position].res)
    }

    /**
     * Maps any item viewType that is not ITEM_TITLE to ITEM_URL, so a viewType of 2 or -1 still
     * makes an icon row.
     */
    override fun getItemViewType(position: Int): Int {
        if (list[position].viewType == ITEM_TITLE) {
            return ITEM_TITLE
        }
        return ITEM_URL
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
