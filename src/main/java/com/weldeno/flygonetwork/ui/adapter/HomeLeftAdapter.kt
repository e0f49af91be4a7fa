/*
 * Binds a list of HomeLeftBean entries into home_left_item rows that each show an icon resource
 * and a name. The nested HomeLeftHolder looks up both views once and sends row taps to the
 * adapter's onReclerViewClickListener. onCreateViewHolder stores the parent context in the
 * lateinit field before inflating, and the list is read by index on every bind, so replacing
 * homeLeftList requires notifying the adapter.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.HomeLeftBean
import com.weldeno.flygonetwork.inter.OnReclerViewClickListener

class HomeLeftAdapter(var homeLeftList:List<HomeLeftBean>): RecyclerView.Adapter<HomeLeftAdapter.HomeLeftHolder>() {
    /**
     * Assigned only in onCreateViewHolder from the parent view.
     */
    lateinit var context: Context

    var onReclerViewClickListener: OnReclerViewClickListener? = null

    fun setOnReclerViewClickListener1(onReclerViewClickListener: OnReclerViewClickListener) {
        this.onReclerViewClickListener = onReclerViewClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeLeftHolder {
        context = parent.context
        return HomeLeftHolder(this,LayoutInflater.from(context).inflate(R.layout.home_left_item, parent, false))
    }

    override fun onBindViewHolder(holder: HomeLeftHolder, position: Int) {
        val homeLeftBean = homeLeftList[position]
        homeLeftBean?.let {
            // it.res must be a drawable resource id, because it goes straight to setImageResource.
            holder.icon.setImageResource(it.res)
            holder.name.text = it.name
        }
    }

    override fun getItemCount(): Int {
        return homeLeftList.size
    }

    /**
     * Takes the adapter instead of a listener, so the listener is looked up on each tap and can be
     * set or replaced at any time.
     */
    class HomeLeftHolder(homeLeftAdapter: HomeLeftAdapter,itemView: View): RecyclerView.ViewHolder(itemView) {
        var icon:ImageView = itemView.findViewById(R.id.image_icon)
        var name:TextView = itemView.findViewById(R.id.name)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it follows items that have moved since
                // the row was bound.
                homeLeftAdapter.onReclerViewClickListener?.onClick(adapterPosition)
            }
        }
    }
}
