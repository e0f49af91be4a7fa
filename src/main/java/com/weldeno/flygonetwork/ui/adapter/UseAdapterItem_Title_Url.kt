/*
 * Holds the icon and name views of a clickable row and sends row clicks to the owning adapter's
 * listener, passing the row's adapter position.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weldeno.flygonetwork.R

class UseAdapterItem_Title_Url(var itemView: View, var useAdapter: UseAdapter) : RecyclerView.ViewHolder(itemView){
    var image: ImageView
    var name: TextView

    init {
        image = itemView.findViewById(R.id.image)
        name = itemView.findViewById(R.id.name)
        // The adapter's listener is read when the tap happens, not when the holder is made, so a
        // listener set after the rows exist still receives clicks.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (useAdapter.onReclerViewClickListener != null) {
                    if (useAdapter.onReclerViewClickListener != null) {
                        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is no
                        // longer bound.
                        useAdapter.onReclerViewClickListener!!.onClick(adapterPosition)
                    }
                }
            }
        })
    }
}
