/*
 * Holds the single title text view of a title row.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weldeno.flygonetwork.R

class UseAdapterItem_Title_Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var title: TextView = itemView.findViewById(R.id.comm_title)
}
