/*
 * Builds a placeholder for empty lists by inflating R.layout.view_emtpy into this LinearLayout,
 * then filling its hint text and image from the constructor arguments. The default text comes from
 * LanguageUtils for R.string.zanwuneirong, and the default image id of 0 hides the image.
 * setEmptyDesc and setImage can be called again later to change the text or the image.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.utils.LanguageUtils

/**
 * 功能作用：空列表布局
 */
class EmptyView @JvmOverloads constructor(context: Context, var imgRes:Int = 0, var desc: String = LanguageUtils.getLanguageString(R.string.zanwuneirong), var h:Int=ViewGroup.LayoutParams.MATCH_PARENT) : LinearLayout(context) {

    var tv_hint: TextView? = null
    var imageView2: ImageView? = null

    init {
        // Passing true attaches the inflated layout to this view, so its children become children
        // of EmptyView and findViewById can find them.
        val view = LayoutInflater.from(context).inflate(R.layout.view_emtpy, this, true)
        tv_hint = view.findViewById(R.id.tv_hint);
        imageView2 = view.findViewById(R.id.imageView2)

        setEmptyDesc(desc)
        setImage(imgRes)

        // A custom h replaces layoutParams with full width and h pixels; the default MATCH_PARENT
        // leaves layoutParams untouched for the parent to set.
        if(h!=ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
        }
    }

    fun setEmptyDesc(desc: String) {
        tv_hint?.text = desc
    }

    fun setImage(imgRes: Int) {
        // An id of 0 or below hides the image with GONE, so it takes no space; with the default
        // imgRes = 0, only the text shows.
        if (imgRes > 0) {
            imageView2?.visibility = View.VISIBLE
            imageView2?.setImageResource(imgRes)
        } else {
            imageView2?.visibility = View.GONE
        }
    }
}
