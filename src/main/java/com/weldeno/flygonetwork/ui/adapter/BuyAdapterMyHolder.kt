/*
 * Holds the four TextViews of a buy_item row, looked up once per holder. On a tap it forwards the
 * holder's current adapterPosition to the owning BuyAdapter's listener, read when the click
 * happens, so a listener set after the holder was created still receives the click.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldeno.flygonetwork.R

class BuyAdapterMyHolder(itemView: View, buyAdapter: BuyAdapter) : RecyclerView.ViewHolder(itemView) {
    var cardType:TextView = itemView.findViewById(R.id.card_type)
    var cardMoney:TextView = itemView.findViewById(R.id.card_money)
    var origMoney:TextView = itemView.findViewById(R.id.orig_money)
    var hitTag:TextView = itemView.findViewById(R.id.hit_tag)

    init {
        itemView.setOnClickListener {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the item is being removed or
            // the data is changing.
            buyAdapter.onReclerViewClickListener?.onClick(adapterPosition)
        }
    }
}
