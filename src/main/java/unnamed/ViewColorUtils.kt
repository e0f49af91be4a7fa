/*
 * Gives views rounded GradientDrawable backgrounds: solid fills, bordered fills and two-color
 * gradients, each with one corner radius or a per-corner radii array. Every setter except setColor
 * creates a new drawable and assigns it as the view's background. Views therefore never share a
 * drawable, and any earlier background is replaced. setColor instead recolors the existing
 * background, so that background must already be a GradientDrawable. getColor resolves a color
 * resource id through the Application context.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.weldeno.flygonetwork.Application
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.utils.ViewLayoutUtils

/**
 * 功能作用：背景色帮助类
 */
object ViewColorUtils {
    fun setColor(view: View, color: Int) {
        // The cast throws if the background is null or not a GradientDrawable. The color change
        // applies to this same drawable instance wherever it is used.
        val gradientDrawable = view.background as GradientDrawable;
        gradientDrawable.setColor(color)
    }

    /**
     * 功能作用：设置 两个渐变色
     */
    fun setGradientTopToBottomColor(view: View, colorsTwo: IntArray) {
        val drawable = GradientDrawable()
        // dp_180 is larger than most view heights, so the rounded corners usually give the view
        // fully round ends.
        drawable.cornerRadius = ViewLayoutUtils.getDimensionDp(view.context, R.dimen.dp_180).toFloat()
        // With no orientation set, GradientDrawable draws TOP_BOTTOM, so colorsTwo[0] is the top
        // color and the last entry is the bottom color.
        drawable.colors = colorsTwo
        view.background = drawable
    }

    /**
     * 功能作用：设置纯色背景
     */
    fun setShapeSolidBg(view: View, color: Int, radius: Int) {
        val drawable = GradientDrawable()
        // radius is used as raw pixels, so callers must convert any dp value themselves.
        drawable.cornerRadius = radius.toFloat()
        drawable.setColor(color)
        view.background = drawable
    }
    /**
     * 功能作用：设置纯色背景
     */
    fun setShapeSolid180Bg(view: View, color: Int) {
        val drawable = GradientDrawable()
        // Unlike setGradientTopToBottomColor, this uses the getDimensionDp overload that takes no
        // context.
        drawable.cornerRadius = ViewLayoutUtils.getDimensionDp(R.dimen.dp_180).toFloat()
        drawable.setColor(color)
        view.background = drawable
    }
    /**
     * 功能作用：设置纯色背景
     */
    fun setShapeSolidRadii(view: View, color: Int, radii: FloatArray) {
        val drawable = GradientDrawable()
        // cornerRadii takes 8 values, one x/y pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left; for example, floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f) rounds
        // only the top corners.
        drawable.cornerRadii = radii
        drawable.setColor(color)
        view.background = drawable
    }

    /**
     * 功能作用：设置纯色背景 描边
     */
    fun setShapeStoreBg180(view: View, color: Int,storeColor:Int) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = ViewLayoutUtils.getDimensionDp(view.context,R.dimen.dp_180).toFloat()
        drawable.setColor(color)
        // The stroke width comes from R.dimen.dp_1. storeColor is the border color, and color is
        // the fill.
        drawable.setStroke(ViewLayoutUtils.getDimensionDp(view.context,R.dimen.dp_1),storeColor)
        view.background = drawable
    }

    /**
     * 功能作用：设置纯色背景 描边
     */
    fun setShapeStoreBg(view: View, color: Int,storeColor:Int,radiu:Int) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = radiu.toFloat()
        drawable.setColor(color)
        drawable.setStroke(ViewLayoutUtils.getDimensionDp(view.context,R.dimen.dp_1),storeColor)
        view.background = drawable
    }

    /**
     * 功能作用：设置渐变色背景
     */
    fun setGradientTopToBottom(view: View, colorsTwo: IntArray,raduis:Int) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = raduis.toFloat()
        drawable.colors = colorsTwo
        view.background = drawable
    }

    /**
     * 功能作用：设置渐变色背景
     */
    fun setGradientRadii(view: View, colorsTwo: IntArray,radii:FloatArray) {
        val drawable = GradientDrawable()
        drawable.cornerRadii = radii
        drawable.colors = colorsTwo
        view.background = drawable
    }

    /**
     * 功能作用：设置渐变色背景
     */
    fun setGradientRadii(view: View, colorsTwo: IntArray,radii:FloatArray,gradientType:Int) {
        val drawable = GradientDrawable()
        drawable.cornerRadii = radii
        drawable.colors = colorsTwo
        // gradientType takes GradientDrawable.LINEAR_GRADIENT, RADIAL_GRADIENT or SWEEP_GRADIENT;
        // a radial gradient also depends on gradientRadius, which this method does not set.
        drawable.gradientType = gradientType
        view.background = drawable
    }




    /**
     * 功能作用：设置纯色背景 描边
     */
    fun setShapeStoreBg(view: View, color: Int, storeColor: Int,radii:FloatArray) {
        val drawable = GradientDrawable()
        // This overload takes per-corner radii instead of one radius, and Kotlin chooses it by the
        // FloatArray parameter type.
        drawable.cornerRadii= radii
        drawable.setColor(color)
        drawable.setStroke(ViewLayoutUtils.getDimensionDp(view.context,R.dimen.dp_1),storeColor)
        view.background = drawable
    }

    fun getColor(color: Int): Int {
        // The color resolves against the Application context's theme, not the theme of any
        // activity.
        return ContextCompat.getColor(Application.application,color);
    }
}
