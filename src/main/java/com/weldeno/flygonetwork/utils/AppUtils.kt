/*
 * Sizes come from display metrics in pixels. The screenWidth and screenHeight getters read the
 * application's resources on every access, while getWidth and the converters use the context
 * passed in.
 */
package com.weldeno.flygonetwork.utils

import android.content.Context
import android.util.TypedValue
import com.weldeno.flygonetwork.Application

/**
 * Screen sizes and unit conversions, as the screens and dialogs call them.
 */
object AppUtils {
    val screenWidth: Int
        get() = Application.application.resources.displayMetrics.widthPixels

    val screenHeight: Int
        get() = Application.application.resources.displayMetrics.heightPixels

    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * applyDimension multiplies by the density and toInt truncates, so 3dp at density 1.5 is 4.5,
     * which gives 4.
     */
    fun dip2px(context: Context, dp: Number): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * Works like dip2px but is also scaled by the user's font size setting.
     */
    fun sp2px(context: Context, sp: Number): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
}
