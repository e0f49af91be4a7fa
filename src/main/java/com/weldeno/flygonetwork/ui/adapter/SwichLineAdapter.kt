/*
 * Renders the server line choices as rows showing "country-location", a country flag, and a
 * selected marker on the row whose id equals checkedId. The row background is styled once per
 * created holder, and each bind resolves the flag by matching the country text against localized
 * country names.
 */
package com.weldeno.flygonetwork.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.GetAllLine
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils

import unnamed.ViewColorUtils

class SwichLineAdapter : BaseQuickAdapter<GetAllLine, BaseViewHolder>(R.layout.swich_line_item) {
    /**
     * Read only while a row is bound, so after changing it the caller has to rebind rows (for
     * example with notifyDataSetChanged) before the marker moves.
     */
    var checkedId = ""

    /**
     * Styling the background here rather than in convert applies it once per view holder, not
     * again each time a recycled row is rebound.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Builds the whole row's background from the white and color_E2E3EA colors and the dp_180
        // dimension.
        ViewColorUtils.setShapeStoreBg(
                holder.itemView,
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.color_E2E3EA),
                ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_180)
        )
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: GetAllLine) {
        holder.setText(R.id.country_name, "${item.country}-${item.location}")
        // Selection is driven by the view's selected state, so the marker's look comes from its
        // drawable or selector for that state.
        holder.getView<View>(R.id.country_right).isSelected = checkedId == item.id
        // The flag lookup runs on every bind.
        holder.setImageResource(R.id.country_icon, getRes(item.country))
    }

    // Maps a localized country name to its flag icon, 0 when unknown
    fun getRes(country: String): Int {
        // Branches are tried in order and the first exact, case-sensitive match wins. Each branch
        // fetches its localized string afresh, so one unmatched country costs all thirteen
        // lookups. A country given in a different language than LanguageUtils currently returns
        // falls through to else.
        return when {
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.america)) -> R.drawable.icon_america
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.australian)) -> R.drawable.icon_australian
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.russia)) -> R.drawable.icon_russia
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.hanguo)) -> R.drawable.icon_hanguo
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.canida)) -> R.drawable.icon_canida
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.jpan)) -> R.drawable.icon_jpan
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.swit)) -> R.drawable.icon_swit
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.taiwan)) -> R.drawable.icon_taiwan
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.taiguo)) -> R.drawable.icon_taiguo
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.xingjiapo)) -> R.drawable.icon_xingjiapo
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.xianggang)) -> R.drawable.icon_xianggang
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.english)) -> R.drawable.icon_english
            TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.chain)) -> R.drawable.icon_chain
            else -> 0
        }
    }
}
